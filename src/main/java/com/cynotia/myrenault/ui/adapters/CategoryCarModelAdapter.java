/*
 * Shows car categories as chips headed by an "all" entry, with selection by name. The constructor
 * builds the "all" category from a string resource and marks it selected, and setViewModel inserts
 * that same object at the front of any list that lacks it. The adapter handles taps itself:
 * onClick takes the CarCategory from the clicked view's tag, selects every item whose name matches
 * ignoring case, clears the rest, redraws every row and forwards the category to the optional
 * listener.
 */
package com.cynotia.myrenault.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.component.RenaultYellowChips;
import com.cynotia.myrenault.model.ui.CarCategory;
import com.cynotia.myrenault.util.Collections;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * View adapter compatible with RecyclerView.
 * Adapter create simply RenaultYellowChips.
 */
public class CategoryCarModelAdapter extends RecyclerView.Adapter<CategoryCarModelAdapter.ViewHolder> implements View.OnClickListener {

    private WeakReference<Context> contextWeak = null;
    private List<CarCategory> categories = null;
    private OnItemClickListener<CarCategory> onItemClickListener = null;
    /**
     * A single instance is reused across lists, so its selected flag carries over from one
     * setViewModel call to the next.
     */
    private CarCategory allCategory = null;

    @Override
    public void onClick(View v) {
        CarCategory category = (CarCategory) v.getTag();
        setState(category);
        notifyDataSetChanged();
        if (onItemClickListener != null) {
            onItemClickListener.onCategoryItemClick(category);
        }
    }

    private void setState(CarCategory category) {
        if (Collections.isNotEmpty(categories)) {
            for (CarCategory ca : categories) {
                // Names are matched ignoring case, so items named "SUV" and "suv" would both end
                // up selected.
                if (category.getName().equalsIgnoreCase(ca.getName())) {
                    ca.setSelected(true);
                } else {
                    ca.setSelected(false);
                }
            }
        }
    }

    public CategoryCarModelAdapter(Context ctx) {
        this.contextWeak = new WeakReference<>(ctx);
        allCategory = new CarCategory(ctx.getString(R.string.lbl_all), true);
        allCategory.setSelected(true);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_car_category_item, parent, false);
        view.setClickable(true);
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.bind(contextWeak.get(), categories.get(position));
    }

    @Override
    public long getItemId(int position) {
        long chipId = -1;
        if (categories != null && position >= 0 && position < categories.size()) {
            // The stable id is simply the position, or -1 when the position is outside the list or
            // no list is set.
            chipId = position;
        }

        return chipId;
    }

    @Override
    public int getItemCount() {
        return categories != null ? categories.size() : 0;
    }

    public CarCategory getItem(int position) {
        CarCategory chip = null;
        if (categories != null && position >= 0 && position < categories.size()) {
            chip = categories.get(position);
        }
        return chip;
    }

    /**
     * Update data source of adapter.
     * @param chips is list of chips.
     */
    public void setViewModel(List<CarCategory> chips) {
        this.categories = chips;
        // The shared "all" entry is inserted at index 0 unless the list already holds it, so
        // repeated calls with the same list add it only once. For example, [SUV, Van] becomes
        // [all, SUV, Van]. The caller's list is changed in place and so must support add.
        boolean all = categories != null && !categories.contains(allCategory);
        if (all) {
            categories.add(0, allCategory);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the first item with its selected flag set, or null. Because the "all" entry sits at
     * index 0, it is returned whenever it is still selected.
     */
    public CarCategory getSelectedItem() {
        if (Collections.isEmpty(categories)) {
            return null;
        }
        for (CarCategory ca :categories) {
            if (ca.isSelected()) {
                return ca;
            }
        }
        return null;
    }

    /**
     * Current ViewHolder inflate layout with RenaultYellowChips.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public RenaultYellowChips chips = null;

        public ViewHolder(View itemView) {
            super(itemView);
            chips = (RenaultYellowChips) itemView.findViewById(R.id.item_category_chips);
        }

        public void bind(Context ctx, CarCategory item) {
            chips.setChipsText(item.getName());
            // The chip's selected look is taken from the item's flag, which setState rewrites on
            // every click.
            chips.setSelected(item.isSelected());
            chips.setTag(item);
        }
    }

    public void setOnItemClickListener(OnItemClickListener<CarCategory> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener<T> {
        void onCategoryItemClick(T item);
    }
}
