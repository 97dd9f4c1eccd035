/*
 * A labelled drop-down that wraps an AppCompatSpinner together with a label and an error line
 * inflated from layout_custom_spinner. The label comes from the RenaultSpinnerStyle attributes,
 * entries come from update through a SpinnerAdapter, and setSelection finds entries by id.
 * Selections reach a SpinnerListener through onItemSelected, which uses the spinner's tag as the
 * last reported position. Nothing is reported until a tag has been stored, and a selection equal
 * to the stored position is ignored. The item listener is attached only while the view is in a
 * window.
 */
package com.cynotia.myrenault.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatSpinner;

import com.cynotia.myrenault.R;

import java.util.List;

public class RenaultSpinner extends RelativeLayout implements AdapterView.OnItemSelectedListener {

    private static final String TAG = "PswSpinner";
    private String labelText;
    private AppCompatSpinner spinner;
    private RenaultTextView label;
    private RenaultTextView errorText;
    private SpinnerAdapter adapter;
    private SpinnerListener listener;

    public RenaultSpinner(Context context) {
        super(context);
    }

    public RenaultSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public RenaultSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    public int getListSize() {
        return adapter.getCount();
    }

    /**
     * Keeps the first listener set; once one is stored, later calls have no effect.
     */
    public void setListener(SpinnerListener listener) {
        if (this.listener == null) {
            this.listener = listener;
        }
    }

    /**
     * prepareAttrs must run before setAtts, which copies the label text read from index 0 of the
     * styleable.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.layout_custom_spinner, this, true);

        RelativeLayout relativeLayout = (RelativeLayout) getChildAt(0);
        label = (RenaultTextView) findViewById(R.id.label);
        spinner = (AppCompatSpinner) findViewById(R.id.spinner);
        errorText = (RenaultTextView) findViewById(R.id.error);
        adapter = new SpinnerAdapter(getContext());
        spinner.setAdapter(adapter);
        prepareAttrs(context, attrs, defStyleAttr, defStyleRes);
        setAtts();
    }

    private void setAtts() {
        label.setText(labelText);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (spinner != null) {
            spinner.setOnItemSelectedListener(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (spinner != null) {
            spinner.setOnItemSelectedListener(null);
        }
    }

    /**
     * Returns the child at index when view is a ViewGroup that has one, and null otherwise.
     */
    public View getChild(View view, int index) {
        if (view instanceof ViewGroup) {
            View v = ((ViewGroup) view).getChildAt(index);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Log.d(RenaultSpinner.TAG, "onItemClick");
        // Example: after setSelection stores tag 2, the callback for position 2 returns without
        // notifying. A later pick at position 4 stores 4 and notifies with the string 4, this
        // view's id and the selected item. The cast unboxes the position stored by setSelection.
        if (listener != null && spinner != null && spinner.getTag() != null) {
            if ((int) spinner.getTag() == position) {
                return;
            }
            spinner.setTag(position);
            Log.d(RenaultSpinner.TAG, "onItemClick - actions");
            listener.onSpinnerValueSelected("" + position, getId(), (SpinnerAdapter.SpinnerItem) spinner.getSelectedItem());
        }
    }

    public SpinnerAdapter.SpinnerItem getSelectedItemValue() {
        // Position 0 is treated as no choice and yields null.
        if (spinner.getSelectedItemPosition() == 0) {
            return null;
        } else {
            return (SpinnerAdapter.SpinnerItem) spinner.getSelectedItem();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    private void prepareAttrs(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RenaultSpinnerStyle, defStyleAttr, defStyleRes);
        try {
            labelText = typedArray.getString(0);
        } finally {
            typedArray.recycle();
        }
    }

    public void update(List<SpinnerAdapter.SpinnerItem> list) {
        if (adapter != null) {
            adapter.setItems(list);
        }
    }

    public void updateWithNoSelection(List<SpinnerAdapter.SpinnerItem> list) {

        if (adapter != null) {
            adapter.setItems(list);
        }
    }

    public void blockSpinner() {
        if (spinner != null) {
            spinner.setEnabled(false);
        }
    }

    public void unblockSpinner() {
        if (spinner != null) {
            spinner.setEnabled(true);
        }
    }

    /**
     * Shows the error line; cleanErrors hides and empties it again.
     */
    public void setError(String error) {
        errorText.setVisibility(VISIBLE);
        errorText.setText(error);
    }

    /**
     * The id is turned into a string for the adapter lookup. Because the position is stored in the
     * tag first, the selection callback for that same position sees tag equal to position and does
     * not notify the listener.
     */
    public void setSelection(long value) {
        int pos = adapter.getPositionById(value + "");
        spinner.setTag(pos);
        spinner.setSelection(pos);
    }

    /**
     * Leaves the tag alone, so the resulting callback notifies when a tag is set and differs from
     * pos. With no tag set, nothing is reported.
     */
    public void setSelectionNoTAG(long value) {
        int pos = adapter.getPositionById(value + "");
        spinner.setSelection(pos);
    }

    public void cleanErrors() {
        errorText.setVisibility(GONE);
        errorText.setText("");
    }

    public interface SpinnerListener {
        void onSpinnerValueSelected(String string, Object tag, SpinnerAdapter.SpinnerItem item);
    }
}
