/*
 * Shows one dealer as a card with name, address, city and a map image, together with a button
 * whose label depends on whether a dealer is set. Each constructor runs init, which inflates the
 * layout into this view, caches its children in a ViewHolder and turns on appear and disappear
 * animations for the dealer card. setDealerData stores the dealer and either fills the card or
 * hides it. getDealerData returns the last value passed in, including null.
 */
package com.cynotia.myrenault.ui.screen.booking.common.choose_car;

import android.animation.LayoutTransition;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.component.buttons.RenaultSecondaryButton;
import com.cynotia.myrenault.model.ui.MyDealer;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.myrenault.util.uihelper.MapUtil;

public class ChooseDealerLayout extends FrameLayout {

    private static final String TAG = "ChooseDealerLayout";
    private MyDealer dealer = null;
    private ViewHolder viewHolder = null;
    private LayoutInflater inflater = null;


    public ChooseDealerLayout(Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    public ChooseDealerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public ChooseDealerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    public ChooseDealerLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }


    private void init(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        inflater = LayoutInflater.from(context);
        // Inflating with this as root attaches the layout's children to this FrameLayout and
        // returns this view, so the ViewHolder searches within it.
        View view = inflater.inflate(R.layout.layout_choose_dealer, this);
        viewHolder = new ViewHolder(view);
        // These transitions animate the card's visibility changes made in setDealerData.
        LayoutTransition layoutTransition = new LayoutTransition();
        layoutTransition.enableTransitionType(LayoutTransition.APPEARING);
        layoutTransition.enableTransitionType(LayoutTransition.DISAPPEARING);
        viewHolder.dealerLayout.setLayoutTransition(layoutTransition);
    }


    public void setDealerData(MyDealer data) {
        Logger.d(TAG, "setDealerData");
        this.dealer = data;
        // On null the card is hidden, but its old texts and image stay in place until the next
        // non-null dealer replaces them.
        if (data != null) {
            viewHolder.dealerNameTextView.setText(data.getName());
            viewHolder.dealerAddressTextView.setText(data.getAddressLine1());
            viewHolder.dealerCityTextView.setText(data.getCity());
            // Glide loads the map image from the URL that MapUtil builds for this dealer into the
            // card's image view, using this view's context.
            Glide.with(getContext())
                    .load(MapUtil.getMapUrl(getContext(), data))
                    .into(viewHolder.dealerLocationMap);
            viewHolder.dealerLayout.setVisibility(VISIBLE);
            viewHolder.chooseDealerBtn.setText(R.string.contact_dealer_choose_dealer);
        } else {
            viewHolder.dealerLayout.setVisibility(GONE);
            viewHolder.chooseDealerBtn.setText(R.string.dialog_info_selectDealer);
        }
    }

    public MyDealer getDealerData() {
        return dealer;
    }


    /**
     * Looks up each child once at construction. A missing id leaves its field null, and an id that
     * points to a view of another type makes the cast throw.
     */
    private class ViewHolder {
        protected View mainView;
        protected CardView dealerLayout;
        protected TextView dealerNameTextView;
        protected TextView dealerAddressTextView;
        protected TextView dealerCityTextView;
        protected ImageView dealerLocationMap;
        protected RenaultSecondaryButton chooseDealerBtn;

        public ViewHolder(View view) {
            mainView = view;
            dealerLayout = (CardView) view.findViewById(R.id.fragment_contact_dealer_dealer_layout);
            dealerNameTextView = (TextView) view.findViewById(R.id.fragment_contact_dealer_name);
            dealerAddressTextView = (TextView) view.findViewById(R.id.fragment_contact_dealer_address);
            dealerCityTextView = (TextView) view.findViewById(R.id.fragment_contact_dealer_city);
            dealerLocationMap = (ImageView) view.findViewById(R.id.fragment_contact_dealer_location_image);
            chooseDealerBtn = (RenaultSecondaryButton) view.findViewById(R.id.fragment_contact_dealer_new_dealer);
        }
    }
}
