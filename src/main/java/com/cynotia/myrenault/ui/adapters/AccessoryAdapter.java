/*
 * Binds a list of accessories to RecyclerView tiles, each showing the name, an image loaded with
 * Glide from a URL built by MyShopPhotoUtil, and a promotion badge that appears only for
 * discounted items. setViewModel replaces the list and rebinds all tiles. Every inflated tile gets
 * the adapter itself as its click listener, and onClick forwards the clicked view's tag to the
 * registered OnItemClickListener.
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
import com.cynotia.myrenault.component.PromotionView;
import com.cynotia.myrenault.model.ui.shop.Accessory;
import com.cynotia.myrenault.util.MyShopPhotoUtil;

import java.lang.ref.WeakReference;
import java.util.List;

public class AccessoryAdapter extends RecyclerView.Adapter<AccessoryAdapter.ViewHolder> implements View.OnClickListener {

    //region VARIABLES
    private WeakReference<Context> contextWeak = null;
    /**
     * Null until setViewModel is called; while it is null the adapter reports zero items.
     */
    private List<Accessory> accessories = null;
    private OnItemClickListener onItemClickListener = null;
    //endregion

    //region INTERFACES
    public interface OnItemClickListener<T> {
        void onItemClick(T object);
    }
    //endregion

    //region VIEW HOLDER
    public static class ViewHolder extends RecyclerView.ViewHolder {

        //region VARIABLES
        public View view = null;
        public TextView name = null;
        public ImageView img = null;
        public PromotionView promotion = null;
        //endregion

        public ViewHolder(View v) {
            super(v);
            this.view = v.findViewById(R.id.item_accessory_main_view);
            this.name = v.findViewById(R.id.item_accessory_name);
            this.img = v.findViewById(R.id.item_accessory_img);
            this.promotion = v.findViewById(R.id.item_accessory_promotion);
        }

        public void bind(Context context, Accessory accessory) {
            this.name.setText(accessory.getName());

            // Fixed size values 300 and 176 are passed along with the accessory id and image name;
            // the URL is built with the ImageView's context, while Glide below receives the
            // adapter's context.
            String imageUrl = MyShopPhotoUtil.prepareUrl(
                    img.getContext(),
                    accessory.getId(),
                    300,
                    176,
                    accessory.getImageName()
            );

            Glide.with(context)
                    .load(imageUrl)
                    .into(this.img);

            // Visibility is set in both cases, so a recycled tile never keeps the badge of a
            // previously bound discounted item.
            promotion.setVisibility(accessory.isDiscount() ? View.VISIBLE : View.GONE);
            // Storing the Accessory as a tag lets code holding only this view recover the bound
            // item; onClick reads the tag of whichever view was clicked.
            this.view.setTag(accessory);
        }
    }
    //endregion

    //region CONSTRUCTORS

    public AccessoryAdapter(Context context) {
        // Held weakly so the adapter does not keep the Context alive; get() may then return null,
        // and that null is passed on to bind.
        this.contextWeak = new WeakReference<>(context);
    }
    //endregion

    //region CLICK HANDLING
    @Override
    public void onClick(View v) {
        // Clicks are ignored when no listener is set; because the listener field is raw-typed, the
        // tag is passed on without a type check.
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(v.getTag());
        }
    }
    //endregion

    //region OVERRIDDEN METHODS
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_accessory_item, viewGroup, false);
        // A single adapter instance acts as the click listener for every tile, so onClick can tell
        // tiles apart only by the clicked view's tag.
        view.setClickable(true);
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AccessoryAdapter.ViewHolder holder, int position) {
        // Only positions below getItemCount are bound, and that count is 0 while accessories is
        // null, so this never runs before setViewModel.
        holder.bind(contextWeak.get(), this.accessories.get(position));
    }

    @Override
    public long getItemId(int position) {
        // Returns -1 when there is no list or the position is out of range, e.g. position 5 in a
        // 5-item list.
        if (this.accessories != null && position >= 0 && position < this.accessories.size()) {
            return this.accessories.get(position).getId();
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        if (this.accessories != null) {
            return this.accessories.size();
        }
        return 0;
    }

    public Accessory getItem(int position) {
        if (this.accessories != null && position >= 0 && position < this.accessories.size()) {
            return this.accessories.get(position);
        }
        return null;
    }
    //endregion

    //region SETTERS/GETTERS
    public void setViewModel(List<Accessory> accessories) {
        this.accessories = accessories;
        // Rebinds every tile; the list is kept by reference, so later edits to it need another
        // notify before they show.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    //endregion
}
