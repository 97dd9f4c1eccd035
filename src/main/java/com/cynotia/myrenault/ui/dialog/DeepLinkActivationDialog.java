/*
 * Runs account activation inside a dialog that has three mutually exclusive panels (loading, error
 * and success) and a shared message line. The activation payload is taken from the dialog model
 * when the view is built. The presenter is created once the activity exists and is started and
 * stopped with the fragment. It is asked to activate on start and again whenever retry is pressed.
 * Results come back through the ActivateAccountView callbacks, which swap panels and record
 * success so that a later start does not activate again.
 */
package com.cynotia.myrenault.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynotia.material_ui.dialogs.fragments.CustomDialogFragment;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.model.webservice.domain.AccountActivationWS;
import com.cynotia.myrenault.mvp.cotract.login.activate_account.ActivateAccountPresenter;
import com.cynotia.myrenault.mvp.cotract.login.activate_account.ActivateAccountView;
import com.cynotia.myrenault.mvp.presenter.ActivateAccountPresenterImpl;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.myrenault.util.deeplinking.DeepLinkingSettings;

public class DeepLinkActivationDialog
        extends CustomDialogFragment<DeepLinkActivationDialogModel,DeepLinkActivationDialog>
        implements View.OnClickListener, ActivateAccountView
{
    private final static Class<?> LOG_TAG = DeepLinkActivationDialog.class;
    private AccountActivationWS accountActivationWS;
    private TextView informationText;
    private Button okBtn;
    private Button cancelBtn;
    private Button retryBtn;
    private View errorView;
    private View loadingView;
    private View successView;
    private ActivateAccountPresenter presenter;
    /**
     * Only the success and custom-server callbacks set this, and nothing resets it. Once it is
     * true, onStart skips activation for the rest of this instance's life.
     */
    private boolean activationSucceeded;
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState)
    {
        RelativeLayout view = (RelativeLayout)inflater.inflate(R.layout.dialog_deep_link_activation, container, false);
        // The payload is captured once per view creation, and both onStart and the retry button
        // pass this same object to the presenter.
        accountActivationWS = mDialogModel.accountActivation;
        loadingView = view.findViewById(R.id.loading_layout);
        errorView = view.findViewById(R.id.error_layout);
        successView = view.findViewById(R.id.success_layout);
        informationText = (TextView) view.findViewById(R.id.title);
        okBtn = (Button)view.findViewById(R.id.button_ok);
        cancelBtn = (Button)view.findViewById(R.id.button_cancel);
        retryBtn = (Button)view.findViewById(R.id.button_retry);
        okBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
        retryBtn.setOnClickListener(this);
        // Called each time the view is created, which is before onStart makes any activation
        // request.
        DeepLinkingSettings.cleanPendingUri(getContext());
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The fragment lifecycle runs this before onStart, so the presenter already exists when
        // onStart and onStop use it.
        presenter = new ActivateAccountPresenterImpl(this);

    }

    @Override
    public Object getData() {
        // Returns a fixed string because this dialog carries no user input back.
        return "result";
    }

    @Override
    public boolean successfullSubmit() {
        return true;
    }

    /**
     * Each prepare and show callback calls this first, so exactly one panel is visible afterwards.
     */
    private void hideAllViews() {
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        successView.setVisibility(View.GONE);
    }

    @Override
    public void prepareLoadingView() {
        hideAllViews();
        loadingView.setVisibility(View.VISIBLE);
        informationText.setText(getString(R.string.deep_link_activation_loading_info));
    }

    @Override
    public void prepareSuccessView() {
        hideAllViews();
        successView.setVisibility(View.VISIBLE);
        informationText.setText(getString(R.string.deep_link_activation_success_info));
        activationSucceeded = true;
    }

    @Override
    public void prepareErrorView() {
        hideAllViews();
        errorView.setVisibility(View.VISIBLE);
        informationText.setText(getString(R.string.deep_link_activation_error_info));
    }

    /**
     * A server-supplied message goes into the success panel and counts as success. The flag
     * therefore blocks reactivation just as prepareSuccessView does.
     */
    @Override
    public void showCustomServerView(String message) {
        hideAllViews();
        successView.setVisibility(View.VISIBLE);
        informationText.setText(message);
        activationSucceeded = true;
    }

    @Override
    public void onClick(View v) {
        Logger.d(LOG_TAG,"onClick: "+v);
        int id = v.getId();
        if(id == R.id.button_cancel){
            dismiss();
        } else if(id == R.id.button_ok){
            dismiss();
        } else if(id == R.id.button_retry){
            presenter.activateAccount(accountActivationWS);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.onStart(getContext());
        // Activation starts on onStart until it has succeeded, so it runs again when the dialog
        // comes back to the foreground only if no success has been shown.
        if (!activationSucceeded) {
            presenter.activateAccount(accountActivationWS);
        }
    }

    @Override
    public void onStop() {
        // The presenter is stopped before the superclass, the reverse of onStart, where it starts
        // after it.
        presenter.onStop(getContext());
        super.onStop();
    }
}
