/*
 * Shows a list of past service visits in a RecyclerView. The caller supplies a list of
 * HistoricalServiceUi items and an optional listener, and ViewHolder.bind fills each data-bound
 * row. Most row text is built as an HTML line from a format string resource holding a localized
 * title and a value, then parsed into the TextView. The listener is handed to each ViewHolder when
 * the holder is created, so setListener must run before rows are first created for rate taps to
 * reach it.
 */
package com.cynotia.myrenault.ui.adapters;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.databinding.HistoricalServiceItemBinding;
import com.cynotia.myrenault.model.ui.booking.HistoricalServiceUi;
import com.cynotia.myrenault.util.ComponentUtil;
import com.cynotia.myrenault.util.TextFormatter;

import java.util.List;

public class HistoricalServiceAdapter extends RecyclerView.Adapter<HistoricalServiceAdapter.ViewHolder>
        implements View.OnClickListener {

    /**
     * Callback for the rate button of a row; it receives the item shown in that row.
     */
    public interface OnClickAdapterListener {

        void onRateClicked(HistoricalServiceUi model);
    }

    private OnClickAdapterListener listener;
    private List<HistoricalServiceUi> currentServiceUis;

    public void setListener(OnClickAdapterListener listener) {
        this.listener = listener;
    }

    public HistoricalServiceAdapter() {
    }

    /**
     * Keeps the given list itself rather than a copy and redraws every row; passing null leaves
     * the adapter showing nothing, since getItemCount then returns 0.
     */
    public void setCurrentServiceUis(List<HistoricalServiceUi> currentServiceUis) {
        this.currentServiceUis = currentServiceUis;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        HistoricalServiceItemBinding binding =
                HistoricalServiceItemBinding.inflate(LayoutInflater.from(parent.getContext()),
                        parent,
                        false);
        // The listener current at creation time is stored in the holder, so a later setListener
        // does not reach holders that already exist.
        return new ViewHolder(binding, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(currentServiceUis.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView can lay out before setCurrentServiceUis
        // is called.
        if (currentServiceUis == null || currentServiceUis.size() == 0) {
            return 0;
        }
        return currentServiceUis.size();
    }

    /**
     * Fills the HTML line format resource with the resolved title string first and the value
     * second.
     */
    private static String provideRow(Context context, int idTitle, String value) {
        return String.format(context.getString(R.string.booking_service_finalize_line_html), context.getString(idTitle), value);
    }

    /**
     * From Android N the flags argument is required; 0 selects legacy HTML mode, while older
     * versions use the one-argument form.
     */
    private static void setHtml(TextView textView, String html) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            textView.setText(Html.fromHtml(html, 0));
        } else {
            textView.setText(Html.fromHtml(html));
        }
    }

    @Override
    public void onClick(View v) {

    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private final HistoricalServiceItemBinding binding;
        private OnClickAdapterListener listener;

        public ViewHolder(@NonNull HistoricalServiceItemBinding binding, OnClickAdapterListener listener) {
            super(binding.getRoot());
            this.binding = binding;
            this.listener = listener;
        }

        /**
         * Sets the binding variable, then writes five text rows as HTML lines and wires the rate
         * button; executePendingBindings applies the binding at once so a recycled row does not
         * briefly show its previous item.
         */
        public void bind(HistoricalServiceUi model) {
            binding.setCarService(model);
            // A present subcategory is appended after " / ", e.g. type "Oil" and subcategory
            // "Filter" give "Oil / Filter"; otherwise whatever TextFormatter returns for null is
            // appended.
            final String subCtegoryName = model.getSubCategoryName() == null ? TextFormatter.getTextValueWhenEmpty(model.getSubCategoryName()) : " / " + model.getSubCategoryName();
            setHtml(binding.carTypeOfJob,
                    provideRow(binding.getRoot().getContext(), R.string.booking_service_finalize_type_of_job,
                            ComponentUtil.getTextOrDefault(model.getTypeOfJob()) +  subCtegoryName));
            setHtml(binding.carDealer,
                    provideRow(binding.getRoot().getContext(), R.string.booking_service_item_dealer, model.getDealer()));
            // Mileage and the unit string are joined with two spaces, e.g. 12000 with a unit text
            // of km gives "12000  km".
            setHtml(binding.carMileage,
                    provideRow(binding.getRoot().getContext(), R.string.booking_service_item_visit_mileage,
                            String.format("%s  %s", model.getMileage(), binding.getRoot().getContext().getString(R.string.activity_cars_mileage_km))));
            setHtml(binding.carVisitDate,
                    provideRow(binding.getRoot().getContext(), R.string.booking_service_item_date, model.getDate()));
            setHtml(binding.carBookingId,
                    provideRow(binding.getRoot().getContext(), R.string.booking_service_item_booking_id, model.getBookingId()));
            // A new click listener is made on every bind and captures this row's model, so a
            // recycled holder reports the item it currently shows.
            binding.rateVisit.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // With no listener set, a tap on the rate button does nothing.
                            if (listener != null) {
                                listener.onRateClicked(model);
                            }
                        }
                    }
            );

            binding.executePendingBindings();
        }
    }
}
