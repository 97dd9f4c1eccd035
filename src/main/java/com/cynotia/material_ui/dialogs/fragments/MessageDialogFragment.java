/*
 * Shows a model's dialog text in a scrollable TextView inside the base dialog body. newInstance
 * stores the model and request code, and submitting always succeeds with no data.
 */
package com.cynotia.material_ui.dialogs.fragments;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynotia.material_ui.R;
import com.cynotia.material_ui.dialogs.model.MessageDialog;

/**
 * Dialog that shows a scrollable message.
 */
public class MessageDialogFragment extends BaseDialogFragment<MessageDialog, MessageDialogFragment>{

    /**
     * Set in onCreateView and cleared in onDestroyView.
     */
    TextView  mMessageTextView;

    public static MessageDialogFragment newInstance(MessageDialog messageDialog, int requestCode) {
        MessageDialogFragment mdf = new MessageDialogFragment();
        mdf.putConfigToBundle(messageDialog, requestCode);
        return mdf;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View  v = super.onCreateView(inflater,container,savedInstanceState);

        mMessageTextView = (TextView) v.findViewById(R.id.message);
        // The text comes from getDialogText on the model, and the movement method lets long text
        // scroll within the layout.
        mMessageTextView.setText(this.getDialogModel().getDialogText());
        mMessageTextView.setMovementMethod(new ScrollingMovementMethod());

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mMessageTextView = null;
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_message_body;
    }

    @Override
    public Object getData() {
        // There is no user input, so the result carries no data.
        return null;
    }

    @Override
    public boolean successfullSubmit() {
        // Nothing to validate, so every submit is accepted.
        return true;
    }

}
