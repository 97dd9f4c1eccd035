/*
 * Wraps a SwitchCompat and a RenaultTextView label, both inflated from layout_switch, and keeps
 * the label text in step with the checked state. XML attributes set the initial state and texts.
 * The checked value lives in switchState, and refreshStates pushes it to both child views. User
 * toggles reach onCheckedChanged only while the view is attached, because the listener is set in
 * onAttachedToWindow and cleared on detach. That callback updates the label first and then
 * notifies the single registered OnSwitchListener.
 */
package com.cynotia.myrenault.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;

import com.cynotia.myrenault.R;

public class RenaultSwitch extends RelativeLayout implements CompoundButton.OnCheckedChangeListener {

    /**
     * Receives the new checked value, after the label has already been updated to match it.
     */
    public interface OnSwitchListener {
        public void onSwitchChanged(boolean state);
    }

    private String textOn;
    private String textOff;
    /**
     * Holds the checked state for the whole view; refreshSwitchState copies it into
     * switchComponent and refreshTextState picks the label from it.
     */
    private boolean switchState;
    private float textSize = 14;
    private SwitchCompat switchComponent;
    private RenaultTextView lblTextView;
    private boolean isStaticText;
    /**
     * When XML supplies it, initValues sets isStaticText, and this text then replaces the on/off
     * pair for good.
     */
    private String staticText;
    private OnSwitchListener listener;

    public RenaultSwitch(Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    public RenaultSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public RenaultSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    public RenaultSwitch(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The casts assume layout_switch contains a SwitchCompat and a RenaultTextView with these ids.
     */
    private void init(final Context c, final AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // The layout is always inflated. Attributes are read only when they are given.
        LayoutInflater inflater = LayoutInflater.from(c);
        inflater.inflate(R.layout.layout_switch, this, true);
        switchComponent = (SwitchCompat) findViewById(R.id.switch_component);
        lblTextView = (RenaultTextView) findViewById(R.id.switch_lbl);
        if (attrs != null) {
            // initValues must fill the fields before refreshStates reads them, and both run before
            // the array is recycled.
            final TypedArray a = c.obtainStyledAttributes(attrs, R.styleable.RenaultSwitch, defStyleAttr, defStyleRes);
            try {
                initValues(a);
                refreshStates();
            } finally {
                a.recycle();
            }
            lblTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        }
    }

    // Attribute indices: 0 checked state, 1 static text, 2 text off, 3 text on, 4 text size
    private void initValues(TypedArray a) {
        staticText = a.getString(1);
        textOn = a.getString(3);
        textOff = a.getString(2);
        switchState = a.getBoolean(0, false);
        textSize = a.getDimension(4, 14);
        // isStaticText is never set back to false, so once a static text is given the label
        // ignores the checked state.
        if (staticText != null) {
            isStaticText = true;
        }
    }

    private void refreshStates() {
        refreshSwitchState();
        refreshTextState();
    }

    /**
     * The static text wins over the on/off pair; otherwise the label shows textOn when switchState
     * is true and textOff when it is false.
     */
    private void refreshTextState() {
        if (isStaticText) {
            lblTextView.setText(staticText);
            return;
        }
        if (switchState) {
            lblTextView.setText(textOn);
        } else {
            lblTextView.setText(textOff);
        }
    }

    private void refreshSwitchState() {
        switchComponent.setChecked(switchState);
    }

    /**
     * Runs only while attached. It stores the new value first so that refreshTextState and the
     * listener both see it.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switchState = isChecked;
        refreshTextState();
        notifyListener(switchState);
    }

    private void notifyListener(boolean state) {
        if (listener != null) {
            listener.onSwitchChanged(state);
        }
    }

    /**
     * Only one listener is kept; registering a new one replaces the previous one.
     */
    public void registerListener(OnSwitchListener listener) {
        this.listener = listener;
    }

    public void unregisterListener() {
        this.listener = null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Because the hook is attached here and not in init, a setChecked call before attachment
        // updates the switch without firing onCheckedChanged.
        switchComponent.setOnCheckedChangeListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cleared on detach so that changes made while detached do not reach the listener.
        switchComponent.setOnCheckedChangeListener(null);
    }

    public boolean isChecked() {
        return switchState;
    }

    /**
     * Updates both children. When the view is attached and the value differs, SwitchCompat fires
     * onCheckedChanged, which also notifies the listener.
     */
    public void setChecked(boolean state) {
        switchState = state;
        refreshStates();
    }

    @Override
    public void setClickable(boolean clickable) {
        // Forwards to the inner switch only; the container's own clickable flag is left as it was.
        switchComponent.setClickable(clickable);
    }

    /**
     * Only stores the text; the label changes on the next refresh, such as a toggle or a
     * setChecked call.
     */
    public void setTextOn(final String textOn) {
        this.textOn = textOn;
    }

    public void setTextOff(final String textOff) {
        this.textOff = textOff;
    }

    /**
     * Resolves the string resource immediately, using this view's context.
     */
    public void setTextOn(final int stringResource) {
        textOn = getContext().getString(stringResource);
    }

    public void setTextOff(final int stringResource) {
        textOff = getContext().getString(stringResource);
    }
}
