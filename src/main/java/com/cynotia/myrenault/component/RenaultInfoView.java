/*
 * A label and value pair of text views, inflated only when the view comes from XML with
 * attributes. Label and value text are read by position from the RenaultInfoView styleable. A
 * non-null string at position 1 turns on auto-linking of every Linkify kind in the value. setText
 * changes the label and setValue changes the value; their int overloads take string resource ids.
 */
package com.cynotia.myrenault.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynotia.myrenault.R;

public class RenaultInfoView extends LinearLayout {
    private TextView mLabelTextView = null;
    private TextView mValueTextView = null;


    public RenaultInfoView(Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    public RenaultInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public RenaultInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    public RenaultInfoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    private void init(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        if (attributeSet != null) {
            LayoutInflater.from(context).inflate(R.layout.layout_info_view, this, true);

            mLabelTextView = findViewById(R.id.info_view_label);
            mValueTextView  = findViewById(R.id.info_view_value);

            TypedArray attributes   =   context.obtainStyledAttributes(attributeSet, R.styleable.RenaultInfoView, defStyleAttr, defStyleRes);
            try{
                // Indexes 0, 1 and 2 are positions in the R.styleable.RenaultInfoView array, so
                // changing the attributes in that styleable changes which one is read here.
                mLabelTextView.setText(attributes.getString(0));
                mValueTextView.setText(attributes.getString(2));
                // Only the presence of the string matters; its content is not inspected.
                if(attributes.getString(1) != null){
                    mValueTextView.setAutoLinkMask(Linkify.ALL);
                }

            }finally {
                attributes.recycle();
            }
        }
    }

    /**
     * The int is passed to TextView.setText(int), so it must be a string resource id, not a number
     * to display.
     */
    public void setText(int text){
        mLabelTextView.setText(text);
    }

    public void setText(String text) {
        mLabelTextView.setText(text);
    }

    /**
     * Also a string resource id; a plain number that is not a valid resource id can make the
     * lookup throw.
     */
    public void setValue(int value){
        mValueTextView.setText(value);
    }

    public void setValue(String value){
        mValueTextView.setText(value);
    }
}
