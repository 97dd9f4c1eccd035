/*
 * Lists dealers as cards with a name, an address, services, a check mark for the current dealer
 * and a collapsible opening-hours section. The adapter is the click listener for every row and
 * passes the clicked view's tag to OnItemClickListener. It also receives expand and collapse
 * changes from DealerOpenHoursLayout, stores them on the MyDealer and rebinds that row, so the
 * state survives view recycling. Stable item ids come from the hash of each dealer's unique id.
 * Rows appear only after setViewModel supplies a list.
 */
package com.cynotia.myrenault.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.component.DealerOpenHoursLayout;
import com.cynotia.myrenault.component.DealerServicesLayout;
import com.cynotia.myrenault.model.ui.MyDealer;
import com.cynotia.myrenault.util.Collections;
import com.cynotia.myrenault.util.Logger;

import java.util.List;

public class DealerListAdapter extends RecyclerView.Adapter<DealerListAdapter.ViewHolder> implements View.OnClickListener , DealerOpenHoursLayout.OnStateChangedListener {

    @SuppressWarnings("unused")
    private static final String TAG = "DealerListAdapter";

    private List<MyDealer> listOfDealers = null;
    private OnItemClickListener listener = null;

    public DealerListAdapter() {
        // This is set in the constructor because RecyclerView refuses to change the stable-id
        // setting once the adapter has registered observers.
        setHasStableIds(true);
    }

    @Override
    public void onClick(View view) {
        // With no listener set, clicks are ignored.
        if (listener != null) {
            listener.onItemClick(view.getTag());
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_search_dealer_item, parent, false);
        v.setClickable(true);
        // One shared listener, the adapter, serves all rows, so onClick tells rows apart only by
        // the view's tag.
        v.setOnClickListener(this);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        MyDealer dealer = listOfDealers.get(position);
        holder.bind(dealer);
        // The position at bind time becomes the id that DealerOpenHoursLayout later passes back to
        // onChanged.
        holder.dealerOpenHoursLayout.setListener(position, this);

        // A recycled holder may still show another dealer's state, so the stored expanded flag is
        // applied again on each bind.
        if (dealer.isExpanded()) {
            Logger.d(TAG, "isExpanded");
            holder.dealerOpenHoursLayout.expand();
        } else {
            Logger.d(TAG, "collapse");
            holder.dealerOpenHoursLayout.collapse();
        }
    }

    @Override
    public long getItemId(int position) {
        // The result is -1 when there is no dealer list, or the hashCode of the dealer's unique id
        // otherwise.
        long hash = -1;

        if (Collections.isNotEmpty(listOfDealers)) {
            hash = listOfDealers.get(position).getUniqueId().hashCode();
        }
        return hash;
    }

    @Override
    public int getItemCount() {

        int itemCount = 0;
        if (Collections.isNotEmpty(listOfDealers)) {
            itemCount = listOfDealers.size();
        }
        return itemCount;
    }

    /**
     * Keeps the given list reference as it is and redraws every row; onChanged later writes
     * expanded flags into this same list.
     */
    public void setViewModel(List<MyDealer> listOfDealers) {
        this.listOfDealers = listOfDealers;
        notifyDataSetChanged();
    }

    @Override
    public void onChanged(int id, boolean expanded) {
        // id is the position registered in onBindViewHolder. Updating the model first lets the
        // rebind triggered by notifyItemChanged call expand or collapse to match.
        listOfDealers.get(id).setExpanded(expanded);
        notifyItemChanged(id);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public CardView view = null;
        public TextView dealerName = null;

        public TextView address = null;
        public DealerServicesLayout servicesLayout = null;
        public ImageView checkImageView;


        public DealerOpenHoursLayout dealerOpenHoursLayout;

        public ViewHolder(View itemView) {
            super(itemView);

            this.view = itemView.findViewById(R.id.layout_search_dealer_item_card);
            this.dealerName = itemView.findViewById(R.id.layout_search_dealer_item_my_dealer);

            this.checkImageView = itemView.findViewById(R.id.layout_search_dealer_item_content_check);

            this.address = itemView.findViewById(R.id.layout_search_dealer_item_address);
            this.servicesLayout = itemView.findViewById(R.id.layout_search_dealer_item_services);
            this.dealerOpenHoursLayout = itemView.findViewById(R.id.layout_dealer_open_hours);
        }

        /**
         * Both branches set the check mark and both backgrounds explicitly, so a recycled card
         * never keeps the previous dealer's highlight.
         */
        public void bind(MyDealer dealer) {

            checkImageView.setVisibility(dealer.isCurrentDealer() ? View.VISIBLE : View.GONE);

            if (dealer.isCurrentDealer()) {
                view.setBackgroundColor(ContextCompat.getColor(view.getContext(), R.color.greyButton));
                dealerOpenHoursLayout.setBackgroundColor(ContextCompat.getColor(view.getContext(), R.color.greyButton));
            } else {
                view.setBackgroundColor(ContextCompat.getColor(view.getContext(), R.color.white));
                dealerOpenHoursLayout.setBackgroundColor(ContextCompat.getColor(view.getContext(), R.color.white));
            }

            dealerName.setText(dealer.getName());
            // The three address lines are joined through the value_address format string.
            address.setText(view.getContext().getString(R.string.value_address,
                    dealer.getAddressLine1(),
                    dealer.getAddressLine2(),
                    dealer.getAddressLine3()));

            servicesLayout.addServices(dealer.getServices());

            // The hours section is hidden for a dealer that has no opening hours.
            if (dealer.getDealerOpenHours() != null) {
                dealerOpenHoursLayout.setDealerOpenHours(dealer.getDealerOpenHours());
                dealerOpenHoursLayout.setVisibility(View.VISIBLE);
            } else {
                dealerOpenHoursLayout.setVisibility(View.GONE);
            }

            // Stores the dealer as the tag of the card view.
            view.setTag(dealer);
        }
    }

    /**
     * The listener field is declared with the raw type, so at the call site the item is passed as
     * Object.
     */
    public interface OnItemClickListener<T> {
        void onItemClick(T item);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

}
