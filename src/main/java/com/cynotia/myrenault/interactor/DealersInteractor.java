package com.cynotia.myrenault.interactor;

import android.content.Context;

import com.cynotia.myrenault.model.ui.MyDealer;

import java.util.List;

public interface DealersInteractor {
	/**
	 * This method adds parameters to make call to webservice
	 * @param params
	 */
	void addParameters(Parameters params);

	/**
	 * Method used to register callback listener. This callback will be invoked when
	 * error or sucess occured during fetching data from webservice
	 * @param listener serviceListener
	 */
	void registerListener(OnServiceListener listener);

	/**
	 * This method should be called when listener is unused { @see OnServiceListener }
	 */
	void unregisterListener();

	/**
	 * This method is used to set the loaded dealers.
	 * @param results
	 */
	void onResult(List<MyDealer> results);

	void callDealers();

	void clear();

	/**
	 * Sort dealers by the given sort type
	 * @param context
	 * @param sortId
	 */
	void sortBy(Context context, int sortId);

	interface OnServiceListener {

		/**
		 * Called on error
		 * @param throwable
		 */
		void onDealersError(Throwable throwable);

		/**
		 * List of dealers converted to ui objects
		 * @param dealerList
		 */
		void onDealersSuccess(List<MyDealer> dealerList);
	}


	/**
	 * Builder-style holder for a dealer query. The setters return this so calls can be chained,
	 * and any field left unset stays null.
	 */
	class Parameters {
		private String region;
		private MyDealer currentDealer;
		private List<String> selectedServices;

		public MyDealer getCurrentDealer() {
			return currentDealer;
		}

		public Parameters setCurrentDealer(MyDealer currentDealer) {
			this.currentDealer = currentDealer;
			return this;
		}

		public String getRegion() {
			return region;
		}

		public Parameters setRegion(String region) {
			this.region = region;
			return this;
		}

		public List<String> getSelectedServices() {
			return selectedServices;
		}

		/**
		 * The list is stored as given, not copied, so later changes made by the caller show up
		 * here.
		 */
		public Parameters setSelectedServices(List<String> selectedServices) {
			this.selectedServices = selectedServices;
			return this;
		}
	}



}
