/*
 * Lets a SwipeRefreshLayout start a pull-to-refresh only when the referenced RecyclerView is
 * scrolled to its top and the activity's app bar is fully expanded. The target id comes from index
 * 0 of the CustomPullToRefresh styleable. Both views are looked up lazily on the first intercepted
 * touch, cached, and cleared on detach so they are looked up again after reattachment.
 */
package com.cynotia.myrenault.ui.controls;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.util.Logger;

/**
 * used for swipe refresh of recycler view within app bar layout
 */
public class CustomRVPullToRefresh extends SwipeRefreshLayout {

    public static final Class<?> TAG = CustomRVPullToRefresh.class;
    RecyclerView scrollView = null;
    AppBarLayout appBar = null;
    /**
     * 0 means no target, and interception then falls through to SwipeRefreshLayout unchanged.
     */
    int nestedScrollId = 0;

    public CustomRVPullToRefresh(Context context) {
        super(context);
        // The returned id is discarded here, so nestedScrollId stays 0 for views built in code.
        getNestedScrollId(context, null, 0, 0);
    }

    public CustomRVPullToRefresh(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        nestedScrollId = getNestedScrollId(context, attributeSet, 0, 0);
    }

    private int getNestedScrollId(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        if (attributeSet == null) return 0;

        // getResourceId(0, 0) yields 0 when the layout omits the attribute, which turns the custom
        // checks off.
        TypedArray attrs = context.obtainStyledAttributes(attributeSet, R.styleable.CustomPullToRefresh, defStyleAttr, defStyleRes);

        try {
            // read the id of the scrolling view from the layout attributes
            return attrs.getResourceId(0, 0);
        } finally {
            attrs.recycle();
        }
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (nestedScrollId == 0)
            return super.onInterceptTouchEvent(ev);

        if (scrollView == null)
            scrollView = findViewById(nestedScrollId);
        if (appBar == null) {
            // The cast requires the view to be inflated with an Activity context, because the app
            // bar is looked up in the whole activity and not under this view.
            Activity ctx = (Activity) getContext();
            appBar = ctx.findViewById(R.id.toolbar_layout);
        }
        if (scrollView == null && appBar == null)
            return super.onInterceptTouchEvent(ev);

        // canScrollVertically(-1) is true while rows are hidden above, and then the gesture stays
        // with the list.
        if (scrollView != null && scrollView.canScrollVertically(-1)) {
            // list is not scrolled to the top
            return false;
        } else if (appBar != null && appBar.getTop() < 0) {

            Logger.d(TAG,"appbar = "+appBar.getTop());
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
