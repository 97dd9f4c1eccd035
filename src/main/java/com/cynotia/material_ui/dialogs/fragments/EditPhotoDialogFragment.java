/*
 * Shows a photo action sheet inside the standard frame: a message and up to three text actions for
 * taking a photo, picking one from the album, or deleting it, with the OK/Cancel panel hidden.
 * Each action calls the matching ButtonListener method on the host activity and then dismisses, so
 * results go through ButtonListener instead of the base class's OK callback. The model decides
 * which entries appear: a null label hides its entry, and delete also needs isUserPhoto.
 */
package com.cynotia.material_ui.dialogs.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.cynotia.material_ui.R;
import com.cynotia.material_ui.dialogs.model.RenaultPhotoEditionDialog;

public class EditPhotoDialogFragment extends BaseDialogFragment<RenaultPhotoEditionDialog, EditPhotoDialogFragment> {

    private TextInputLayout mDialogInputLabel;
    private TextView mDialogMessage;
    private TextView mTakePhoto, mChoseFromLib, mDeletePhoto;
    private View mDeletePhotoView;

    /**
     * Set in onAttach and cleared in onDetach. The click handlers rely on it being non-null, which
     * holds while the fragment is attached.
     */
    private ButtonListener mButtonListener;

    public EditPhotoDialogFragment() {
        // Required empty public constructor
    }


    /**
     * Uses the configuration form without a validator, so no validator is stored.
     */
    public static EditPhotoDialogFragment newInstancene(RenaultPhotoEditionDialog model, int tag)
    {
        EditPhotoDialogFragment dialog = new EditPhotoDialogFragment();
        dialog.putConfigToBundle(model, tag);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super builds the standard frame with dialog_edit_photo_body as the body, so the ids
        // below are looked up in that body.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        mDialogMessage = (TextView) v.findViewById(R.id.message);

        mTakePhoto = (TextView) v.findViewById(R.id.dialog_take_photo);
        mChoseFromLib = (TextView) v.findViewById(R.id.dialog_album_photo);
        mDeletePhoto = (TextView) v.findViewById(R.id.dialog_delete_photo);
        mDeletePhotoView = (View) v.findViewById(R.id.dialog_delete_photoView);

        mTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The host is notified before dismiss, while the fragment still holds
                // mButtonListener. The base onDismiss clears only the base listener.
                mButtonListener.onTakePhoto();
                dismiss();
            }
        });
        mChoseFromLib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mButtonListener.onAlbumOpen();
                dismiss();
            }
        });
        mDeletePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mButtonListener.onDeletePhoto();
                dismiss();
            }
        });

        // The message view shows the model's title text, and a null title hides it. The base class
        // hides its own title view separately, only when isTitle is false.
        if(getDialogModel().getDialogTitle() == null) {
            mDialogMessage.setVisibility(View.GONE);
        } else {
            mDialogMessage.setText(getDialogModel().getDialogTitle());
            mDialogMessage.setMovementMethod(new ScrollingMovementMethod());
        }

        if(getDialogModel().getButton1() == null)  {
            mTakePhoto.setVisibility(View.GONE);
        } else {
            mTakePhoto.setText(getDialogModel().getButton1());
        }

        if (getDialogModel().getButton2() == null) {
            mChoseFromLib.setVisibility(View.GONE);
        } else {
            mChoseFromLib.setText(getDialogModel().getButton2());
        }

        // The whole delete row is hidden, not just its text. For example, a delete label with
        // isUserPhoto false still hides the row.
        if (getDialogModel().getButton3() == null || !getDialogModel().isUserPhoto()) {
            mDeletePhotoView.setVisibility(View.GONE);
        } else {
            mDeletePhoto.setText(getDialogModel().getButton3());
        }

        // The base OK/Cancel panel is hidden because each action dismisses the dialog itself.
        FrameLayout buttonHiddenView = (FrameLayout) v.findViewById(R.id.dialog_button_panel);
        buttonHiddenView.setVisibility(View.GONE);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mDialogInputLabel = null;
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_edit_photo_body;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement ButtonListener or attach throws.
        if(!(context instanceof ButtonListener))
            throw new RuntimeException(context.toString() + " must implement ButtonListener");
        mButtonListener = (ButtonListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mButtonListener = null;
    }

    @Override
    public Object getData() {
        // There is no result data here, because choices are reported through ButtonListener.
        return null;
    }

    @Override
    public boolean successfullSubmit() {
        return true;
    }

    public interface ButtonListener {
        void onTakePhoto();
        void onAlbumOpen();
        void onDeletePhoto();
    }

}
