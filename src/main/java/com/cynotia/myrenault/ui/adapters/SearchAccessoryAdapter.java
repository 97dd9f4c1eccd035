/*
 * Shows a list of shop accessories in a RecyclerView, each row with name, descriptions, an image
 * loaded by Glide, prices and two buttons. The adapter itself is the click listener for every row
 * and both buttons; it tells them apart by view id and hands the Accessory stored in the clicked
 * view's tag to a single OnItemClickListener. The list given to setViewModel is sorted in place by
 * the current SortMethod, which starts as PRICE_ASC and is changed through sort. setAllEnabled
 * flips each accessory's blocked flag, and bind turns that flag into the enabled state of the add
 * button.
 */
package com.cynotia.myrenault.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.component.RenaultTextView;
import com.cynotia.myrenault.model.ui.shop.Accessory;
import com.cynotia.myrenault.util.Collections;
import com.cynotia.myrenault.util.MyShopPhotoUtil;
import com.cynotia.myrenault.util.ParserUtil;
import com.cynotia.myrenault.util.accessory.comparator.DateAscComparator;
import com.cynotia.myrenault.util.accessory.comparator.DateDescComparator;
import com.cynotia.myrenault.util.accessory.comparator.PriceAscComparator;
import com.cynotia.myrenault.util.accessory.comparator.PriceDescComparator;

import java.lang.ref.WeakReference;
import java.util.Comparator;
import java.util.List;

public class SearchAccessoryAdapter extends RecyclerView.Adapter<SearchAccessoryAdapter.ViewHolder> implements View.OnClickListener{
    /**
     * Held weakly so the adapter does not keep the Context alive; bind receives whatever get()
     * returns at bind time.
     */
    private WeakReference<Context> contextWeak = null;
    /**
     * The caller's list itself, not a copy, so sorting and setAllEnabled change it in place.
     */
    private List<Accessory> accessories = null;
    private OnItemClickListener onItemClickListener = null;
    private SortMethod sortMethod;

    /**
     * Each constant carries one comparator instance, shared by every adapter, which sort hands to
     * java.util.Collections.sort.
     */
    public enum SortMethod{
        PRICE_ASC(new PriceAscComparator()),
        PRICE_DESC(new PriceDescComparator()),
        DATE_ASC(new DateAscComparator()),
        DATE_DESC(new DateDescComparator());

        private Comparator<Accessory> comparator;

        SortMethod(Comparator<Accessory> comparator) {
            this.comparator = comparator;
        }
    }

    public SearchAccessoryAdapter(Context context){
        contextWeak = new WeakReference<>(context);
        this.sortMethod = SortMethod.PRICE_ASC;
    }

    @Override
    public void onClick(View view) {
        // Buttons are told apart by id; any other view, such as the row root registered in
        // onCreateViewHolder, falls through to the item click.
        switch(view.getId()){
            case R.id.item_accessory_info_details_btn :{
                onDetailsClick(view);
            }break;
            case R.id.item_accessory_info_add_btn :{
                onAddToBasketClick(view);
            }break;
            default:{
                onItemClick(view);
            }
        }
    }

    private void onDetailsClick(View view){
        // With no listener set the click is ignored; the tag passed on is the Accessory that bind
        // stored on the view.
        if(onItemClickListener != null){
            onItemClickListener.onDetailsClick(view.getTag());
        }
    }

    private void onAddToBasketClick(View view){
        if(onItemClickListener != null){
            onItemClickListener.onAddToBasketClick(view.getTag());
        }
    }

    private void onItemClick(View view){
        if(onItemClickListener != null){
            onItemClickListener.onItemClick(view.getTag());
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Listeners are attached once per created holder rather than on each bind, because one
        // adapter instance serves all rows and the per-row data travels through tags.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_accessory_info_item, parent, false);
        view.setClickable(true);
        view.setOnClickListener(this);

        final ViewHolder holder = new ViewHolder(view);
        holder.detailsBtn.setOnClickListener(this);
        holder.addBtn.setOnClickListener(this);

        return holder;
    }

    @Override
    public void onBindViewHolder(SearchAccessoryAdapter.ViewHolder holder, int position) {
        // Only called for positions below getItemCount, which reports 0 while the list is null, so
        // accessories is set here.
        final Accessory accessory = accessories.get(position);
        holder.bind(contextWeak.get(), accessory);
    }

    @Override
    public long getItemId(int position) {
        // A missing list or an out-of-range position gives -1 instead of throwing; for example,
        // position 5 on a 5-item list returns -1.
        if(accessories != null && position >= 0 && position < accessories.size()){
            return accessories.get(position).getId();
        }

        return -1;
    }

    @Override
    public int getItemCount() {
        if(accessories != null){
            return accessories.size();
        }

        return 0;
    }

    public Accessory getItem(int position){
        if(accessories != null && position >= 0 && position < accessories.size()){
            return accessories.get(position);
        }

        return null;
    }

    public void setViewModel(List<Accessory> items){
        // Stores the reference and re-applies the current sort to it, so a new list always appears
        // in the chosen order; nothing is notified here.
        accessories = items;
        sort(sortMethod);
    }

    public void setAllEnabled(boolean enabled){
        // A null or empty list returns early without notifying.
        if (Collections.isEmpty(accessories)){
            return;
        }

        for(int i = 0; i < accessories.size(); i++){
            // Blocked is the inverse of enabled; after the full refresh below, bind reads the flag
            // back to enable or disable the add button.
            accessories.get(i).setBlocked(!enabled);
        }

        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The adapter stores this listener without a type argument, so each callback receives the view
     * tag as bind set it, an Accessory.
     */
    public interface OnItemClickListener<T>{
        void onDetailsClick(T item);
        void onAddToBasketClick(T item);
        void onItemClick(T item);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public View view = null;
        public TextView title = null;
        public TextView subtitle = null;
        public ImageView img = null;
        public RenaultTextView price = null;
        public RenaultTextView pricePromotion = null;
        public TextView desc = null;
        public View promotionView;
        public Button detailsBtn;
        public Button addBtn;

        public ViewHolder(View view){
            super(view);

            // view is the inner main view found by id, not the root passed to the constructor, and
            // it is the view that bind tags.
            this.view = view.findViewById(R.id.item_accessory_info_main_view);
            title = (TextView) view.findViewById(R.id.item_accessory_info_title);
            subtitle = (TextView) view.findViewById(R.id.item_accessory_info_subtitle);
            img = (ImageView) view.findViewById(R.id.item_accessory_info_img);
            price = (RenaultTextView) view.findViewById(R.id.item_accessory_info_price);
            pricePromotion = (RenaultTextView) view.findViewById(R.id.item_accessory_info_price_promotion);
            desc = (TextView) view.findViewById(R.id.item_accessory_info_desc);
            promotionView = view.findViewById(R.id.item_accessory_promotion_view);
            detailsBtn = (Button) view.findViewById(R.id.item_accessory_info_details_btn);
            addBtn = (Button) view.findViewById(R.id.item_accessory_info_add_btn);
        }

        /**
         * Sets every displayed field on each call, because holders are recycled and must not show
         * values from a previous accessory.
         */
        public void bind(Context context, Accessory accessory){
            title.setText(accessory.getName());
            subtitle.setText(accessory.getShortDescription());
            // The image URL comes from MyShopPhotoUtil using the accessory id and image name;
            // Glide then loads it into img.
            String photoUrl = MyShopPhotoUtil.prepareUrl(img.getContext(), accessory.getId(), 400, 0, accessory.getImageName());
            Glide.with(context).load(photoUrl).into(img);
            desc.setText(accessory.getDescription());

            // The tags let the shared click listener find which accessory a clicked view belongs
            // to.
            view.setTag(accessory);
            detailsBtn.setTag(accessory);
            addBtn.setEnabled(!accessory.isBlocked());
            addBtn.setTag(accessory);

            updatePrices(context, accessory);

            // The promotion badge follows isDiscount, separately from the base-price check used in
            // updatePrices.
            promotionView.setVisibility(accessory.isDiscount() ? View.VISIBLE : View.GONE);
        }

        private void updatePrices(Context context, Accessory accessory) {
            // Both branches set visibility and strike explicitly so a recycled row cannot keep the
            // other branch's state. For example, with base 100 and current 80 the promotional
            // field shows 80 and the main field shows 100 struck through; with no base price the
            // main field shows 80 unstruck and the promotional field is hidden.
            if (isPromotionExists(accessory)) {
                pricePromotion.setVisibility(View.VISIBLE);
                pricePromotion.setText(context.getString(R.string.lbl_accessory_details_price_without_label,
                        ParserUtil.toString(accessory.getCurrentPrice()), accessory.getCurrency()));
                price.setText(context.getString(R.string.lbl_accessory_details_price_without_label,
                        ParserUtil.toString(accessory.getBasePrice()), accessory.getCurrency()));
                price.setStrikeEnabled();
            } else {
                pricePromotion.setVisibility(View.GONE);
                price.setText(context.getString(R.string.lbl_accessory_details_price_without_label,
                        ParserUtil.toString(accessory.getCurrentPrice()), accessory.getCurrency()));
                price.setStrikeDisabled();
            }
        }

        private boolean isPromotionExists(Accessory accessory){
            // A promotion is assumed whenever a base price is present; its value is not compared
            // with the current price.
            return accessory.getBasePrice() != null;
        }
    }

    public void sort(SortMethod sortMethod) {
        // The method is remembered even while no list is set, so the next setViewModel applies it;
        // the sort does not notify the RecyclerView, so the new order shows only after the caller
        // refreshes.
        this.sortMethod = sortMethod;
        if (accessories != null){
            java.util.Collections.sort(accessories, sortMethod.comparator);
        }
    }

    public SortMethod getSortMethod() {
        return sortMethod;
    }
}
