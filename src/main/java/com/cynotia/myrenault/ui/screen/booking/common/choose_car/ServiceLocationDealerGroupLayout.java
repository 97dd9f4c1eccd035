/*
 * Lets the user choose where the car will be serviced: either a dealer or an address, picked with
 * a radio group. The chosen panel is shown and the other is hidden. Each constructor runs init,
 * which inflates layout_service_dealer_group into this FrameLayout, caches the child views in the
 * inner ViewHolder and registers this view as the radio group's listener, so every later method
 * expects viewHolder to be set. Checking a radio button swaps the panels, and setOnlyDealerLayout
 * can hide the choice altogether. Callers read the outcome as a ServiceLocationWrapper whose
 * contents depend on which button is checked.
 */
package com.cynotia.myrenault.ui.screen.booking.common.choose_car;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.model.ui.MyDealer;
import com.cynotia.myrenault.model.ui.booking.ServiceLocation;
import com.cynotia.myrenault.util.Logger;

public class ServiceLocationDealerGroupLayout extends FrameLayout implements RadioGroup.OnCheckedChangeListener{
    private static final String TAG = "ServiceLocationDealerGroupLayout";

    private ViewHolder viewHolder;

    private LayoutInflater inflater = null;


    public ServiceLocationDealerGroupLayout(Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    public ServiceLocationDealerGroupLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public ServiceLocationDealerGroupLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    public ServiceLocationDealerGroupLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * attrs, defStyleAttr and defStyleRes are accepted but not read here; inflating with this as
     * the root attaches the layout's children directly under this FrameLayout, so v is this view
     * itself.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes){
        inflater = LayoutInflater.from(context);

        View v = inflater.inflate(R.layout.layout_service_dealer_group, this);

        this.viewHolder = new ViewHolder(v);
        // Registering the listener does not fire it for the current state, so the panels keep the
        // visibility given in the layout XML until the first check change.
        viewHolder.radioGroup.setOnCheckedChangeListener(this);

    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        Logger.d(TAG, "onCheckedChanged");
        // Any other id, including -1 when the group is cleared, leaves both panels as they are.
        if(checkedId == R.id.service_place_radio_dealer){
            viewHolder.showDealerLayout();
        }else if(checkedId == R.id.service_place_radio_address){
            viewHolder.showAddressLayout();
        }
    }

    /**
     * The dealer panel is always shown first. True hides the radio group and its new-indicator,
     * false shows them again. The checked button is not changed, so isDealerSelected still reports
     * whatever was checked before.
     */
    public void setOnlyDealerLayout(boolean onlyDealer){
        viewHolder.setOnlyDealerLayout(onlyDealer);
    }

    /**
     * Returns false when no button is checked (id -1), so this and isAddressSelected can both be
     * false at once.
     */
    public boolean isDealerSelected(){
        return viewHolder.radioGroup.getCheckedRadioButtonId() == R.id.service_place_radio_dealer;
    }

    public boolean isAddressSelected(){
        return viewHolder.radioGroup.getCheckedRadioButtonId() == R.id.service_place_radio_address;
    }

    public MyDealer getDealerData() {
        return viewHolder.chooseDealerLayout.getDealerData();
    }

    public void setDealerData(MyDealer dealerData) {
        Logger.d(TAG, "setDealerData");
        viewHolder.chooseDealerLayout.setDealerData(dealerData);
    }

    public ServiceLocation getServiceLocation() {
        return viewHolder.serviceLocationLayout.getServiceLocation();
    }

    public void setServiceLocation(ServiceLocation serviceLocation) {
        viewHolder.serviceLocationLayout.setServiceLocation(serviceLocation);
    }

    /**
     * When the dealer is selected, the wrapper holds only the dealer. Otherwise, whether the
     * address is checked or nothing is checked, it holds the service location plus the current
     * dealer data, with dealerSelected false.
     */
    public ServiceLocationWrapper getServiceLocationWrapper(){
        if(isDealerSelected()){
            return new ServiceLocationWrapper().setDealer(getDealerData()).setDealerSelected(true);
        }else{
            return new ServiceLocationWrapper().setServiceLocation(this.getServiceLocation()).setDealer(getDealerData()).setDealerSelected(false);
        }
    }

    /**
     * Looks up the child views once by id. The casts expect the layout XML to use exactly these
     * view types; any other type throws ClassCastException during init.
     */
    private class ViewHolder{

        protected View mainView;


        protected ChooseDealerLayout chooseDealerLayout = null;
        protected ServiceLocationLayout serviceLocationLayout = null;

        protected RadioGroup radioGroup = null;
        protected TextView radioAddressNewIndicator = null;

        public ViewHolder(View mainView) {
            this.mainView = mainView;

            this.chooseDealerLayout = (ChooseDealerLayout) mainView.findViewById(R.id.service_place_choose_dealer);
            this.serviceLocationLayout = (ServiceLocationLayout) mainView.findViewById(R.id.service_place_pickup);
            this.radioGroup = (RadioGroup) mainView.findViewById(R.id.service_place_radio_group);
            this.radioAddressNewIndicator = (TextView) mainView.findViewById(R.id.service_place_radio_address_new_indicator);
        }
        public void showDealerLayout(){
            this.chooseDealerLayout.setVisibility(View.VISIBLE);
            this.serviceLocationLayout.setVisibility(View.GONE);
        }

        public void showAddressLayout(){
            this.serviceLocationLayout.setVisibility(View.VISIBLE);
            this.chooseDealerLayout.setVisibility(View.GONE);

        }

        public void setOnlyDealerLayout(boolean onlyDealer){
            showDealerLayout();
            if(onlyDealer){
                this.radioGroup.setVisibility(View.GONE);
                this.radioAddressNewIndicator.setVisibility(View.GONE);
            }else{
                this.radioGroup.setVisibility(View.VISIBLE);
                this.radioAddressNewIndicator.setVisibility(View.VISIBLE);
            }
        }
    }
}
