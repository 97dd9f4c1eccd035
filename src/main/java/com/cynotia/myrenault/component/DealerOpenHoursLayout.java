/*
 * Shows a dealer's opening hours as a collapsible block, swapping between a header line for the
 * first day and the full per-day list. When the view is built from XML, init inflates the layout
 * and reads the header size, content size and default-expanded flag from styled attributes.
 * setDealerOpenHours then stores the data, rebuilds the header and day views from it, and
 * reapplies the current expanded state. The expand button toggles the state through onClick, which
 * reports the new state and the stored item id to an optional listener. setBlocked hides or shows
 * that button.
 */
package com.cynotia.myrenault.component;

import android.animation.LayoutTransition;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.model.ui.booking.OpenDayHours;
import com.cynotia.myrenault.model.ui.booking.OpenHours;
import com.cynotia.myrenault.util.Collections;
import com.cynotia.myrenault.util.FontManager;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.myrenault.util.MetricConverter;

import java.util.List;

public class DealerOpenHoursLayout extends LinearLayout implements View.OnClickListener {

    private static final Class<?> LOG_TAG = DealerOpenHoursLayout.class;

    /**
     * Fallback sizes for the header and content text. They are passed as pixel defaults to
     * getDimensionPixelSize and later applied with COMPLEX_UNIT_PX, so a missing attribute gives
     * 22 px and 15 px text, not sp.
     */
    private static final int DEFAULT_TEXT_SIZE = 22;
    private static final int CONTENT_TEXT_SIZE = 15;
    private static final float DAY_HOUR_SPACE_DP = 64;
    /**
     * Bottom margin in dp under each day row, converted to pixels for each row in generateHours: 8
     * dp becomes 24 px at density 3.
     */
    private static final float DAY_HOUR_ITEM_BOTTOM_SPACE = 8;
    private static final float HOUR_TV_MARGIN_END = 16;

    /**
     * Handed back unchanged to the listener in onChanged; removeListener resets it to -1.
     */
    private int itemId;
    private OnStateChangedListener listener;
    /**
     * Read only by setExpandButtonState, which setBlocked calls: true hides the expand button and
     * removes its click listener, and false shows it again.
     */
    private boolean blocked = true;
    /**
     * Pixel sizes applied with COMPLEX_UNIT_PX. The header size goes to the header line and the
     * hour summary, and the content size goes to every view built by buildTextView.
     */
    private float headerTextSize;
    private float contentTextSize;

    /**
     * Read only at the end of init, to expand once after inflation; changing it later does not
     * alter the current state.
     */
    private boolean defaultExpanded = false;
    /**
     * Current state. expand and collapse rotate the arrow only when this flips, so it has to stay
     * in step with the arrow's rotation.
     */
    private boolean expanded = false;
    private int colorOpened = Color.parseColor("#259500");
    private int colorClosed = Color.parseColor("#CC0000");
    private OpenHours dealerOpenHours;
    private boolean wasShowed = false;

    public DealerOpenHoursLayout(Context context) {
        super(context);
        initLayoutTransitions();
        init(context, null, 0, 0);
    }

    public DealerOpenHoursLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayoutTransitions();
        init(context, attrs, 0, 0);
    }

    public DealerOpenHoursLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayoutTransitions();
        init(context, attrs, defStyleAttr, 0);
    }

    public DealerOpenHoursLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initLayoutTransitions();
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Animates changing, appearing and disappearing children of this container; every constructor
     * installs it before calling init.
     */
    private void initLayoutTransitions(){
        LayoutTransition transition = new LayoutTransition();
        transition.enableTransitionType(LayoutTransition.CHANGING);
        transition.enableTransitionType(LayoutTransition.APPEARING);
        transition.enableTransitionType(LayoutTransition.DISAPPEARING);
        setLayoutTransition(transition);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {

        // Child views are inflated only when attributes are given, as when the layout comes from
        // XML; the methods below look up those child ids with findViewById.
        if (attrs != null) {
            LayoutInflater.from(context).inflate(R.layout.layout_dealer_open_hours, this, true);
            TypedArray a = context.obtainStyledAttributes(
                    attrs, R.styleable.DealerOpenHoursLayout, defStyleAttr, defStyleRes);

            try {
                // Indices 2, 3 and 1 are the positions in R.styleable.DealerOpenHoursLayout whose
                // values feed the default-expanded flag, the header size and the content size. The
                // try/finally recycles the TypedArray even if a read throws.
                setDefaultExpanded(a.getBoolean(2, false));
                setHeaderTextSize(
                        a.getDimensionPixelSize(3, DEFAULT_TEXT_SIZE));
                setContentTextSize(
                        a.getDimensionPixelSize(1, CONTENT_TEXT_SIZE));
            } finally {
                a.recycle();
            }
            // expanded is still false here, so expand rotates the arrow by 180 degrees once and
            // shows the day list instead of the header.
            if (defaultExpanded) {
                expand();
            }
        }
    }

    /**
     * Null is ignored, and the data and views already shown stay as they are.
     */
    public void setDealerOpenHours(OpenHours dealerOpenHours) {

        if (dealerOpenHours == null) {
            return;
        }

        this.dealerOpenHours = dealerOpenHours;
        // After rebuilding, the current state is reapplied so that header and day-list visibility
        // match the flag for the new views.
        generateViews();
        if (expanded) {
            expand();
        } else {
            collapse();
        }
    }

    /**
     * Visibility and the click listener change together, so while the arrow is hidden, taps on
     * expandLayout no longer reach onClick.
     */
    public void showExpandButton(){
        findViewById(R.id.dealer_expand).setVisibility(View.VISIBLE);
        findViewById(R.id.expandLayout).setOnClickListener(this);
    }

    public void hideExpandButton(){
        findViewById(R.id.dealer_expand).setVisibility(View.GONE);
        findViewById(R.id.expandLayout).setOnClickListener(null);
    }

    private void generateViews() {

        // With no data or no day items, the expand button is hidden and the existing header and
        // day views are left untouched.
        if (dealerOpenHours == null || Collections.isEmpty(dealerOpenHours.getItems())) {
            hideExpandButton();
            return;
        }

        // generateHeaders reads items.get(0) for the header day, and the emptiness check above
        // guarantees that item exists.
        generateHeaders();
        showExpandButton();
        generateHours();
    }

    private void generateHours() {
        // Rebuilds every day row from scratch, so repeated calls replace the rows instead of
        // appending to them.
        LinearLayout daysLayout = findViewById(R.id.dealer_day_layout);
        daysLayout.setGravity(Gravity.TOP);
        daysLayout.removeAllViews();

        List<OpenDayHours> items = dealerOpenHours.getItems();

        // The first item's day label is built but not added to its row, because generateHeaders
        // shows that day's name; its hours are still added.
        boolean isFirst = true;
        if (items != null) {
            for (OpenDayHours item : items) {
                LinearLayout dayContainer = new LinearLayout(getContext());
                // Weight sum 6, split as 4 for the day label and 2 for the hours block below it.
                dayContainer.setWeightSum(6);
                dayContainer.setOrientation(LinearLayout.VERTICAL);
                LayoutParams itemLayoutParams =
                        new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                itemLayoutParams.setMargins(
                        0, 0, 0,
                        (int) MetricConverter.convertDpToPx(getContext(), DAY_HOUR_ITEM_BOTTOM_SPACE));
                dayContainer.setLayoutParams(itemLayoutParams);

                LayoutParams dayLayoutParams = new LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 4);

                TextView dayTextView = buildTextView(item.getDay(), dayLayoutParams);

                // The one-argument setTextSize uses sp, replacing the pixel content size that
                // buildTextView set.
                dayTextView.setTextSize(16);
                dayTextView.setTypeface(dayTextView.getTypeface(), Typeface.BOLD);
                // A description goes on a second line of the day label: day "Mon" with description
                // "Holiday" gives "Mon\nHoliday".
                if(item.getDescription() != null){
                    String text = dayTextView.getText() + "\n" + item.getDescription();
                    dayTextView.setText(text);
                }
                dayTextView.setGravity(Gravity.TOP);

                if(!isFirst) dayContainer.addView(dayTextView);

                LinearLayout hourLayout = new LinearLayout(getContext());
                hourLayout.setOrientation(VERTICAL);
                hourLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT , ViewGroup.LayoutParams.WRAP_CONTENT, 2));

                List<String> hours = item.getHours();
                // The open branch needs both the opened flag and a non-null hours list. An open
                // day with null hours falls to the else branch and shows its status in the closed
                // colour.
                if(item.isOpened() && hours != null){

                    LayoutParams hourLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    TextView hourTextView = buildTextView("", hourLayoutParams);
                    hourTextView.setTextSize(16);
                    hourTextView.setGravity(Gravity.START);

                    if(isFirst) dayTextView.setTextColor(colorOpened);

                    StringBuilder hoursString = new StringBuilder();
                    // Joins the ranges with a bullet between them and breaks before adding a
                    // separator after the last one. ["9-12", "14-18"] gives "9-12 • 14-18", a
                    // single range appears alone, and an empty list gives an empty string.
                    for (int i = 0; i < hours.size(); i++) {
                        hoursString.append(hours.get(i));
                        if (i+1 >= hours.size()) break;
                        hoursString.append(" \u2022 ");
                    }
                    hourTextView.setText(hoursString.toString());

                    hourLayout.addView(hourTextView);

                    // For an open day with a description, a fixed info line in the info colour is
                    // added under the hours.
                    if(item.getDescription() != null){
                        LayoutParams hourInfoLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                        TextView hourInfoTextView = buildTextView(
                                getContext().getString(R.string.dealer_open_hours_info), hourInfoLayoutParams);
                        hourInfoTextView.setGravity(Gravity.START);
                        hourInfoTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.dealerOpenHoursInfo));
                        hourLayout.addView(hourInfoTextView);
                    }

                }else{
                    // Closed day: the status text takes the place of the hours, and both it and
                    // the day label use the closed colour.
                    LayoutParams hourLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    TextView hourTextView = buildTextView(item.getStatus(), hourLayoutParams);
                    hourTextView.setTextColor(colorClosed);
                    hourTextView.setTextSize(16);
                    dayTextView.setTextColor(colorClosed);
                    hourTextView.setGravity(Gravity.START);
                    hourLayout.addView(hourTextView);
                }

                dayContainer.addView(hourLayout);

                daysLayout.addView(dayContainer);

                // Cleared after the first pass, so only item 0 gets the first-row handling.
                isFirst = false;
            }
        }else{
            hideExpandButton();
        }
    }

    private void generateHeaders() {

        // Clears the hour summary area each time, so it is rebuilt from the current data.
        LinearLayout headerLayout = findViewById(R.id.dealer_header_hours_layout);
        headerLayout.setGravity(Gravity.TOP);
        headerLayout.removeAllViews();

        List<String> headerHours = dealerOpenHours.getHeaderHours();
        if(!Collections.isEmpty(headerHours)){

            // Each entry is followed by a space, and every entry except the last is also followed
            // by a bullet. ["8-12", "14-18"] gives "8-12 • 14-18 " with a trailing space.
            StringBuilder headerTxt = new StringBuilder();
            for (int i = 0; i < headerHours.size(); i++) {
                headerTxt.append(headerHours.get(i) + " ");
                if(i != headerHours.size()-1) headerTxt.append("\u2022 ");
            }
            LayoutParams linkLayoutParams = new LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

            TextView headerTextView = buildTextView(headerTxt.toString(), linkLayoutParams);
            headerTextView.setGravity(Gravity.START);
            headerTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, headerTextSize);
            headerTextView.setTypeface(FontManager.getBold(getContext()));
            headerLayout.addView(headerTextView);

            // The description text itself goes into the header line below; this area shows only
            // the fixed info string, in the info colour.
            if (dealerOpenHours.getDescription() != null) {
                LayoutParams linkLayoutParams2 = new LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                TextView descriptionTextView = buildTextView(
                        getContext().getString(R.string.dealer_open_hours_info), linkLayoutParams2);
                descriptionTextView.setGravity(Gravity.START);
                descriptionTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, headerTextSize);
                descriptionTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.dealerOpenHoursInfo));
                headerLayout.addView(descriptionTextView);
            }

        }

        TextView dealerHeaderText = findViewById(R.id.dealer_header_text);
        SpannableStringBuilder headerSpannableStrBuildr = new SpannableStringBuilder();
        String headerText = dealerOpenHours.getHeaderText() != null ? dealerOpenHours.getHeaderText() : "";
        // Day name of the first item, or empty when there are no items; the bold span below uses
        // its length.
        String headerDay = Collections.isEmpty(dealerOpenHours.getItems()) || dealerOpenHours.getItems().size() < 1 ?
                "" : dealerOpenHours.getItems().get(0).getDay();
        // Day "Mon" with header text "Open" gives "Mon  - Open". The bold span covers characters 0
        // to 3, and the status colour covers all 11 characters.
        String headerFullText = headerDay + "  - " + headerText;
        SpannableString headerSpannableStr = new SpannableString(headerFullText);

        SpannableString descSpannableStr = null;
        if (dealerOpenHours.getDescription() != null)
            descSpannableStr= new SpannableString(dealerOpenHours.getDescription());
        dealerHeaderText.setTextSize(TypedValue.COMPLEX_UNIT_PX, headerTextSize);

        // The colour follows the overall isOpened flag of the data, not the flag of the first
        // item.
        int highlightColor = dealerOpenHours.isOpened() ? colorOpened : colorClosed;

        headerSpannableStr.setSpan(
                new StyleSpan(Typeface.BOLD), 0, headerDay.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        headerSpannableStr.setSpan(
                new ForegroundColorSpan(highlightColor),
                0,
                headerFullText.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The description is appended straight after the header text with no separator and painted
        // black, which keeps it apart from the open/closed colour.
        if(descSpannableStr != null) descSpannableStr.setSpan(
                new ForegroundColorSpan(Color.BLACK),
                0,
                descSpannableStr.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        headerSpannableStrBuildr.append(headerSpannableStr);
        if (descSpannableStr != null) headerSpannableStrBuildr.append(descSpannableStr);

        // SPANNABLE keeps the text as a Spannable, so the bold and colour spans set above are
        // displayed.
        dealerHeaderText.setText(headerSpannableStrBuildr, TextView.BufferType.SPANNABLE);
    }

    private void setExpandButtonState(){
        if(blocked){
            hideExpandButton();
        }else{
            showExpandButton();
        }
    }

    /**
     * Every generated label is a RenaultTextView sized in pixels from contentTextSize; callers
     * that later use the one-argument setTextSize switch it to sp.
     */
    private TextView buildTextView(String text, LayoutParams layoutParams){
        TextView tv = new RenaultTextView(getContext());
        tv.setText(text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextSize);
        tv.setLayoutParams(layoutParams);
        return tv;
    }

    /**
     * The arrow turns 180 degrees about the X axis only on a real change, so repeated expand calls
     * leave it where it is. Then the header is hidden and the day list shown.
     */
    public void expand(){
        if(!expanded) findViewById(R.id.dealer_expand).animate().rotationXBy(180).start();
        expanded = true;

        findViewById(R.id.dealer_header_layout).setVisibility(View.GONE);
        findViewById(R.id.dealer_day_layout).setVisibility(View.VISIBLE);
    }

    /**
     * Mirrors expand: it rotates back only if currently expanded, then shows the header and hides
     * the day list.
     */
    public void collapse(){
        if(expanded) findViewById(R.id.dealer_expand).animate().rotationXBy(180).start();
        expanded = false;

        findViewById(R.id.dealer_header_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.dealer_day_layout).setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        Logger.d(LOG_TAG, "onClick: " + v);

        // Only expandLayout toggles the state; any other view returns before the listener is
        // notified.
        switch (v.getId()){
            case R.id.expandLayout:
                if(expanded){
                    collapse();
                }else{
                    expand();
                }
                break;
            default:
                return;
        }

        // The listener receives the state after the toggle, for example true right after
        // expanding.
        if(listener != null) {
            listener.onChanged(itemId, expanded);
        }
    }

    public void setListener(int itemId, OnStateChangedListener listener) {
        this.listener = listener;
        this.itemId = itemId;
    }


    public void removeListener(){
        listener = null;
        itemId = -1;
    }

    /**
     * Applies the new flag to the expand button immediately through setExpandButtonState.
     */
    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
        setExpandButtonState();
    }

    public void setDefaultExpanded(boolean defaultExpanded) {
        this.defaultExpanded = defaultExpanded;
    }

    /**
     * Stored sizes take effect on the next generateViews; text views that are already built keep
     * their sizes.
     */
    public void setHeaderTextSize(int headerTextSize) {
        this.headerTextSize = headerTextSize;
    }

    public void setContentTextSize(int contentTextSize) {
        this.contentTextSize = contentTextSize;
    }

    /**
     * Fired after each toggle in onClick, with the id given to setListener and the new expanded
     * state.
     */
    public interface OnStateChangedListener {
        void onChanged(int itemId, boolean isExpanded);
    }
}
