/*
 * Renders a list of dealer services as rows, each with an optional 24 dp icon and an optional
 * name, inside an inner LinearLayout. When the view is built from XML, init inflates the layout
 * and reads title visibility, orientation, content mode and icon margin from styled attributes. It
 * then sets the inner layout's orientation. addServices replaces the rows from a list, building
 * only the parts the content mode allows.
 */
package com.cynotia.myrenault.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.model.ui.DealerService;
import com.cynotia.myrenault.util.Collections;
import com.cynotia.myrenault.util.MetricConverter;

import java.util.List;

public class DealerServicesLayout extends LinearLayout {

    /**
     * Sentinel for dimensions whose attribute is absent. getDimension returns it as the default,
     * and the icon end margin is then left unset.
     */
    public static final int UNKNOWN_VALUE = -1;

    // Check in XML if they are correct
    public static final int PADDING_SERVICES_LEFT = 0;
    public static final int SERVICE_TEXT_SIZE = 18;
    private int serviceMinHeight;

    private LinearLayout viewGroup = null;
    private Orientation servicesOrientation = null;

    /**
     * The integer codes match the attribute values read in init; setServicesOrientation maps any
     * code other than 1 to VERTICAL.
     */
    private enum Orientation {
        VERTICAL(0), HORIZONTAL(1);

        public int orientation;

        Orientation(int orientation) {
            this.orientation = orientation;
        }
    }

    private Content contentType = null;

    /**
     * Codes 0 and 1 select images only or text only; setContentType maps every other code,
     * including 2, to TEXT_IMAGES.
     */
    private enum Content {
        ONLY_IMAGES(0), ONLY_TEXT(1), TEXT_IMAGES(2);

        public int content;

        Content(int content) {
            this.content = content;
        }
    }

    public DealerServicesLayout (Context context){
        super(context);
        init(context, null, 0, 0);
    }

    public DealerServicesLayout (Context context, AttributeSet attrs){
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public DealerServicesLayout(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    public DealerServicesLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes){
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }


    private int iconMarginRight = UNKNOWN_VALUE;

    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {

        // Inflation and the viewGroup lookup happen only when attributes are given, so addServices
        // relies on the layout having been created from XML.
        if (attrs != null) {
            LayoutInflater.from(context).inflate(R.layout.layout_dealer_services, this, true);

            viewGroup = findViewById(R.id.layout_dealer_services_values);

            TypedArray a = context.obtainStyledAttributes(
                    attrs, R.styleable.DealerServicesLayout, defStyleAttr, defStyleRes);

            try {
                boolean showTitle = a.getBoolean(4, true);
                // Defaults when attributes are absent: title shown, vertical list, text with
                // images, and -1 for both dimensions.
                int orientation = a.getInt(2, Orientation.VERTICAL.orientation);
                int content = a.getInt(0, Content.TEXT_IMAGES.content);
                serviceMinHeight = (int) a.getDimension(3, UNKNOWN_VALUE);
                iconMarginRight = (int) a.getDimension(1, UNKNOWN_VALUE);

                setServicesOrientation(orientation);
                setContentType(content);

                if (showTitle) {
                    findViewById(R.id.layout_dealer_services_title).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.layout_dealer_services_title).setVisibility(View.GONE);
                }

                // This runs after setServicesOrientation, so the mapped enum, not the raw
                // attribute value, decides the inner layout's orientation.
                if (servicesOrientation == Orientation.HORIZONTAL) {
                    viewGroup.setOrientation(HORIZONTAL);
                } else {
                    viewGroup.setOrientation(VERTICAL);
                }

            } finally {
                a.recycle();
            }
        }
    }

    private void setServicesOrientation(int orientation){
        if (orientation == Orientation.HORIZONTAL.orientation){
            servicesOrientation = Orientation.HORIZONTAL;
        } else {
            servicesOrientation = Orientation.VERTICAL;
        }
    }

    private void setContentType(int content){
        if (content == Content.ONLY_IMAGES.content){
            contentType = Content.ONLY_IMAGES;
        } else if (content == Content.ONLY_TEXT.content){
            contentType = Content.ONLY_TEXT;
        } else {
            contentType = Content.TEXT_IMAGES;
        }
    }

    public void addServices(List<DealerService> dealerServices){
        // Clearing first makes each call replace the rows; a null or empty list leaves the area
        // empty.
        viewGroup.removeAllViews();

        if (Collections.isEmpty(dealerServices)){
            return;
        }

        for (DealerService dealerService : dealerServices) {

            LinearLayout service = new LinearLayout(getContext());
            service.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            service.setOrientation(HORIZONTAL);
            service.setGravity(Gravity.CENTER_VERTICAL);
            service.setPaddingRelative(PADDING_SERVICES_LEFT, 0, 0, 0);

            if (contentType != Content.ONLY_TEXT) {

                ImageView icon = new ImageView(getContext());
                // The icon box is 24 dp square, for example 72 px at density 3; the end margin is
                // applied only when the attribute was given.
                LayoutParams layoutParams = new LayoutParams((int) MetricConverter.convertDpToPx(getContext(), 24), (int) MetricConverter.convertDpToPx(getContext(), 24));
                if (iconMarginRight != UNKNOWN_VALUE) {
                    layoutParams.setMarginEnd(iconMarginRight);
                }
                icon.setLayoutParams(layoutParams);

                Integer resIconId = dealerService.getResIconId();
                // With no icon id the ImageView stays empty but is still added, which keeps a 24
                // dp gap before the text.
                if (resIconId != null) icon.setImageDrawable(VectorDrawableCompat.create(getContext().getResources(), resIconId, null));

                service.addView(icon);
            }

            if (contentType != Content.ONLY_IMAGES) {
                String serviceText = dealerService.getName();
                RenaultTextView textView = new RenaultTextView(getContext());
                // The one-argument setTextSize takes sp, so service names are drawn at 18 sp.
                textView.setTextSize(SERVICE_TEXT_SIZE);
                textView.setText(serviceText);
                service.addView(textView);
            }

            viewGroup.addView(service);
        }
    }
}
