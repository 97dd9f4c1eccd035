/*
 * A clickable menu row that inflates layout_menu_item and takes an icon, a label and an integer
 * component id from MenuItemStyle attributes. The image and text are read from positions 0 and 1
 * of the inflated layout's root, and the label is shown in upper case. The one-argument
 * constructor skips init, so such a view has no inflated children and no click or foreground
 * setup.
 */
package com.cynotia.myrenault.ui.controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cynotia.myrenault.R;

/**
 * Menu panel item built from layout_menu_item. Uses styleable attributes = R.styleable.MenuItemStyle
 */

public class MenuPanelListItem extends RelativeLayout {

    /**
     * -1 stays only when no attributes are read; prepareAttrs uses 0 when the attribute is
     * missing.
     */
    private int componentId = -1;

    private ImageView image = null;
    private TextView text = null;

    private Drawable initDrawable = null;
    private String initText = null;

    private RelativeLayout relativeLayout = null;


    public MenuPanelListItem(Context context) {
        super(context);
    }

    public MenuPanelListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public MenuPanelListItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    public MenuPanelListItem(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init(context, attrs, defStyle, defStyleRes);
    }


    private void init(Context ctx, AttributeSet attrs, int defStyle, int defStyleRes) {
        setClickable(true);
        setFocusable(true);

        // View.setForeground exists only from API 23, so older devices get no pressed-state
        // foreground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            setForeground(ContextCompat.getDrawable(ctx,R.drawable.cardview_selector));


        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.layout_menu_item, this, true);

        // The inflated layout's root must be a RelativeLayout holding an ImageView at 0 and a
        // TextView at 1.
        this.relativeLayout = (RelativeLayout) getChildAt(0);

        image = (ImageView) getChild(relativeLayout,0);
        text = (TextView) getChild(relativeLayout,1);


        if (attrs != null)
            prepareAttrs(ctx, attrs, defStyle, defStyleRes);

        // toUpperCase() uses the default locale, so the casing can change with the device
        // language.
        if (initText != null)
            text.setText(initText.toUpperCase());

        if (initDrawable != null)
            image.setImageDrawable(initDrawable);
    }

    private void prepareAttrs(Context ctx, AttributeSet attrs, int defStyle, int defStyleRes) {
        TypedArray a = ctx.obtainStyledAttributes(attrs, R.styleable.MenuItemStyle, defStyle, defStyleRes);
        try {
            // Values are read by styleable index; a missing drawable or string leaves null, and
            // init then keeps the inflated defaults.
            initDrawable = a.getDrawable(0);
            initText = a.getString(2);
            componentId = a.getInt(1, 0);
        } finally {
            a.recycle();
        }
    }

    /**
     * Returns the child at idx, or null when v is not a ViewGroup or idx is out of range.
     */
    public View getChild(View v, int idx) {
        if (v instanceof ViewGroup) {
            View tmpV;
            tmpV = ((ViewGroup) v).getChildAt(idx);

            if (tmpV != null)
                return tmpV;
            else
                return null;
        } else
            return null;
    }

    public void setComponentId(int componentId) {
        this.componentId = componentId;
    }

    public int getComponentId() {
        return componentId;
    }
}
