/*
 * Presents car details and their service items from a CarDetails object handed in through
 * setCarDetails, with no network call: each refresh shows progress and reports straight back from
 * the stored object. Without stored details, the details path reports failure and the services
 * path reports a null list. onDestroy drops the view, and every view call checks for null first.
 */
package com.cynotia.myrenault.mvp.presenter;

import android.content.Context;

import com.cynotia.myrenault.model.ui.CarDetails;
import com.cynotia.myrenault.model.ui.booking.ServiceItem;
import com.cynotia.myrenault.mvp.cotract.booking.check_maintenance.main.CarMaintenancePresenter;
import com.cynotia.myrenault.mvp.cotract.booking.check_maintenance.main.CarMaintenanceView;
import com.cynotia.myrenault.util.Logger;

import java.util.List;

public class CarMaintenancePresenterImpl extends CarMaintenancePresenter {
	public static final Class<?> TAG = CarMaintenancePresenterImpl.class;

	private CarMaintenanceView view;
	private CarDetails carDetails;

	public CarMaintenancePresenterImpl(CarMaintenanceView view) {
		this.view = view;
	}

	@Override
	public void onDestroy(Context context) {
		this.view = null;
	}

	@Override
	public void setCarDetails(CarDetails carDetails) {
		this.carDetails = carDetails;
	}

	@Override
	public CarDetails getCarDetails() {
		return carDetails;
	}

	@Override
	public void refreshData() {
		Logger.d(TAG, "refreshData");
		// Services are reported before details, and each report hides progress, so progress is
		// already hidden after the first report.
		showProgress();
		loadCarServices();
		loadCarDetails();
	}

	@Override
	public void refreshCarDetails() {
		Logger.d(TAG, "refreshCarDetails");
		showProgress();
		loadCarDetails();
	}

	@Override
	public void refreshCarServices() {
		Logger.d(TAG, "refreshCarServices");
		showProgress();
		loadCarServices();
	}

	private void loadCarServices() {
		Logger.d(TAG, "loadCarServices");
		if (carDetails != null) {
			// Still reported as success, with a null list, when no car has been set.
			onServicesLoadSuccess(carDetails.getServiceItem());
		} else {
			onServicesLoadSuccess(null);
		}
	}

	private void loadCarDetails() {
		Logger.d(TAG, "loadCarDetails");
		if (carDetails != null) {
			onCarDetailsLoadSuccess(carDetails);
		} else {
			onCarDetailsLoadFailure();
		}
	}

	private void onCarDetailsLoadSuccess(CarDetails carDetails) {
		Logger.d(TAG, "onCarDetailsLoadSuccess");
		hideProgress();
		if (view != null) {
			view.onCarDetailsSuccess(carDetails);
		}
	}

	private void onCarDetailsLoadFailure() {
		Logger.d(TAG, "onCarDetailsLoadFailure");
		hideProgress();
		if (view != null) {
			// Failure is reported with a null payload.
			view.onCarDetailsFailure(null);
		}
	}

	private void onServicesLoadSuccess(List<ServiceItem> serviceItems) {
		Logger.d(TAG, "onServicesLoadSuccess");
		hideProgress();
		if (view != null) {
			view.onCarServicesSuccess(serviceItems);
		}
	}

	private void showProgress() {
		if (view != null) {
			view.showProgress();
		}
	}

	private void hideProgress() {
		if (view != null) {
			view.hideProgress();
		}
	}

}
