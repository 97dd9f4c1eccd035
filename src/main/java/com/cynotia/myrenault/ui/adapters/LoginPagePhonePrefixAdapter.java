/*
 * Supplies phone-prefix suggestions, each showing a prefix and a country name, to a dropdown-style
 * widget through an ArrayAdapter. The caller gives the full list with setAllItems and the list to
 * show with setItems; getItem, getCount and getView read only that shown list, not the
 * ArrayAdapter's own storage. Typing runs PrefixFilter, which keeps the items whose id starts with
 * the typed text, ignoring case, and swaps them in as the shown list.
 */
package com.cynotia.myrenault.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.ui.adapters.model.PhonePrefixItem;

import java.io.Serializable;
import java.util.ArrayList;

public class LoginPagePhonePrefixAdapter extends ArrayAdapter<PhonePrefixItem> implements Serializable {

    /**
     * allItems is the pool that filtering searches; items is the current result that every row
     * lookup uses.
     */
    private ArrayList<PhonePrefixItem> allItems = new ArrayList<>();
    private ArrayList<PhonePrefixItem> items = new ArrayList<>();
    private Filter nameFilter = new PrefixFilter();

    public LoginPagePhonePrefixAdapter(Context context) {
        super(context, R.layout.layout_phone_prefix);
    }

    class PrefixFilter extends Filter implements Serializable {

        /**
         * Choosing a suggestion puts its prefix id into the text field, not the country name.
         */
        @Override
        public String convertResultToString(Object resultValue) {
            return ((PhonePrefixItem) resultValue).getId();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            ArrayList<PhonePrefixItem> filteredAllItems = new ArrayList<>();

            // A null constraint returns results with count 0, which publishResults ignores, so the
            // previous suggestions stay.
            if (constraint != null) {

                filteredAllItems.clear();
                for (PhonePrefixItem allItemsItems : allItems) {

                    // Case-insensitive prefix match: typing "+4" keeps "+40" and "+44" but not
                    // "+140".
                    if (allItemsItems.getId().toLowerCase().startsWith(constraint.toString().toLowerCase())) {

                        filteredAllItems.add(allItemsItems);
                    }
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredAllItems;
                filterResults.count = filteredAllItems.size();

                return filterResults;
            } else {

                return new FilterResults();
            }
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            ArrayList<PhonePrefixItem> filterItems = (ArrayList<PhonePrefixItem>) results.values;
            // Only a non-empty match replaces the shown list; when nothing matches, the last
            // suggestions remain. clear() empties the ArrayAdapter's own storage, not items.
            if (results != null && results.count > 0) {

                clear();
                setItems(filterItems);
            }
        }
    }


    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        View view = convertView;
        // A recycled convertView already carries its ViewHolder in its tag, so inflating and view
        // lookup happen only for new rows.
        if (convertView == null) view = LayoutInflater.from(getContext()).inflate(R.layout.layout_phone_prefix, parent, false);

        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.bind(getItem(position));
        return view;
    }


    @Nullable
    @Override
    public PhonePrefixItem getItem(int position) {

        // Positions refer to the current filter result, not to allItems.
        return items.get(position);
    }

    @Override
    public int getCount() {

        return items.size();
    }

    public void setItems(ArrayList<PhonePrefixItem> items) {

        // Keeps the given list itself and redraws the dropdown.
        this.items = items;
        this.notifyDataSetChanged();
    }


    @Override
    public Filter getFilter() {

        return nameFilter;
    }


    public void setAllItems(ArrayList<PhonePrefixItem> allItems) {

        // No redraw here; the new pool is only searched on the next filtering pass.
        this.allItems = allItems;
    }

    public static class ViewHolder implements Serializable {

        @BindView(R.id.tv_phone_prefix)
        TextView prefix;

        @BindView(R.id.tv_phone_country)
        TextView country;

        public ViewHolder(View view) {

            // Fills the @BindView fields from this row's view.
            ButterKnife.bind(this, view);
        }

        public void bind(PhonePrefixItem prefixItem) {

            prefix.setText(prefixItem.getId());
            country.setText(prefixItem.getName());
        }
    }
}
