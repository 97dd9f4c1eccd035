/*
 * A numeric stepper widget: minus and plus image buttons with sign icons around an EditText,
 * bounded by min, max and step values read from XML attributes. A button click sets isButtonUsed,
 * reads the field, adds or subtracts step and writes the number back. The TextWatcher then runs
 * textChangedProcedure, which sorts the value against the bounds, clamps it, enables or greys the
 * buttons, and notifies the listener only for button-driven changes. Pressing Done on the keyboard
 * commits the typed value through onSubmitClick instead. Click, text and editor listeners are
 * attached only while the view is in a window.
 */
package com.cynotia.myrenault.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.component.listener.QuantityEditorLayoutListener;
import com.cynotia.myrenault.util.FontManager;
import com.cynotia.myrenault.util.Logger;

public class QuantityEditorLayout extends RelativeLayout implements View.OnClickListener,
                                                                    TextWatcher,
                                                                    TextView.OnEditorActionListener {

    private static final String TAG                  = "QuantityEditorLayout";
    /**
     * Status codes returned by validateValues. The literals -1, 0 and 1 stand for at min, inside
     * the range and at max, so the sign alone tells adjustValue which bound to clamp to.
     */
    private static final int VALUE_BLOCK_ALL_VIEW = -3;
    private static final int MIN_VALUE_EXCEEDED   = -2;
    private static final int MAX_VALUE_EXCEEDED   = 2;
    /**
     * Values of the shape attribute; initValues gives any value other than SHAPE_CIRCLE the square
     * background.
     */
    private static final int SHAPE_CIRCLE         = 0;
    private static final int SHAPE_SQUARE         = 1;

    private int     minValue;
    private int     maxValue;
    private int     defaultValue;
    private int     step;
    private int     shape;
    /**
     * Last parsed or clamped value; it becomes -1 when the field text is not an integer.
     */
    private int     actualValue  = 1;
    /**
     * Number parsed just before each edit, or -1 if that text was not numeric;
     * textChangedProcedure compares against it to skip edits that leave the number unchanged.
     */
    private int     prevValue    = 0;
    /**
     * True between a button click and the text change it causes, which decides whether that change
     * reaches the listener; every programmatic update path resets it.
     */
    private boolean isButtonUsed = false;

    /**
     * Its tag is what notifyListener hands to the listener; setTag keeps it equal to this view's
     * tag.
     */
    private RelativeLayout              viewGroup    = null;
    private EditText                    itemsInput;
    private QuantityEditorLayoutListener listener;
    private ImageView                   minus;
    private ImageView                   plus;
    private ImageView                   plusSign;
    private ImageView                   minusSign;


    public QuantityEditorLayout(Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    public QuantityEditorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public QuantityEditorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    public QuantityEditorLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setItemsInput(EditText itemsInput) {
        this.itemsInput = itemsInput;
    }

    public int getMinValue() {
        return minValue;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    public int getMaxValue() {
        return maxValue;
    }

    /**
     * With min 1, a max of 0 or 1 stores max as 1 and disables the whole control. This method
     * never re-enables; checkConditions does that when updateDefaultValue or updateCurrentValue
     * runs.
     */
    public void setMaxValue(int maxValue) {
        isButtonUsed = false;
        if (maxValue <= minValue) {
            this.maxValue = minValue;
            this.setEnabled(false);
        } else {
            this.maxValue = maxValue;
        }
    }

    public void setDefaultValue(int defaultValue) {
        this.defaultValue = defaultValue;
    }

    public int getDefaultValue() {
        return defaultValue;
    }

    /**
     * Clamps the stored default and writes it to the field. Since isButtonUsed is cleared first,
     * the text change this triggers does not notify the listener.
     */
    public void updateDefaultValue() {
        isButtonUsed = false;
        defaultValue = checkConditions(defaultValue);
        setFieldText(defaultValue);
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    /**
     * Same as updateDefaultValue for an outside value: clamped, shown, and not reported back to
     * the listener.
     */
    public void updateCurrentValue(int currentValue) {
        isButtonUsed = false;
        actualValue = checkConditions(currentValue);
        setFieldText(actualValue);
    }

    public void setListener(QuantityEditorLayoutListener listener) {
        this.listener = listener;
    }


    public void setViewGroup(RelativeLayout viewGroup){
        this.viewGroup = viewGroup;
    }


    //********************************* INITIALIZATION ***************************

    private void init(final Context context, final AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Child views are inflated and looked up only when attrs is non-null, so otherwise
        // itemsInput and the buttons stay null unless itemsInput is set through setItemsInput.
        if (attrs != null) {
            LayoutInflater.from(context).inflate(R.layout.component_quantity_editor, this, true);

            this.viewGroup  = (RelativeLayout) findViewById(R.id.root);
            this.plus       = (ImageView) findViewById(R.id.button_plus);
            this.minus      = (ImageView) findViewById(R.id.button_minus);
            this.itemsInput = (EditText) findViewById(R.id.items_number_input);
            this.plusSign   = (ImageView) findViewById(R.id.button_plus_sign);
            this.minusSign  = (ImageView) findViewById(R.id.button_minus_sign);

            // Attributes must be read before initValues, which picks backgrounds from shape.
            prepareAttrs(context, attrs, defStyleAttr, defStyleRes);
            initValues();
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Greys both buttons and locks the field. super.setEnabled runs last, so isEnabled, which
        // getNewActualValue checks, reflects the new state.
        if (!enabled) {
            setDisabled(minusSign, minus);
            setDisabled(plusSign, plus);
            itemsInput.setEnabled(false);
        } else {
            setEnabled(minusSign, minus);
            setEnabled(plusSign, plus);
            itemsInput.setEnabled(true);
        }
        super.setEnabled(enabled);
    }

    private void onValueChangedInformationShow() {
        Toast.makeText(getContext(), getContext().getString(R.string.lbl_value_changed), Toast.LENGTH_SHORT).show();
    }

    /**
     * Passes viewGroup's tag together with the new value.
     */
    public void notifyListener(int newValue) {
        if (listener != null) {
            listener.onValueChanged(viewGroup.getTag(), newValue);
        }
    }

    /**
     * Returns -1 when the field is missing, the control is disabled, or the text is empty or not
     * an integer; otherwise it also stores the parsed value in actualValue.
     */
    public int getNewActualValue() {
        if (itemsInput != null && this.isEnabled()) {
            try {
                actualValue = Integer.parseInt(itemsInput.getText().toString());
                return actualValue;
            } catch (Exception e) {
                e.printStackTrace();
                return -1;
            }
        }

        return -1;
    }

    private void initValues() {
        itemsInput.setTypeface(FontManager.getLight(getContext()));

        // SHAPE_CIRCLE gives round backgrounds; every other shape value gives square ones.
        if(shape == SHAPE_CIRCLE) {
            plus.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.round_button));
            minus.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.round_button));
        }
        else {
            plus.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.square_button));
            minus.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.square_button));
        }
    }

    @Override
    public void setTag(Object tag) {
        super.setTag(tag);
        this.viewGroup.setTag(tag);
    }

    /**
     * Re-enables everything, then: if min equals max, everything is disabled and min is returned;
     * at or below min, minus is greyed and min returned; at or above max, plus is greyed and max
     * returned. With min 1 and max 10: 0 gives 1, 12 gives 10, 5 stays 5.
     */
    private int checkConditions(int value){
        this.setEnabled(true);
        if(minValue == maxValue){
            this.setEnabled(false);
            return minValue;
        }

        if(value <= minValue){
            setDisabled(minusSign, minus);
            return minValue;
        }

        if(value >= maxValue){
            setDisabled(plusSign, plus);
            return maxValue;
        }

        return value;
    }

    private void prepareAttrs(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        // Defaults when an attribute is absent: min 1, max from the
        // quantity_editor_max_basket_size integer resource, default 1, step 1, circle shape. The
        // TypedArray is recycled in finally even if reading throws.
        TypedArray quantityEditorAttrs = context.obtainStyledAttributes(attrs, R.styleable.QuantityEditorLayoutStyle, defStyle, defStyleRes);
        try {
            minValue = quantityEditorAttrs.getInt(R.styleable.QuantityEditorLayoutStyle_min_value, 1);
            maxValue = quantityEditorAttrs.getInt(R.styleable.QuantityEditorLayoutStyle_max_value, context.getResources().getInteger(R.integer.quantity_editor_max_basket_size));
            defaultValue = quantityEditorAttrs.getInt(R.styleable.QuantityEditorLayoutStyle_default_value, 1);
            step = quantityEditorAttrs.getInt(R.styleable.QuantityEditorLayoutStyle_step, 1);
            shape = quantityEditorAttrs.getInt(R.styleable.QuantityEditorLayoutStyle_shape, SHAPE_CIRCLE);
        } finally {
            quantityEditorAttrs.recycle();
        }
    }

    @Override
    public void clearFocus() {
        itemsInput.clearFocus();
        super.clearFocus();
    }

    @Override
    public void onClick(View view) {
        // The flag is set before the handler so that the text change caused by setFieldText is
        // reported to the listener.
        int id = view.getId();
        if (id == R.id.button_minus) {
            isButtonUsed = true;
            onButtonMinusClicked();
        } else if (id == R.id.button_plus) {
            isButtonUsed = true;
            onButtonPlusClicked();
        }
    }

    /**
     * No clamping happens here. setText re-enters textChangedProcedure, which clamps: with max 10,
     * step 3 and text 9, the sum 12 gives status 2, so the field is rewritten to 10, a toast is
     * shown and the listener receives 10.
     */
    public void onButtonPlusClicked() {
        actualValue = getNewActualValue();
        actualValue += step;
        setFieldText(actualValue);
    }

    public void onButtonMinusClicked() {
        actualValue = getNewActualValue();
        actualValue -= step;
        setFieldText(actualValue);
    }

    /**
     * The null check covers only the button, so the matching sign view is expected to exist
     * whenever its button does.
     */
    private void setEnabled(ImageView signView, ImageView button) {
        if (button != null) {
            button.setEnabled(true);
            button.setAlpha(1.0f);
            signView.setColorFilter(ContextCompat.getColor(getContext(), android.R.color.black));
        }
    }

    private void setDisabled(ImageView signView, ImageView button) {
        if (button != null) {
            button.setEnabled(false);
            // Disabled buttons stay nearly opaque at alpha 0.93; the white tint on the sign is
            // what marks them as off.
            button.setAlpha(0.93f);
            signView.setColorFilter(ContextCompat.getColor(getContext(), android.R.color.white));
        }
    }

    /**
     * TextWatcher interface
     */

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        Logger.d(TAG, "beforeTextChanged");
        // Empty or non-numeric text records -1.
        prevValue = parseString(s.toString());
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Logger.d(TAG, "onTextChanged");
        textChangedProcedure(s.toString());
    }

    public void textChangedProcedure(String s) {
        // A cleared field is left as it is, with no clamping, until a digit is typed or Done is
        // pressed.
        if (TextUtils.isEmpty(s)) {
            return;
        }

        actualValue = parseString(s);
        // This check ends the recursion: adjustValue rewrites the field, which calls back here,
        // and once the text equals the number already present the nested call returns at once.
        if (prevValue == actualValue) {
            return;
        }

        // The nested pass triggered by adjustValue's rewrite is the one that notifies the listener
        // and clears isButtonUsed, so the outer pass sees false and the listener is called once
        // per click.
        int status = validateValues(actualValue);
        adjustValue(status);
        // When min equals max, nothing is clamped, the buttons are left alone and isButtonUsed is
        // not cleared.
        if (status == VALUE_BLOCK_ALL_VIEW) {
            return;
        }
        adjustControls();

        // Typed digits are not reported here; they reach the listener only through onSubmitClick.
        if (isButtonUsed) {
            notifyListener(actualValue);
        }
        isButtonUsed = false;
    }

    private void adjustValue(int status) {
        if(status == VALUE_BLOCK_ALL_VIEW){
            return;
        }

        // Negative statuses clamp to min and positive ones to max. The toast appears only for -2
        // and 2, when the value was actually outside the range; a status of 0 keeps the value.
        if (status < 0) {
            actualValue = minValue;
            if(status == MIN_VALUE_EXCEEDED){
                onValueChangedInformationShow();
            }
        } else if (status > 0) {
            actualValue = maxValue;
            if(status == MAX_VALUE_EXCEEDED){
                onValueChangedInformationShow();
            }
        }

        // The field is rewritten even when the value is unchanged; the resulting callback stops at
        // the equality check in textChangedProcedure.
        setFieldText(actualValue);
    }

    private void adjustControls() {
        // Both buttons are reset first so that a bound left earlier does not stay greyed. Since
        // min is below max at this point, at most one side is then disabled.
        setEnabled(plusSign, plus);
        setEnabled(minusSign, minus);

        if (actualValue <= minValue) {
            setDisabled(minusSign, minus);
        } else if(actualValue >= maxValue){
            setDisabled(plusSign, plus);
        }
    }

    /**
     * With min 1 and max 10: 0 gives -2, 1 gives -1, 5 gives 0, 10 gives 1 and 11 gives 2. If min
     * equals max, the result is -3 for any value.
     */
    public int validateValues(int value) {
        if(minValue == maxValue){
            return VALUE_BLOCK_ALL_VIEW;
        }
        else if (value < minValue) {
            return MIN_VALUE_EXCEEDED;
        } else if (value == minValue) {
            return -1;
        } else if (value == maxValue) {
            return 1;
        } else if (value > maxValue) {
            return MAX_VALUE_EXCEEDED;
        } else {
            return 0;
        }
    }

    private void setFieldText(int value) {
        itemsInput.setText("" + value);
        // Moves the cursor to the end so that further typing appends to the number.
        itemsInput.setSelection(itemsInput.getText().length());
    }

    @Override
    public void afterTextChanged(Editable s) {
        Logger.d(TAG, "afterTextChanged");
    }

    /**
     * Commits the field as the new default and notifies the listener whether or not a button was
     * used. Empty text keeps the previous actualValue, and non-numeric text commits -1.
     */
    public void onSubmitClick() {
        Logger.e(TAG, "onSubmitClick");
        isButtonUsed = false;
        CharSequence value = itemsInput.getText();
        if (!TextUtils.isEmpty(value)) {
            actualValue = parseString(value.toString());
        }

        defaultValue = actualValue;
        notifyListener(defaultValue);
    }

    /**
     * Returns -1 for any text Integer.parseInt rejects, including empty text.
     */
    public int parseString(String value) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }

        return -1;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Listeners are set here and removed in onDetachedFromWindow, so they are active only
        // while the view is attached.
        if (plus != null) {
            plus.setOnClickListener(this);
        }

        if (minus != null) {
            minus.setOnClickListener(this);
        }

        itemsInput.addTextChangedListener(this);
        itemsInput.setOnEditorActionListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (plus != null) {
            plus.setOnClickListener(null);
        }
        if (minus != null) {
            minus.setOnClickListener(null);
        }

        itemsInput.removeTextChangedListener(this);
        itemsInput.setOnEditorActionListener(null);
        super.onDetachedFromWindow();
    }

    /**
     * sprawdza zachodzi enter, i niweluje to
     *
     * @return boolean
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        Logger.d(TAG, "onEditorAction: " + event);
        boolean handled = false;

        // Only the Done action is consumed: the value is committed, the keyboard hidden and true
        // returned. Any other action returns false and keeps the default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            onSubmitClick();

            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

            handled = true;
        }

        return handled;
    }
}
