/*
 * Tab icon view with a numeric badge, inflated from tab_layout_item. Its child views are found by
 * position: the first child holds a RelativeLayout with the image at index 0 and the badge circle
 * at index 1, and the circle's first child is the number text. init reads the optional icon and
 * badge background, chooses the icon, styles the badge and applies the starting count. The count
 * controls the badge: below 1 hides it, 1 to 99 shows the number, and above 99 shows "99+". zoomIn
 * and zoomOut scale the icon, and the result is held after the animation ends.
 */
package com.cynotia.myrenault.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cynotia.myrenault.R;

public class TabLayoutMenuItem extends RelativeLayout {
    private int iconDrawableId = -1;
    private RelativeLayout circleLayout;
    private TextView numberNewView;
    private int numberInCircle = 0;
    private ImageView image;
    private Drawable circleColor;
    private Drawable initDrawable;

    private Animation zoomIn = null;
    private Animation zoomOut = null;

    /**
     * Variant for creating the view in code: attrs is null, so prepareAttrs is skipped and only
     * these arguments set the icon and the count.
     */
    public TabLayoutMenuItem(Context context, int iconDrawableId, int numberInCircle) {
        super(context);

        this.iconDrawableId = iconDrawableId;
        this.numberInCircle = numberInCircle;
        init(context, null, 0, 1);
    }

    public TabLayoutMenuItem(final Context c, final AttributeSet attrs) {
        super(c, attrs);
        init(c, attrs, 0, 0);
    }

    public TabLayoutMenuItem(final Context c, final AttributeSet attrs, int defStyleAttr) {
        super(c, attrs, defStyleAttr);
        init(c, attrs, defStyleAttr, 0);
    }

    private void init(final Context c, final AttributeSet attrs, int defStyleAttr, int defStyleRes) {

        prepareAnimation();

        LayoutInflater inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.tab_layout_item, this, true);
        View mainView = getChildAt(0);
        RelativeLayout relativeLayout = (RelativeLayout) getChild((RelativeLayout) mainView, 0);
        image = (ImageView) getChild(relativeLayout, 0);
        circleLayout = (RelativeLayout) getChild(relativeLayout, 1);
        numberNewView = (TextView) getChild(circleLayout, 0);

        if (attrs != null)
            prepareAttrs(c, attrs, defStyleAttr, defStyleRes);

        // An XML icon drawable takes precedence. The resource id is used only when it is not -1.
        if (initDrawable != null) {
            image.setImageDrawable(initDrawable);
        } else {
            if (iconDrawableId != -1) {
                image.setImageResource(iconDrawableId);
            }
        }

        initCircleColor();
        // Goes through setNumberInCircle so the badge's visibility and text match the starting
        // count; the default count of 0 hides the badge.
        setNumberInCircle(numberInCircle);
    }

    private void initCircleColor() {
        // With no XML badge background, it falls back to the yellow selector and black text. A
        // custom background keeps the text color from the layout.
        if (circleColor == null) {
            numberNewView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.btn_selector_yellow));
            numberNewView.setTextColor(Color.BLACK);
        } else {
            numberNewView.setBackground(circleColor);
        }
    }

    private void prepareAnimation() {

        // Scales from 100% to 120% around the center, using pivots of 0.5 of the view's own size.
        zoomIn = new ScaleAnimation(1, 1.2f, 1, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // Scales from 1 to 1. Starting it replaces the 120% state that zoomIn holds and returns
        // the icon to normal size.
        zoomOut = new ScaleAnimation(1, 1, 1, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);


        zoomOut.setDuration(300);
        // fillAfter keeps the final scale once the 300 ms run ends.
        zoomOut.setFillAfter(true);
        zoomIn.setDuration(300);
        zoomIn.setFillAfter(true);
    }

    public void zoomIn() {
        if (image != null && zoomIn != null) {
            image.startAnimation(zoomIn);
        }
    }

    public void zoomOut() {
        if (image != null && zoomOut != null) {
            image.startAnimation(zoomOut);
        }
    }

    public View getChild(View view, int index) {
        if (view instanceof ViewGroup) {
            View ret = ((ViewGroup) view).getChildAt(index);
            if (null != ret) {
                return ret;
            }
        }
        return null;
    }

    public void setNewsNumberInvisible() {
        circleLayout.setVisibility(GONE);
    }

    public void setNumberInCircle(int numberInCircle) {
        // Shown first; prepareText hides it again for counts below 1.
        circleLayout.setVisibility(VISIBLE);
        this.numberInCircle = numberInCircle;
        prepareText();
    }

    public int getNumberInCircle() {
        return this.numberInCircle;
    }

    private void prepareText() {
        // For example, 150 shows "99+", 0 or a negative value hides the badge and clears its text,
        // and 7 shows "7".
        if (numberInCircle > 99) {
            numberNewView.setText("99+");
        } else if (numberInCircle < 1) {
            setNewsNumberInvisible();
            numberNewView.setText("");
        } else
            numberNewView.setText("" + numberInCircle);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Tints the icon with the disabled or primary color, replacing any earlier color filter.
        if (!enabled)
            image.setColorFilter(ContextCompat.getColor(getContext(), R.color.textDisabled));
        else
            image.setColorFilter(ContextCompat.getColor(getContext(), R.color.textPrimary));
    }

    // Attribute indices: 0 circle background, 1 icon drawable
    private void prepareAttrs(final Context c, final AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        final TypedArray a = c.obtainStyledAttributes(attrs, R.styleable.TabLayoutMenuItemStyle, defStyleAttr, defStyleRes);
        try {
            // Missing attributes give null, which leaves init to use the resource id and the
            // default badge style.
            initDrawable = a.getDrawable(1);
            circleColor = a.getDrawable(0);
        } finally {
            a.recycle();
        }
    }
}
