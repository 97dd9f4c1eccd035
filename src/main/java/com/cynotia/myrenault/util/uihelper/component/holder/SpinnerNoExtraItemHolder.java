/*
 * Works like SpinnerHolder: it prepends the same "-1" select placeholder and builds a
 * CustomSpinnerAdapter. Selection always uses the or-first lookup. Unlike SpinnerHolder, it
 * requires a non-null error view and a list on the first setValue.
 */
package com.cynotia.myrenault.util.uihelper.component.holder;

import androidx.appcompat.widget.AppCompatSpinner;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.component.RenaultErrorSeparatorView;
import com.cynotia.myrenault.ui.adapters.CustomSpinnerAdapter;
import com.cynotia.myrenault.ui.adapters.model.SpinnerItem;
import com.cynotia.myrenault.util.uihelper.component.SpinnerHelper;

import java.util.List;

public class SpinnerNoExtraItemHolder implements BaseHolder {
    public static final int SPINNER_DEFAULT_POSITION = -1;
    public static final String SPINNER_ADDITIONAL_ID = "-1";

    private AppCompatSpinner spinner;
    private RenaultErrorSeparatorView errorSeparatorView = null;
    private SpinnerHelper spinnerHelper = new SpinnerHelper();
    /**
     * Kept across calls, so later setValue calls may pass only an id.
     */
    private List<SpinnerItem> listOfValues = null;

    private CustomSpinnerAdapter adapter = null;

    public SpinnerNoExtraItemHolder(AppCompatSpinner spinner, RenaultErrorSeparatorView errorSeparatorView) {
        this.spinner = spinner;
        this.errorSeparatorView = errorSeparatorView;
    }

    @Override
    public void setValue(Object... values) {
        String newValue = (String) values[0];
        if (values.length > 1 && values[1] != null) {
            listOfValues = (List<SpinnerItem>) values[1];
            // This mutates the caller's list in place, so real items start at position 1.
            listOfValues.add(0, new SpinnerItem(spinner.getContext().getString(R.string.activity_add_new_car_label_select), SPINNER_ADDITIONAL_ID));
            adapter = new CustomSpinnerAdapter(spinner.getContext(), listOfValues);

            spinner.setAdapter(adapter);
        }
        // getIndexOfIdSelectedOrFirst is always used here, with no third argument to choose
        // between lookups.
        int position = spinnerHelper.getIndexOfIdSelectedOrFirst(listOfValues, newValue);
        spinner.setSelection(position);
        if (errorSeparatorView != null) {
            errorSeparatorView.hideComponentError();
        }
        // This is not null-checked, so the first call must include a list, or the still-null
        // adapter throws NullPointerException.
        adapter.notifyDataSetChanged();
    }

    @Override
    public Object getValue() {
        return spinnerHelper.getSelectedItemId(spinner);
    }

    @Override
    public void clearError() {
        // errorSeparatorView is used without a null check in both error methods, so a null view
        // passed to the constructor fails here.
        errorSeparatorView.hideComponentError();
    }

    @Override
    public void setError(Object errorText) {
        errorSeparatorView.setComponentError((String) errorText);
    }
}
