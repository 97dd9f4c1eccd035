/*
 * Shows a dealer's opening hours day by day in a RecyclerView taken from an inflated child layout.
 * The list is only found when the view is built with XML attributes, so setData depends on that
 * path. Each setData call wraps the given OpenHours in a new adapter that replaces the previous
 * one.
 */
package com.cynotia.myrenault.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.model.ui.booking.OpenHours;
import com.cynotia.myrenault.ui.adapters.DealerDayOpenAdapter;

/**
 * Layout displaying day of week and its opening hours
 *
 */
public class OpenHoursLayout extends LinearLayout {

    private static final Class<?> LOG_TAG = OpenHoursLayout.class;

    /**
     * Colour strings in #RRGGBB hex form for opened, closed and normal states.
     */
    public static final String COLOR_OPENED = "#259500";
    public static final String COLOR_CLOSED = "#CC0000";
    public static final String COLOR_NORMAL = "#000000";

    private RecyclerView dayList = null;

    private DealerDayOpenAdapter adapter;

    public OpenHoursLayout(Context context) {
        super(context);
        this.init(context, null, 0, 0);
    }

    public OpenHoursLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context, attrs, 0, 0);
    }

    public OpenHoursLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.init(context, attrs, defStyle, 0);
    }

    public OpenHoursLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.init(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * attachToRoot true makes the inflated views children of this LinearLayout; without attributes
     * dayList stays null.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        if (attrs != null) {
            // Inflate layout
            LayoutInflater inflater = LayoutInflater.from(context);
            inflater.inflate(R.layout.dealer_open_hours_layout, this, true);
            dayList = findViewById(R.id.days_open_hours);
        }
    }

    /**
     * A fresh adapter per call means the whole list is rebuilt from data rather than updated.
     */
    public void setData(OpenHours data) {
        adapter=new DealerDayOpenAdapter(data);
        dayList.setAdapter(adapter);

    }
}
