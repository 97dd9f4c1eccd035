/*
 * A text line for a field error, together with a separator line whose default visibility comes
 * from an XML attribute. setComponentError shows the message and turns the separator into the
 * error colour at the error alpha. hideComponentError hides the message and restores a black
 * separator at the normal alpha and at its default visibility. Both alpha values come from float
 * resources.
 */
package com.cynotia.myrenault.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cynotia.myrenault.R;

public class RenaultErrorSeparatorView extends LinearLayout {

    // region Variables
    private TextView errorTextView  = null;
    private View     separatorView = null;

    /**
     * Values of the component_separator_icon_visibility attribute; any value other than
     * ICON_VISIBLE hides the separator.
     */
    public static final int ICON_VISIBLE = 0;
    public static final int ICON_GONE    = 1;

    /**
     * Starts as ICON_VISIBLE, and getAttributes also uses 0 as its fallback, so the separator
     * shows unless the attribute says otherwise.
     */
    private int defaultVisibility = 0;
    // endregion

    public RenaultErrorSeparatorView(Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    public RenaultErrorSeparatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public RenaultErrorSeparatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    public RenaultErrorSeparatorView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        if (attrs != null) {
            // Attributes are read first so that defaultVisibility is known when it is applied to
            // the separator below.
            getAttributes(context, attrs, defStyleAttr, defStyleRes);
            LayoutInflater.from(context).inflate(R.layout.layout_error_separator_view, this, true);
            errorTextView = findViewById(R.id.errorText);
            separatorView = findViewById(R.id.separator);

            separatorView.setVisibility(defaultVisibility == ICON_VISIBLE ? View.VISIBLE : View.GONE);
        }
    }

    private void getAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes){
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.ErrorSeparatorStyle, defStyleAttr, defStyleRes);
        try{
            defaultVisibility = attributes.getInt(R.styleable.ErrorSeparatorStyle_component_separator_icon_visibility, 0);


        }
        finally {
            attributes.recycle();
        }
    }

    public void setComponentError(String error){
        errorTextView.setText(error);
        errorTextView.setVisibility(VISIBLE);

        TypedValue result = new TypedValue();
        // The value is read with TypedValue.getFloat, so the resource has to be declared as a
        // plain float rather than a dimension with a unit.
        getResources().getValue(R.dimen.component_separator_alpha_error, result, true);
        if(separatorView != null){
            // Only alpha and colour change here; if the default visibility hides the separator, it
            // stays hidden while the error is shown.
            separatorView.setAlpha(result.getFloat());
            separatorView.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.colorError));
        }

    }

    public void hideComponentError(){
        errorTextView.setVisibility(View.GONE);

        TypedValue result = new TypedValue();
        getResources().getValue(R.dimen.component_separator_alpha, result, true);
        if(separatorView != null){
            separatorView.setAlpha(result.getFloat());
            separatorView.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.black));
            // Visibility is reapplied from defaultVisibility, so the separator returns to its XML
            // state.
            separatorView.setVisibility(defaultVisibility == ICON_VISIBLE ? View.VISIBLE : View.GONE);
        }
    }
}
