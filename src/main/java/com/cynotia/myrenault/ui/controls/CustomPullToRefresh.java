package com.cynotia.myrenault.ui.controls;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.cynotia.myrenault.R;

/**
 * SwipeRefreshLayout that starts a refresh only when the referenced NestedScrollView cannot scroll
 * up and the app bar is fully expanded.
 */
public class CustomPullToRefresh extends SwipeRefreshLayout {

    public static final Class<?> TAG = CustomPullToRefresh.class;
    NestedScrollView scrollView = null;
    AppBarLayout appBar = null;
    int nestedScrollId = 0;

    public CustomPullToRefresh(Context context) {
        super(context);
        // The result is discarded, so nestedScrollId stays 0 and this behaves as a plain
        // SwipeRefreshLayout.
        getNestedScrollId(context, null, 0, 0);
    }

    public CustomPullToRefresh(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        nestedScrollId = getNestedScrollId(context, attributeSet, 0, 0);
    }

    private int getNestedScrollId(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        // Without attributes there is no id, and 0 turns off the custom interception.
        if (attributeSet == null) return 0;

        TypedArray attrs = context.obtainStyledAttributes(attributeSet, R.styleable.CustomPullToRefresh, defStyleAttr, defStyleRes);

        try {
            // read the id of the nested scroll view from the layout attributes
            return attrs.getResourceId(0, 0);
        } finally {
            attrs.recycle();
        }
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (nestedScrollId == 0)
            return super.onInterceptTouchEvent(ev);

        // Views are looked up on the first touch and cached until detach. The context must be an
        // Activity, or the cast fails.
        if (scrollView == null)
            scrollView = findViewById(nestedScrollId);
        if (appBar == null) {
            Activity ctx = (Activity) getContext();
            appBar = ctx.findViewById(R.id.toolbar_layout);
        }
        if (scrollView == null && appBar == null)
            return super.onInterceptTouchEvent(ev);

        // canScrollVertically(-1) checks upward. Refresh is intercepted
        // only when the content cannot scroll further up.
        if (scrollView != null && scrollView.canScrollVertically(-1)) {
            // scroll view can still scroll up
            return false;
        } else if (appBar != null && appBar.getTop() < 0) {
            return false;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        scrollView = null;
        appBar = null;
    }
}
