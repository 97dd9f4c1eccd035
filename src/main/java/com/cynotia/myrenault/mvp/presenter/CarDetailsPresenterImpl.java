/*
 * Loads the full details of one car through an interactor and shows them on the view, with a
 * progress indicator around each request. init must run first so the interactor has the car id;
 * the listener is registered in onCreate, and onStart asks for data but skips the request when
 * details are already cached unless a refresh is forced. onDestroy drops the interactor, view,
 * context and cached data.
 */
package com.cynotia.myrenault.mvp.presenter;

import android.content.Context;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.interactor.CarDetailsInteractor;
import com.cynotia.myrenault.interactor.impl.CarDetailsInteractorImpl;
import com.cynotia.myrenault.model.ui.CarDetails;
import com.cynotia.myrenault.mvp.cotract.cars.details.CarDetailsPresenter;
import com.cynotia.myrenault.mvp.cotract.cars.details.CarDetailsView;
import com.cynotia.myrenault.util.Collections;
import com.cynotia.myrenault.util.Logger;

import java.lang.ref.WeakReference;

public class CarDetailsPresenterImpl extends CarDetailsPresenter implements CarDetailsInteractor.OnServiceListener {

	private static final Class<?> TAG = CarDetailsPresenterImpl.class;
	/**
	 * Held weakly and used only to look up the error message text.
	 */
	private WeakReference<Context> contextWeakReference;
	private CarDetailsView carDetailsView;
	private CarDetailsInteractor carDetailsInteractor;
	private CarDetails carBaseInfo;
	/**
	 * Null means not loaded yet; this is the cache that callCarService checks.
	 */
	private CarDetails carDetails;

	public CarDetailsPresenterImpl(Context context, CarDetailsView carDetailsView) {
		this.contextWeakReference = new WeakReference<>(context);
		this.carDetailsView = carDetailsView;
		carDetailsInteractor = new CarDetailsInteractorImpl(context);
	}


	@Override
	public void init(CarDetails baseCarDetails) {
		this.carBaseInfo = baseCarDetails;
		carDetailsInteractor.addParams(baseCarDetails.getId());
	}

	@Override
	public void onCreate(Context context) {
		super.onCreate(context);
		carDetailsInteractor.registerListener(this);
	}

	@Override
	public void onStop(Context context) {
		Logger.d(TAG, "onPause");
		super.onPause(context);
	}

	@Override
	public void onStart(Context context) {
		Logger.d(TAG, "onResume");
		super.onResume(context);
		callCarService(false);
	}

	@Override
	public void callCarService(boolean forceRefresh) {
		if (forceRefresh) {
			showViewProgress();
			carDetails = null;
			carDetailsInteractor.callCarsService();
		} else if (carDetails == null) {
			showViewProgress();
			carDetailsInteractor.callCarsService();
		}
	}

	@Override
	public boolean isServicesExist() {
		// False until details have loaded and contain at least one service item.
		return this.carDetails != null && Collections.isNotEmpty(this.carDetails.getServiceItem());
	}

	@Override
	public CarDetails getCarDetails() {
		return carDetails;
	}

	@Override
	public void onDestroy(Context context) {
		carDetailsInteractor.unregisterListener();
		carDetailsInteractor.clear();
		carDetailsInteractor = null;
		carDetailsView = null;
		contextWeakReference.clear();
		contextWeakReference = null;
		carDetails = null;
		carBaseInfo = null;
	}


	@Override
	public void onCarSuccess(CarDetails carDetails) {
		Logger.d(TAG, "On car success " + carDetails);
		// Caching the result here is what lets later onStart calls skip the reload.
		this.carDetails = carDetails;
		hideViewProgress();
		notifyOnSuccess(this.carDetails);
	}


	@Override
	public void onCarsError(Throwable throwable) {
		Logger.d(TAG, "On car failure " + throwable);
		hideViewProgress();
		notifyOnError();
	}

	private void notifyOnSuccess(CarDetails carDetails) {
		if (carDetailsView != null) {
			carDetailsView.showViewData(carDetails);
		}
	}

	private void notifyOnError() {
		if (carDetailsView != null) {
			// The message is resolved through the weakly held context.
			carDetailsView.onErrorCarLoad(contextWeakReference.get().getString(R.string.error_loading_car_failure));
		}
	}

	private void showViewProgress() {
		if (carDetailsView != null) {
			carDetailsView.showProgress();
		}
	}

	private void hideViewProgress() {
		if (carDetailsView != null) {
			carDetailsView.hideProgress();
		}
	}
}
