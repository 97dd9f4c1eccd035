/*
 * Feeds a spinner with car models, adding a placeholder entry at index 0 that isEnabled turns off,
 * so real models start at position 1. It keeps its own list and overrides getItem and getCount,
 * leaving the ArrayAdapter's internal list, created empty by the super call, unused. The closed
 * field and the open drop-down use different layouts. Each reuses the recycled view and caches its
 * text view in a tag holder.
 */
package com.cynotia.myrenault.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.model.ui.CarModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CarModelsAdapter extends ArrayAdapter<CarModel> {

    /**
     * Caches the single text view of a row so recycled views skip findViewById.
     */
    private static class ViewHolder {
        public TextView mValueTextView = null;

        public ViewHolder(TextView valueTextView) {
            mValueTextView = valueTextView;
        }
    }

    private List<CarModel> mItems = null;
    private WeakReference<Context> mContext = null;

    public CarModelsAdapter(Context context, List<CarModel> items) {
        // Passes only the layout, so the base adapter's own list stays empty and mItems is the
        // real data source.
        super(context, R.layout.registration_spinner_item);
        mContext = new WeakReference<Context>(context);

        // first entry is the non-selectable placeholder
        mItems = new ArrayList<>(items);
        mItems.add(0, new CarModel(null, mContext.get().getString(R.string.component_spinner_default)));
    }

    public CarModelsAdapter(Context context) {
        this(context, new ArrayList<CarModel>());
    }

    /**
     * The caller's list is used directly, so the placeholder is inserted into it. A null list
     * becomes a list holding only the placeholder. Neither case notifies the spinner.
     */
    public void setItems(List<CarModel> items) {
        if (items == null) {
            mItems = new ArrayList<>();
        } else {
            mItems = items;
        }

        mItems.add(0, new CarModel(null, mContext.get().getString(R.string.component_spinner_default)));
    }

    @Override
    public CarModel getItem(int position) {

        // Out-of-range positions return null instead of throwing.
        if (mItems == null || position < 0 || position >= mItems.size()) {
            return null;
        }

        return mItems.get(position);
    }

    @Override
    public int getCount() {
        return mItems == null ? 0 : mItems.size();
    }

    @Override
    public boolean isEnabled(int position) {
        // Position 0 is the placeholder, so the user cannot pick it.
        return position != 0;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        View view = convertView;
        // Inflates and tags a new row only when no recycled view is offered.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.get().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.registration_spinner_list_item, parent, false);

            TextView textView = (TextView) view.findViewById(R.id.spinner_value);
            view.setTag(new ViewHolder(textView));
        }

        ViewHolder viewHolder = (ViewHolder) view.getTag();

        CarModel item = getItem(position);

        // The item is non-null for any position below getCount.
        viewHolder.mValueTextView.setText(item.getName());

        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = convertView;
        // Same recycling as the drop-down, but with the closed-spinner layout.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.get().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.registration_spinner_item, parent, false);

            TextView textView = (TextView) view.findViewById(R.id.spinner_value);
            view.setTag(new ViewHolder(textView));
        }

        ViewHolder viewHolder = (ViewHolder) view.getTag();

        CarModel item = getItem(position);

        viewHolder.mValueTextView.setText(item.getName());

        return view;
    }
}
