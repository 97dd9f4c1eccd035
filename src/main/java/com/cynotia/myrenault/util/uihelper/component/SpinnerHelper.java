/*
 * Reads selections from spinners whose adapter holds SpinnerItem objects and finds item positions
 * by id. Position 0 is treated as a placeholder: reading it gives "-1" or an empty name, and
 * lookups that find nothing fall back to 0 or 1.
 */
package com.cynotia.myrenault.util.uihelper.component;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;

import com.cynotia.myrenault.ui.adapters.model.SpinnerItem;
import com.cynotia.myrenault.util.Collections;

import java.util.List;

public class SpinnerHelper {
    private static final int FIRST_AVAILABLE_INDEX = 1;

    @NonNull
    public String getSelectedItemId(@NonNull AppCompatSpinner spinner) {
        if (spinner.getSelectedItemPosition() == 0) return "-1";
        if ((SpinnerItem) spinner.getSelectedItem() == null) return "-1";
        return ((SpinnerItem) spinner.getSelectedItem()).getId();
    }

    public int getIndexOfIdSelected(List<SpinnerItem> spinnerItemList, String id) {
        // An empty list or one with a single item yields 0 without comparing any id.
        if(!Collections.isEmpty(spinnerItemList) && spinnerItemList.size()!=1) {
            for (int i = 0; i < spinnerItemList.size(); i++) {
                // Ids match ignoring case; for items [hint, A, B] and id "b" the result is 2.
                if (spinnerItemList.get(i).getId().equalsIgnoreCase(id))
                    return i;
            }
        }
        return 0;
    }

    public int getIndexOfIdSelectedOrFirst(List<SpinnerItem> spinnerItemList, String id) {
        if(!Collections.isEmpty(spinnerItemList) && spinnerItemList.size()!=1) {
            for (int i = 0; i < spinnerItemList.size(); i++) {
                if (spinnerItemList.get(i).getId().equalsIgnoreCase(id))
                    return i;
            }
            // A list of two or more items with no match picks index 1, the first entry after the
            // placeholder.
            return FIRST_AVAILABLE_INDEX;
        }
        return 0;
    }

    @NonNull
    public String getSelectedItemValue(@NonNull AppCompatSpinner spinner) {
        if (spinner.getSelectedItemPosition() == 0) return "";
        return ((SpinnerItem) spinner.getSelectedItem()).getName();
    }
}
