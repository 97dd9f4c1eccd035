/*
 * Drives a service booking form: it loads campaign info and preferred-time options through one
 * interactor, loads the chosen car's service categories through another, fills the category,
 * subcategory and time spinners on the view, and validates the user's choices on submit before
 * publishing them. All selections are held in one shared BookingSubmitData that the spinner
 * callbacks update and that getTmpData and onSubmitClicked read back. Listeners are registered in
 * onResume and removed in onPause, and onDestroy drops both interactors and the view. Across the
 * class an id of -1 means nothing is selected.
 */
package com.cynotia.myrenault.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.interactor.LoadCarServicesInteractor;
import com.cynotia.myrenault.interactor.PrepareServiceSubmitInteractor;
import com.cynotia.myrenault.interactor.impl.LoadCarServicesInteractorImpl;
import com.cynotia.myrenault.interactor.impl.PrepareServiceSubmitInteractorImpl;
import com.cynotia.myrenault.model.ui.CarDetails;
import com.cynotia.myrenault.model.ui.PrepareServiceResult;
import com.cynotia.myrenault.model.ui.booking.BookingSubmitData;
import com.cynotia.myrenault.model.webservice.domain.BaseCarService;
import com.cynotia.myrenault.model.webservice.domain.CategoryCarService;
import com.cynotia.myrenault.mvp.cotract.booking.common.submit.BookingSubmitPresenter;
import com.cynotia.myrenault.mvp.cotract.booking.common.submit.BookingSubmitView;
import com.cynotia.myrenault.ui.adapters.model.SpinnerItem;
import com.cynotia.myrenault.util.Collections;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.myrenault.util.dictionary.DictionaryConverterFactory;
import com.cynotia.myrenault.util.dictionary.DictionaryConverterFactoryImpl;
import com.cynotia.myrenault.util.dictionary.converter.SpinnerConverter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookingSubmitPresenterImpl
		extends BookingSubmitPresenter
		implements PrepareServiceSubmitInteractor.OnServiceListener, LoadCarServicesInteractor.OnServiceListener {

	/**
	 * Set to null in onDestroy, which is why most methods check it before use.
	 */
	private BookingSubmitView bookingSubmitView = null;
	private PrepareServiceSubmitInteractor prepareInteractor = null;
	/**
	 * Cached result of the prepare interactor; once set, loadViewData replays it instead of
	 * requesting it again.
	 */
	private PrepareServiceResult viewInitializationData = null;

	private LoadCarServicesInteractor loadCarServicesInteractor = null;
	/**
	 * Replaced wholesale on each successful service load; category and subcategory lookups search
	 * this list by id.
	 */
	private List<CategoryCarService> carServices = new ArrayList<>();
	private DictionaryConverterFactory dictionaryConverterFactory = new DictionaryConverterFactoryImpl();
	/**
	 * Collects every selection made on the form; setSubmitData can swap in a whole new instance.
	 */
	private BookingSubmitData bookingSubmitData = null;
	private CarDetails currentCarDetails;
	/**
	 * Once set, every later prepare result has its campaign flag turned off before it reaches the
	 * view.
	 */
	private boolean competitionHidden = false;
	/**
	 * When true, onSubmitClicked skips the preferred-time check.
	 */
	private boolean isPreferredTimeHidden = false;

	private static final String TAG = "BookingSubmitPresenterI";

	public BookingSubmitPresenterImpl(BookingSubmitView bookingSubmitView) {
		this.bookingSubmitView = bookingSubmitView;
		prepareInteractor = new PrepareServiceSubmitInteractorImpl(bookingSubmitView.getViewContext());
		loadCarServicesInteractor = new LoadCarServicesInteractorImpl();
		bookingSubmitData = new BookingSubmitData();
		// Starts with the "-1" no-choice id; onSubmitClicked parses this value with
		// Long.parseLong, so it must stay a numeric string.
		bookingSubmitData.setBestTimeToServiceId("-1");
	}

	@Override
	public void onCampaignClicked(View v) {
		if (bookingSubmitView != null) {
			if (viewInitializationData != null) {
				bookingSubmitView.openCampaignScreen(viewInitializationData.getCampaignInfo());
			}
		}
	}

	@Override
	public void setCarDetails(CarDetails carDetails) {
		// Reloads services only when the car really changed, and resets the subcategory to 0 so a
		// choice from the old car's list does not carry over.
		boolean replace = isReplaceRequired(currentCarDetails, carDetails);
		if (replace) {
			bookingSubmitData.getServiceItem().setSubcategoryId(0);
			currentCarDetails = carDetails;
			loadCarServices(currentCarDetails);
		}
	}

	/**
	 * Returns true for the first car (old is null), false when the new car is null so the current
	 * one is kept, and true when ids differ or mileage differs by equals; for example the same id
	 * with mileage going from 10000 to 12000 gives true.
	 */
	private boolean isReplaceRequired(CarDetails oldDetails, CarDetails newDetails) {
		if (oldDetails == null) {
			return true;
		}
		if (newDetails == null) {
			return false;
		}
		if (oldDetails.getId() != newDetails.getId()) {
			return true;
		}
		return !oldDetails.getMileage().equals(newDetails.getMileage());
	}

	@Override
	public void updateCategory(AdapterView<?> adapterView, View view, int i, long l) {
		if ((bookingSubmitView == null) || (bookingSubmitData.getServiceItem() == null)) return;

		Logger.d(TAG, "updateCategory "+bookingSubmitView.getCurrentCategoryId());
		// The id is written before getSelectedCategory runs because that lookup matches against
		// the stored category id.
		bookingSubmitData.getServiceItem().setCategoryId(bookingSubmitView.getCurrentCategoryId());
		CategoryCarService selectedCategory = getSelectedCategory(carServices);
		// Rebuilds the subcategory spinner for the new category, or empties it when the id matches
		// nothing in carServices.
		reloadSubcategories(selectedCategory);
	}

	@Override
	public void updateSubcategory(AdapterView<?> adapterView, View view, int i, long l) {
		if ((bookingSubmitView == null) || (bookingSubmitData.getServiceItem() == null)) return;
		Logger.d(TAG, "updateSubcategory "+bookingSubmitView.getCurrentSubcategoryId());

		// Stored first so refreshDescription can find the new subcategory by id.
		bookingSubmitData.getServiceItem().setSubcategoryId(bookingSubmitView.getCurrentSubcategoryId());
		refreshDescription();
	}

	@Override
	public void updateBestTime(AdapterView<?> adapterView, View view, int i, long l) {
		if (bookingSubmitView != null) {
			Logger.d(TAG, "updateBestTime "+bookingSubmitView.getBestTime());
			bookingSubmitData.setBestTimeToServiceId(bookingSubmitView.getBestTime());
		}
	}

	@Override
	public void setSubmitData(BookingSubmitData submitData) {
		// After replacing the data it replays the cached prepare result and the loaded categories
		// so the spinners show the restored selections; onDataLoadedSuccess does nothing if no
		// prepare result has arrived yet.
		if (submitData == null) return;
		this.bookingSubmitData = submitData;
		onDataLoadedSuccess(viewInitializationData);
		prepareCategories(carServices);
		bookingSubmitView.updateViewControls(bookingSubmitData);
	}

	@Override
	public void onBestDateSet(Calendar date) {
		if (bookingSubmitData == null) return;
		bookingSubmitData.setBestDateToService(date);
	}

	@Override
	public BookingSubmitData getTmpData() {
		// Only scope and the checkbox come from the view; category, subcategory, time and date are
		// already kept up to date by the spinner and date callbacks. The shared object is changed
		// in place and returned.
		BookingSubmitData viewData = bookingSubmitView.getViewData();
		bookingSubmitData.setScope(viewData.getScope());
		bookingSubmitData.setCheckBoxSelected(viewData.isCheckBoxSelected());
		return bookingSubmitData;
	}

	@Override
	public boolean onSubmitClicked() {
		bookingSubmitData = getTmpData();
		// Category checks run only when there is a service item and at least one service category
		// to choose from.
		if (!areNoAvailableServices()) {
			CategoryCarService selectedCategory = getSelectedCategory(carServices);
			// Fails when the stored category id is -1 or matches no loaded category.
			if ((selectedCategory == null) || !isServiceSelected(bookingSubmitData.getServiceItem().getCategoryId())) {
				bookingSubmitView.showErrorDialog(bookingSubmitView.getViewContext().getString(R.string.booking_service_invalid_category));
				return false;
			}

			// A subcategory is required only when the chosen category has its own services list.
			if (!Collections.isEmpty(selectedCategory.getServices()) && !isServiceSelected(bookingSubmitData.getServiceItem().getSubcategoryId())) {
				bookingSubmitView.showErrorDialog(bookingSubmitView.getViewContext().getString(R.string.booking_service_invalid_subcategory));
				return false;
			}
		}

		// For example, a time id of "-1" fails here when the view mode is not 1 and the time field
		// is shown; mode 1 or a hidden time field lets any value through.
		if (!isServiceSelected(Long.parseLong(bookingSubmitData.getBestTimeToServiceId())) && (bookingSubmitView.getMode() != 1) && !isPreferredTimeHidden) {
			bookingSubmitView.showErrorDialog(bookingSubmitView.getViewContext().getString(R.string.booking_service_invalid_time_to_service));
			return false;
		}

		if (bookingSubmitData.getServiceItem() != null) {
			// The subcategory name is attached just before publishing; it is null when no
			// subcategory matches the stored id.
			bookingSubmitData.getServiceItem().setSubCategoryName(getSubcategoryName());
		}
		bookingSubmitView.publishResult(bookingSubmitData);
		return true;
	}

	private String getSubcategoryName() {
		CategoryCarService selectedCategory = getSelectedCategory(carServices);
		if (selectedCategory != null) {
			BaseCarService subcat = getSelectedSubcategory(selectedCategory.getServices());
			if (subcat != null) {
				if (bookingSubmitData.getServiceItem() != null) {
					return subcat.getName();
				}
			}
		}
		return null;
	}

	@Override
	public void openDatePicker(View view) {
		if (bookingSubmitView != null) {
			bookingSubmitView.showDateDialog();
		}
	}

	/**
	 * True when there is nothing to validate against, either no service item or an empty services
	 * list.
	 */
	private boolean areNoAvailableServices() {
		return (bookingSubmitData.getServiceItem() == null) || Collections.isEmpty(carServices);
	}

	/**
	 * Shows the subcategory's description when one is selected, else falls back to the category's;
	 * entries with id -1 count as placeholders. For example subcategory -1 under category 5 shows
	 * category 5's description.
	 */
	private void refreshDescription() {
		if (bookingSubmitView == null) return;
		CategoryCarService selectedCategory = getSelectedCategory(carServices);

		if (selectedCategory == null) {
			bookingSubmitView.hideDescription();
			return;
		}

		BaseCarService subCategory = getSelectedSubcategory(selectedCategory.getServices());
		if ((subCategory != null) && (subCategory.getId() != -1L)) {
			prepareDescriptions(subCategory);
		} else if (selectedCategory.getId() != -1L) {
			prepareDescriptions(selectedCategory);
		} else {
			bookingSubmitView.hideDescription();
		}
	}

	private void prepareDescriptions(BaseCarService baseCarService) {
		boolean descriptionDataProvided = isDescriptionDataProvided(baseCarService);
		// The price is copied into the service item only when a description is shown, so the
		// stored price follows the displayed service.
		if (descriptionDataProvided) {
			updateTmpPriceData(baseCarService);
			bookingSubmitView.showDescription(baseCarService);
		} else {
			bookingSubmitView.hideDescription();
		}

	}

	private void updateTmpPriceData(BaseCarService baseCarService) {
		if ((bookingSubmitData == null) || (bookingSubmitData.getServiceItem() == null) || (baseCarService == null)) return;
		bookingSubmitData.getServiceItem().setPrice(baseCarService.getPrice());
		bookingSubmitData.getServiceItem().setCurrency(baseCarService.getCurrency());
	}

	private boolean isDescriptionDataProvided(BaseCarService baseCarService) {
		// Something is worth showing if there is description text or a price other than zero.
		return !TextUtils.isEmpty(baseCarService.getDescription()) || (baseCarService.getPrice() != 0);
	}

	@Override
	public void onResume(Context context) {
		super.onResume(context);
		// Both listeners are registered before loadViewData starts requests so their results can
		// reach this presenter.
		prepareInteractor.registerListener(this);

		loadCarServicesInteractor.registerListener(context, this);
		loadViewData();
	}

	@Override
	public void loadViewData(View view) {
		loadViewData();
		loadCarServices(currentCarDetails);
	}

	@Override
	public void setInitialCar(CarDetails car) {
		currentCarDetails = car;
	}

	@Override
	public void setInitialType(BookingSubmitData submitData) {
		bookingSubmitData.setScope(submitData.getScope());
		bookingSubmitData.setBestTimeToServiceId(submitData.getBestTimeToServiceId());
		bookingSubmitData.setBestDateToService(submitData.getBestDateToService());
		bookingSubmitData.setCheckBoxSelected(submitData.isCheckBoxSelected());
		if (submitData.getServiceItem() != null) {
			bookingSubmitData.setServiceItem(submitData.getServiceItem());
		}
	}

	@Override
	public void setCompetitionHidden() {
		competitionHidden = true;
	}

	@Override
	public void setIsPreferredTimeHidden(boolean isPreferredTimeHidden) {
		this.isPreferredTimeHidden = isPreferredTimeHidden;
	}

	/**
	 * Shows the loading layout, fetches prepare data only the first time and replays the cache
	 * afterwards, then requests the car's services.
	 */
	public void loadViewData() {
		bookingSubmitView.showLoadingLayout();
		if (viewInitializationData == null) {
			prepareInteractor.loadData();
		} else {
			onDataLoadedSuccess(viewInitializationData);
		}
		loadCarServices(currentCarDetails);
	}

	private void loadCarServices(CarDetails car) {
		// Without a car there is nothing to query, so the spinners stay as they are.
		if (car == null) {
			return;
		}

		if (bookingSubmitView != null) {
			bookingSubmitView.loadSpinners();
		}

		Map<String, String> params = new HashMap<>();
		// The car id is sent as a decimal string, for example id 42 becomes "42".
		params.put("carId", "" + car.getId());
		params.put("MAP_KEY_CAR_MILEAGE", String.valueOf(car.getMileage()));
		loadCarServicesInteractor.loadCarServices(params);
	}

	@Override
	public void onPause(Context context) {
		// Removes the listeners registered in onResume, in the same order.
		prepareInteractor.unregisterListener();

		loadCarServicesInteractor.unregisterListener(context);
		super.onPause(context);
	}

	@Override
	public void onDestroy(Context context) {
		prepareInteractor.clear();
		prepareInteractor = null;

		loadCarServicesInteractor.clear();
		loadCarServicesInteractor = null;

		bookingSubmitView = null;
	}

	@Override
	public void onDataLoadedSuccess(PrepareServiceResult data) {
		// A null result is ignored and leaves any cached data in place.
		if (data == null) return;

		if (competitionHidden) {
			data.getCampaignInfo().setCampaigne(false);
		}
		viewInitializationData = data;

		if (bookingSubmitView != null) {
			bookingSubmitView.setCampaignData(data.getCampaignInfo());
			// Hours are converted into spinner items, and the stored time id is passed along so
			// the view can preselect it.
			List<SpinnerItem> hours = dictionaryConverterFactory.get(SpinnerItem.class).provideList(data.getHours(), new SpinnerConverter());

			bookingSubmitView.setPreferedTimes(bookingSubmitData.getBestTimeToServiceId(), hours);
			bookingSubmitView.updateViewControls(bookingSubmitData);
			bookingSubmitView.showNormalLayout();
		}
	}

	@Override
	public void onDataLoadedError(Throwable throwable) {
		if (bookingSubmitView != null) {
			bookingSubmitView.showErrorLayout();
		}
	}

	@Override
	public void onCarsServicesLoadedSuccess(ArrayList<CategoryCarService> services) {
		this.carServices = services;
		prepareCategories(this.carServices);
	}

	private void prepareCategories(List<CategoryCarService> services) {
		if (bookingSubmitView == null) return;

		// The stored category id is passed so the spinner can preselect it.
		bookingSubmitView.setCategories("" + bookingSubmitData.getServiceItem().getCategoryId(), loadSpinnerItemsFromList(services));

		if (Collections.isEmpty(services)) {
			// With no services the category spinner is reset to "-1" with an empty list and all
			// spinners are hidden.
			bookingSubmitView.setCategories("-1", new ArrayList<SpinnerItem>());
			bookingSubmitView.hideAllSpinners();
		} else {
			// Otherwise the subcategory spinner is rebuilt for whichever category matches the
			// stored id.
			reloadSubcategories(getSelectedCategory(services));
			bookingSubmitView.showSpinners();
		}
	}


	public void reloadSubcategories(CategoryCarService category) {
		if (bookingSubmitView == null) return;

		if (category != null) {
			// Keeps the category's name on the service item so the published data carries it.
			bookingSubmitData.getServiceItem().setName(category.getName());
		}

		// With no category or no subcategories the subcategory spinner is emptied and the
		// description is refreshed right away from the category alone.
		if ((category == null) || Collections.isEmpty(category.getServices())) {
			bookingSubmitView.setSubcategories("-1", new ArrayList<SpinnerItem>());
			refreshDescription();
		} else {
			bookingSubmitView.setSubcategories("" + bookingSubmitData.getServiceItem().getSubcategoryId(), loadSpinnerItemsFromList(category.getServices()));
		}
	}

	private CategoryCarService getSelectedCategory(List<CategoryCarService> carServices) {
		// Linear search returning the first category whose id equals the stored category id, or
		// null when the list is empty or nothing matches.
		if (Collections.isEmpty(carServices)) return null;

		for (int i = 0; i < carServices.size(); i++) {
			if (carServices.get(i).getId() == bookingSubmitData.getServiceItem().getCategoryId()) {
				return carServices.get(i);
			}
		}
		return null;
	}

	/**
	 * Same search as getSelectedCategory, but against the stored subcategory id.
	 */
	private BaseCarService getSelectedSubcategory(ArrayList<BaseCarService> carServices) {
		if (Collections.isEmpty(carServices)) return null;

		for (int i = 0; i < carServices.size(); i++) {
			if (carServices.get(i).getId() == bookingSubmitData.getServiceItem().getSubcategoryId()) {
				return carServices.get(i);
			}
		}
		return null;
	}

	/**
	 * Each service becomes a spinner item labelled with its name and valued with its id as a
	 * string; a null list gives an empty result.
	 */
	private List<SpinnerItem> loadSpinnerItemsFromList(List<? extends BaseCarService> services) {
		List<SpinnerItem> result = new ArrayList<>();
		if (services == null) {
			return result;
		}

		for (int i = 0; i < services.size(); i++) {
			result.add(new SpinnerItem(services.get(i).getName(), "" + services.get(i).getId()));
		}

		return result;
	}

	@Override
	public void onCarsServicesLoadedError(Throwable throwable) {
		if (bookingSubmitView != null) {
			bookingSubmitView.showErrorLayout();
		}
	}

	/**
	 * Only -1 counts as no selection; any other id, including 0, passes.
	 */
	private boolean isServiceSelected(long serviceId) {
		return serviceId != -1;
	}

}
