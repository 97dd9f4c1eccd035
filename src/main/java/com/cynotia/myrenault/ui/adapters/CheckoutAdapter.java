/*
 * Shows checkout lines in a RecyclerView, one row per AccessoryDetailsModel, with a title, a
 * description, a quantity label and a line total. The caller hands the list over through
 * setViewModel, which replaces the reference and redraws every row. onBindViewHolder reads the
 * item at the position, and updatePrices then shows either a single total or a struck-through base
 * total beside a current total. The Context given at construction supplies the price strings, and
 * each row's main view carries its item as a tag.
 */
package com.cynotia.myrenault.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.component.RenaultTextView;
import com.cynotia.myrenault.model.ui.shop.AccessoryDetailsModel;
import com.cynotia.myrenault.util.uihelper.BigDecimalFormat;

import java.math.BigDecimal;
import java.util.List;

public class CheckoutAdapter extends RecyclerView.Adapter<CheckoutAdapter.ViewHolder> {

    /**
     * Null until setViewModel is called; getItemCount, getItemId and getItem treat null as an
     * empty list.
     */
    private List<AccessoryDetailsModel> checkoutItems = null;
    private Context context;

    public CheckoutAdapter(Context context) {
        this.context = context;
    }

    /**
     * Looks up the row's views once per inflated row, so binding a recycled row does no
     * findViewById calls.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public View view = null;
        public TextView title = null;
        public TextView description = null;
        public TextView quantity = null;
        public RenaultTextView price = null;
        public RenaultTextView pricePromotion = null;

        public ViewHolder(View rowView) {
            super(rowView);
            view = rowView.findViewById(R.id.checkout_item_main_view);

            title = (TextView) rowView.findViewById(R.id.checkout_item_title);
            description = (TextView) rowView.findViewById(R.id.checkout_item_subtitle);
            quantity = (TextView) rowView.findViewById(R.id.checkout_item_quantity);
            price = (RenaultTextView) rowView.findViewById(R.id.checkout_item_sum);
            pricePromotion = (RenaultTextView) rowView.findViewById(R.id.checkout_item_sum_promotion);

        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());

        View rootView = inflater.inflate(R.layout.layout_checkout_item, viewGroup, false);
        rootView.setClickable(true);

        return new ViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        AccessoryDetailsModel item = checkoutItems.get(i);

        viewHolder.title.setText(item.getTitle());
        viewHolder.description.setText(item.getDescription());

        updatePrices(context, viewHolder, item);

        // The quantity label is formatted from lbl_quantity with the quantity and the unit current
        // price, not with the line total shown in the price views.
        viewHolder.quantity.setText(viewHolder.quantity.getContext().getString(R.string.lbl_quantity, item.getQuantity(), item.getCurrentPrice()));

        // Tags the row's main view with its model, so code that holds the view can get the item
        // back.
        viewHolder.view.setTag(item);
    }

    /**
     * A promotion is assumed whenever a base price is present. In that case the base total goes
     * into price with a strike-through and the current total into pricePromotion; otherwise
     * pricePromotion is hidden and price shows the current total unstruck. Both branches set
     * visibility and strike state explicitly because holders are reused and may still carry the
     * previous row's state. Example: base 20.00, current 15.00 and quantity 2 give a struck 40.00
     * and a promoted 30.00, each formatted by BigDecimalFormat and passed with the item's currency
     * into lbl_accessory_details_price_without_label.
     */
    private void updatePrices(Context context, CheckoutAdapter.ViewHolder holder, AccessoryDetailsModel item) {
        if (isPromotionExists(item)) {
            holder.pricePromotion.setVisibility(View.VISIBLE);

            //old price:
            BigDecimal basePriceSum = item.getBasePrice().multiply(new BigDecimal(item.getQuantity()));
            String priceWithoutLabel = BigDecimalFormat.format(basePriceSum);

            holder.price.setText(context.getString(R.string.lbl_accessory_details_price_without_label, priceWithoutLabel, item.getCurrency()));
            holder.price.setStrikeEnabled();

            //new Price:
            BigDecimal currentPriceSum = item.getCurrentPrice().multiply(new BigDecimal(item.getQuantity()));
            String currentPriceWithoutLabel = BigDecimalFormat.format(currentPriceSum);

            holder.pricePromotion.setText(context.getString(R.string.lbl_accessory_details_price_without_label, currentPriceWithoutLabel, item.getCurrency()));
        } else {
            holder.pricePromotion.setVisibility(View.GONE);

            //new Price:
            BigDecimal currentPriceSum = item.getCurrentPrice().multiply(new BigDecimal(item.getQuantity()));
            String currentPriceWithoutLabel = BigDecimalFormat.format(currentPriceSum);


            holder.price.setText(context.getString(R.string.lbl_accessory_details_price_without_label, currentPriceWithoutLabel, item.getCurrency()));
            holder.price.setStrikeDisabled();
        }
    }

    /**
     * The only test is whether a base price exists; its value is never compared with the current
     * price.
     */
    private boolean isPromotionExists(AccessoryDetailsModel item) {
        return (item.getBasePrice() != null);
    }

    @Override
    public long getItemId(int position) {
        // Returns the model's id for a valid position and NO_ID otherwise, so calls made before
        // data arrives or out of range do not throw.
        if (checkoutItems != null && position >= 0 && position < checkoutItems.size()) {
            return checkoutItems.get(position).getId();
        }

        return RecyclerView.NO_ID;
    }

    @Override
    public int getItemCount() {

        if (checkoutItems != null) {
            return checkoutItems.size();
        }

        return 0;
    }

    public AccessoryDetailsModel getItem(int position) {

        if (checkoutItems != null && position >= 0 && position < checkoutItems.size()) {
            return checkoutItems.get(position);
        }

        return null;
    }

    /**
     * Keeps the caller's list by reference, so later edits to that list show only after another
     * notify call.
     */
    public void setViewModel(List<AccessoryDetailsModel> checkoutItems) {
        this.checkoutItems = checkoutItems;
        notifyDataSetChanged();
    }

    public List<AccessoryDetailsModel> getCheckoutItems() {
        return checkoutItems;
    }
}
