/*
 * Second registration step screen: it collects first and last name, a title from up to three radio
 * buttons, region and city spinners and a mobile phone number, and leaves the decisions to a
 * presenter created in onCreate. The presenter pushes data back in through the update* callbacks,
 * setFieldValue and setFieldError. getViewData reads the widgets into the presenter's
 * ViewDataHolder. Choosing any region except position 0 shows a small progress bar and asks the
 * presenter for that region's cities, which come back through updateCities. Submit is forwarded to
 * the presenter, and onValidationSuccess hands the collected data to the attached context's
 * listener together with FRAGMENT_TAG.
 */
package com.cynotia.myrenault.ui.screen.registration.step2;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.cynotia.material_ui.dialogs.model.MessageDialog;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.component.MobilePhoneLayout;
import com.cynotia.myrenault.model.ui.RadioBtnData;
import com.cynotia.myrenault.model.ui.RegisterKeyValuePair;
import com.cynotia.myrenault.model.ui.ViewDataHolder;
import com.cynotia.myrenault.model.webservice.domain.DictionaryWS;
import com.cynotia.myrenault.mvp.cotract.registration.RegistrationFragmentPresenter;
import com.cynotia.myrenault.mvp.cotract.registration.main.RegistrationView;
import com.cynotia.myrenault.mvp.cotract.registration.step2.RegistrationStep2View;
import com.cynotia.myrenault.mvp.presenter.RegistrationFragmentPresenterStep2Impl;
import com.cynotia.myrenault.ui.adapters.PrefixSpinnerAdapter;
import com.cynotia.myrenault.ui.adapters.RegistrationSpinnerAdapter;
import com.cynotia.myrenault.ui.base.RegistrationGenericFragment;
import com.cynotia.myrenault.ui.listener.OnFragmentInteractionListener;
import com.cynotia.myrenault.ui.screen.registration.step3.RegistrationStep3Fragment;
import com.cynotia.myrenault.util.BugFixer;
import com.cynotia.myrenault.util.ComponentUtil;
import com.cynotia.myrenault.util.Logger;

import java.util.List;
import java.util.Map;

/**
 * Acts as the step 2 view and as the region spinner's selection listener; the city spinner gets no
 * listener, so only region changes start a city load.
 */
public class RegistrationStep2Fragment extends RegistrationGenericFragment 
	implements RegistrationStep2View, AdapterView.OnItemSelectedListener {
	
	/**
	 * Sent with the collected data in onValidationSuccess so the host can tell which step
	 * finished.
	 */
	public static final String FRAGMENT_TAG = "RegistrationStep2Fragment"; 
	/**
	 * Class object used as the tag for every Logger.d call here.
	 */
	public static final Class<?> TAG = RegistrationStep2Fragment.class;
	
	@BindView(R.id.fragment_reg_step2_edit_text_first_name) protected EditText firstNameEditText = null;
	@BindView(R.id.fragment_reg_step2_input_first_name) protected TextInputLayout firstNameInputLayout = null;
	
	@BindView(R.id.fragment_reg_step2_edit_text_last_name) protected EditText lastNameEditText = null;
	@BindView(R.id.fragment_reg_step2_input_last_name) protected TextInputLayout lastNameInputLayout = null;
	
	@BindView(R.id.fragment_reg_step2_input_phone) protected MobilePhoneLayout phoneInputLayout = null;
	
	@BindView(R.id.fragment_reg_step2_title_group) protected RadioGroup genderRadioGroup = null;
	@BindView(R.id.fragment_reg_step2_radio_1) protected RadioButton radioButton1 = null;
	@BindView(R.id.fragment_reg_step2_radio_2) protected RadioButton radioButton2 = null;
	@BindView(R.id.fragment_reg_step2_radio_3) protected RadioButton radioButton3 = null;

	@BindView(R.id.fragment_reg_step2_spinner_region) protected Spinner regionSpinner = null;
	@BindView(R.id.fragment_reg_step2_spinner_city) protected Spinner citySpinner = null;
	
	@BindView(R.id.fragment_reg_step2_title_separator) protected View genderSeparator = null;
	@BindView(R.id.fragment_reg_step2_title_error) protected TextView genderErrorTextView = null;
	
	@BindView(R.id.fragment_reg_step2_region_separator) protected View regionSeparator = null;
	@BindView(R.id.fragment_reg_step2_region_error) protected TextView regionErrorTextView = null;
	
	@BindView(R.id.fragment_reg_step2_city_separator) protected View citySeparator = null;
	@BindView(R.id.fragment_reg_step2_city_error) protected TextView cityErrorTextView = null;

	@BindView(R.id.fragment_reg_step2_spinner_city_progress) protected ProgressBar citiesProgress = null;
	@BindView(R.id.fragment_reg_step2_progress) protected ProgressBar progress = null;
	@BindView(R.id.fragment_reg_step2_scroll_layout) protected ScrollView scrollView = null;

	@BindView(R.id.fragment_reg_step2_password_reset_tv) protected TextView resetPasswordTextView = null;
	
	private RegistrationSpinnerAdapter regionAdapter = null;
	private RegistrationSpinnerAdapter cityAdapter = null;
	/**
	 * Assigned only in onDictionariesLoadedSuccess, then handed to the presenter; onCreate passes
	 * whatever value it holds at that moment.
	 */
	private Map<String, DictionaryWS[]> dictionaries = null;
	private ViewDataHolder viewDataHolder = null;
	private RegistrationFragmentPresenter presenter = null;
	private OnFragmentInteractionListener listener;
	
	public static RegistrationStep2Fragment newInstance() {
		RegistrationStep2Fragment fragment = new RegistrationStep2Fragment();
		return fragment;
	}
	
	/**
	 * Each call builds a new presenter and replaces the previous one along with its state.
	 */
	public void initPresenter() {
		this.presenter = new RegistrationFragmentPresenterStep2Impl(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The presenter must exist before the two setters below, and before onCreateView, which
		// reads its dictionaries.
		initPresenter();
		presenter.setViewData(viewDataHolder);
		presenter.setDictionaries(dictionaries);
	}
	
	/**
	 * A call made before onCreate, while presenter is still null, is dropped rather than kept for
	 * later.
	 */
	@Override
	public void setViewData(ViewDataHolder viewData) {
		if (presenter != null) {
			presenter.setViewData(viewData);
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		presenter.onResume(getActivity());
		sendGtmScreens();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		presenter.onPause(getActivity());
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View result = inflater.inflate(R.layout.fragment_registration_step2, container, false);
        ButterKnife.bind(this, result);

        BugFixer.changeColorOnMarshmallow(getContext(), firstNameEditText);
        BugFixer.changeColorOnMarshmallow(getContext(), lastNameEditText);
		
		// If dictionaries are already known, for example when the view is recreated, the form is
		// shown at once; otherwise these visibilities stay as inflated until
		// onDictionariesLoadedSuccess switches them.
		if (this.presenter.getDictionaries() != null) {
			scrollView.setVisibility(View.VISIBLE);
			progress.setVisibility(View.GONE);
		}
		
		// Set progress bar color
		citiesProgress.getIndeterminateDrawable().setColorFilter(
				0xFF000000, PorterDuff.Mode.MULTIPLY);
		
		// New adapters are made for each created view, so items pushed earlier have to be pushed
		// again; displayViewData below does that.
		regionAdapter = new RegistrationSpinnerAdapter(getContext());
		cityAdapter = new RegistrationSpinnerAdapter(getContext());

		regionSpinner.setAdapter(regionAdapter);
		regionSpinner.setOnItemSelectedListener(this);

		citySpinner.setAdapter(cityAdapter);

		// Runs after both adapters are attached, so the update callbacks it triggers find adapters
		// to fill.
		presenter.displayViewData();
        return result;
	}
	
	/*
	 * Updates region spinner
	 */
	@Override
	public void updateRegions(List<DictionaryWS> data) {
		// A null list leaves the current region items untouched.
		if (data == null) {
			return;
		}
		regionAdapter.setItems(data);
		regionAdapter.notifyDataSetChanged();
	}
	
	/*
	 * Updates city spinner
	 */
	@Override
	public void updateCities(List<DictionaryWS> data) {
		// The city progress is cleared before the null check, so a failed or empty load still
		// brings back the separator.
		hideProgress(citySeparator, citiesProgress);
		if (data == null) {
			return;
		}
		
		cityAdapter.setItems(data);

		// A stored city index is restored once the cities arrive; the Field value is cast to int,
		// so it must hold an Integer, e.g. 3 selects position 3, and a missing field falls back to
		// position 0.
		ViewDataHolder.Field cityField = presenter.getViewData().getField(ViewDataHolder.FieldKey.CITY);
		if (cityField != null) {
			int expectedCity = (int) cityField.value;
			citySpinner.setSelection(expectedCity);
			hideComponentError(cityErrorTextView, citySeparator);
		} else {
			citySpinner.setSelection(0);
		}
		cityAdapter.notifyDataSetChanged();
	}
	
	/*
	 * Updates title list
	 */
	@Override
	public void updateTitles(List<RadioBtnData> data) {
		if (data == null) {
			return;
		}
		Logger.d(TAG, "updateTitles");
		// The first three entries fill the three fixed buttons; any further entries are ignored,
		// and buttons without an entry keep their inflated state. Each button's view id and tag
		// become the parsed title id, e.g. id "2" gives setId(2), so case 7 of setFieldValue can
		// check a title by that id.
		if (data != null && data.size() > 0) {
			radioButton1.setVisibility(View.VISIBLE);
			radioButton1.setText(data.get(0).getName());
			radioButton1.setId(getTitleId(data.get(0).getId()));
			radioButton1.setTag(getTitleId(data.get(0).getId()));
		}

		if (data != null && data.size() > 1) {
			radioButton2.setVisibility(View.VISIBLE);
			radioButton2.setText(data.get(1).getName());
			radioButton2.setId(getTitleId(data.get(1).getId()));
			radioButton2.setTag(getTitleId(data.get(1).getId()));
		}

		if (data != null && data.size() > 2) {
			radioButton3.setVisibility(View.VISIBLE);
			radioButton3.setText(data.get(2).getName());
			radioButton3.setId(getTitleId(data.get(2).getId()));
			radioButton3.setTag(getTitleId(data.get(2).getId()));
		}
	}
	
	/**
	 * Any id that cannot be parsed, including null, yields -1; e.g. "12" gives 12, "Mr" gives -1.
	 */
	public int getTitleId(String titleStringId) {
		try {
			return Integer.parseInt(titleStringId);
		} catch (Exception e) {
			return -1;
		}
	}
	
	/*
	 * Updates phone prefixes list
	 */
	@Override
	public void updatePhonePrefixes(List<PrefixSpinnerAdapter.SpinnerItem> data) {
		if (data == null) {
			return;
		}
		phoneInputLayout.loadPrefixesList(data, -1);
	}
	
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The host has to implement the listener; otherwise attaching fails with a
		// RuntimeException.
		if (context instanceof OnFragmentInteractionListener) {
			listener = (OnFragmentInteractionListener) context;
		} else {
			throw new RuntimeException(context.toString()
					+ " must implement OnFragmentInteractionListener");
		}
	}
	
	@Override
	public ViewDataHolder getViewData() {
		// Store selected region and city together with the selected item data
		int regionIndex = ComponentUtil.getValueFromSpinner(regionSpinner);
		// Region and city are each stored as a spinner index together with the adapter item at
		// that index, so the presenter gets both the position and the dictionary entry.
		ViewDataHolder.Field regionValue = new ViewDataHolder.Field(regionIndex);
		regionValue.additionalData = regionSpinner.getItemAtPosition(regionIndex);
		
		int cityIndex = ComponentUtil.getValueFromSpinner(citySpinner);
		ViewDataHolder.Field cityValue = new ViewDataHolder.Field(cityIndex);
		cityValue.additionalData = citySpinner.getItemAtPosition(cityIndex);

		// Put updated field values
		ViewDataHolder result = presenter.getViewData();
		result
		.putField(ViewDataHolder.FieldKey.FIRST_NAME, new ViewDataHolder.Field(ComponentUtil.getText(firstNameEditText)))
		.putField(ViewDataHolder.FieldKey.LAST_NAME, new ViewDataHolder.Field(ComponentUtil.getText(lastNameEditText)))
		.putField(ViewDataHolder.FieldKey.GENDER, new ViewDataHolder.Field(ComponentUtil.getValueFromRadioGroup(genderRadioGroup)))
		.putField(ViewDataHolder.FieldKey.REGION, regionValue)
		.putField(ViewDataHolder.FieldKey.CITY, cityValue)
		.putField(ViewDataHolder.FieldKey.MOBILE_PHONE, new ViewDataHolder.Field(phoneInputLayout.getAllPhoneNumber()));
		
		return result;
	}

	@Override
	public void setFieldValue(int fieldId, Object value) {
		// Field ids: 1 first name, 2 last name, 4 region, 5 city, 6 phone, 7 title; any other id
		// is ignored. Each case also clears the error shown for that field.
		switch (fieldId) {
		case 1:
			firstNameEditText.setText((String) value);
			firstNameInputLayout.setError(null);
			firstNameInputLayout.setErrorEnabled(false);
			BugFixer.changeColorOnMarshmallow(getContext(), firstNameEditText);
			break;
		case 2:
			lastNameEditText.setText((String) value);
			lastNameInputLayout.setError(null);
			lastNameInputLayout.setErrorEnabled(false);
			BugFixer.changeColorOnMarshmallow(getContext(), lastNameEditText);
			break;
			
		case 6:
			phoneInputLayout.setPhoneNumber((String) value);
			phoneInputLayout.setComponentError(null);
			// Setting a phone number hides the reset link that error 1301 may have shown.
			resetPasswordTextView.setVisibility(View.GONE);
			break;
			
		case 7:
			// The value must be an Integer title id, the same id updateTitles gave the button.
			genderRadioGroup.check(((int)value));
			hideComponentError(genderErrorTextView, genderSeparator);
			break;
		case 4:
			// The selection is posted so it runs later on the UI thread, after the pending work;
			// choosing a non-zero position fires onItemSelected, which starts loading that
			// region's cities.
			regionSpinner.post(new Runnable() {
				@Override
				public void run() {
					regionSpinner.setSelection((int) value, true);
				}
			});
			hideComponentError(regionErrorTextView, regionSeparator);
			break;
		case 5:
			// Only the error is cleared here; the city index itself is restored in updateCities
			// once the cities arrive.
			hideComponentError(cityErrorTextView, citySeparator);
			break;
			
		default: break;
		}
	}

	// Sets error message to field
	@Override
	public void setFieldError(int fieldId, Object error) {
		// Uses the same ids as setFieldValue; the error must be a CharSequence, and a String for
		// the phone, or the cast fails.
		switch (fieldId) {
		case 1:
			firstNameInputLayout.setError((CharSequence)error);
			break;
		case 2:
			lastNameInputLayout.setError((CharSequence)error);
			break;
			
		case 6:
			phoneInputLayout.setComponentError((String) error);
			break;
			
		case 7:
			setComponentError(genderErrorTextView, genderSeparator, error);
			break;
		case 4:
			setComponentError(regionErrorTextView, regionSeparator, error);
			break;
		case 5:
			setComponentError(cityErrorTextView, citySeparator, error);
			break;
		default: break;
		}
	}
	
	@Override
	public void setFieldError(int fieldId, Object error, Object errorData) {
		switch (fieldId) {
		case 1:
			firstNameInputLayout.setError((CharSequence)error);
			break;
		case 2:
			lastNameInputLayout.setError((CharSequence)error);
			break;
			
		case 6:
			phoneInputLayout.setComponentError((String) error);
			// A null errorData is allowed; a non-null key must be an Integer, or the int cast
			// throws.
			RegisterKeyValuePair errorInfo = ((RegisterKeyValuePair) errorData);
			// Error code 1301 offers a password reset
			if (errorInfo != null && 1301 == (int)errorInfo.getKey()) {
				resetPasswordTextView.setVisibility(View.VISIBLE);
			}
			break;
			
		case 7:
			setComponentError(genderErrorTextView, genderSeparator, error);
			break;
		case 4:
			setComponentError(regionErrorTextView, regionSeparator, error);
			break;
		case 5:
			setComponentError(cityErrorTextView, citySeparator, error);
			break;
		default: break;
		}
	}
	
	/**
	 * Shows the message under a component and marks its separator with the error colour and the
	 * alpha from the error dimension resource.
	 */
	private void setComponentError(TextView errorView, View separator, Object errorMsgObj) {
		errorView.setText((CharSequence) errorMsgObj);
		errorView.setVisibility(View.VISIBLE);
		separator.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorError));
		TypedValue typedValue = new TypedValue();
		// With resolveRefs true the resource is resolved to its value, read here as a float alpha.
		getResources().getValue(R.dimen.component_separator_alpha_error, typedValue, true);
		separator.setAlpha(typedValue.getFloat());
	}
	
	/**
	 * Undoes setComponentError: hides the message and restores the black separator with its normal
	 * alpha.
	 */
	private void hideComponentError(TextView errorView, View separator) {
		errorView.setVisibility(View.GONE);
		separator.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.black));
		TypedValue typedValue = new TypedValue();
		getResources().getValue(R.dimen.component_separator_alpha, typedValue, true);
		separator.setAlpha(typedValue.getFloat());
	}
	
	/**
	 * Reverses what onItemSelected does while cities load: the separator comes back and the
	 * progress bar is hidden.
	 */
	private void hideProgress(View separator, ProgressBar progress) {
		separator.setVisibility(View.VISIBLE);
		progress.setVisibility(View.GONE);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		presenter.onDestroy(getContext());
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
	
	/**
	 * Once detached, listener and presenter are null; onSubmitClick and
	 * onDictionariesLoadedSuccess check presenter and do nothing, and onValidationSuccess drops
	 * the result.
	 */
	@Override
	public void onDetach() {
		super.onDetach();
		listener = null;
		presenter.onDetach(getContext());
		presenter = null;
		
		firstNameEditText = null;
		firstNameInputLayout = null;
		
		lastNameEditText = null;
		lastNameInputLayout = null;
		
		phoneInputLayout = null;
		
		genderRadioGroup = null;
		radioButton1 = null;
		radioButton2 = null;
		radioButton3 = null;
		
		regionSpinner = null;
		citySpinner = null;
		
		genderSeparator = null;
		genderErrorTextView = null;
		
		regionSeparator = null;
		regionErrorTextView = null;
		
		citySeparator = null;
		cityErrorTextView = null;
		
		regionAdapter = null;

		citiesProgress = null;
		progress = null;
		scrollView = null;
		resetPasswordTextView = null;
	}
	
	@Override
	public void onSubmitClick() {
		Logger.d(TAG, "onSubmitClick");
		if (presenter != null) {
			presenter.onSubmitClick();
		}
	}
	
	// Validation result has no errors
	@Override
	public void onValidationSuccess() {
		if (listener != null) {
			// getViewData reads the widgets at this moment, so the host gets the values the user
			// sees.
			listener.onFragmentInteraction(getViewData(), FRAGMENT_TAG);
		}
	}
	
	// Validation result has not been passed
	@Override
	public void onValidationError(int messageId) {
		// Snackbar only needs some view in the layout to find a parent; the city error view serves
		// for that.
		Snackbar.make(cityErrorTextView, messageId, Snackbar.LENGTH_SHORT).show();
	}
	
	@Override 
	public void onDictionariesLoadedSuccess(Map<String, DictionaryWS[]> data) {
		dictionaries = data;
		
		if (presenter != null) {
			presenter.setDictionaries(dictionaries);
			// The presenter repaints the fields with the new dictionaries before the form replaces
			// the full-screen progress.
			presenter.displayViewData();
			
			scrollView.setVisibility(View.VISIBLE);
			progress.setVisibility(View.GONE);
		}
	}
	
	// Shows cities progress and loads the cities of the selected region
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		Logger.d(TAG, "onItemSelected: " + position);
		// Position 0 loads nothing and leaves the city list as it is; e.g. position 2 loads the
		// cities of the item at index 2.
		if (position == 0) {
			return;
		}
		citiesProgress.setVisibility(View.VISIBLE);
		citySeparator.setVisibility(View.GONE);
		
		// The id of the chosen region item is the key the presenter uses to load its cities.
		String chosenRegionId = regionAdapter.getItem(position).getId();
		presenter.loadCities(chosenRegionId);
	}
	
	@Override 
	public void onNothingSelected(AdapterView<?> parent) {
		
	}

	// Triggers when user taps on Reset Password
	@OnClick(R.id.fragment_reg_step2_password_reset_tv)
	public void onResetPasswordClick(View view) {
		Logger.d(TAG, "onResetPasswordClick");

		String dialogMessage = getString(R.string.dialog_info_reset_password_msg_with_sms);

		// The dialog can be dismissed with back or an outside touch, and is shown through the
		// child fragment manager with an empty tag.
		MessageDialog.Builder dialogBuilder = new MessageDialog.Builder(getActivity())
				.message(dialogMessage) // set message
				.submitMode(4L) // set button submit mode
				.positiveButton(R.string.dialog_info_send)
				.negativeButton(R.string.dialog_info_cancel)
				.buttonStyleType(0L)
				.buttonStyle(R.style.AppCompat_Button_Flat)
				.cancelable(true)
				.cancelableOnTouchOutside(true);

		dialogBuilder.build(5).show(getChildFragmentManager(), "");
	}

	/**
	 * The hosting activity must implement RegistrationView, or this cast throws.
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
		// Returns the activity, which is null while the fragment is not attached.
		return this.getActivity();
	}

	@Override
	public String getScreenName() {
		return getString(R.string.screen_register_step_2);
	}
}
