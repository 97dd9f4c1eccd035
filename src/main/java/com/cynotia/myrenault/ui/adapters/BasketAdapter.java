/*
 * Binds basket entries to RecyclerView rows showing title, description, reference number, a
 * Glide-loaded image, per-item and quantity prices, a quantity editor and a remove button.
 * onBindViewHolder fills the texts, then updatePrices chooses promotion or plain pricing, then
 * setState dims and hides parts of unavailable items, so availability has the last word on price
 * visibility. Row taps, remove taps and quantity changes are all routed to one
 * OnItemClickListener. An adapter-wide enabled flag, changed through setEnabled, gates the
 * interactive controls on each rebind.
 */
package com.cynotia.myrenault.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.component.QuantityEditorLayout;
import com.cynotia.myrenault.component.RenaultTextView;
import com.cynotia.myrenault.component.buttons.RenaultButton;
import com.cynotia.myrenault.component.listener.QuantityEditorLayoutListener;
import com.cynotia.myrenault.model.ui.shop.AccessoryDetailsModel;
import com.cynotia.myrenault.util.MyShopPhotoUtil;
import com.cynotia.myrenault.util.ParserUtil;

import java.util.List;

/**
 * The adapter is itself the listener of every row's quantity editor, so one onValueChanged
 * receives the changes from all rows.
 */
public class BasketAdapter extends RecyclerView.Adapter<BasketAdapter.ViewHolder> implements QuantityEditorLayoutListener {

    //region VARIABLES
    private static final String TAG = "BasketAdapter";
    /**
     * Opacity for text and image: full for available items, half for unavailable ones, applied in
     * setState.
     */
    private static final float ALPHA_ACTIVE = 1.0f;
    private static final float ALPHA_INACTIVE = 0.5f;

    /**
     * Strong reference used for string formatting in updatePrices; images load through each
     * ImageView's own context instead.
     */
    private Context context;
    private List<AccessoryDetailsModel> basketItems = null;
    private OnItemClickListener onItemClickListener = null;
    /**
     * Applies to every row; false disables the quantity editor, the remove button and the row view
     * on the next bind.
     */
    private boolean enabled = true;
    //endregion

    //region INTERFACES
    public interface OnItemClickListener<T> {
        void onItemClick(T object);

        void onItemClickRemove(T object);

        void onItemClickQuantityChanged(T object, int qty);
    }
    //endregion

    //region VIEW HOLDER
    public static class ViewHolder extends RecyclerView.ViewHolder {

        //region VARIABLES
        public View view = null;
        public TextView name = null;
        public TextView desc = null;
        public TextView refNumber = null;
        public RenaultTextView quantityPrice = null;
        public RenaultTextView pricePerItem = null;
        public RenaultTextView pricePromotion = null;
        public TextView notAvailable = null;
        public QuantityEditorLayout quantityEditorLayout = null;
        public ImageView img = null;
        public RenaultButton removeButton = null;
        //endregion

        public ViewHolder(View v) {
            super(v);
            this.view = v.findViewById(R.id.basket_item_main_view);
            this.img = v.findViewById(R.id.basket_item_image);
            this.name = v.findViewById(R.id.basket_item_title);
            this.desc = v.findViewById(R.id.basket_item_desc);
            this.refNumber = v.findViewById(R.id.basket_item_ref_number);
            this.quantityPrice = v.findViewById(R.id.basket_price_per_quantity_items);
            this.pricePerItem = v.findViewById(R.id.basket_price_per_item);
            this.pricePromotion = v.findViewById(R.id.basket_item_price_promotion);
            this.quantityEditorLayout = v.findViewById(R.id.basket_item_quantity_layout);
            this.removeButton = v.findViewById(R.id.basket_item_remove_btn);
            this.notAvailable = v.findViewById(R.id.basket_item_not_available);
        }
    }
    //endregion

    //region CONSTRUCTORS

    public BasketAdapter(Context context) {
        this.context = context;
    }
    //endregion

    //region OVERRIDDEN METHODS
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_my_shop_basket_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Assumes basketItems is set; getItemCount returns 0 while it is null, so no position is
        // bound before setViewModel.
        final AccessoryDetailsModel model = this.basketItems.get(position);

        holder.name.setText(model.getTitle());
        holder.desc.setText(model.getShortDescription());

        // Prices are written before setState so that setState can hide them again for unavailable
        // items; in the reverse order an unavailable promoted item would show its promotion price.
        updatePrices(context, holder, model);

        holder.refNumber.setText(model.getReferenceNumber());

        holder.quantityEditorLayout.updateCurrentValue(model.getQuantity());
        // setState below refines this, so the editor is enabled only when the adapter is enabled
        // and the item is available.
        holder.quantityEditorLayout.setEnabled(enabled);
        holder.quantityEditorLayout.setListener(this);

        holder.removeButton.setEnabled(enabled);
        // The lambda captures the model bound now, so a recycled holder's button reports the item
        // of its latest bind.
        holder.removeButton.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClickRemove(model);
            }
        });

        holder.view.setEnabled(enabled);
        holder.view.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(model);
            }
        });

        // Thumbnail requested with fixed 100 and 100 values alongside the item id and photo name.
        String imageUrl = MyShopPhotoUtil.prepareUrl(
                holder.img.getContext(),
                model.getId(),
                100,
                100,
                model.getPhotoUrl()
        );

        Glide.with(holder.img.getContext())
                .load(imageUrl)
                .into(holder.img);

        // Both the row view and the quantity editor carry the model as their tag, so code holding
        // either view can recover the item.
        holder.view.setTag(model);
        setState(holder, model);
        holder.quantityEditorLayout.setTag(model);
    }

    /**
     * The per-item label always shows the current unit price; only the quantity line and the
     * promotion line depend on isPromotionExists.
     */
    private void updatePrices(Context context, ViewHolder holder, AccessoryDetailsModel model) {
        holder.pricePerItem.setText(context.getString(R.string.lbl_accessory_price_per_item,
                ParserUtil.toString(model.getCurrentPrice()),
                model.getCurrency())
        );

        // Worked case: with a non-null base price, quantityPrice shows the struck-through quantity
        // base price and pricePromotion shows the quantity current price; with a null base price,
        // quantityPrice shows the quantity current price unstruck and pricePromotion is hidden.
        if (isPromotionExists(model)) {
            // THERE IS A PROMOTION

            holder.pricePromotion.setVisibility(View.VISIBLE);
            holder.pricePromotion.setText(context.getString(R.string.lbl_accessory_details_price_without_label,
                    ParserUtil.toString(model.getQuantityCurrentPrice()),
                    model.getCurrency())
            );

            holder.quantityPrice.setText(context.getString(R.string.lbl_accessory_details_price_without_label,
                    ParserUtil.toString(model.getQuantityBasePrice()),
                    model.getCurrency())
            );

            holder.quantityPrice.setStrikeEnabled();

        } else {
            // NO PROMOTION

            holder.pricePromotion.setVisibility(View.GONE);
            holder.quantityPrice.setText(context.getString(R.string.lbl_accessory_details_price_without_label,
                    ParserUtil.toString(model.getQuantityCurrentPrice()),
                    model.getCurrency())
            );

            // Both branches set the strike state and the promotion visibility because holders are
            // reused; leaving either out would keep a previous row's strike or promotion visible.
            holder.quantityPrice.setStrikeDisabled();
        }
    }

    private boolean isPromotionExists(AccessoryDetailsModel model) {
        // A promotion is inferred solely from a non-null base price; the current price is never
        // compared with it.
        return model.getBasePrice() != null;
    }

    private void setState(ViewHolder holder, AccessoryDetailsModel model) {
        boolean isAvailable = model.isAvailable();

        holder.name.setAlpha(isAvailable ? ALPHA_ACTIVE : ALPHA_INACTIVE);
        holder.desc.setAlpha(isAvailable ? ALPHA_ACTIVE : ALPHA_INACTIVE);
        holder.refNumber.setAlpha(isAvailable ? ALPHA_ACTIVE : ALPHA_INACTIVE);
        holder.img.setAlpha(isAvailable ? ALPHA_ACTIVE : ALPHA_INACTIVE);

        // Example: with the adapter enabled but the item unavailable, this gives true && false, so
        // the editor is disabled while the remove button stays enabled.
        holder.quantityEditorLayout.setEnabled(enabled && isAvailable);
        holder.quantityPrice.setVisibility(isAvailable ? View.VISIBLE : View.GONE);
        holder.pricePerItem.setVisibility(isAvailable ? View.VISIBLE : View.GONE);

        // Without a promotion, updatePrices has already hidden this line, so it stays hidden
        // whatever the availability.
        if (isPromotionExists(model)) {
            holder.pricePromotion.setVisibility(isAvailable ? View.VISIBLE : View.GONE);
        }

        // For each row, either this not-available label or the price labels above are shown, never
        // both.
        holder.notAvailable.setVisibility(isAvailable ? View.GONE : View.VISIBLE);

    }

    @Override
    public long getItemId(int position) {
        // Returns -1 when there is no list or the position is out of range, e.g. position 2 in a
        // two-item list.
        if (this.basketItems != null && position >= 0 && position < this.basketItems.size()) {
            return this.basketItems.get(position).getId();
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        if (this.basketItems != null) {
            return this.basketItems.size();
        }
        return 0;
    }

    /**
     * Uses the same bounds check as getItemId but returns null instead of throwing.
     */
    public AccessoryDetailsModel getItem(int position) {
        if (this.basketItems != null && position >= 0 && position < this.basketItems.size()) {
            return this.basketItems.get(position);
        }
        return null;
    }
    //endregion

    //region SETTERS/GETTERS
    public void setViewModel(List<AccessoryDetailsModel> basketItems) {
        // The list is kept by reference; later changes made to it show only after another notify.
        this.basketItems = basketItems;
        notifyDataSetChanged();
    }

    @Override
    public void onValueChanged(Object ref, int value) {
        // Null refs are dropped silently, as is every change when no listener is set; value is
        // forwarded unchanged as the new quantity.
        if (onItemClickListener != null && ref != null) {
            onItemClickListener.onItemClickQuantityChanged(ref, value);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setEnabled(boolean enabled) {
        // Rebinding all rows is how the new flag reaches views that are already on screen.
        this.enabled = enabled;
        notifyDataSetChanged();
    }
    //endregion
}
