/*
 * Keeps the option lists a profile form is built from: radio choices for titles and genders, phone
 * prefixes, and spinner items per field key. Values are stored and returned exactly as given, and
 * each one is null until it is set.
 */
package com.cynotia.myrenault.model.ui;

import com.cynotia.myrenault.ui.adapters.PrefixSpinnerAdapter;
import com.cynotia.myrenault.ui.adapters.model.SpinnerItem;

import java.util.List;
import java.util.Map;

public class ProfileDictionaryHolder {

    private List<RadioBtnData> radioBtnsTitles;
    private List<RadioBtnData> radioBtnsGenders;
    /**
     * Two distinct SpinnerItem types are in use here: the nested PrefixSpinnerAdapter.SpinnerItem
     * for prefixes and the model SpinnerItem in mapForSpinners, so items of one type cannot be put
     * into the other.
     */
    private List<PrefixSpinnerAdapter.SpinnerItem> prefixes;
    private Map<ViewDataHolder.FieldKey, List<SpinnerItem>> mapForSpinners;

    public List<RadioBtnData> getRadioBtnsTitles() {
        return radioBtnsTitles;
    }

    public void setRadioBtnsTitles(List<RadioBtnData> radioBtnsTitles) {
        this.radioBtnsTitles = radioBtnsTitles;
    }

    public List<RadioBtnData> getRadioBtnsGenders() {
        return radioBtnsGenders;
    }

    public void setRadioBtnsGenders(List<RadioBtnData> radioBtnsGenders) {
        this.radioBtnsGenders = radioBtnsGenders;
    }

    public List<PrefixSpinnerAdapter.SpinnerItem> getPrefixes() {
        return prefixes;
    }

    public void setPrefixes(List<PrefixSpinnerAdapter.SpinnerItem> prefixes) {
        this.prefixes = prefixes;
    }

    public Map<ViewDataHolder.FieldKey, List<SpinnerItem>> getMapForSpinners() {
        return mapForSpinners;
    }

    public void setMapForSpinners(Map<ViewDataHolder.FieldKey, List<SpinnerItem>> mapForSpinners) {
        this.mapForSpinners = mapForSpinners;
    }

}
