/*
 * Dialog telling the user the account is inactive: a title, a message and the account email shown
 * underlined. OK always dismisses and reports code 0 with the fixed "result" string. Cancel
 * reports code 1 with null. Tapping the email reports code 2 with null. The model comes from
 * AccountInactiveDialogModel.Builder.
 */
package com.cynotia.myrenault.ui.dialog;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynotia.material_ui.dialogs.fragments.CustomDialogFragment;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.myrenault.util.analytics.GtmUtil;

public class AccountInactiveDialog extends CustomDialogFragment<AccountInactiveDialogModel, AccountInactiveDialog>
        implements View.OnClickListener {

    private static final Class<?> LOG_TAG = AccountInactiveDialog.class;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        RelativeLayout rootView;
        rootView = (RelativeLayout) inflater.inflate(R.layout.dialog_inactive_account, container, false);
        ((TextView) rootView.findViewById(R.id.title)).setText(mDialogModel.getDialogTitle());
        ((TextView) rootView.findViewById(R.id.msg)).setText(((AccountInactiveDialogModel)mDialogModel).text);

        TextView emailText = (TextView) rootView.findViewById(R.id.email);
        emailText.setText(((AccountInactiveDialogModel)mDialogModel).email);
        // The bitwise OR adds underlining while keeping the paint flags the view already has.
        emailText.setPaintFlags(emailText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        inflater.inflate(R.layout.dialog_buttons_panel_normal, (FrameLayout) rootView.findViewById(R.id.dialog_button_panel), true);
        initBaseDialog(rootView);
        setViews();
        prepareButtons();
        mDialogButtonOk.setOnClickListener(this);
        mDialogButtonCancel.setOnClickListener(this);
        // The email text is clickable on its own and is handled as a third action in onClick.
        emailText.setOnClickListener(this);

        setCancelable(mDialogModel.ismDialogCancelable());
        getDialog().setCanceledOnTouchOutside(mDialogModel.ismDialogCancelableOnTouchOutside());
        // Removes the window title bar; the layout provides its own title view.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        /* GTM SEND SCREEN VIEW */
        GtmUtil.sendGtmScreens(getContext(), getString(R.string.screen_account_activation));

        return rootView;
    }

    /**
     * If the model has no button labels, it uses the default strings and stores them back into the
     * model. Labels the caller supplied are left as given.
     */
    public void setViews() {
        if (mDialogModel.getDialogButtonOk() != null) {
            mDialogButtonOk.setText(mDialogModel.getDialogButtonOk());
        } else {
            mDialogButtonOk.setText(R.string.dialog_button_ok);
            mDialogModel.setDialogButtonOk(getResources().getString(R.string.dialog_button_ok));
        }
        if (mDialogModel.getDialogButtonCancel() != null) {
            mDialogButtonCancel.setText(mDialogModel.getDialogButtonCancel());
        } else {
            mDialogButtonCancel.setText(R.string.dialog_button_cancel);
            mDialogModel.setDialogButtonCancel(getResources().getString(R.string.dialog_button_cancel));
        }
    }

    @Override
    public void onClick(View v) {
        Logger.d(LOG_TAG, "onClick: " + v);
        // Result codes sent to the listener: 0 for OK, 1 for cancel, 2 for an email tap.
        switch (v.getId()) {
            case R.id.dialog_cancel:
                if (mListener != null) {
                    mListener.onFragmentInteraction(this, 1, null);
                }
                dismiss();
                break;
            case R.id.dialog_ok:
                if (successfullSubmit()) {
                    if (mListener != null) {
                        mListener.onFragmentInteraction(this, 0, getData());
                    }
                    dismiss();
                }
                break;

            case R.id.email:
                // Unlike the other two actions, an email tap dismisses only when a listener is
                // present; without one, the tap does nothing.
                if (mListener != null) {
                    mListener.onFragmentInteraction(this, 2, null);
                    dismiss();
                }
        }

    }

    /**
     * A constant placeholder, since this dialog collects no input.
     */
    @Override
    public Object getData() {
        return "result";
    }

    /**
     * There is no input to validate, so OK always passes and dismisses.
     */
    @Override
    public boolean successfullSubmit() {
        return true;
    }
}
