/*
 * Collects a vehicle VIN typed by the user and hands its validation to a presenter. onCreate
 * builds the presenter, onCreateView binds the views through ViewHolder and asks the presenter to
 * fill them, onResume and onPause forward to the presenter, and onDetach drops it. The presenter
 * calls back through the view methods to set the field value or error, open VIN dialogs and report
 * the outcome. On success, getViewData merges the typed VIN into the presenter's data and passes
 * it to the host's OnFragmentInteractionListener. Several callbacks cast the host activity to
 * RegistrationView or RegistrationActivity.
 */
package com.cynotia.myrenault.ui.screen.registration.step3;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.facebook.FacebookSdk;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.cynotia.material_ui.dialogs.fragments.BaseDialogFragment;
import com.cynotia.material_ui.dialogs.model.MessageDialog;
import com.cynotia.material_ui.dialogs.model.MessageVinDialog;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.model.ui.RegisterKeyValuePair;
import com.cynotia.myrenault.model.ui.ViewDataHolder;
import com.cynotia.myrenault.model.ui.VinDetails;
import com.cynotia.myrenault.model.webservice.domain.DictionaryWS;
import com.cynotia.myrenault.model.webservice.domain.VinDuplicationWs;
import com.cynotia.myrenault.mvp.cotract.registration.RegistrationFragmentPresenter;
import com.cynotia.myrenault.mvp.cotract.registration.main.RegistrationView;
import com.cynotia.myrenault.mvp.cotract.registration.step3.RegistrationStep3View;
import com.cynotia.myrenault.mvp.presenter.RegistrationFragmentPresenterStep3Impl;
import com.cynotia.myrenault.ui.base.RegistrationGenericFragment;
import com.cynotia.myrenault.ui.dialog.VinInfoDialogModel;
import com.cynotia.myrenault.ui.listener.OnFragmentInteractionListener;
import com.cynotia.myrenault.ui.screen.registration.main.RegistrationActivity;
import com.cynotia.myrenault.util.BugFixer;
import com.cynotia.myrenault.util.ComponentUtil;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.myrenault.util.analytics.GtmUtil;

import java.util.Calendar;
import java.util.Map;

/**
 * Use the {@link RegistrationStep3Fragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class RegistrationStep3Fragment extends RegistrationGenericFragment implements RegistrationStep3View {
    /**
     * The class object itself serves as the log tag for every Logger call here.
     */
    private static final Class<?> TAG = RegistrationStep3Fragment.class;

    /**
     * Created in onCreate and set back to null in onDetach; the methods with a null check can
     * still run outside that window.
     */
    private RegistrationFragmentPresenter presenter = null;
    private OnFragmentInteractionListener listener;
    /**
     * Assigned in onCreateView, so every method that touches a view assumes onCreateView has
     * already run.
     */
    private ViewHolder viewHolder = null;
    /**
     * Holds the result of the last successful VIN validation. It is reset to null whenever a VIN
     * error arrives with a key-value object, so getVinDetails then returns null.
     */
    private VinDetails vinDetails = null;

    public RegistrationStep3Fragment() {
    }

    public static RegistrationStep3Fragment newInstance() {
        return new RegistrationStep3Fragment();
    }

    public void initPresenter(){
        this.presenter = new RegistrationFragmentPresenterStep3Impl(this);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
    }

    /**
     * Does nothing if called before onCreate or after onDetach, because presenter is null at those
     * times.
     */
    public void setViewData(ViewDataHolder viewData){
        if(this.presenter != null) presenter.setViewData(viewData);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_registration_step3, container, false);

        // Binding has to come first, because the colour fix, the input filters and displayViewData
        // all use vinEditText.
        viewHolder = new ViewHolder();
        viewHolder.bind(view);
        BugFixer.changeColorOnMarshmallow(getContext(),viewHolder.vinEditText);
        // AllCaps turns typed letters into upper case, and LengthFilter rejects input past 17
        // characters. For example, "abc" becomes "ABC" and an 18th character is discarded.
        viewHolder.vinEditText.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(17)});
        presenter.displayViewData();


        return view;
    }

    private void initListeners(){
        Logger.d(TAG, "initListeners");
    }

    private void removeListeners(){
        Logger.d(TAG, "initListeners");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails as soon as the host attaches, so that onValidationSuccess later has a listener to
        // report to.
        if(context instanceof OnFragmentInteractionListener){
            listener = (OnFragmentInteractionListener) context;
        }else{
            throw new RuntimeException(context.toString()+" must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume(getContext());
        initListeners();
        sendGtmScreens();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause(getContext());
        removeListeners();
    }

    @Override
    public void onDestroyView() {
        // Clears the bound view references before the layout is torn down. viewHolder itself stays
        // non-null.
        viewHolder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        // With listener null, a late onValidationSuccess does nothing instead of reporting to a
        // detached host.
        listener = null;
        presenter.onDetach(getContext());
        presenter = null;
        super.onDetach();

    }

    @Override
    public ViewDataHolder getViewData(){
        // Starts from the presenter's data and overwrites the VIN field with the current text, so
        // what is on screen wins over any stored value.
        ViewDataHolder viewData = presenter.getViewData();
        viewData.putField(ViewDataHolder.FieldKey.VIN, new ViewDataHolder.Field(
                ComponentUtil.getText(viewHolder.vinEditText)));
        return viewData;
    }

    public void setFieldValue(int componentId, Object value) {
        // Only component id 2, the VIN field, is handled; any other id is ignored.
        switch (componentId){
            case 2:
                viewHolder.vinEditText.setText((String)value);
                // Clearing and disabling the error removes any earlier validation message once a
                // new value is set.
                viewHolder.vinInputLayout.setError(null);
                viewHolder.vinInputLayout.setErrorEnabled(false);
                BugFixer.changeColorOnMarshmallow(getContext(),viewHolder.vinEditText);
                break;
        }
    }

    @Override
    public void setFieldError(int componentId, Object message) {
        switch (componentId){
            case 2:
                viewHolder.vinInputLayout.setError((CharSequence) message);

                break;
        }
    }

    public void setFieldError(int componentId, Object message, Object object) {
        switch (componentId){
            case 2:
                vinDetails = null;
                // Unchecked cast. A null object skips both dialogs and only sets the error text.
                // Key 1201 opens the registered-VIN dialog, key 1202 opens the not-exists dialog,
                // and any other key only shows the message.
                RegisterKeyValuePair<Integer, String> kv = (RegisterKeyValuePair<Integer, String>) object;
                if(kv != null && 1201 == kv.getKey()){
                    showVinIncorrectDialog(ComponentUtil.getText(viewHolder.vinEditText));
                }else if(kv != null && 1202 == kv.getKey()){
                    showVinNotExistsDialog(ComponentUtil.getText(viewHolder.vinEditText));

                }
                viewHolder.vinInputLayout.setError((CharSequence) message);

                break;
        }
    }

    private void showVinIncorrectDialog(String vin){
        Logger.d(TAG, "onSubmitClick: "+vin);

        // The typed VIN is inserted into the title's format string.
        String title = getString(R.string.dialog_info_vin_registered_title, vin);

        final BaseDialogFragment dialog = new MessageVinDialog.Builder(getActivity())
                .title(title)
                .message(R.string.dialog_info_vin_registered_msg)
                .positiveButton(R.string.dialog_info_yes)
                .negativeButton(R.string.dialog_info_cancel)
                .button3(R.string.dialog_info_no)
                .cancelable(true)
                .cancelableOnTouchOutside(true)
                .build(3);

        // The dialog is shown through the child fragment manager with an empty tag, so it belongs
        // to this fragment.
        dialog.show(getChildFragmentManager(), "");
    }


    private void showVinNotExistsDialog(String vin) {
        Logger.d(TAG, "onSubmitClick: "+vin);

        // Unlike the registered-VIN dialog, this one has no title and only two buttons.
        final BaseDialogFragment dialog = new MessageDialog.Builder(getActivity())
                .message(R.string.dialog_info_vin_not_exists_msg)
                .positiveButton(R.string.dialog_info_send)
                .negativeButton(R.string.dialog_info_cancel)
                .cancelable(true)
                .cancelableOnTouchOutside(true)
                .build(6);

        dialog.show(getChildFragmentManager(), "");
    }

    @Override
    public void onSubmitClick() {
        Logger.d(TAG, "onSubmitClick");
        presenter.onSubmitClick();
    }

    @Override
    public void onDateSet(Calendar calendar) {

    }

    @Override
    public void onVinDuplicatedClick(boolean confirmed) {
        Logger.d(TAG, "onVinDuplicatedClick: "+confirmed);
        presenter.onVinDuplicatedClick(confirmed);
    }

    @Override
    public void onVinNotExistsClick() {
        Logger.d(TAG, "onVinNotExistsClick");
        presenter.onVinNotExistsClick();
    }

    @Override
    public void onValidationSuccess() {
        // Sends the merged data along with the class name, so the host can tell which step
        // finished.
        if(listener != null) listener.onFragmentInteraction(getViewData(), "RegistrationStep3Fragment");
    }

    @Override
    public void onValidationError(int errorResId) {
        // The snackbar is anchored to the VIN input layout, so it needs a bound view.
        Snackbar.make(viewHolder.vinInputLayout, errorResId, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void onVinDuplicationSuccess(VinDuplicationWs duplications) {
        Logger.d(TAG, "onVinDuplicationSuccess: ");
        // The dialog shows the message text from the duplication response. It cannot be dismissed
        // with back or an outside tap, so the OK button is the only way out.
        String msg = duplications.getMessage();
        final BaseDialogFragment dialog = new MessageDialog.Builder(getActivity())
                .message(msg)
                .submitMode(1L)
                .positiveButton(R.string.dialog_button_ok)
                .buttonStyleType(0L)
                .buttonStyle(R.style.AppCompat_Button_Flat)
                .cancelable(false)
                .cancelableOnTouchOutside(false)
                .build(4);

        dialog.show(getChildFragmentManager(), "");
    }

    @Override
    public void onVinDuplicationFailure(Exception e) {
        Logger.d(TAG, "onVinDuplicationFailure: ");
        // Shows a generic update-failed message; the exception is neither logged nor shown.
        Snackbar.make(viewHolder.vinInputLayout, getString(R.string.error_update_failed), Snackbar.LENGTH_SHORT).show();
    }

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
    public void onDictionariesLoadedSuccess(Map<String, DictionaryWS[]> dictionaries) {
        // Stores the loaded dictionaries and then redisplays the data, so fields that depend on
        // them get filled. Both steps are skipped once the presenter has been dropped.
        if(this.presenter != null) {
            this.presenter.setDictionaries(dictionaries);
            this.presenter.displayViewData();

        }
    }

    @Override
    public String getScreenName() {
        return getString(R.string.screen_register_step_3);
    }

    @Override
    public void onVinValidateSuccess(VinDetails vinDetails) {
        // Keeps the details for getVinDetails and also gives them to the activity, which must be a
        // RegistrationActivity.
        this.vinDetails = vinDetails;
        ((RegistrationActivity)getActivity()).setVinDetails(vinDetails);
    }

    @Override
    public VinDetails getVinDetails() {
        return vinDetails;
    }

    /**
     * A non-static inner class, so its click handler can use the fragment's context, strings and
     * fragment manager.
     */
    public class ViewHolder {
        @BindView(R.id.fragment_reg_step3_edit_text_vin)
        protected EditText vinEditText = null;
        @BindView(R.id.fragment_reg_step3_input_vin)
        protected TextInputLayout vinInputLayout = null;
        @BindView(R.id.fragment_reg_step3_scroll_layout)
        protected ScrollView scrollLayout = null;
        @BindView(R.id.fragment_reg_step3_error_layout)
        protected LinearLayout errorLayout= null;
        @BindView(R.id.fragment_reg_step3_error_text)
        protected TextView errorTextView = null;

        private Unbinder unbinder;

        public void bind(View view){
            // unbind relies on the Unbinder stored here, so bind must run before unbind.
            unbinder = ButterKnife.bind(this, view);
        }

        public void unbind(){ unbinder.unbind(); }

        @OnClick(R.id.findVinBtn)
        public void onVinHintClick(View view){
            Logger.i(TAG, "onVinHint");
            // Records a screen event for the hint before opening the hint dialog. The dialog is
            // shown through the fragment's own manager, not the child manager, under the tag
            // "vin_hint_dialog".
            GtmUtil.sendGtmScreens(getContext(), getString(R.string.screen_register_vin));
            new VinInfoDialogModel.Builder(FacebookSdk.getApplicationContext())
                    .cancelable(true)
                    .cancelableOnTouchOutside(true)
                    .style(R.style.AppThemeDialog)
                    .build(1)
                    .show(getFragmentManager(), "vin_hint_dialog");
        }
    }
}
