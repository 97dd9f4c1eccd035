/*
 * Shows service items as cards, each with a title, an estimated-price line, a flattened
 * description, book and more buttons, and an alert icon. setServices replaces the backing list and
 * redraws every row. onBindViewHolder then restyles each recycled row from scratch: bold or
 * regular fonts depending on whether the item is marked first, and grey and faded or white and
 * opaque depending on whether it is marked old. Taps on the buttons and the icon go straight to
 * the listener given through setListener, so it must be set before the user can tap.
 */
package com.cynotia.myrenault.ui.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.component.RenaultTextView;
import com.cynotia.myrenault.model.ui.booking.ServiceItem;
import com.cynotia.myrenault.util.FontManager;
import com.cynotia.myrenault.util.Logger;

import java.lang.ref.WeakReference;
import java.util.List;

public class CarServicesAdapter extends RecyclerView.Adapter<CarServicesAdapter.ViewHolder> {

    private WeakReference<Context> contextWeak = null;
    private List<ServiceItem> services = null;
    private OnItemClickListener listener = null;
    /**
     * Resolved once in the constructor and shared by every row; styleFirstItem and styleNormal
     * only switch between these two instances.
     */
    private Typeface typefaceBold, typefaceRegular;

    public CarServicesAdapter(Context ctx) {
        this.contextWeak = new WeakReference<>(ctx);
        // Stable ids are just row positions (see getItemId), so an id follows a slot rather than a
        // service item.
        setHasStableIds(true);
        typefaceBold = FontManager.getBold(ctx);
        typefaceRegular = FontManager.getRegular(ctx);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_mileage_depend_service, parent, false);
        view.setClickable(true);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The item is looked up by the holder's adapter position instead of the position argument.
        final int adapterPosition = holder.getAdapterPosition();
        final ServiceItem item = services.get(adapterPosition);
        // Both styling decisions set every affected property on each bind, because holders are
        // recycled. Otherwise a row once styled bold or faded would keep that look when reused for
        // a plain item.
        if (item.isFirst()) {
            styleFirstItem(holder);
        } else {
            styleNormal(holder);
        }

        if (item.isOld()) {
            styleOldItem(holder.title.getContext(), holder);
        } else {
            styleNotItem(holder.title.getContext(), holder);
        }

        // Newlines are removed without inserting spaces and the result is trimmed; null or empty
        // yields empty text. For example "Oil change\nand filter " becomes "Oil changeand filter".
        String desc = "";
        if (!TextUtils.isEmpty(item.getDescription())) {
            desc = item.getDescription().replaceAll("\n", "");
        }
        holder.description.setText(desc.trim());

        // Made visible on every bind, so the more button shows on every row, including recycled
        // ones.
        holder.moreBtn.setVisibility(View.VISIBLE);
        holder.title.setText(item.getName());
        // Builds "<label>: <price> <currency>" by plain concatenation, so 120.0 and "EUR" give
        // "<label>: 120.0 EUR". The check below may overwrite it.
        holder.price.setText(holder.price.getContext().getString(R.string.book_service_estimated_price_lbl)
        + ": " + item.getPrice() + " " + item.getCurrency());
        // A zero price or an empty currency replaces the whole line with "<label>: -", so a price
        // without its currency, or a zero amount, is never shown.
        if (item.getPrice() == 0d || TextUtils.isEmpty(item.getCurrency())) {
            holder.price.setText(holder.price.getContext().getString(R.string.book_service_estimated_price_lbl) + ": -");
        }
        // New handlers are attached on every bind so that each one captures the item currently
        // bound. That item, not a position, is what the listener receives.
        holder.bookBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Logger.d("TAG", "onItemClick bookBtn");
                listener.onBookClicked(item);
            }
        });

        holder.moreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Logger.d("TAG", "onItemClick moreBtn");
                listener.onMoreClicked(item);
            }
        });

        holder.alertIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onAlertIconClicked(item);
            }
        });
    }

    /**
     * Old items get a visible alert icon, a grey card background, and title, price and description
     * at half opacity.
     */
    private void styleOldItem(Context context, ViewHolder holder) {
        holder.alertIcon.setVisibility(View.VISIBLE);
        holder.linearLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.colorGrey1));
        holder.title.setAlpha(0.5f);
        holder.price.setAlpha(0.5f);
        holder.description.setAlpha(0.5f);
    }

    /**
     * Used for items not marked old. It hides the alert icon and restores a white background and
     * full opacity, undoing any old-item styling left on a recycled holder.
     */
    private void styleNotItem(Context context, ViewHolder holder) {
        holder.alertIcon.setVisibility(View.GONE);
        holder.linearLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        holder.title.setAlpha(1f);
        holder.price.setAlpha(1f);
        holder.description.setAlpha(1f);
    }

    /**
     * The item marked first gets a bold title and price; styleNormal puts back the regular face.
     */
    private void styleFirstItem(ViewHolder holder) {
        holder.title.setTypeface(typefaceBold);
        holder.price.setTypeface(typefaceBold);
    }

    private void styleNormal(ViewHolder holder) {
        holder.title.setTypeface(typefaceRegular);
        holder.price.setTypeface(typefaceRegular);
    }

    @Override
    public int getItemCount() {
        // Requires setServices to have supplied a list first; there is no null check here.
        return services.size();
    }

    public void setServices(List<ServiceItem> services) {
        this.services = services;
        notifyDataSetChanged();
    }

    /**
     * Empties, in place, the list object passed to setServices, so the caller's list is emptied
     * too.
     */
    public void clear() {
        services.clear();
        notifyDataSetChanged();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Finds each child view once when the row is inflated, so later binds reuse the references.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView alertIcon;
        RenaultTextView title;
        RenaultTextView price;
        RenaultTextView description;
        Button bookBtn;
        Button moreBtn;
        LinearLayout linearLayout;
        public ViewHolder(View itemView) {
            super(itemView);
            alertIcon = itemView.findViewById(R.id.car_service_alert_icon);
            title = itemView.findViewById(R.id.car_service_title);
            price = itemView.findViewById(R.id.car_service_price);
            description = itemView.findViewById(R.id.car_service_description);

            moreBtn = itemView.findViewById(R.id.car_service_more_btn);
            bookBtn = itemView.findViewById(R.id.car_service_book_btn);
            linearLayout = itemView.findViewById(R.id.car_service_card_item);
        }
    }

    /**
     * Each callback receives the ServiceItem bound to the row whose button or icon was tapped.
     */
    public interface OnItemClickListener {
        void onBookClicked(ServiceItem serviceItem);
        void onMoreClicked(ServiceItem serviceItem);
        void onAlertIconClicked(ServiceItem serviceItem);
    }
}
