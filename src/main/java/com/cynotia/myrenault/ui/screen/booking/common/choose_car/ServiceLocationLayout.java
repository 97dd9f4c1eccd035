/*
 * Shows the service address the user picked: the formatted address, the house number and a map
 * image loaded with Glide. When no location is set, it shows an empty state whose button asks the
 * user to set one. init inflates layout_service_location into this FrameLayout and caches the
 * child views in ViewHolder. setServiceLocation drives the whole display and stores the value that
 * getServiceLocation later returns, and prepareMapUrl builds the image URL from string resources
 * and the location's coordinates.
 */
package com.cynotia.myrenault.ui.screen.booking.common.choose_car;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.model.ui.booking.ServiceLocation;
import com.cynotia.myrenault.model.ui.places.Address;

public class ServiceLocationLayout extends FrameLayout{
    private static final String TAG = "ServiceLocationLayout";


    /**
     * Passed as the size argument when the map URL is formatted.
     */
    private static final String MAP_SIZE = "600x300";

    private LayoutInflater inflater = null;

    private ViewHolder viewHolder;

    /**
     * Holds the last non-null location passed to setServiceLocation, and is null until one is set.
     */
    private ServiceLocation serviceLocation;


    public ServiceLocationLayout(Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    public ServiceLocationLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public ServiceLocationLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    public ServiceLocationLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes){
        inflater = LayoutInflater.from(context);

        View v = inflater.inflate(R.layout.layout_service_location, this);

        this.viewHolder = new ViewHolder(v);
    }

    public ServiceLocation getServiceLocation() {
        return serviceLocation;
    }

    public void setServiceLocation(ServiceLocation serviceLocation) {
        // A null argument only switches to the empty view and does not touch the stored location.
        if(serviceLocation == null){
            this.viewHolder.showEmptyView();
        }else{
            this.viewHolder.showLocationView();

            this.serviceLocation = serviceLocation;

            // Expects every non-null location to carry a non-null Address. An empty or null house
            // number is shown as "-".
            Address address = serviceLocation.getAddress();
            this.viewHolder.address.setText(address.getFormattedAddress());
            if(TextUtils.isEmpty(address.getHouseNo())){
                this.viewHolder.houseNo.setText("-");
            }else{
                this.viewHolder.houseNo.setText(address.getHouseNo());
            }

            String url = prepareMapUrl(getContext(), serviceLocation);
            // Glide loads asynchronously into locationImage; starting a new load for the same view
            // replaces any earlier request still pending for it.
            Glide.with(getContext()).load(url).into(viewHolder.locationImage);
        }
    }

    /**
     * Fills the maps_url format with nine values in a fixed order: latitude, longitude, MAP_SIZE,
     * marker, label, latitude and longitude again, the literal "17" and the key. Reordering them
     * changes which placeholder each value fills. Coordinates go through String.valueOf, so a
     * latitude of 48.85 is written as "48.85".
     */
    private String prepareMapUrl(Context context, ServiceLocation serviceLocation){
        String urlFormat = context.getString(R.string.maps_url);
        String label = context.getString(R.string.maps_label);
        String marker = context.getString(R.string.maps_marker);
        String key = context.getString(R.string.maps_api_key);

        return String.format(urlFormat,
                String.valueOf(serviceLocation.getLatLng().latitude),
                String.valueOf(serviceLocation.getLatLng().longitude),
                MAP_SIZE,
                marker,
                label,
                String.valueOf(serviceLocation.getLatLng().latitude),
                String.valueOf(serviceLocation.getLatLng().longitude),
                "17",
                key);
    }

    private class ViewHolder{
        protected View mainView;

        protected ImageView locationImage;

        protected TextView address;

        protected TextView houseNo;

        protected TextView noAddressInfo;

        protected CardView addressCard;

        protected Button locationBtn;

        public ViewHolder(View mainView) {
            this.mainView = mainView;

            this.locationImage = (ImageView) mainView.findViewById(R.id.layout_location_image);
            this.address = (TextView) mainView.findViewById(R.id.layout_location_address);
            this.houseNo = (TextView) mainView.findViewById(R.id.layout_location_house_no_value);
            this.noAddressInfo = (TextView) mainView.findViewById(R.id.layout_location_no_address_info);
            this.addressCard = (CardView) mainView.findViewById(R.id.layout_location_card);
            this.locationBtn = (Button) mainView.findViewById(R.id.layout_location_btn);
        }

        /**
         * Hides the address card and labels the button to set a location; showLocationView below
         * does the reverse and relabels it to change the location.
         */
        private void showEmptyView(){
            this.noAddressInfo.setVisibility(View.VISIBLE);
            this.addressCard.setVisibility(View.GONE);

            this.locationBtn.setText(R.string.set_location);
        }

        private void showLocationView(){
            this.noAddressInfo.setVisibility(View.GONE);
            this.addressCard.setVisibility(View.VISIBLE);

            this.locationBtn.setText(R.string.change_location);
        }
    }
}
