/*
 * Reads and fills a fixed list of radio buttons used as one choice group. prepareRadioGroup writes
 * each item's parsed numeric id into the button's view id, so getIdOfSelected later returns that
 * item id, while getIndexOfSelected returns the button's position.
 */
package com.cynotia.myrenault.util.uihelper.component;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;

import com.cynotia.myrenault.model.ui.RadioBtnData;

import java.util.List;

public class RadioBtnListHelper {

    public static final long NO_SELECTION_ID = -1;

    /**
     * @param radioButtonList
     * @return if none item selected, return RadioBtnListHelper.NO_SELECTION_ID e.d. -1
     */
    public long getIdOfSelected(@NonNull List<AppCompatRadioButton> radioButtonList) {
        // Returns the first checked button found; any later checked button is ignored.
        for (int i = 0; i < radioButtonList.size(); i++) {
            if (radioButtonList.get(i).isChecked()) {
                return radioButtonList.get(i).getId();
            }
        }
        return NO_SELECTION_ID;
    }

    /**
     * @param radioButtonList
     * @return if none item selected, return RadioBtnListHelper.NO_SELECTION_ID e.d. -1
     */
    public Long getIndexOfSelected(@NonNull List<AppCompatRadioButton> radioButtonList) {
        for (int i = 0; i < radioButtonList.size(); i++) {
            if (radioButtonList.get(i).isChecked()) {
                // The position is boxed as a Long, and the no-selection value is autoboxed the
                // same way.
                return (long) i;
            }
        }
        return NO_SELECTION_ID;
    }

    public void prepareRadioGroup(List<AppCompatRadioButton> radioButtonList, List<RadioBtnData> newRadioBtnDataList, long selectedTitleId) {
        if (radioButtonList == null) {
            return;
        }

        // Only the shorter list is walked; buttons past the data count keep their former text, id,
        // checked state and visibility.
        int size = Math.min(newRadioBtnDataList.size(), radioButtonList.size());
        for (int i = 0; i < size; i++) {
            RadioButton radioButton = radioButtonList.get(i);
            radioButton.setVisibility(View.VISIBLE);
            radioButton.setText(newRadioBtnDataList.get(i).getName());
            radioButton.setId(getTitleId(newRadioBtnDataList.get(i).getId()));
            // Every walked button gets an explicit checked state, which clears a selection left
            // from an earlier fill.
            radioButton.setChecked(selectedTitleId == getTitleId(newRadioBtnDataList.get(i).getId()));
        }
    }

    public int getTitleId(String titleId) {
        try {
            // Ids that are not decimal integers or exceed the int range give -1, the same value as
            // NO_SELECTION_ID.
            return Integer.parseInt(titleId);
        } catch (Exception e) {
            return -1;
        }
    }

}
