/*
 * Feeds a spinner of shop car models whose first entry is a placeholder built with a null first
 * argument and the choose-car label. The adapter keeps its own list and overrides getCount,
 * getItem and getPosition to read it, since the ArrayAdapter superclass is given no items. getView
 * and getDropDownView follow the same view holder steps and differ only in the inflated layout.
 * The Context is held weakly and is dereferenced without a check when items are set and when views
 * are created.
 */
package com.cynotia.myrenault.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.model.ui.ShopCarModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ShopCarModelsAdapter  extends ArrayAdapter<ShopCarModel> {

    //<editor-fold desc="Fields">
    private WeakReference<Context> context = null;
    private List<ShopCarModel> items = null;
    //</editor-fold>


    //<editor-fold desc="Construction and initialization">
    public ShopCarModelsAdapter(Context context, List<ShopCarModel> items){
        // No list is passed to the superclass; the overrides below take the place of its item
        // storage.
        super(context, R.layout.registration_spinner_item);
        this.context = new WeakReference<>(context);

        // Copied, so inserting the placeholder leaves the caller's list untouched; for example,
        // [A, B] becomes [placeholder, A, B] and getCount returns 3.
        this.items = new ArrayList<>(items);
        this.items.add(0, new ShopCarModel(null, this.context.get().getString(R.string.lbl_choose_car)));
    }

    public ShopCarModelsAdapter(Context context){
        this(context, new ArrayList<>());
    }
    //</editor-fold>


    //<editor-fold desc="Methods">
    public void setItems(List<ShopCarModel> items){
        if(items == null){
            this.items = new ArrayList<>();
        }else {
            // Unlike the constructor, this uses the given list itself, and the placeholder is
            // inserted into that list.
            this.items = items;
        }

        // Index 0 always holds the placeholder, so real models start at position 1.
        this.items.add(0, new ShopCarModel(null, this.context.get().getString(R.string.lbl_choose_car)));

        notifyDataSetChanged();
    }

    @Override
    public ShopCarModel getItem(int position) {
        if(items != null && position >= 0 && position < items.size()){
            return items.get(position);
        }
        return null;
    }

    @Override
    public int getPosition(ShopCarModel item) {
        if(items == null){
            return 0;
        }
        // indexOf returns -1 for a model that is not in the list; on [placeholder, A, B],
        // getPosition(B) is 2.
        return items.indexOf(item);
    }

    @Override
    public int getCount() {
        if(items == null){
            return 0;
        }
        return items.size();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder holder = null;

        // A row view is inflated only when there is none to reuse, and its holder is kept in the
        // tag so recycled views skip findViewById.
        if(view == null){
            LayoutInflater inflater = (LayoutInflater) context.get().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.registration_spinner_list_item, parent, false);

            TextView valueView = (TextView) view.findViewById(R.id.spinner_value);

            holder = new ViewHolder(valueView);

            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        }

        final ShopCarModel scm = getItem(position);
        holder.valueTextView.setText(scm.getName());

        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Same steps as getDropDownView, but with the layout for the closed spinner instead of the
        // list-item layout.
        View view = convertView;
        ViewHolder holder = null;

        if(view == null){
            LayoutInflater inflater = (LayoutInflater) context.get().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.registration_spinner_item, parent, false);

            TextView valueView = (TextView) view.findViewById(R.id.spinner_value);

            holder = new ViewHolder(valueView);

            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        }

        final ShopCarModel scm = getItem(position);
        holder.valueTextView.setText(scm.getName());

        return view;
    }
    //</editor-fold>


    //<editor-fold desc="View holder">
    private static class ViewHolder{

        //<editor-fold desc="Fields">
        public TextView valueTextView = null;
        //</editor-fold>

        //<editor-fold desc="Construction and initialization">
        public ViewHolder(TextView valueTextView) {
            this.valueTextView = valueTextView;
        }
        //</editor-fold>
    }
    //</editor-fold>
}
