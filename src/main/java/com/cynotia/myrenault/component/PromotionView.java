/*
 * Shows one promotion text line whose size can be set from XML or in code. Unlike the sibling
 * layouts it inflates its child layout in every constructor, so promotionText is always found.
 * Only reading the text-size attribute depends on attributes being present.
 */
package com.cynotia.myrenault.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.util.MetricConverter;

public class PromotionView extends LinearLayout {
    private TextView promotionText = null;
    public PromotionView(Context context) {
        super(context);
        this.init(context, null, 0, 0);
    }

    public PromotionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context, attrs, 0, 0);
    }

    public PromotionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.init(context, attrs, defStyle, 0);
    }

    public PromotionView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.init(context, attrs, defStyleAttr, defStyleRes);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Inflate layout
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.layout_promotion, this, true);
        promotionText = findViewById(R.id.item_accessory_promotion_txt);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PromotionView,
                    defStyleAttr, defStyleRes);

            try {
                // Index 0 is the text-size dimension in whole pixels; when absent, 13 dp converted
                // to pixels and truncated to int is used.
                int textSize = a.getDimensionPixelSize(0, (int) MetricConverter.convertDpToPx(context, 13));
                setTextSize(textSize);
            } finally {
                a.recycle();
            }
        }

    }

    /**
     * Sizes are in pixels, not sp, so values from getDimensionPixelSize pass through unchanged; sp
     * values must be converted first.
     */
    public void setTextSize(float size) {
        promotionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

}
