/*
 * Lists handbook items, each row showing a name with show and download buttons. bind tags both
 * buttons with the row's HandbookItem, and the adapter serves as their shared click listener.
 * onClick dispatches on the view id to onShowClick or onDownloadClick, passing the tagged item.
 * getItem and getItemId check the position against the list before using it.
 */
package com.cynotia.myrenault.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.ui.adapters.model.HandbookItem;

import java.lang.ref.WeakReference;
import java.util.List;

public class HandbooksAdapter extends RecyclerView.Adapter<HandbooksAdapter.ViewHolder> implements View.OnClickListener {

    private List<HandbookItem> handbooks = null;

    private OnItemClickListener onItemClickListener = null;

    /**
     * A weak reference is used so the adapter does not keep the context alive; get() may return
     * null once the context is collected.
     */
    private WeakReference<Context> contextWeak;

    public HandbooksAdapter(Context context) {
        this.contextWeak = new WeakReference<>(context);
    }

    @Override
    public void onClick(View view) {
        // With no listener set, or a click from a view with any other id, nothing happens.
        if(onItemClickListener != null) {
            if (view.getId() == R.id.layout_handbooks_show_button) {
                onItemClickListener.onShowClick(view.getTag());
            } else if (view.getId() == R.id.layout_handbooks_download_button) {
                onItemClickListener.onDownloadClick(view.getTag());
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_handbook_item, parent, false);

        return new HandbooksAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HandbooksAdapter.ViewHolder holder, int position) {
        holder.bind(contextWeak.get(), handbooks.get(position));
        // The listener is set again on each bind. It is always the same adapter instance, so
        // repeating it changes nothing.
        holder.showButton.setOnClickListener(this);
        holder.downloadButton.setOnClickListener(this);
    }

    @Override
    public long getItemId(int position) {
        // For an in-range position the id is the item's hashCode. Otherwise the position itself is
        // returned, for example 7 for position 7 on an empty list.
        if(handbooks != null && position >= 0 && position < handbooks.size())
            return handbooks.get(position).hashCode();
        else
            return position;
    }

    @Override
    public int getItemCount() {
        return handbooks != null ? handbooks.size() : 0;
    }

    /**
     * Returns null when no list is set or the position is out of range, instead of throwing.
     */
    public HandbookItem getItem(int position){
        if(handbooks != null && position >= 0 && position < handbooks.size())
            return handbooks.get(position);
        else
            return null;
    }

    public void setHandbooks(List<HandbookItem> handbooks) {
        // Replaces the list reference and redraws every row.
        this.handbooks = handbooks;
        notifyDataSetChanged();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        public View showButton = null;
        public View downloadButton = null;
        public TextView name = null;

        public ViewHolder(View view) {
            super(view);

            showButton = view.findViewById(R.id.layout_handbooks_show_button);
            downloadButton = view.findViewById(R.id.layout_handbooks_download_button);

            name = view.findViewById(R.id.layout_handbooks_name);
        }

        public void bind(Context context, HandbookItem handbookItem) {

            name.setText(handbookItem.getName());
            // These tags are what onClick hands to the listener, so each button reports the item
            // bound to its row.
            showButton.setTag(handbookItem);
            downloadButton.setTag(handbookItem);
        }
    }

    /**
     * The listener field is declared with the raw type, so both callbacks receive the tag as
     * Object.
     */
    public interface OnItemClickListener<T> {
        void onShowClick(T item);
        void onDownloadClick(T item);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
