/*
 * Abstract presenter for a booking submit step on BasePresenter, with no state or bodies. The
 * category, subcategory and best-time updates take the same four arguments as
 * AdapterView.OnItemSelectedListener.onItemSelected, so spinner selections can be forwarded to
 * them unchanged. The date-picker and campaign actions take the Android View involved.
 */
package com.cynotia.myrenault.mvp.cotract.booking.common.submit;

import android.view.View;
import android.widget.AdapterView;

import com.cynotia.myrenault.model.ui.CarDetails;
import com.cynotia.myrenault.model.ui.booking.BookingSubmitData;
import com.cynotia.myrenault.mvp.presenter.base.BasePresenter;

import java.util.Calendar;

public abstract class BookingSubmitPresenter extends BasePresenter {
    public abstract void openDatePicker(View view);

    public abstract void loadViewData(View view);

    public abstract void updateCategory(AdapterView<?> parent, View view, int position, long id);

    public abstract void updateSubcategory(AdapterView<?> parent, View view, int position, long id);

    public abstract void updateBestTime(AdapterView<?> parent, View view, int position, long id);

    public abstract void setSubmitData(BookingSubmitData submitData);

    public abstract void setInitialCar(CarDetails carDetails);

    public abstract void setInitialType(BookingSubmitData carDetails);

    public abstract boolean onSubmitClicked();

    public abstract void setCarDetails(CarDetails newCarDetails);

    /**
     * Gets tmp logic component submit data with updated logic component is service
     *
     * @return tmp submit data
     */
    public abstract BookingSubmitData getTmpData();

    public abstract void onCampaignClicked(View view);

    public abstract void setIsPreferredTimeHidden(boolean hidden);

    /**
     * Unlike setIsPreferredTimeHidden, it takes no flag.
     */
    public abstract void setCompetitionHidden();

    public abstract void onBestDateSet(Calendar date);
}
