/*
 * Binds a spinner to a list of SpinnerItem through CustomSpinnerAdapter, with a placeholder
 * "select" entry in front. SpinnerHelper maps ids to positions and reads back the selected id.
 */
package com.cynotia.myrenault.util.uihelper.component.holder;

import androidx.appcompat.widget.AppCompatSpinner;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.component.RenaultErrorSeparatorView;
import com.cynotia.myrenault.ui.adapters.CustomSpinnerAdapter;
import com.cynotia.myrenault.ui.adapters.model.SpinnerItem;
import com.cynotia.myrenault.util.uihelper.component.SpinnerHelper;

import java.util.List;

public class SpinnerHolder implements BaseHolder {
    /**
     * "-1" is the id given to the placeholder item, which lets the selected placeholder be told
     * apart from real choices.
     */
    public static final int SPINNER_DEFAULT_POSITION = -1;
    public static final String SPINNER_ADDITIONAL_ID = "-1";

    private AppCompatSpinner spinner;
    private RenaultErrorSeparatorView errorSeparatorView = null;
    private SpinnerHelper spinnerHelper = new SpinnerHelper();

    /**
     * Kept across calls, so a setValue without a list reselects within the last list supplied.
     */
    private List<SpinnerItem> listOfValues = null;

    private CustomSpinnerAdapter adapter = null;

    public SpinnerHolder(AppCompatSpinner spinner, RenaultErrorSeparatorView errorSeparatorView) {
        this.spinner = spinner;
        this.errorSeparatorView = errorSeparatorView;
    }

    @Override
    public void setValue(Object... values) {
        String newValue = (String) values[0];
        if (values.length > 1 && values[1] != null) {
            listOfValues = (List<SpinnerItem>) values[1];
            // The placeholder is inserted into the caller's own list, so each real item shifts up
            // one position. Passing the same list object again adds a second placeholder.
            listOfValues.add(0, new SpinnerItem(spinner.getContext().getString(R.string.activity_add_new_car_label_select), SPINNER_ADDITIONAL_ID));
            adapter = new CustomSpinnerAdapter(spinner.getContext(), listOfValues);

            spinner.setAdapter(adapter);
        }
        // The default lookup is getIndexOfIdSelected. Any non-null third argument switches to
        // getIndexOfIdSelectedOrFirst, whose result then replaces it.
        int position = spinnerHelper.getIndexOfIdSelected(listOfValues, newValue);
        if (values.length > 2 && values[2] != null) {
            position = spinnerHelper.getIndexOfIdSelectedOrFirst(listOfValues, newValue);
        }
        spinner.setSelection(position);
        // The error view may be null here, and every use of it is guarded.
        if (errorSeparatorView != null) {
            errorSeparatorView.hideComponentError();
        }
        // The adapter stays null until a call supplies a list, so this guard lets an id-only first
        // call pass.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public Object getValue() {
        return spinnerHelper.getSelectedItemId(spinner);
    }

    @Override
    public void clearError() {
        if (errorSeparatorView != null) {
            errorSeparatorView.hideComponentError();
        }
    }

    @Override
    public void setError(Object errorText) {
        if (errorSeparatorView != null) {
            errorSeparatorView.setComponentError((String) errorText);
        }
    }
}
