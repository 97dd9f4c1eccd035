/*
 * Spinner adapter that keeps its own list of SpinnerItem rows and holds a disabled "select..."
 * placeholder at index 0. The base ArrayAdapter storage is not used: getCount, getItem and both
 * view methods read mItems, which setItems replaces. Each row view keeps a ViewHolder in its tag,
 * so a recycled view skips the findViewById lookup. SpinnerItem pairs a display name with a string
 * id and an optional payload object.
 */
package com.cynotia.myrenault.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.cynotia.myrenault.R;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SpinnerAdapter extends ArrayAdapter<SpinnerAdapter.SpinnerItem> {
    /**
     * Held weakly. The view methods dereference it when they inflate, so they need the context to
     * still exist.
     */
    private WeakReference<Context> mContext = null;

    private List<SpinnerItem> mItems = null;

    /**
     * Placeholder row with id "-1". SpinnerItem does not override equals, so list checks find it
     * only as this exact instance.
     */
    private SpinnerItem first;

    public SpinnerAdapter(Context context) {
        super(context, R.layout.my_profile_spinner_item);

        this.mItems = new ArrayList<SpinnerItem>();
        this.mContext = new WeakReference<Context>(context);

        this.first = new SpinnerItem(context.getString(R.string.activity_add_new_car_label_select) + "...", "-1");
        provideFirstItem();
    }

    private void provideFirstItem() {
        // Inserts the placeholder only when this exact instance is absent, so calling setItems
        // again with the same list adds no duplicate.
        if (mItems != null && !mItems.contains(first)) {
            mItems.add(0, first);
        }
    }

    public void setItems(List<SpinnerItem> items) {
        if (items != null) {
            // The caller's list is used directly, and the placeholder is inserted into it at index
            // 0. A null argument is ignored and the current items stay.
            mItems = items;

            provideFirstItem();

            this.notifyDataSetChanged();
        }
    }

    /**
     * Returns null instead of throwing for an index outside 0..size-1.
     */
    public SpinnerItem getItem(int index) {
        if (mItems != null && index >= 0 && index < mItems.size()) {
            return mItems.get(index);
        }
        return null;
    }

    public int getPositionById(String id) {
        // Matches ids without regard to case and returns 0, the placeholder position, when nothing
        // matches. Example: for items [placeholder, "A1"], the id "a1" gives 1.
        for (int i = 0; i < mItems.size(); i++) {
            if (mItems.get(i).getId().equalsIgnoreCase(id)) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public int getCount() {
        if (mItems != null) {
            return mItems.size();
        }
        return 0;
    }

    @Override
    public boolean isEnabled(int position) {
        // Keeps the placeholder from being picked in the dropdown.
        if (position == 0) {
            return false;
        }
        return super.isEnabled(position);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View v = null;
        if (convertView == null) {
            LayoutInflater vi = (LayoutInflater) this.mContext.get().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(R.layout.my_profile_spinner_item_list, parent, false);

            TextView valueTextField = (TextView) v.findViewById(R.id.edit_my_profile_spinner_value);
            v.setTag(new ViewHolder(valueTextField));
        } else {
            v = convertView;
        }

        ViewHolder holder = (ViewHolder) v.getTag();
        holder.mValueTextView.setText(getItem(position).getName());
        // Dropdown rows also tag their text view with the SpinnerItem itself, so the item can be
        // read back from the view.
        holder.mValueTextView.setTag(getItem(position));
        return v;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = null;
        if (convertView == null) {
            LayoutInflater vi = (LayoutInflater) this.mContext.get().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(R.layout.my_profile_spinner_item, parent, false);

            TextView valueTextField = (TextView) v.findViewById(R.id.edit_my_profile_spinner_value);
            v.setTag(new ViewHolder(valueTextField));
        } else {
            v = convertView;
        }

        ViewHolder holder = (ViewHolder) v.getTag();
        holder.mValueTextView.setText(getItem(position).getName());
        return v;
    }


    /**
     * Because object is serialized along with the item, serialization succeeds only if the payload
     * is serializable too.
     */
    public static class SpinnerItem implements Serializable {

        private String id;
        private Object object;
        private String name;

        public SpinnerItem() {

        }

        public SpinnerItem(String name, String id) {
            this.name = name;
            this.id = id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getId() {
            return this.id;
        }

        public String getName() {
            return this.name;
        }

        public Object getObject() {
            return object;
        }

        public void setObject(Object object) {
            this.object = object;
        }
    }

    public static class ViewHolder {
        public TextView mValueTextView = null;

        public ViewHolder(TextView valueTextField) {
            this.mValueTextView = valueTextField;
        }
    }
}
