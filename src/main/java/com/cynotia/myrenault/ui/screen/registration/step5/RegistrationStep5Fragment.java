/*
 * Shows the confirmation step, with a confirmation presenter holding the collected registration
 * data. The data can arrive through setViewData before or after onCreate. displayEmail writes it
 * to the screen only when both the view holder and the presenter exist, so it is called from
 * setViewData and again from onCreateView. The step has no inputs, so the field and dictionary
 * callbacks are empty, and getViewData returns the holder it was given.
 */
package com.cynotia.myrenault.ui.screen.registration.step5;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.model.ui.ViewDataHolder;
import com.cynotia.myrenault.model.webservice.domain.DictionaryWS;
import com.cynotia.myrenault.mvp.cotract.registration.main.RegistrationView;
import com.cynotia.myrenault.mvp.cotract.registration.step5.RegistrationConfirmPresenter;
import com.cynotia.myrenault.mvp.cotract.registration.step5.RegistrationConfirmView;
import com.cynotia.myrenault.mvp.presenter.RegistrationConfirmPresenterImpl;
import com.cynotia.myrenault.ui.base.RegistrationGenericFragment;
import com.cynotia.myrenault.ui.listener.OnFragmentInteractionListener;
import com.cynotia.myrenault.util.Logger;

import java.util.Map;

/**
 * Last registration step: the account exists and the user is told to activate it from the email
 * sent to the address entered in step 1. Submitting this step closes the registration.
 */
public class RegistrationStep5Fragment extends RegistrationGenericFragment implements RegistrationConfirmView {
    private static final Class<?> TAG = RegistrationStep5Fragment.class;

    public static final String FRAGMENT_TAG = "RegistrationStep5Fragment";

    /**
     * Created in onCreate; onDetach tells it through onDestroy and then drops it.
     */
    private RegistrationConfirmPresenter presenter = null;
    private OnFragmentInteractionListener listener;
    private ViewHolder viewHolder = null;
    private ViewDataHolder viewDataHolder = null;

    public RegistrationStep5Fragment() {
    }

    public static RegistrationStep5Fragment newInstance() {
        return new RegistrationStep5Fragment();
    }

    public void initPresenter() {
        this.presenter = new RegistrationConfirmPresenterImpl(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
        // Unlike step 1, the held data is passed on even when it is null.
        presenter.setViewData(viewDataHolder);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_registration_step5, container, false);
        viewHolder = new ViewHolder();
        viewHolder.bind(view);
        // Shows the email here if setViewData ran before the view existed.
        displayEmail();
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        sendGtmScreens();
    }

    @Override
    public void onDestroyView() {
        viewHolder.unbind();
        viewHolder = null;
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        listener = null;
        // After this, setViewData only stores the data, because the presenter is gone.
        presenter.onDestroy(getContext());
        presenter = null;
        super.onDetach();
    }

    /**
     * Keeps the collected data and shows its email once the view exists.
     */
    @Override
    public void setViewData(ViewDataHolder viewData) {
        viewDataHolder = viewData;
        if (presenter != null) {
            presenter.setViewData(viewData);
            displayEmail();
        }
    }

    private void displayEmail() {
        // The TextView is needed to write the email, and the presenter to read it.
        if (viewHolder == null || presenter == null) {
            return;
        }
        // Stays empty when no data or no EMAIL field was set, so the label is cleared rather than
        // keeping the layout's text.
        String email = "";
        if (viewDataHolder != null && viewDataHolder.getField(ViewDataHolder.FieldKey.EMAIL) != null) {
            // Read through the presenter, which received this same holder in onCreate or
            // setViewData.
            email = presenter.getEmail();
        }
        viewHolder.emailTextView.setText(email);
    }

    @Override
    public ViewDataHolder getViewData() {
        // Returns the holder unchanged by this step; it is null if none was ever set.
        return viewDataHolder;
    }

    /**
     * This step has no inputs, so field values, errors and dictionaries are ignored.
     */
    @Override
    public void setFieldError(int id, Object error) {
    }

    @Override
    public void setFieldError(int type, Object value, Object error) {
    }

    @Override
    public void setFieldValue(int id, Object value) {
    }

    @Override
    public void onDictionariesLoadedSuccess(Map<String, DictionaryWS[]> dictionaries) {
    }

    /**
     * Nothing is left to validate, so the host moves past the last step and finishes.
     */
    @Override
    public void onSubmitClick() {
        Logger.d(TAG, "onSubmitClick");
        onValidationSuccess();
    }

    @Override
    public void onValidationSuccess() {
        if (listener != null) {
            listener.onFragmentInteraction(getViewData(), FRAGMENT_TAG);
        }
    }

    @Override
    public void onValidationError(int messageId) {
        // The Snackbar is anchored on the email text, so it is shown only while the view exists.
        if (viewHolder != null) {
            Snackbar.make(viewHolder.emailTextView, messageId, Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * The host activity must implement RegistrationView, or the cast throws ClassCastException.
     */
    @Override
    public void showRegistrationProgress() {
        ((RegistrationView) getActivity()).showRegistrationProgress();
    }

    @Override
    public void hideRegistrationProgress() {
        ((RegistrationView) getActivity()).hideRegistrationProgress();
    }

    @Override
    public Context getViewContext() {
        return getActivity();
    }

    @Override
    public String getScreenName() {
        return getString(R.string.screens_register_step_5);
    }

    /**
     * ButterKnife.bind finds the generated RegistrationStep5Fragment$ViewHolder_ViewBinding for
     * this holder.
     */
    public class ViewHolder {
        @BindView(R.id.fragment_reg_step5_email)
        protected TextView emailTextView = null;

        private Unbinder unbinder;

        /**
         * bind must run before unbind, because unbinder stays null until then.
         */
        public void bind(View view) {
            unbinder = ButterKnife.bind(this, view);
        }

        public void unbind() {
            unbinder.unbind();
        }
    }
}
