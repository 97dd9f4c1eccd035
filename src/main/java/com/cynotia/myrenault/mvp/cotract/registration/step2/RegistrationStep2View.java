/*
 * Declares the second registration step's view. It numbers seven fields and receives titles,
 * regions, cities and phone prefixes from the presenter for its selectors.
 */
package com.cynotia.myrenault.mvp.cotract.registration.step2;

import com.cynotia.myrenault.model.ui.RadioBtnData;
import com.cynotia.myrenault.model.webservice.domain.DictionaryWS;
import com.cynotia.myrenault.mvp.cotract.registration.RegistrationStepsView;
import com.cynotia.myrenault.ui.adapters.PrefixSpinnerAdapter;

import java.util.List;

public interface RegistrationStep2View extends RegistrationStepsView {
    /**
     * Field ids start at 1 and are unique only within this interface; other step views reuse the
     * same numbers.
     */
    int FIRST_NAME_FIELD = 1;
    int LAST_NAME_FIELD = 2;
    int TITLE_FIELD = 3;
    int REGION_FIELD = 4;
    int CITY_FIELD = 5;
    int MOBILE_PHONE_FIELD = 6;
    int GENDER_FIELD = 7;

    void updateTitles(List<RadioBtnData> titles);
    void updateRegions(List<DictionaryWS> regions);
    void updateCities(List<DictionaryWS> cities);
    void updatePhonePrefixes(List<PrefixSpinnerAdapter.SpinnerItem> prefixes);
}
