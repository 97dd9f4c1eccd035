/*
 * Groups both sides of a location-address screen as nested types. View, on BaseView, covers map
 * position, progress, dialogs, snackbar and address display. Presenter, on BasePresenter, exposes
 * the current and new ServiceLocation and resolves places. The contract holds no logic, so
 * implementations decide the order of calls.
 */
package com.cynotia.myrenault.mvp.cotract.booking.common.location_address;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.cynotia.myrenault.model.ui.booking.ServiceLocation;
import com.cynotia.myrenault.mvp.presenter.base.BasePresenter;
import com.cynotia.myrenault.mvp.view.BaseView;

public interface LocationAddressContract {

    interface View extends BaseView{
        void enableMyLocation();

        void resetAutocompleteView();

        void onLocationNotAvailable();

        void showInvalidRegion(String error);

        void showProgress();

        void hideProgress();

        void showNoConfigurationDialog();

        void showNoServiceLocationDialog();

        void showSnackbar(String message);

        void showAddress(ServiceLocation address);

        void setMapOnPosition(ServiceLocation address, boolean smooth);
    }

    abstract class Presenter extends BasePresenter {
        public abstract ServiceLocation getCurrentServiceLocation();

        public abstract ServiceLocation getNewServiceLocation();

        public abstract void setCurrentServiceLocation(ServiceLocation serviceLocation);

        public abstract void init();

        public abstract void findCurrentLocation();

        /**
         * Accepts a Google Maps LatLng, while showPlace accepts a Places SDK Place, so the
         * presenter takes both a map position and a picked place.
         */
        public abstract void findPlace(LatLng target);

        public abstract void showPlace(Place place);
    }
}
