/*
 * Fills a RadioGroup with one RadioButton per dictionary entry and reports the checked entry to a
 * listener, matching the button's child index to the array index. A preferred entry can be chosen
 * by numeric id, either before or after setItems. Entry ids are parsed with Integer.parseInt, so
 * each one must be a decimal integer string.
 */
package com.cynotia.myrenault.ui.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.model.webservice.domain.DictionaryWS;

public class DynamicRadioGroup extends RadioGroup implements CompoundButton.OnCheckedChangeListener {

    private DictionaryWS[] dicts;
    private OnItemSelectedListener listener;
    /**
     * 0 until setSelectedId; setItems reads it to choose the initial check.
     */
    private int selectedId;

    public DynamicRadioGroup(Context context) {
        super(context);
    }

    public DynamicRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItems (DictionaryWS[] dicts) {
        this.dicts = dicts;

        this.removeAllViews();
        if (dicts != null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            for (int i = 0; i < dicts.length; i++) {
                RadioButton b = (RadioButton) inflater.inflate(R.layout.marge_radio_for_dynbamic, this, false);
                // The listener is attached before the button is checked below, so the initial
                // checks in setItems already notify the OnItemSelectedListener.
                b.setOnCheckedChangeListener(this);
                b.setText(dicts[i].getName());
                  
                this.addView(b);

                // The first button is always checked, and a later id match takes over, because
                // RadioGroup allows one checked button. Example: ids 3, 7, 9 with selectedId 7
                // check entry 0, then entry 1.
                if (Integer.parseInt(dicts[i].getId()) == selectedId || i == 0)
                    b.setChecked(true);

                this.invalidate();
            }
        }

    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Unchecks caused by the group's exclusivity are ignored, so each change reports only the
        // newly checked entry.
        if (!b) return;

        // The child index equals the array index, because setItems clears the group before adding
        // the buttons in order.
        int idx = this.indexOfChild(compoundButton);

        if (listener != null && dicts != null && dicts.length > idx) {
            this.listener.onItemSelected(dicts[idx]);
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(DictionaryWS object);
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Stored for the next setItems and also applied to the current buttons by checking the child
     * at the matching array index.
     */
    public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;

        if (dicts != null) {
            for (int i = 0; i < dicts.length; i++) {
                if (Integer.parseInt(dicts[i].getId()) == selectedId) {
                    View v= this.getChildAt(i);
                    if (v instanceof Checkable) {
                        Checkable c = (Checkable)v;
                        c.setChecked(true);
                    }

                }
            }
        }
    }
}
