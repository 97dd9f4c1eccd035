/*
 * Builds one tab-bar item: an icon with an optional numeric badge, inflated from
 * tab_main_layout_item and found by child position rather than by id. Each constructor funnels
 * into init, which inflates the layout, wires the image, badge container and badge text fields,
 * applies XML attributes when present, then picks the icon and badge style. The badge count lives
 * in numberInCircle; setNumberInCircle stores it and prepareText decides what the badge shows, or
 * hides it. zoomIn and zoomOut switch the icon between full and 0.9 opacity, and setEnabled tints
 * it gray or white.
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

public class TabMainLayoutMenuItem extends RelativeLayout {

    private ImageView image;
    /**
     * -1 marks that no icon resource was passed; only the programmatic constructor sets it.
     */
    private int iconDrawableId = -1;
    private Animation zoomIn = null;
    private Animation zoomOut = null;
    /**
     * Badge count; 0 by default, so items built from XML start with the badge hidden.
     */
    private int numberInCircle = 0;
    private TextView numberNewView;
    private RelativeLayout circleLayout;

    //attributes
    private Drawable initDrawable;
    /**
     * Badge background read from XML; null selects the default yellow style in initCircleColor.
     */
    private Drawable circleColor;

    /**
     * Stores the icon id and count before init, which reads both fields; attrs is null, so no XML
     * styling applies.
     */
    public TabMainLayoutMenuItem(Context context, int iconDrawableId, int numberCircle) {
        super(context);
        this.iconDrawableId = iconDrawableId;
        this.numberInCircle = numberCircle;
        init(context, null, 0, 1);
    }

    public TabMainLayoutMenuItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public TabMainLayoutMenuItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle, 0);
    }

    /**
     * The last parameter is only forwarded to obtainStyledAttributes as the default style
     * resource; the badge shows the field numberInCircle, not this argument.
     */
    private void init(Context context, AttributeSet attrs, int defStyle, int numberInCircle) {
        prepareAnimation();
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflation must come first: the lookups below walk the inflated tree by index and assume
        // child 0 of this view holds an image container whose child 0 is the icon and child 1 the
        // badge layout, with the TextView at index 0.
        inflater.inflate(R.layout.tab_main_layout_item, this, true);

        RelativeLayout mainLayout = (RelativeLayout) ((RelativeLayout) this.getChildAt(0));
        RelativeLayout imagePlace = (RelativeLayout) getChild(mainLayout, 0);
        image = (ImageView) getChild(imagePlace, 0);
        circleLayout = (RelativeLayout) getChild(imagePlace, 1);
        numberNewView = (TextView) getChild(circleLayout, 0);

        // XML attributes are read before the icon is chosen, so an XML drawable takes precedence
        // over iconDrawableId.
        if (attrs != null) {
            prepareAttrs(context, attrs, defStyle, numberInCircle);
        }
        if (initDrawable != null) {
            image.setImageDrawable(initDrawable);
        }
        else if (iconDrawableId != -1) {
            image.setImageResource(iconDrawableId);
        }
        // 0.9 matches zoomOut, so every item starts in the unselected look.
        image.setAlpha(0.9f);
        initCircleColor();
        setNumberInCircle(this.numberInCircle);
    }

    private void initCircleColor() {
        if (circleColor == null) {
            numberNewView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.btn_selector_yellow));
            numberNewView.setTextColor(Color.BLACK);
        }
        else {
            numberNewView.setBackground(circleColor);
        }
    }

    /**
     * zoomIn grows the icon from 1.0 to 1.2 about its centre in 300 ms; zoomOut keeps scale 1.0.
     * fillAfter holds the end scale after each animation finishes.
     */
    private void prepareAnimation() {
        zoomIn = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);

        zoomOut = new ScaleAnimation(1.0f, 1.0f, 1.0f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        zoomOut.setDuration(300);
        zoomOut.setFillAfter(true);
        zoomIn.setDuration(300);
        zoomIn.setFillAfter(true);
    }

    private void zoomInInit() {
        if (image != null && zoomIn != null) {
            image.startAnimation(zoomIn);
        }
    }

    public void zoomIn() {
        if (image != null && zoomIn != null) {
            image.setAlpha(1.0f);
        }
    }

    public void zoomOut() {
        if (image != null && zoomOut != null) {
            image.setAlpha(0.9f);
        }
    }

    /**
     * Returns null when parent is not a ViewGroup or location is outside its children, since
     * getChildAt yields null there.
     */
    public View getChild(View parent, int location) {
        if (parent instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) parent;
            View view = viewGroup.getChildAt(location);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    public void setNewsNumberInvisible() {
        circleLayout.setVisibility(GONE);
    }

    /**
     * The badge is made visible first and prepareText may hide it again, so this order lets a
     * count of 0 end up hidden.
     */
    public void setNumberInCircle(int newsNumber){
        circleLayout.setVisibility(VISIBLE);
        this.numberInCircle = newsNumber;
        prepareText();
    }

    public int getNumberInCircle() {
        return this.numberInCircle;
    }

    private void prepareText() {
        // Examples: 150 shows 99+, 5 shows 5, and 0 or a negative count hides the badge and clears
        // its text.
        if (numberInCircle > 99) {
            numberNewView.setText("99+");
        }
        else if (numberInCircle < 1) {
            setNewsNumberInvisible();
            this.numberNewView.setText("");
        }
        else {
            numberNewView.setText("" + numberInCircle);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Disabled items get a dark gray tint, enabled ones white; the filter replaces any earlier
        // tint.
        if (!enabled) {
            image.setColorFilter(ContextCompat.getColor(getContext(), R.color.renaultGrayDark));
        }
        else {
            image.setColorFilter(ContextCompat.getColor(getContext(), R.color.white));
        }
    }

    private void prepareAttrs(Context context, AttributeSet attrs, int defStyle, int numberInCircle) {

        // Index 1 is read as the icon and index 0 as the badge background, following the
        // styleable's attribute order; recycle in finally returns the TypedArray even if reading a
        // drawable throws.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TabLayoutMenuItemStyle, defStyle, numberInCircle);
        try {
            initDrawable = typedArray.getDrawable(1);
            circleColor = typedArray.getDrawable(0);
        }
        finally {
            typedArray.recycle();
        }
    }

}
