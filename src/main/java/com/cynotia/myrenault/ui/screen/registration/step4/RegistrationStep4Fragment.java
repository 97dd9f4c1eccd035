/*
 * Shows step 4 of registration: the registration date, the recommending person, a new or used
 * switch and a model label. User actions and lifecycle events go to a
 * RegistrationFragmentPresenterStep4Impl created in onCreate. setFieldValue, setFieldError and
 * setVinDetails fill and flag widgets, and getViewData copies the current widget values into the
 * presenter's ViewDataHolder. After a successful validation that holder goes to the host activity,
 * which must implement OnFragmentInteractionListener and, for the progress calls,
 * RegistrationView. Widgets live in the inner ViewHolder from onCreateView to onDestroyView, so
 * the view callbacks assume they run within that window.
 */
package com.cynotia.myrenault.ui.screen.registration.step4;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.cynotia.lib.datetimepicker.model.DatePickerDialogFragment;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.model.ui.ViewDataHolder;
import com.cynotia.myrenault.model.ui.VinDetails;
import com.cynotia.myrenault.model.webservice.domain.DictionaryWS;
import com.cynotia.myrenault.mvp.cotract.registration.RegistrationFragmentPresenter;
import com.cynotia.myrenault.mvp.cotract.registration.main.RegistrationView;
import com.cynotia.myrenault.mvp.cotract.registration.step4.RegistrationStep4View;
import com.cynotia.myrenault.mvp.presenter.RegistrationFragmentPresenterStep4Impl;
import com.cynotia.myrenault.ui.base.RegistrationGenericFragment;
import com.cynotia.myrenault.ui.listener.OnFragmentInteractionListener;
import com.cynotia.myrenault.util.BugFixer;
import com.cynotia.myrenault.util.ComponentUtil;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.myrenault.util.conversion.DateConvertHelper;

import java.util.Calendar;
import java.util.Date;
import java.util.Map;

public class RegistrationStep4Fragment extends RegistrationGenericFragment implements RegistrationStep4View {

    private static final Class<?> TAG = RegistrationStep4Fragment.class;

    private RegistrationFragmentPresenter presenter = null;

    private OnFragmentInteractionListener listener;

    private ViewHolder viewHolder = null;

    /**
     * Holds the ButterKnife-bound widgets of one inflated view. bind must run before any field is
     * read, and unbind may run only once, because the Unbinder throws when it is cleared twice.
     */
    public class ViewHolder {

        private Unbinder unbinder;

        @BindView(R.id.fragment_reg_step4_edit_text_date_of_registration)
        protected EditText dateOfRegEditText = null;
        @BindView(R.id.fragment_reg_step4_modelName)
        protected TextView modelName = null;
        @OnClick(R.id.fragment_reg_step4_edit_text_date_of_registration)
        public void onDateOfRegClick() {
            Logger.d(TAG, "onDateOfRegClick");
            // When the helper returns null, the calendar keeps the current time, so the picker
            // opens on today. Otherwise it opens on the date in the field, read as yyyy-MM-dd.
            Date date = DateConvertHelper.toDate(ComponentUtil.getText(viewHolder.dateOfRegEditText),
                    "yyyy-MM-dd");
            Calendar calendar = Calendar.getInstance();
            if(date != null) {
                calendar.setTime(date);
            }
            new DatePickerDialogFragment.Builder(getContext())
                    .setupDate(calendar)
                    .build(1)
                    .show(getFragmentManager(), "DatePickerDialogTag");
        }

        @BindView(R.id.fragment_reg_step4_input_date_of_registration)
        protected TextInputLayout dateOfRegInputLayout = null;

        @BindView(R.id.fragment_reg_step4_input_recommended_edittext)
        protected EditText recommendedEditText = null;

        @BindView(R.id.fragment_reg_step4_input_recommended_input)
        protected TextInputLayout recommendedInputLayout = null;


        @BindView(R.id.isNewCarSwitch)
        protected Switch isNewCarSwitch = null;

        public void bind(View v) {
            unbinder = ButterKnife.bind(this, v);
        }

        public void unbind() {
            unbinder.unbind();
        }
    }

    public static RegistrationStep4Fragment newInstance() {
        return new RegistrationStep4Fragment();
    }

    public void initPresenter() {
        presenter = new RegistrationFragmentPresenterStep4Impl(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
    }

    @Override
    public void setViewData(ViewDataHolder data) {
        // The presenter is null before onCreate and after onDetach, so data passed in at those
        // times is dropped.
        if(presenter != null) {
            presenter.setViewData(data);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View fragmentView = inflater.inflate(R.layout.fragment_registration_step4, container, false);
        viewHolder = new ViewHolder();
        viewHolder.bind(fragmentView);
        BugFixer.changeColorOnMarshmallow(getContext(), viewHolder.dateOfRegEditText);
        BugFixer.changeColorOnMarshmallow(getContext(), viewHolder.recommendedEditText);
        // Runs only after bind, so any view method the presenter calls while displaying finds the
        // widgets already set.
        presenter.displayViewData();

        return fragmentView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast at attach time, so onValidationSuccess can count on a host that receives the
        // result.
        if(!(context instanceof OnFragmentInteractionListener)) {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
        listener = (OnFragmentInteractionListener)context;
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume(getContext());
        sendGtmScreens();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause(getContext());
    }

    @Override
    public void onDestroyView() {
        // Releases the widget references when the view is destroyed; the fragment can outlive its
        // view, and a later onCreateView binds a new holder.
        viewHolder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
        // The presenter is notified before it is cleared. After this, methods that use it without
        // a check, such as onResume, getViewData and onSubmitClick, would throw.
        presenter.onDetach(getContext());
        presenter = null;
    }

    @Override
    public ViewDataHolder getViewData() {
        // Starts from the presenter's holder and overwrites three keys with what the widgets show
        // now. For example, with the switch on, NEW_USED holds true whatever value the presenter
        // had stored.
        ViewDataHolder data = presenter.getViewData();
        data.putField(ViewDataHolder.FieldKey.DATE_OF_REGISTRATION, new ViewDataHolder.Field(
                ComponentUtil.getText(viewHolder.dateOfRegEditText)))
                .putField(ViewDataHolder.FieldKey.RECOMMENDED_PERSON, new ViewDataHolder.Field(
                        ComponentUtil.getText(viewHolder.recommendedEditText)))
                .putField(ViewDataHolder.FieldKey.NEW_USED, new ViewDataHolder.Field(
                        ComponentUtil.getBoolean(viewHolder.isNewCarSwitch)
                ));
        return data;
    }

    @Override
    public void setFieldValue(int fieldKey, Object value) {
        // Only keys 3, 5 and 4 are handled; any other key is ignored. For 3 and 5 the value must
        // be a String, and for 4 a non-null Boolean, since the cast or the unboxing would
        // otherwise throw.
        switch (fieldKey) {
            // date of registration
            case 3:
                viewHolder.dateOfRegEditText.setText((String)value);
                // Writing a value also clears any earlier error and turns off error display for
                // that input layout.
                viewHolder.dateOfRegInputLayout.setError(null);
                viewHolder.dateOfRegInputLayout.setErrorEnabled(false);
                BugFixer.changeColorOnMarshmallow(getContext(), viewHolder.dateOfRegEditText);
                break;

            // recommended person
            case 5:
                viewHolder.recommendedEditText.setText((String)value);
                viewHolder.recommendedInputLayout.setError(null);
                viewHolder.recommendedInputLayout.setErrorEnabled(false);
                BugFixer.changeColorOnMarshmallow(getContext(), viewHolder.recommendedEditText);
                break;


            // new / used car
            case 4:
                viewHolder.isNewCarSwitch.setChecked((Boolean)value);
                break;

        }
    }

    @Override
    public void setFieldError(int fieldKey, Object value) {
        // value becomes the error text. Only keys 3 and 5 have input layouts, so any other key is
        // ignored.
        switch (fieldKey) {
            // date of registration
            case 3:
                viewHolder.dateOfRegInputLayout.setError((CharSequence) value);
                break;

            // recommended person
            case 5:
                viewHolder.recommendedInputLayout.setError((CharSequence) value);
                break;
        }
    }

    @Override
    public void setFieldError(int fieldName, Object params, Object validationType) {
        // Server errors of fields that are not on this page: the message is shown as it came.
        Snackbar.make(viewHolder.dateOfRegInputLayout, String.valueOf(params), Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onSubmitClick() {
        Logger.d(TAG, "onSubmitClick");
        presenter.onSubmitClick();
    }

    @Override
    public void onVinDuplicatedClick(boolean value) {
        Logger.d(TAG, "onVinDuplicatedClick: " + value);
        presenter.onVinDuplicatedClick(value);
    }

    @Override
    public void onVinNotExistsClick() {
        Logger.d(TAG, "onVinNotExistsClick");
        presenter.onVinNotExistsClick();
    }

    @Override
    public void onValidationSuccess() {
        if(listener != null) {
            // The fragment's class name string tells the host which screen sent the data.
            listener.onFragmentInteraction(getViewData(),
                    "RegistrationStep4Fragment");
        }
    }

    @Override
    public void onValidationError(int errorMsgId) {
        // The date layout serves only as the anchor from which Snackbar finds a parent view.
        Snackbar.make(viewHolder.dateOfRegInputLayout, errorMsgId, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void onDateSet(Calendar newDate) {
        Logger.d(TAG, "onDateSet");
        presenter.onDateSet(newDate);
    }

    @Override
    public void showRegistrationProgress() {
        ((RegistrationView)getActivity()).showRegistrationProgress();
    }

    @Override
    public void hideRegistrationProgress() {
        ((RegistrationView)getActivity()).hideRegistrationProgress();
    }

    @Override
    public Context getViewContext() {
        return getActivity();
    }

    @Override
    public void onDictionariesLoadedSuccess(Map<String, DictionaryWS[]> dicts) {
        if(presenter != null) {
            // The dictionaries are stored before displayViewData runs again, so the redisplay can
            // use them.
            presenter.setDictionaries(dicts);
            presenter.displayViewData();
        }
    }

    @Override
    public String getScreenName() {
        return getString(R.string.screen_register_step_4);
    }

    @Override
    public void setVinDetails(VinDetails vinDetails) {

        // A null VinDetails leaves the label unchanged. Missing parts become empty strings and the
        // model is upper-cased, so model "abc" with no version gives "ABC " with a trailing space.
        if(vinDetails != null) {

            String versionText = "";
            if(vinDetails.getVersionText() != null) {
                versionText = vinDetails.getVersionText();
            }

            String modelText = "";
            if(vinDetails.getModelText() != null) {
                modelText = vinDetails.getModelText();
            }

            viewHolder.modelName.setText(String.format("%s %s", modelText.toUpperCase(), versionText));
        }
    }
}
