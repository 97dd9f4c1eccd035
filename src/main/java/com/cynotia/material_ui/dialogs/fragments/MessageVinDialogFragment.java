/*
 * Builds its own three-button body instead of using the base class's view. The host context must
 * implement OnFragmentInteractionListener, and onAttach throws if it doesn't. Each button reports
 * a fixed code through that listener and then dismisses: 0 for yes, 1 for cancel and 2 for no. The
 * listener is set in onAttach and cleared in onDetach, so clicks rely on the fragment being
 * attached.
 */
package com.cynotia.material_ui.dialogs.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.cynotia.material_ui.R;
import com.cynotia.material_ui.dialogs.model.MessageVinDialog;

/**
 * Message dialog with cancel, no and yes buttons; the chosen button is reported
 * to the attached OnFragmentInteractionListener.
 */
public class MessageVinDialogFragment extends BaseDialogFragment<MessageVinDialog, MessageVinDialogFragment>{

    private Button cancelButton = null;
    private Button noButton = null;
    private Button yesButton = null;
    private TextView title = null;
    private TextView message = null;
    /**
     * The host context, cast in onAttach; the button handlers call it directly.
     */
    private OnFragmentInteractionListener listener = null;

    public static MessageVinDialogFragment newInstance(MessageVinDialog messageDialog, int requestCode) {
        MessageVinDialogFragment mdf = new MessageVinDialogFragment();
        mdf.putConfigToBundle(messageDialog, requestCode);
        return mdf;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run in onCreate, before the dialog is created, so that the no-title window
        // and the library dialog style take effect.
        setStyle(STYLE_NO_TITLE, R.style.Mako_Dialog);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated here rather than through super.onCreateView, and then passed to
        // the base class's initBaseDialog.
        View  v = inflater.inflate(getLayout(), container, false);
        initBaseDialog(v);

        title = (TextView) v.findViewById(R.id.dialog_title);
        message = (TextView) v.findViewById(R.id.dialog_message);

        title.setText(mDialogModel.getDialogTitle());
        message.setText(mDialogModel.getDialogText());

        cancelButton = (Button) v.findViewById(R.id.dialog_cancel);
        cancelButton.setText(mDialogModel.getDialogButtonCancel());
        noButton = (Button) v.findViewById(R.id.dialog_no);
        // The no button takes its label from getmDialogButton3 on the model.
        noButton.setText(mDialogModel.getmDialogButton3());
        yesButton = (Button) v.findViewById(R.id.dialog_yes);
        yesButton.setText(mDialogModel.getDialogButtonOk());
        // The listener gets this fragment and a code with null data: cancel sends 1, no sends 2
        // and yes sends 0.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onFragmentInteraction(MessageVinDialogFragment.this, 1, null);
                dismiss();
            }
        });

        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onFragmentInteraction(MessageVinDialogFragment.this, 2, null);
                dismiss();
            }
        });

        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onFragmentInteraction(MessageVinDialogFragment.this, 0, null);
                dismiss();
            }
        });

        // Back-press cancel and outside-touch cancel come from two separate model flags.
        setCancelable(mDialogModel.ismDialogCancelable());
        // getDialog() is used here because, when the fragment is shown as a dialog, the dialog
        // already exists by the time onCreateView runs.
        getDialog().setCanceledOnTouchOutside(mDialogModel.ismDialogCancelableOnTouchOutside());

        return v;
    }

    @Override
    public void onStart() {
        super.onStart();

        // When the fragment has no dialog window, the window layout step is skipped.
        if(getDialog() == null)
            return;

        // The window spans the full width and wraps the content height; this runs in onStart, once
        // the window is attached.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
        } else {
            // Fails fast at attach time, so a wrong host is found before any button can be
            // pressed.
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // View references are dropped with the view, but the listener stays until onDetach.
        cancelButton = null;
        noButton = null;
        yesButton = null;
        title = null;
        message = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The listener is cleared on detach, and onAttach sets it again when the
        // fragment is attached.
        listener = null;
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_vin_message_body;
    }

    @Override
    public Object getData() {
        return null;
    }

    @Override
    public boolean successfullSubmit() {
        return true;
    }

}
