/*
 * Base fragment for the library's dialogs. A creator stores a serializable model, an integer tag
 * and optionally a validator in the arguments bundle, and onCreate reads them back. onCreateView
 * then builds the standard frame from them: a title, a body taken from getLayout, and an OK/Cancel
 * panel styled from the model. Subclasses supply getLayout, getData and successfullSubmit, and OK
 * clicks consult successfullSubmit before reporting getData to the host's listener.
 * CustomDialogFragment subclasses bypass the standard frame and style and build their own view.
 * The listener comes from the attaching context and is cleared on dismiss, destroy and detach.
 */
package com.cynotia.material_ui.dialogs.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.cynotia.material_ui.R;
import com.cynotia.material_ui.dialogs.model.StandardDialog;
import com.cynotia.material_ui.dialogs.validation.Validation;

/**
 * A {@link DialogFragment} subclass that handles all methods that any dialog
 * needs to work properly.
 *
 */
public abstract class BaseDialogFragment<MODEL extends StandardDialog, DIALOG_IMPL extends BaseDialogFragment<MODEL, ?>> extends DialogFragment implements View.OnClickListener {

    /**
     * Argument keys shared by putConfigToBundle and onCreate. Both sides must use the same key, or
     * onCreate reads back nothing.
     */
    public static final String DIALOG_TAG = "dialog_tag";
    public static final String DIALOG_OBJECT = "dialog_obj";
    public static final String DIALOG_VALID = "dialog_valid";

    /**
     * Codes passed as whichButton to OnFragmentInteractionListener. onClick here sends only
     * BUTTON_OK and BUTTON_CANCEL.
     */
    public static final int BUTTON_OK = 0;
    public static final int BUTTON_CANCEL = 1;
    public static final int BUTTON_1 = 2;

    /**
     * Null until onCreate finds arguments. onCreateView dereferences it, so a fragment must be
     * configured through putConfigToBundle before it is shown.
     */
    protected MODEL mDialogModel;
    /**
     * Null when the two-argument putConfigToBundle was used. InputDialogFragment treats null as
     * always valid.
     */
    protected Validation<DIALOG_IMPL> currentValidator;

    /**
     * Set from the bundle in onCreate and stays 0 when no arguments are present. Hosts can read it
     * from the dialog passed to their callbacks.
     */
    public int currentTag;
    public static final Class<?> TAG = BaseDialogFragment.class;

    /* BUTTONS */
    protected Button mDialogButtonOk;
    protected Button mDialogButtonCancel;

    protected LinearLayout linearLayoutBtnCancel;
    protected LinearLayout linearLayoutBtnOk;
    protected RelativeLayout linearLayoutBtnCancel2;


    private TextView mDialogTitle;

    /**
     * Set in onAttach only when the host context implements the interface. While it is null,
     * clicks still dismiss but report nothing.
     */
    protected OnFragmentInteractionListener mListener = null;

    /**
     * Notifies the dismiss listener first, while the fragment is still intact, then drops view and
     * listener references before the superclass finishes dismissal.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {

        // instanceof is false for null, so a missing listener needs no separate check.
        if (mListener instanceof OnFragmentDismissListener) {
            ((OnFragmentDismissListener) mListener).onFragmentDismiss(this);
        }

        mDialogTitle = null;

        mDialogButtonOk = null;
        mDialogButtonCancel = null;

        linearLayoutBtnCancel = null;
        linearLayoutBtnOk = null;
        linearLayoutBtnCancel2 = null;

        mListener = null;

        super.onDismiss(dialog);
    }

    /**
     * Puts a config to the current dialog via bundle
     *
     * @param model the model that is used to style the layout
     */
    public void putConfigToBundle(MODEL model, int tag) {
        // The tag goes in as a boxed Integer, which getInt in onCreate reads back. Arguments must
        // be set before the fragment's state is saved, because setArguments is rejected after
        // that.
        Bundle arg = new Bundle();
        arg.putSerializable(DIALOG_OBJECT, model);
        arg.putSerializable(DIALOG_TAG, tag);
        setArguments(arg);
    }

    /**
     * Puts a config to the current dialog via bundle
     *
     * @param model     the model which is used to style the layout
     * @param validator interface that checks if everything is valid in the input
     */

    public void putConfigToBundle(MODEL model, Validation<DIALOG_IMPL> validator, int tag) {
        // Same as the two-argument form, but it also stores the validator under DIALOG_VALID for
        // successfullSubmit implementations to consult.
        Bundle arg = new Bundle();
        arg.putSerializable(DIALOG_OBJECT, model);
        arg.putSerializable(DIALOG_TAG, tag);
        arg.putSerializable(DIALOG_VALID, validator);
        setArguments(arg);
    }


    /**
     * The framework recreates fragments through this no-argument constructor, which is why
     * configuration travels in the arguments bundle instead of constructor parameters.
     */
    public BaseDialogFragment() {
        // Required empty public constructor
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only the context is checked, so a listener implemented by a parent fragment is not
        // picked up.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, the model, tag and validator keep their defaults. The casts are
        // unchecked against the generic types.
        if (getArguments() != null) {
            mDialogModel = (MODEL) getArguments().getSerializable(DIALOG_OBJECT);
            currentTag = getArguments().getInt(DIALOG_TAG);
            currentValidator = (Validation<DIALOG_IMPL>) getArguments().getSerializable(DIALOG_VALID);
        }
        // setStyle has to run before the dialog is created, so it happens here. Custom dialogs
        // keep the default style, and all others get the library's frameless theme.
        if(!(this instanceof CustomDialogFragment))
            setStyle(DialogFragment.STYLE_NO_FRAME,R.style.Mako_Dialog);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returning null leaves custom subclasses to supply their whole view by overriding this
        // method.
        if(this instanceof CustomDialogFragment) return null;
        else
        {
            View view = inflater.inflate(R.layout.base_dialog_layout_normal,container,false);
            FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.dialog_body);
            FrameLayout panel = (FrameLayout) view.findViewById(R.id.dialog_button_panel);
            // The button panel and the subclass body are inflated into their containers before
            // initBaseDialog looks the views up. getLayout must return a real layout id here.
            inflater.inflate(R.layout.dialog_buttons_panel_normal,panel,true);
            inflater.inflate(getLayout(),frameLayout,true);
            initBaseDialog(view);
            // setViews and prepareButtons use the fields that initBaseDialog just filled, so this
            // order must hold.
            setViews();
            prepareButtons();
            if(!mDialogModel.isTitle()) mDialogTitle.setVisibility(View.GONE);
            mDialogButtonOk.setOnClickListener(this);
            mDialogButtonCancel.setOnClickListener(this);
            // Cancelability comes from the model. getDialog() is available here because, when
            // shown as a dialog, DialogFragment creates the dialog before it asks for the content
            // view.
            setCancelable(mDialogModel.ismDialogCancelable());
            getDialog().setCanceledOnTouchOutside(mDialogModel.ismDialogCancelableOnTouchOutside());
            return view;
        }
    }


    @Override
    public void onDestroyView() {
        // For a retained fragment, clearing the dismiss message keeps the dialog's teardown, which
        // happens with the view, from reaching onDismiss and dismissing the fragment.
        if (getDialog() != null && getRetainInstance()) {
            getDialog().setDismissMessage(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Clearing the listener here as well as in onDismiss means the host is not referenced
        // after the fragment ends, whichever path ends it.
        if (mListener != null) {
            mListener = null;
        }
        super.onDestroy();
    }


    @Override
    public void onDetach() {
        if (mListener != null) {
            mListener = null;
        }
        super.onDetach();
    }

    /**
     * OK closes only when successfullSubmit passes, and then sends getData. Cancel notifies only
     * when a listener exists, and always dismisses.
     */
    @Override
    public void onClick(View view) {
        // Buttons are told apart by view id, so any other view routed here is ignored.
        int id = view.getId();
        if (id == R.id.dialog_ok) {
            if (successfullSubmit()) {
                if (mListener != null) {
                    mListener.onFragmentInteraction(this, BUTTON_OK, getData());
                }
                dismiss();
            }
        } else if (id == R.id.dialog_cancel) {
            if (mListener != null) {
                mListener.onFragmentInteraction(this, BUTTON_CANCEL, null);
            }
            dismiss();
        }
    }


    /**
     * Gets a layout id from the interant class
     *
     * @return layout id which will be used by every dialog to show the interior layout
     */
    public int getLayout() {
        // Subclasses that use the standard layout must override this, because 0 is not a valid
        // layout resource.
        return 0;
    }

    protected void prepareButtons() {
        // A style of 0 means no button style is set. The TypedArray is recycled in finally, even
        // if reading fails.
        if (mDialogModel.getDialogButtonStyle() != 0) {
            TypedArray a = getContext().obtainStyledAttributes(mDialogModel.getDialogButtonStyle(),
                    new int[]{
                            android.R.attr.textColor,
                            android.R.attr.background
                    });
            try {
                a.getColor(0, Color.BLACK);
                new ColorDrawable(Color.TRANSPARENT);

                a.getColor(0, Color.BLACK);
                new ColorDrawable(Color.TRANSPARENT);
            } finally {
                a.recycle();
            }
        }
        // Submit mode 1 shows OK alone. Style type 1 then widens OK into a full-width, centered
        // button, while style type 0 removes Cancel from the layout.
        if(mDialogModel.getDialogSubmitMode() == 1)
        {
            mDialogButtonOk.setVisibility(Button.VISIBLE);
            // INVISIBLE keeps Cancel's space, and style type 1 below turns it GONE instead.
            mDialogButtonCancel.setVisibility(Button.INVISIBLE);

            if(mDialogModel.getDialogButtonStyleType() == 1)
            {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mDialogButtonOk
                        .getLayoutParams();
                // The margins are raw pixels: 50 on the sides and the bottom, and none on top.
                layoutParams.setMargins(50, 0, 50, 50);
                layoutParams.setMarginStart(50);
                layoutParams.setMarginEnd(50);
                layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                mDialogButtonOk.setLayoutParams(layoutParams);
            }

            if(mDialogModel.getDialogButtonStyleType() == 1)
            {
                //musimy ukryc przycisk cancel ze ma zwolnic jakies miejsce
                mDialogButtonCancel.setVisibility(View.GONE);

                //przy redusowaniu trzeba ukryc 2 layout
                linearLayoutBtnCancel2.setVisibility(View.GONE);
                linearLayoutBtnOk.setGravity(Gravity.CENTER_HORIZONTAL);
            }else if (mDialogModel.getDialogButtonStyleType() == 0) {

                //jesli jestesmy w dialogu zwyklym mniejszym wiec trzeba usunac button cancel
                ViewGroup vg = (ViewGroup) mDialogButtonCancel.getParent();
                // Unlike style type 1, the button is removed from its parent, not just hidden.
                vg.removeView(mDialogButtonCancel);
            }

        } else if(mDialogModel.getDialogSubmitMode() == 2)
        {
            // Mode 2 shows only Cancel.
            mDialogButtonOk.setVisibility(Button.GONE);
            mDialogButtonCancel.setVisibility(Button.VISIBLE);

        } else if(mDialogModel.getDialogSubmitMode() == 2) {
            if(linearLayoutBtnCancel != null) linearLayoutBtnCancel.setVisibility(View.GONE);
            mDialogButtonOk.setVisibility(Button.GONE);
            mDialogButtonCancel.setVisibility(Button.GONE);

        } else {
            // Any other mode, including 0, shows both buttons.
            mDialogButtonOk.setVisibility(Button.VISIBLE);
            mDialogButtonCancel.setVisibility(Button.VISIBLE);
        }
    }

    protected void initBaseDialog(View view)
    {
        mDialogButtonOk = (Button) view.findViewById(R.id.dialog_ok);
        mDialogButtonCancel = (Button) view.findViewById(R.id.dialog_cancel);

        mDialogTitle =  (TextView) view.findViewById(R.id.dialog_title);

        linearLayoutBtnCancel = (LinearLayout) view.findViewById(R.id.dialog_cancel_ok_layout);
        linearLayoutBtnOk = (LinearLayout) view.findViewById(R.id.dialog_ok_layout);
        // Falls back to a second id when the layout has no dialog_cancel_ok_layout. If both are
        // absent, the field stays null.
        if(linearLayoutBtnCancel == null) linearLayoutBtnCancel = (LinearLayout) view.findViewById
                (R.id.dialog_password_ActionAreaLayout);
        // Only submit mode 1 with style type 1 uses this view, and the cast requires it to be a
        // RelativeLayout.
        linearLayoutBtnCancel2 =  (RelativeLayout) view.findViewById(R.id.dialog_layout_button_2);
    }


    private void setViews() {

        mDialogTitle.setText(mDialogModel.getDialogTitle());
            // A null button label falls back to the library's default string. The default is also
            // written into the model, so later reads see the label that is shown.
            if(mDialogModel.getDialogButtonOk() != null){
                mDialogButtonOk.setText(mDialogModel.getDialogButtonOk());
            } else {
                mDialogButtonOk.setText(R.string.dialog_button_ok);
                mDialogModel.setDialogButtonOk(getResources().getString(R.string.dialog_button_ok));
            }

            if(mDialogModel.getDialogButtonCancel() != null){
                mDialogButtonCancel.setText(mDialogModel.getDialogButtonCancel());
            } else {
                mDialogButtonCancel.setText(R.string.dialog_button_cancel);
                mDialogModel.setDialogButtonCancel(getResources().getString(R.string.dialog_button_cancel));
            }
    }

    public MODEL getDialogModel() {
        return mDialogModel;
    }

    /**
     * method called to invoke the input data
     *
     * @return object (or array) of the entered data
     */
    public abstract Object getData();

    /***
     * called to check if all the input data is correct and passes the validation if one exists
     *
     * @return true if all is valid, false otherwise
     */
    public abstract boolean successfullSubmit();

    /**
     * An interface that needs to be implemented in the Activity to get feedback about
     * user actions on the dialog window.
     */
    public interface OnFragmentInteractionListener {
        /**
         * dialog is the sender, whose currentTag identifies it. whichButton is BUTTON_OK or
         * BUTTON_CANCEL, and data is getData() for OK and null for Cancel.
         */
        void onFragmentInteraction(BaseDialogFragment dialog, int whichButton, Object data);
    }

    /**
     * An optional extra interface on the same host. onDismiss calls it on every dismissal,
     * including those that follow OK or Cancel.
     */
    public interface OnFragmentDismissListener {
        void onFragmentDismiss(BaseDialogFragment dialog);
    }
}
