/*
 * Shows current service bookings through data binding. Each row binds a CurrentServiceUi and the
 * shared OnActionListener into CurrentServiceItemBinding, then fills four label-value lines
 * rendered as HTML. bind copies the listener into the binding at that moment, so setListener
 * should be called before rows are bound. setCurrentServiceUis swaps the list and redraws, and
 * getInitialScrollPosition lets the caller find the row of a booking id before scrolling.
 */
package com.cynotia.myrenault.ui.adapters;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.databinding.CurrentServiceItemBinding;
import com.cynotia.myrenault.model.ui.booking.CurrentServiceUi;
import com.cynotia.myrenault.model.ui.booking.ServiceItem;
import com.cynotia.myrenault.util.Collections;
import com.cynotia.myrenault.util.ComponentUtil;
import com.cynotia.myrenault.util.TextFormatter;

import java.util.List;

/**
 * Adapter used to display set of current services.
 */
public class CurrentServiceAdapter extends RecyclerView.Adapter<CurrentServiceAdapter.ViewHolder> implements View.OnClickListener {

    /**
     * Sentinel id for no selection; getInitialScrollPosition returns -1 for it at once.
     */
    public static final long NO_SELECTED_ID = -1;

    private List<CurrentServiceUi> currentServiceUis;
    private OnActionListener listener;

    public CurrentServiceAdapter() {

    }

    public void setListener(OnActionListener listener) {
        this.listener = listener;
    }

    public void setCurrentServiceUis(List<CurrentServiceUi> currentServiceUis) {
        this.currentServiceUis = currentServiceUis;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        CurrentServiceItemBinding binding = CurrentServiceItemBinding.inflate(layoutInflater, parent, false);

        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(currentServiceUis.get(position), listener);
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both give 0.
        return (currentServiceUis == null || currentServiceUis.size() == 0) ? 0 : currentServiceUis.size();
    }

    /*
    Returns position of element with selectedId. In case not found return -1.
     */
    public int getInitialScrollPosition(long selectedId) {
        if (selectedId == NO_SELECTED_ID || Collections.isEmpty(currentServiceUis)) {
            return -1;
        } else {
            // Linear scan in which the first element whose id equals selectedId wins.
            for (int i = 0; i < currentServiceUis.size(); i++) {
                CurrentServiceUi element = currentServiceUis.get(i);
                if (element.getId() == selectedId) {
                    return i;
                }
            }
        }
        return -1;
    }


    /**
     * Fills the booking_service_finalize_line_html format with the localized label for resId and
     * the value, passed in that order as the format's two arguments.
     */
    private static String provideRow(Context context, @StringRes int resId, String value) {
        String format = context.getString(R.string.booking_service_finalize_line_html);
        return String.format(format, context.getString(resId), value);
    }

    /**
     * Html.fromHtml(String) is deprecated from API 24, so newer devices use the flag form with
     * FROM_HTML_MODE_LEGACY and older ones use the single-argument call.
     */
    @SuppressWarnings("deprecation")
    private static void setHtml(TextView textView, String string) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            textView.setText(Html.fromHtml(string, Html.FROM_HTML_MODE_LEGACY));
        } else {
            textView.setText(Html.fromHtml(string));
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Callbacks for row actions, each given the row's CurrentServiceUi; the bound layout decides
     * which views trigger which method.
     */
    public interface OnActionListener {
        void onAlertClicked(CurrentServiceUi currentServiceUi);

        void onCurrentContactDealer(CurrentServiceUi currentServiceUi);

        void onCurrentDealerHoursView(CurrentServiceUi currentServiceUi);

        void onCurrentEditView(CurrentServiceUi currentServiceUi);

        void onCurrentCancel(CurrentServiceUi currentServiceUi);

        void onCurrentSetTheRoute(CurrentServiceUi currentServiceUi);
    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        private final CurrentServiceItemBinding binding;

        public ViewHolder(CurrentServiceItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(CurrentServiceUi currentServiceUi, OnActionListener listener) {
            binding.setCarService(currentServiceUi);
            binding.setListener(listener);
            // Underlines the opening-hours button label by wrapping it in <u> and rendering it as
            // HTML.
            setHtml(binding.showDialogBtn, String.format("<u>%s</u>", binding.showDialogBtn.getContext().getString(R.string.service_booking_opening_hours_btn)));

            ServiceItem serviceItem = currentServiceUi.getServiceItem();
            // A present sub-category is appended to the job type after " / ", so "Service" and
            // "Oil" give "Service / Oil"; when it is null, TextFormatter decides what is appended.
            String subCategory = serviceItem.getSubCategoryName() == null ?
                    TextFormatter.getTextValueWhenEmpty(serviceItem.getSubCategoryName()) :
                    " / " + serviceItem.getSubCategoryName();

            Context context = this.binding.getRoot().getContext();
            setHtml(binding.carTypeOfJob, provideRow(context,
                    R.string.booking_service_finalize_type_of_job,
                    ComponentUtil.getTextOrDefault(currentServiceUi.getTypeOfJob()) + subCategory));
            setHtml(binding.carDealer, provideRow(context,
                    R.string.booking_service_item_dealer,
                    currentServiceUi.getDealerName()));
            setHtml(binding.carVisitDate, provideRow(context,
                    R.string.booking_service_item_date,
                    currentServiceUi.getDate()));
            setHtml(binding.carBookingId, provideRow(context,
                    R.string.booking_service_item_booking_id,
                    currentServiceUi.getBookingId()));


            // Forces the bound variables into the views now instead of on the next frame, so a
            // recycled row does not briefly show its old booking.
            binding.executePendingBindings();
        }
    }

}
