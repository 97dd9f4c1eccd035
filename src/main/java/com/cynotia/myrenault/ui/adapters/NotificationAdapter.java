/*
 * Shows agenda notifications as expandable rows built with data binding and forwards row actions
 * to an OnListInteractionListener. Row ids come from AgendaUtilConverter so RecyclerView can use
 * stable ids, and getPositionById maps such an id back to a row index. Tapping the marker, date or
 * title first tells the listener, then flips the item's expanded and read flags and rebinds the
 * row in place. Those taps do nothing while no listener is set.
 */
package com.cynotia.myrenault.ui.adapters;

import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.databinding.AgendaListItemBinding;
import com.cynotia.myrenault.model.ui.AgendaViewData;
import com.cynotia.myrenault.util.Collections;
import com.cynotia.myrenault.util.agenda.AgendaUtilConverter;

import java.util.ArrayList;
import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.AgendaVH> {

    private static final String TAG = "AgendaAdapter";

    /**
     * Marker rotation in degrees: 180 points the marker up for an expanded row, 0 points it down.
     */
    private static final int ROTATION_DOWN = 0;
    private static final int ROTATION_UP = 180;

    private OnListInteractionListener listener;
    private List<AgendaViewData> notificationList = new ArrayList<>();

    public NotificationAdapter() {
        setHasStableIds(true);
    }

    public void setListener(OnListInteractionListener listener) {
        this.listener = listener;
    }

    public void setData(List<AgendaViewData> data) {
        // The list is kept as given, not copied, and a full refresh follows.
        this.notificationList = data;
        notifyDataSetChanged();
    }

    public List<AgendaViewData> getNotificationList() {
        return notificationList;
    }

    @Override
    public AgendaVH onCreateViewHolder(ViewGroup parent, int viewType) {
        AgendaListItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.agenda_list_item, parent, false);
        return new AgendaVH(binding);
    }

    @Override
    public void onBindViewHolder(AgendaVH holder, int position) {
        holder.bind(notificationList.get(position), position);
    }

    @Override
    public long getItemId(int position) {
        AgendaViewData item = notificationList.get(position);
        return AgendaUtilConverter.provideIdForType(item);
    }

    /**
     * Linear scan that compares each item's computed id; returns -1 for an empty list or an id
     * that is not present.
     */
    public int getPositionById(long id) {
        if (Collections.isEmpty(notificationList))
            return -1;

        for (int i = 0; i < notificationList.size(); i++) {
            if (AgendaUtilConverter.provideIdForType(notificationList.get(i)) == id)
                return i;
        }

        return -1;
    }

    @Override
    public int getItemCount() {
        return notificationList.size();
    }

    /**
     * Not static, so click handlers read the adapter's listener field as it is at click time.
     */
    public class AgendaVH extends RecyclerView.ViewHolder {
        AgendaListItemBinding binding;

        public AgendaVH(AgendaListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(final AgendaViewData item, int position) {
            // All three views run the same toggle with the item and position captured at this
            // bind.
            binding.agendaExpandMarker.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onExpandedClicked(item, position);
                }
            });

            binding.notificationDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onExpandedClicked(item, position);
                }
            });

            binding.agendaTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onExpandedClicked(item, position);
                }
            });

            // Marker direction and clickable links in the description follow the expanded flag;
            // links are active only while the row is expanded.
            binding.agendaExpandMarker.animate().rotation(item.isExpanded() ? ROTATION_UP : ROTATION_DOWN);
            binding.agendaDescription.setMovementMethod(item.isExpanded() ? LinkMovementMethod.getInstance() : null);
            binding.setItem(item);
            binding.setListener(listener);
            // Applies the new values to the views at once rather than on the next frame.
            binding.executePendingBindings();
        }

        private void onExpandedClicked(AgendaViewData item, int position) {
            if (listener != null) {
                // The listener runs before the flags change, so isExpanded still holds the old
                // state during this call.
                listener.onExpandButtonClick(item, position);
                item.setExpanded(!item.isExpanded());
                item.setRead(true);
                binding.setItem(item);
                binding.executePendingBindings();
            }
        }
    } // End of AgendaVH

    /**
     * Callbacks for row actions; this adapter calls onExpandButtonClick directly and also hands
     * the listener to the row's layout binding.
     */
    public interface OnListInteractionListener {
        void onEditProfileClicked();

        void onEditCarClicked(AgendaViewData item);

        void onEditBookingClicked(AgendaViewData item);

        void onListBookingClicked(AgendaViewData item);

        void onAddReminderToCalendar(AgendaViewData item);

        void onEditClicked(AgendaViewData item);

        void onDeleteClicked(AgendaViewData item);

        void onExpandButtonClick(AgendaViewData item, int itemPosition);
    }

}
