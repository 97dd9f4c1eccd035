/*
 * Final step of the booking flow. It holds the NewBookServiceData given through
 * setNewBookServiceData, and on submit it writes the view's car-waiting choice into that data and
 * publishes it. No loading takes place: loadViewData, run on each resume, only shows the normal
 * layout.
 */
package com.cynotia.myrenault.mvp.presenter;

import android.content.Context;
import android.view.View;

import com.cynotia.myrenault.model.ui.NewBookServiceData;
import com.cynotia.myrenault.mvp.cotract.booking.common.finalize.BookingFinalizePresenter;
import com.cynotia.myrenault.mvp.cotract.booking.common.finalize.BookingFinalizeView;

public class BookingFinalizePresenterImpl extends BookingFinalizePresenter {

    private BookingFinalizeView view;
    private NewBookServiceData newBookServiceData;

    public BookingFinalizePresenterImpl(BookingFinalizeView view) {
        this.view = view;
    }

    @Override
    public void loadViewData(View fromView) {
        view.showNormalLayout();
    }

    @Override
    public void setNewBookServiceData(NewBookServiceData newBookServiceData) {
        this.newBookServiceData = newBookServiceData;
    }

    @Override
    public void onResume(Context context) {
        super.onResume(context);
        loadViewData(null);
    }

    @Override
    public void onPause(Context context) {
        super.onPause(context);
    }

    @Override
    public boolean onSubmitClicked() {
        // The flag is read from the view even when there is no data. In that case submit returns
        // false and no error is shown.
        boolean isWaiting = view.getViewDate();
        if(newBookServiceData == null){
            return false;
        } else {
            // Changes the held object itself, so getTmpViewData afterwards returns it with the
            // waiting flag already set.
            newBookServiceData.setCarWaiting(isWaiting);
            view.publishResult(newBookServiceData);
            return true;
        }
    }

    @Override
    public Object getTmpViewData() {
        return newBookServiceData;
    }

    @Override
    public void onDestroy(Context context) {
        // Only the view is released, and newBookServiceData is kept.
        view = null;
    }
}
