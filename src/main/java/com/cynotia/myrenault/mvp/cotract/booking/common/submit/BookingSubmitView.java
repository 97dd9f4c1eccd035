package com.cynotia.myrenault.mvp.cotract.booking.common.submit;

import com.cynotia.myrenault.model.ui.CampaignInfo;
import com.cynotia.myrenault.model.ui.CarDetails;
import com.cynotia.myrenault.model.ui.booking.BookingSubmitData;
import com.cynotia.myrenault.model.webservice.domain.BaseCarService;
import com.cynotia.myrenault.mvp.view.BaseView;
import com.cynotia.myrenault.ui.adapters.model.SpinnerItem;

import java.util.Calendar;
import java.util.List;

/**
 * getMode is meant to return MODE_SELECT_TIME (0) or MODE_NO_TIME (1). They are plain ints, so the
 * type does not rule out other values, and comparisons should use the constants.
 * isHomePickingSelected takes a flag and returns nothing, so it passes state in rather than
 * querying it. Category and subcategory ids are long, and the spinner setters take the selection
 * as a String.
 */
public interface BookingSubmitView extends BaseView {

    /**
     * Mode without time selection
     */
    int MODE_NO_TIME = 1;

    /**
     * Mode with time selection
     */
    int MODE_SELECT_TIME = 0;

    /**
     * Show normal layout
     */
    void showNormalLayout();

    /**
     * Show loading layout
     */
    void showLoadingLayout();

    /**
     * Show error layout
     */
    void showErrorLayout();

    /**
     * Shows error dialog
     *
     * @param message - dialog message
     */
    void showErrorDialog(String message);

    /**
     * Gets id for current selected category
     *
     * @return - category id
     */
    long getCurrentCategoryId();

    /**
     * Gets id for current selected subcategory
     *
     * @return - subcategory id
     */
    long getCurrentSubcategoryId();

    /**
     * Sets list of categories
     *
     * @param selected   - selected category
     * @param categories - list of categories
     */
    void setCategories(String selected, List<SpinnerItem> categories);

    /**
     * Sets list of subcategories
     *
     * @param selected      - selected subcategory
     * @param subcategories - list of subcategories
     */
    void setSubcategories(String selected, List<SpinnerItem> subcategories);

    /**
     * Sets list of prefered times
     *
     * @param selected      - selected prefered time
     * @param preferedTimes - list of prefered times
     */
    void setPreferedTimes(String selected, List<SpinnerItem> preferedTimes);

    /**
     * Opens campaign screen
     *
     * @param campaignInfo - campaign info
     */
    void openCampaignScreen(CampaignInfo campaignInfo);

    /**
     * Loads spinners
     */
    void loadSpinners();

    /**
     * Shows spinners
     */
    void showSpinners();

    /**
     * Updates view controls that are connected to logic component
     *
     * @param screenType -  logic component
     */
    void updateViewControls(BookingSubmitData screenType);

    /**
     * Shows date dialog
     */
    void showDateDialog();

    /**
     * Hides all spinners
     */
    void hideAllSpinners();

    /**
     * Shows description for selected subcategory
     *
     * @param item - selected subcategory
     */
    void showDescription(BaseCarService item);

    /**
     * Hides description
     */
    void hideDescription();

    /**
     * Sets car details
     *
     * @param carDetails - car details
     */
    void setCarDetails(CarDetails carDetails);

    /**
     * Gets selected best time to call
     */
    String getBestTime();

    /**
     * Gets screen data
     */
    BookingSubmitData getViewData();

    /**
     * Sets submit data
     *
     * @param submitData - submit data
     */
    void setSubmitData(BookingSubmitData submitData);

    /**
     * Publishes submit data as a result
     *
     * @param submitData - submit data
     */
    void publishResult(BookingSubmitData submitData);

    /**
     * Determine if home picking option is selected
     *
     * @param homePickingSelected - home picking selected
     */
    void isHomePickingSelected(boolean homePickingSelected);

    /**
     * Shows error view
     */
    void showErrorView();

    /**
     * Sets campaign data
     *
     * @param input - campaign data
     */
    void setCampaignData(CampaignInfo input);

    /**
     * Gets view mode
     */
    int getMode();

    /**
     * Receives the chosen date as a Calendar.
     */
    void onDateSet(Calendar date);
}
