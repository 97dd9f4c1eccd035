/*
 * Backs a profile spinner with a list of SpinnerItem that the adapter keeps itself rather than in
 * ArrayAdapter's own storage. For that reason getItem and getCount are overridden to read mItems.
 * getView inflates the collapsed layout and getDropDownView the list-row layout, and each caches
 * its TextView in a ViewHolder stored as the view's tag for reuse.
 */
package com.cynotia.myrenault.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.ui.adapters.model.SpinnerItem;

import java.lang.ref.WeakReference;
import java.util.List;

public class CustomSpinnerAdapter extends ArrayAdapter<SpinnerItem> {

    /**
     * Replaced only by a non-null list in setItems; getItem and getCount treat null as empty.
     */
    private List<SpinnerItem> mItems = null;

    /**
     * Held weakly so the adapter does not keep the Context alive; inflation in getView and
     * getDropDownView needs it to still be present.
     */
    private WeakReference<Context> mContext = null;

    public CustomSpinnerAdapter(Context context, List<SpinnerItem> items) {
        super(context, R.layout.my_profile_spinner_item);

        mItems = items;
        mContext = new WeakReference<>(context);
    }

    public static class ViewHolder {
        public TextView mValueTextView = null;

        public ViewHolder(TextView textView) {
            mValueTextView = textView;
        }
    }

    /**
     * A null argument is ignored, leaving the current items and skipping the refresh.
     */
    public void setItems(List<SpinnerItem> items) {
        if (items != null) {
            mItems = items;
            notifyDataSetChanged();
        }
    }

    @Override
    public SpinnerItem getItem(int position) {
        // Out-of-range positions give null instead of throwing.
        if (mItems != null && position >= 0 && position < mItems.size()) {
            return mItems.get(position);
        }

        return null;
    }

    @Override
    public int getCount() {

        if (mItems == null) {
            return 0;
        }

        return mItems.size();
    }

    @Override
    public boolean isEnabled(int position) {
        if (0 == position) {
            // Disable the first item of the spinner
            return false;
        } else {
            return super.isEnabled(position);
        }
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        View view = convertView;

        // A recycled convertView already carries its ViewHolder tag, so inflation and view lookup
        // happen only for new views.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.get()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.my_profile_spinner_item_list, parent, false);

            TextView textView = (TextView) view.findViewById(R.id.edit_my_profile_spinner_value);


            view.setTag(new ViewHolder(textView));
        }

        ViewHolder viewHolder = (ViewHolder) view.getTag();

        viewHolder.mValueTextView.setText(getItem(position).getName());
        // The text view also carries the item's id as its tag, so code that reads a drop-down row
        // can get the id from the view.
        viewHolder.mValueTextView.setTag(getItem(position).getId());

        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = convertView;

        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.get()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.my_profile_spinner_item, parent, false);

            TextView textView = (TextView) view.findViewById(R.id.edit_my_profile_spinner_value);


            view.setTag(new ViewHolder(textView));
        }

        ViewHolder listItemViewHolder = (ViewHolder) view.getTag();
        // Only the name is set here; unlike the drop-down row, the collapsed view gets no id tag.
        listItemViewHolder.mValueTextView.setText(getItem(position).getName());


        return view;
    }

}
