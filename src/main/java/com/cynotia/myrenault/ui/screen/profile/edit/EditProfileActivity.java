/*
 * Runs the profile edit screen: it passes the account from the "my.profile.model" intent extra to
 * the presenter, which fills and flags the form through setFieldValue, setFieldError and
 * updateCities, addressed by ViewDataHolder.FieldKey. viewMap links each key to a holder around
 * its widget, and getViewData reads every holder back when the presenter saves. The photo flow
 * starts at the option dialog and moves through a permission check, the camera or album activity
 * and the crop activity, then ends in presenter.uploadPhoto. destinationUriToSavePhoto carries the
 * camera file across that round trip. Connectivity callbacks hide or show the form and the toolbar
 * menu group.
 */
package com.cynotia.myrenault.ui.screen.profile.edit;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;
import com.cynotia.lib.datetimepicker.date.DatePickerDialog;
import com.cynotia.material_ui.dialogs.fragments.BaseDialogFragment;
import com.cynotia.material_ui.dialogs.fragments.EditPhotoDialogFragment;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.databinding.ActivityEditMyProfileBinding;
import com.cynotia.myrenault.model.ui.ViewDataHolder;
import com.cynotia.myrenault.model.webservice.domain.AccountWS;
import com.cynotia.myrenault.mvp.cotract.profile.edit.EditMyProfilePresenter;
import com.cynotia.myrenault.mvp.cotract.profile.edit.EditMyProfileView;
import com.cynotia.myrenault.mvp.presenter.EditMyProfilePresenterImpl;
import com.cynotia.myrenault.ui.adapters.PrefixSpinnerAdapter;
import com.cynotia.myrenault.ui.adapters.model.SpinnerItem;
import com.cynotia.myrenault.ui.base.GenericActivity;
import com.cynotia.myrenault.ui.screen.profile.change_password.ChangePasswordActivity;
import com.cynotia.myrenault.util.Formatter;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.myrenault.util.SnackbarFactory;
import com.cynotia.myrenault.util.conversion.CameraFileGenerator;
import com.cynotia.myrenault.util.conversion.DateConvertHelper;
import com.cynotia.myrenault.util.conversion.PhotoUtil;
import com.cynotia.myrenault.util.photo.CameraUtil;
import com.cynotia.myrenault.util.uihelper.component.dialogs.EditProfileDialogs;
import com.cynotia.myrenault.util.uihelper.component.holder.BaseHolder;
import com.cynotia.myrenault.util.uihelper.component.holder.InputHolder;
import com.cynotia.myrenault.util.uihelper.component.holder.RadioGroupHolder;
import com.cynotia.myrenault.util.uihelper.component.holder.SpinnerHolder;
import com.cynotia.myrenault.util.uihelper.component.holder.SwitchHolder;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditProfileActivity extends GenericActivity implements EditMyProfileView, DatePickerDialog.OnDateSetListener, BaseDialogFragment.OnFragmentInteractionListener, AdapterView.OnItemSelectedListener, EditPhotoDialogFragment.ButtonListener, InputHolder.OnClickListener, View.OnClickListener {

	private static final String TAG = "EditMyProfileActivity";

	/**
	 * Account read from the intent extras; it stays null when the intent has no extras, and init
	 * then receives null.
	 */
	private AccountWS accountWS = null;
	/**
	 * Null until onCreateOptionsMenu runs, so every method that toggles the menu group checks it
	 * first; showPhotoProgress runs in onCreate before the menu exists.
	 */
	private Menu currentMenu = null;
	private EditMyProfilePresenter profilePresenter = null;
	/**
	 * File Uri handed to the camera through EXTRA_OUTPUT. The camera returns no data, so the
	 * result handler for request code 1 reads this field, and it is kept under "key_file" across
	 * recreation.
	 */
	private Uri destinationUriToSavePhoto = null;

	/**
	 * Set on disconnect so that onConnected shows the "internet back" snackbar only after a real
	 * loss of connection.
	 */
	private boolean isDisconnected = false;
	/**
	 * Reset to false on each resume and set from updateBasketSum.
	 */
	private boolean isBasketNotEmpty = false;
	/**
	 * Holds the first non-null region id chosen in the region spinner; later selections never
	 * replace it.
	 */
	private String initialRegionId = null;
	private EditProfileDialogs dialogs = null;

	private ActivityEditMyProfileBinding binding = null;
	/**
	 * Filled by initBindMap at the end of onCreate; WORK_PHONE and PHONE both point at the same
	 * input holder.
	 */
	private Map<ViewDataHolder.FieldKey, BaseHolder> viewMap = null;

	//widoki nie z binding
	private ImageView profilePhoto = null;
	private ProgressBar progressPhoto = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_my_profile);

		// DataBindingUtil inflates the layout again and sets it as the content view, so binding
		// and the later findViewById calls refer to this inflation.
		binding = DataBindingUtil.setContentView(this , R.layout.activity_edit_my_profile);

		profilePresenter = new EditMyProfilePresenterImpl(this);
		dialogs = new EditProfileDialogs(this, getSupportFragmentManager());

		initToolbar();
		initListeners();
		setLoadBasketCount(true);

		// The camera app may run long enough for this activity to be recreated, so the target Uri
		// is restored here before onActivityResult needs it.
		if (savedInstanceState != null) {
			destinationUriToSavePhoto = savedInstanceState.getParcelable("key_file");
		}

		profilePhoto = findViewById(R.id.activity_editMyProfile_avatar);
		progressPhoto = findViewById(R.id.progressPhoto);

		if (getIntent().getExtras() != null) {
			accountWS = (AccountWS) getIntent().getExtras().getSerializable("my.profile.model");
		}

		// Presenter init runs before initBindMap builds viewMap; the photo progress shown next is
		// hidden again by setProfileLocalPhoto from onResume.
		profilePresenter.init(accountWS);
		showPhotoProgress();

		initBindMap();
	}

	private void initToolbar() {
		setSupportActionBar(findViewById(R.id.edit_my_profile_toolbar));
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close);
		}
	}

	private void initListeners() {
		binding.inputHolderBirthDate.setCustomListener(this);
		binding.activityEditMyProfileSpinnerRegion.setOnItemSelectedListener(this);
		binding.activityEditMyProfileButtonChangePassword.setOnClickListener(this);
		binding.activityEditMyProfileButtonDeleteMyProfile.setOnClickListener(this);
		binding.activityEditMyProfileButtonSaveMyProfile.setOnClickListener(this);
		findViewById(R.id.activity_editMyProfile_takePhoto).setOnClickListener(this);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void updateCities(List<SpinnerItem> cities, String selectedCityId) {
		BaseHolder holder = viewMap.get(ViewDataHolder.FieldKey.CITY);
		holder.setValue(selectedCityId, cities);
	}

	@Override
	public String getScreenName() {
		return getString(R.string.screen_profile_edit);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Uri jest przekazywane do Intentu wyzwalającego aktywność z aparatu, do utrwalenia zdjęcia z aparatu
		if (this.destinationUriToSavePhoto != null) {
			outState.putParcelable("key_file", this.destinationUriToSavePhoto);
		}
		super.onSaveInstanceState(outState);
	}

	@Override
	public void updatePrefixes(List<PrefixSpinnerAdapter.SpinnerItem> prefixList, int defaultIndex) {
		// A null list leaves the prefixes already loaded in the phone field unchanged.
		if (prefixList == null) return;

		binding.mobilePhone1.loadPrefixesList(prefixList, defaultIndex);
	}

	private void openDateDialog() {
		Date date = null;

		// The birth date text is parsed with the same "dd-MM-yyyy" pattern that onDateSet writes,
		// so "05-03-1990" opens the picker on 5 March 1990; with no value the dialog gets null.
		if (binding.inputHolderBirthDate.getValue() != null) {
			String value = binding.inputHolderBirthDate.getValue().toString();
			date = DateConvertHelper.toDate(value, "dd-MM-yyyy");
		}

		dialogs.openDateDialog(date);
	}

	@SuppressWarnings("rawtypes")
	@Override
	public ViewDataHolder getViewData() {
		ViewDataHolder data = profilePresenter.getViewData();

		for (Map.Entry<ViewDataHolder.FieldKey, BaseHolder> item: viewMap.entrySet()) {
			ViewDataHolder.FieldKey key = item.getKey();
			BaseHolder holder = item.getValue();

			ViewDataHolder.Field field = new ViewDataHolder.Field(holder.getValue());

			data.putField(key, field);
		}

		return data;
	}

	@Override
	public void setFieldError(ViewDataHolder.FieldKey field, Object msgId) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				viewMap.get(field).setError(msgId);
			}
		});
	}

	@Override
	public Context getViewContext() {
		return getApplicationContext();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Logger.d(TAG, "onActivityResult");

		// Cancelled or failed results skip all handling, so no progress is shown for them; any OK
		// result shows progress, even one with an unknown request code.
		if (resultCode == RESULT_OK) {
			showPhotoProgress();

			switch (requestCode) {
				// Uruchomiona aktywność aparatu
				// Nie ma danych zwróconych z niej, więc zdjęcie przekazujemy przez Uri
				case 1:
					if (destinationUriToSavePhoto != null) {
						CropImage.activity(destinationUriToSavePhoto)
								.setGuidelines(CropImageView.Guidelines.ON)
								.start(this);
					}
					break;

				// Uruchomiona aktywność wyboru zdjęcia z albumu
				case 3:
					if (data != null) {
						CropImage.activity(data.getData())
								.setGuidelines(CropImageView.Guidelines.ON)
								.start(this);
					}
					break;

				// The cropped file's Uri goes straight to the presenter for upload.
				case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:
					CropImage.ActivityResult result = CropImage.getActivityResult(data);
					Uri resultUri = result.getUri();
					profilePresenter.uploadPhoto(resultUri);
					break;
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void setFieldValue(ViewDataHolder.FieldKey field, Object... value) {
		BaseHolder holder = viewMap.get(field);
		holder.setValue(value);
	}

	@Override
	public void onBackPressed() {
		dialogs.onBackPressedDialog();
	}

	@Override
	public void setProfileLocalPhoto() {
		PhotoUtil.loadCirclePhotoFile(this, profilePhoto, getCacheDir());
		hidePhotoProgress();
	}

	@Override
	public void deleteCachedPhoto() {
		profilePresenter.deleteCachedPhoto();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		currentMenu = menu;
		getMenuInflater().inflate(R.menu.edit_profile, currentMenu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
			case android.R.id.home:
				dialogs.onBackPressedDialog();
				break;

			case R.id.commit_action:
				saveMyProfile();
				break;
		}

		return super.onOptionsItemSelected(item);
	}

	private void deleteMyProfile() {
		profilePresenter.deleteMyProfile();
	}

	private void saveMyProfile() {
		profilePresenter.saveProfile();
	}

	@Override
	protected void onDestroy() {
		Logger.d(TAG, "onDestroy");
		// Clears Glide's memory cache, then releases the presenter and drops references before
		// super.onDestroy.
		Glide.get(getApplicationContext()).clearMemory();

		profilePresenter.onDestroy(this);
		profilePresenter = null;
		accountWS = null;
		currentMenu = null;

		super.onDestroy();
	}

	@Override
	public void onDateSet(DatePickerDialog dialog, Calendar notUsedDate) {
		Date date = notUsedDate.getTime();
		binding.inputHolderBirthDate.setValue(
				Formatter.formatDate(date.getTime(), "dd-MM-yyyy"));
	}

	@Override
	protected void onPause() {
		Logger.d(TAG, "TASK onPause");

		super.onPause();
		// The presenter is paused after super.onPause, and it is resumed after super.onResume
		// below.
		profilePresenter.onPause(this);
	}

	@Override
	protected void onResume() {
		Logger.d(TAG, "TASK onResume");

		isBasketNotEmpty = false;

		super.onResume();
		profilePresenter.onResume(this);

		// Reloads the cached photo on every resume, which also clears progress shown before
		// leaving for the camera or crop screens.
		setProfileLocalPhoto();
	}

	@Override
	public void onUpdateUserDataSuccess(AccountWS accountWS) {
		closeAppWithResult(accountWS);
	}

	/**
	 * A non-null account yields result code 1 with that account. Null, as on the discard path of
	 * the save dialog, yields code 2 with the presenter's last server account. Both carry a
	 * "key_file" extra.
	 */
	private void closeAppWithResult(AccountWS accountWS) {
		Intent intent = new Intent();
		intent.putExtra("key_file", "key_file");

		if (accountWS != null) {
			intent.putExtra("my.profile.model", accountWS);
			setResult(1, intent);
		} else {
			accountWS = profilePresenter.getActualServerAccount();
			intent.putExtra("my.profile.model", accountWS);
			setResult(2, intent);
		}

		finish();
	}

	@Override
	public void onFragmentInteraction(BaseDialogFragment dialog, int result, Object attachedVariable) {
		if ("dialog_delete_photo_tag".equals(dialog.getTag())) {
			if (result == 0) {
				showPhotoProgress();
				profilePresenter.deletePhoto();
			}
		} else if ("dialog_save_user_tag".equals(dialog.getTag())) {
			if (result == 0) {
				closeAppWithResult(null);
			}
		} else if ("dialog_delete_account_tag".equals(dialog.getTag())) {
			if (result == 0) {
				deleteMyProfile();
			}
		}
	}

	@Override
	public void afterDeleteAccount() {
		Toast.makeText(this, getString(R.string.toast_info_delete_profile_success), Toast.LENGTH_SHORT).show();

		// Po usunięciu danych wyloguj użytkownika
		performUserLogout();
	}


	private void updateInitialRegionId(String regionId) {
		// Null never overwrites, and once set the value stays, so selecting position 0 leaves it
		// untouched.
		if (initialRegionId == null) {
			initialRegionId = regionId;
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		Logger.d(TAG, "onItemSelected: " + position);

		// Position 0 is the spinner's no-region entry: the city spinner is reset to its first item
		// and disabled until a real region is picked.
		if (position == 0) {
			updateInitialRegionId(null);
			binding.activityEditMyProfileSpinnerCity.setSelection(0);
			binding.activityEditMyProfileSpinnerCity.setEnabled(false);
		} else {
			binding.activityEditMyProfileSpinnerCity.setEnabled(true);
			SpinnerItem item = (SpinnerItem) binding.activityEditMyProfileSpinnerRegion.getSelectedItem();
			String regionId = item.getId();

			updateInitialRegionId(item.getId());
			// Cities load asynchronously and come back through updateCities for the CITY holder.
			profilePresenter.loadCities(regionId);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		Logger.d(TAG, "onNothingSelected: ");
	}


	@Override
	public void showPhotoProgress() {
		Logger.d(TAG, "TASK showPhotoProgress");

		progressPhoto.setVisibility(View.VISIBLE);

		// Hiding the menu group while a photo is processed keeps the commit action out of reach
		// until hidePhotoProgress.
		if (currentMenu != null) {
			currentMenu.setGroupVisible(R.id.edit_profile_menu_group, false);
		}
	}

	@Override
	public void hidePhotoProgress() {
		Logger.d(TAG, "TASK hidePhotoProgress");

		progressPhoto.setVisibility(View.GONE);

		if (currentMenu != null) {
			currentMenu.setGroupVisible(R.id.edit_profile_menu_group, true);
		}
	}

	@Override
	public void blockFunctions() {
		// Swaps the whole form for a centred progress bar and hides the menu, so nothing can be
		// edited or saved while offline.
		binding.activityEditMyProfileScrollView.setVisibility(View.GONE);
		binding.progressCenter.setVisibility(View.VISIBLE);

		if (currentMenu != null) {
			currentMenu.setGroupVisible(R.id.edit_profile_menu_group, false);
		}
	}

	@Override
	public void unblockFunctions() {
		binding.activityEditMyProfileScrollView.setVisibility(View.VISIBLE);
		binding.progressCenter.setVisibility(View.GONE);

		if (currentMenu != null) {
			currentMenu.setGroupVisible(R.id.edit_profile_menu_group, true);
		}
	}

	@Override
	public void showToast(int msgId) {
		// Resolves the message through the application context and shows it for the long duration.
		Toast.makeText(getViewContext().getApplicationContext(), getViewContext().getString(msgId), Toast.LENGTH_LONG).show();
	}

	private void showSnackbarNoInternet() {
		// Indefinite length keeps the offline notice up until the user dismisses it.
		new SnackbarFactory.Builder()
				.createSnackbar(getApplicationContext(), binding.activityEditMyProfileScrollView, R.string.error_internet_off, Snackbar.LENGTH_INDEFINITE)
				.setDismissible()
				.build()
				.show();
	}

	@Override
	public void onTakePhoto() {
		boolean isPermissionGranted;

		// Uprawnienia są potrzebne do zapisywania zdjęcia na karcie SD
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
			// Request code 32 marks the camera path. Before Android 13 the camera path asks for
			// external storage read and write plus the camera; from Android 13 it asks for
			// READ_MEDIA_IMAGES plus the camera.
			isPermissionGranted = checkPermissions(32,
					Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
		} else {
			// Android 13 TIRAMISU
			isPermissionGranted = checkPermissions(32,
					Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA);
		}

		// When permission is not granted yet, this call shows the no-permission snackbar;
		// onRequestPermissionsResult then repeats the check for code 32 with the real grant
		// results.
		checkPhotoProviderConditions(isPermissionGranted, true);
	}

	// Sprawdza, czy jest dostęp do aparatu i przekumiuje do wybranej aktywności aparatu, albo pokazuje komunikat
	private void checkPhotoProviderConditions(boolean isPermissionGranted, boolean isAppCamera) {

		// The camera-connected check applies only to the camera path; the album path needs just
		// the permission.
		if (!isPermissionGranted) {
			showSnackbar(R.string.error_no_permission);
		} else if (!CameraUtil.isCameraConnected(getViewContext()) && isAppCamera) {
			showSnackbar(R.string.toast_info_photo_error);
		} else {
			runPhotoProviderActivity(isAppCamera);
		}
	}

	private void runPhotoProviderActivity(boolean isAppCamera) {

		if (isAppCamera) {
			startCameraActivity();
		} else {
			startAlbumActivity();
		}
	}

	private void startCameraActivity() {
		Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The output file Uri is stored before launch because the camera reports only success, not
		// where it wrote; a null Uri aborts with an error snackbar.
		destinationUriToSavePhoto = CameraFileGenerator.getOutputMediaFileUri(this);

		if (destinationUriToSavePhoto != null) {
			takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, destinationUriToSavePhoto);
			startActivityForResult(takePhotoIntent, 1);
		} else {
			showSnackbar(R.string.toast_info_photo_error);
		}

	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		// Code 31 is the album path and code 32 the camera path, matching onAlbumOpen and
		// onTakePhoto.
		switch (requestCode) {
			case 31:
				checkPhotoProviderConditions(allPermissionsGranted(grantResults), false);
				break;

			case 32:
				checkPhotoProviderConditions(allPermissionsGranted(grantResults), true);
				break;
		}
	}

	private void startAlbumActivity() {
		Intent chooseAlbumIntent = new Intent(Intent.ACTION_PICK);
		// ACTION_PICK over external image media, wrapped in a chooser, returns under request code
		// 3.
		chooseAlbumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		startActivityForResult(Intent.createChooser(chooseAlbumIntent, getString(R.string.activity_edit_car_photo_menu_select_app)), 3);
	}

	@Override
	public void onDeletePhoto() {
		dialogs.showDialogDeletePhoto();
	}

	@SuppressLint("ObsoleteSdkInt")
	@Override
	public void onAlbumOpen() {
		boolean isPermissionGranted;

		// Request code 31 marks the album path, which needs READ_MEDIA_IMAGES on Android 13 and
		// later and READ_EXTERNAL_STORAGE before that.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			// Android 13 TIRAMISU
			isPermissionGranted = checkPermissions(31,
					Manifest.permission.READ_MEDIA_IMAGES);
		} else {
			isPermissionGranted = checkPermissions(31,
					Manifest.permission.READ_EXTERNAL_STORAGE);
		}

		// Uprawnienia są potrzebne do odczytania z karty SD
		checkPhotoProviderConditions(isPermissionGranted, false);
	}

	@Override
	public void onConnected() {
		super.onConnected();
		Logger.d(TAG, "onConnected");

		// The form is unblocked on every connect, but the retry snackbar appears only after a
		// recorded disconnect.
		unblockFunctions();

		if (isDisconnected) {
			isDisconnected = false;
			showSnackbarInternet();
		}
	}

	@Override
	public void onDisconnected() {
		super.onDisconnected();

		// The flag is set before blocking so the next onConnected knows to offer the retry
		// snackbar.
		isDisconnected = true;
		showSnackbarNoInternet();
		blockFunctions();
	}

	private void showSnackbarInternet() {
		showSnackbar(R.string.error_internet_on, Snackbar.LENGTH_INDEFINITE,
				v -> profilePresenter.init(null));
	}

	@Override
	public void showSnackbar(int msgId) {
		new SnackbarFactory.Builder()
				.createSnackbar(getApplicationContext(), binding.activityEditMyProfileScrollView, msgId, Snackbar.LENGTH_SHORT)
				.setDismissible()
				.build()
				.show();
	}

	private void showSnackbar(int msgId, int length, View.OnClickListener listener) {
		new SnackbarFactory.Builder()
				.createSnackbar(getApplicationContext(), binding.activityEditMyProfileScrollView, msgId, length)
				.addAction(R.string.common_retry, listener)
				.setDismissible()
				.build()
				.show();
	}

	@Override
	public void updateBasketSum(int basketSum) {
		// Any positive sum marks the basket as non-empty; 0 gives false and 3 gives true.
		isBasketNotEmpty = basketSum > 0;
	}

	@Override
	public void onEdittextClicked() {
		openDateDialog();
	}

	private void initBindMap() {
		viewMap = new HashMap<>();

		// Each radio holder treats its three buttons as one field and shows errors in its own
		// error view.
		RadioGroupHolder radioTitle = new RadioGroupHolder(Arrays.asList(new AppCompatRadioButton[]{binding.radioOption1, binding.radioOption2, binding.radioOption3}), binding.activityEditMyProfileTitleError);
		RadioGroupHolder radioGender = new RadioGroupHolder(Arrays.asList(new AppCompatRadioButton[]{binding.radioOptionGender1, binding.radioOptionGender2, binding.radioOptionGender3}), binding.activityEditMyProfileGenderError);
		SwitchHolder switchEmail = new SwitchHolder(binding.activityMyProfileCheckboxSendMeFuture);

		SpinnerHolder spinnerRegion = new SpinnerHolder(binding.activityEditMyProfileSpinnerRegion, binding.activityEditMyProfileRegionError);
		SpinnerHolder spinnerCity = new SpinnerHolder(binding.activityEditMyProfileSpinnerCity, binding.activityEditMyProfileCityError);
		SpinnerHolder spinnerCountry = new SpinnerHolder(binding.activityEditMyProfileSpinnerNationality, binding.activityEditMyProfileNationalityError);
		SpinnerHolder spinnerLang = new SpinnerHolder(binding.activityEditMyProfileSpinnerPreferredLang, binding.activityEditMyProfileLanguageError);
		SpinnerHolder spinnerPrefMethod = new SpinnerHolder(binding.activityEditMyProfileSpinnerPreferredContact, binding.activityEditMyProfileContactError);

		viewMap.put(ViewDataHolder.FieldKey.FIRST_NAME, binding.inputHolderName);
		viewMap.put(ViewDataHolder.FieldKey.LAST_NAME, binding.inputHolderSecondName);
		viewMap.put(ViewDataHolder.FieldKey.EMAIL, binding.inputHolderEmail);
		viewMap.put(ViewDataHolder.FieldKey.BIRTH_DATE, binding.inputHolderBirthDate);

		viewMap.put(ViewDataHolder.FieldKey.TITLE, radioTitle);
		viewMap.put(ViewDataHolder.FieldKey.GENDER, radioGender);
		viewMap.put(ViewDataHolder.FieldKey.MOBILE_PHONE, binding.mobilePhone1);
		viewMap.put(ViewDataHolder.FieldKey.CHECK_EMAIL, switchEmail);

		viewMap.put(ViewDataHolder.FieldKey.STREET, binding.inputHolderStreet);
		viewMap.put(ViewDataHolder.FieldKey.STREET_NUMBER, binding.inputHolderStreetNr);
		viewMap.put(ViewDataHolder.FieldKey.HOUSE_NUMBER, binding.inputHolderHouseNr);
		viewMap.put(ViewDataHolder.FieldKey.POSTAL_CODE, binding.inputHolderPostalCode);
		viewMap.put(ViewDataHolder.FieldKey.WORK_PHONE, binding.inputHolderPhone);
		// The server's "Phone" errors are about this same field.
		viewMap.put(ViewDataHolder.FieldKey.PHONE, binding.inputHolderPhone);

		viewMap.put(ViewDataHolder.FieldKey.REGION, spinnerRegion);
		viewMap.put(ViewDataHolder.FieldKey.CITY, spinnerCity);
		viewMap.put(ViewDataHolder.FieldKey.NATIONALITY, spinnerCountry);
		viewMap.put(ViewDataHolder.FieldKey.PREFERRED_LANG, spinnerLang);
		viewMap.put(ViewDataHolder.FieldKey.PREFERRED_METHOD, spinnerPrefMethod);
	}

	@SuppressLint("NonConstantResourceId")
	@Override
	public void onClick(View view) {
		// Routes the photo, password, delete and save buttons registered in initListeners; delete
		// opens a confirmation dialog before anything happens.
		switch (view.getId()) {
			case R.id.activity_editMyProfile_takePhoto:
				dialogs.showPhotoOptionDialog();
				break;
			case R.id.activity_editMyProfile_button_changePassword:
				ChangePasswordActivity.start(this);
				break;
			case R.id.activity_editMyProfile_button_deleteMyProfile:
				dialogs.showDialogDeleteAccount();
				break;
			case R.id.activity_editMyProfile_button_saveMyProfile:
				saveMyProfile();
				break;
		}
	}
}
