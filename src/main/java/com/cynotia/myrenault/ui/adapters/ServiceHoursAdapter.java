/*
 * Lists bookable service hours in a RecyclerView and adds one footer row after the last hour
 * whenever the list is non-empty. Selection is held as an index: setSelected finds it by matching
 * text, onBindViewHolder writes the selected flag onto each model before binding it, and
 * getSelected reads that entry back. Hour rows use data binding and receive the listener when the
 * holder is created, so setListener has to be called before rows are created.
 */
package com.cynotia.myrenault.ui.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cynotia.myrenault.databinding.LayoutServiceHourListFooterBinding;
import com.cynotia.myrenault.databinding.ServiceHourListItemBinding;
import com.cynotia.myrenault.model.ui.booking.BookingHoursUi;
import com.cynotia.myrenault.util.Collections;
import com.cynotia.myrenault.util.Logger;

import java.util.List;

public class ServiceHoursAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "ServiceHoursAdapter";
    /**
     * getItemViewType returns only TYPE_FOOTER; hour rows get the default type 0 from super, and
     * onCreateViewHolder treats anything other than the footer as an hour row.
     */
    public static final int TYPE_FOOTER = 1, TYPE_OTHER = 2;
    /**
     * The one extra position reserved for the footer.
     */
    private static final int TYPE_ADAPTEE_OFFSET = 1;

    /**
     * -1 means nothing is selected.
     */
    private int selectedPosition = -1;

    public void setListener(OnClickAdapterListener listener) {
        this.listener = listener;
    }

    private OnClickAdapterListener listener;

    public void setHourUis(List<BookingHoursUi> hourUis) {
        this.hourUis = hourUis;
        notifyDataSetChanged();
    }

    private List<BookingHoursUi> hourUis;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_FOOTER) {
            LayoutServiceHourListFooterBinding binding = LayoutServiceHourListFooterBinding.inflate(inflater, parent, false);
            return new FooterViewHolder(binding);
        } else {
            ServiceHourListItemBinding binding = ServiceHourListItemBinding.inflate(inflater, parent, false);
            return new ViewHolder(binding, listener);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            if (holder instanceof ServiceHoursAdapter.ViewHolder) {
                // Marks at most one model as selected so the binding can style it.
                BookingHoursUi hourUi = hourUis.get(position);
                hourUi.setSelected(position == selectedPosition);
                ((ServiceHoursAdapter.ViewHolder) holder).bind(hourUi);
            } else if (holder instanceof FooterViewHolder) {
                FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
                footerViewHolder.bind();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // An empty list gets no footer either: 0 hours give 0 rows, while 3 hours give 4 rows with
        // the footer at position 3.
        if (hourUis == null || hourUis.size() ==0) {
            return 0;
        }
        return hourUis.size() + TYPE_ADAPTEE_OFFSET;
    }

    public void setSelected(BookingHoursUi hours) {
        // Reset first so that a null argument or no match clears the selection.
        selectedPosition = -1;
        if (!Collections.isEmpty(hourUis) && hours != null) {
            for (int i = 0; i < hourUis.size(); i++) {
                // Matches when an entry's hours or its id equals the given hours text, ignoring
                // case; the loop does not stop early, so the last match wins.
                if (hourUis.get(i).getHours().equalsIgnoreCase(hours.getHours()) || hourUis.get(i).getId().equalsIgnoreCase(hours.getHours())) {
                    selectedPosition = i;
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The footer sits at index size, one past the last hour.
        if (Collections.isNotEmpty(hourUis) && position == hourUis.size()) {
            return TYPE_FOOTER;
        }

        return super.getItemViewType(position);
    }

    public interface OnClickAdapterListener {
        void onHoursClicked(BookingHoursUi hour);
    }

    public Object getSelected() {
        if (selectedPosition == -1) {
            return null;
        }

        // An index left past the end of a replaced list throws here; the catch clears the
        // selection and null is returned.
        try {
            if (Collections.isNotEmpty(hourUis)) {
                return hourUis.get(selectedPosition);
            }
        } catch (Exception e) {
            selectedPosition = -1;
            Logger.d(TAG, e.getMessage());
        }

        return null;
    }

    /**
     * The listener is captured at creation and set on the binding again with each hour.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        private final ServiceHourListItemBinding binding;
        private ServiceHoursAdapter.OnClickAdapterListener listener;

        public ViewHolder(ServiceHourListItemBinding binding, ServiceHoursAdapter.OnClickAdapterListener listener) {
            super(binding.getRoot());
            this.binding = binding;
            this.listener = listener;
        }

        public void bind(BookingHoursUi hour) {
            binding.setHour(hour);
            binding.setListener(listener);
            binding.setSelection(hour.isSelected());
            // Applies the bound values at once so a recycled row does not briefly show the
            // previous hour.
            binding.executePendingBindings();
        }


    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        LayoutServiceHourListFooterBinding binding;

        public FooterViewHolder(LayoutServiceHourListFooterBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * The footer carries no per-row data, so binding does nothing.
         */
        public void bind() {
        }
    }
}
