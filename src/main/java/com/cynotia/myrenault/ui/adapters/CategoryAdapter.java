/*
 * Shows categories as selectable chips, with the adapter itself acting as the click handler for
 * every row. onClick takes the Category from the clicked view's tag, updates the selected flags,
 * redraws every row and then forwards the category to the optional OnItemClickListener. Selection
 * is stored in the Category objects themselves, so getSelectedItem and the next bind read it back
 * from the list given to setViewModel.
 */
package com.cynotia.myrenault.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.component.RenaultChips;
import com.cynotia.myrenault.model.ui.Category;
import com.cynotia.myrenault.util.Collections;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Objects;

/**
 * View adapter compatible with RecyclerView.
 * Adapter create simply RenaultChip.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> implements View.OnClickListener {

    private WeakReference<Context> contextWeak = null;
    private List<Category> categories = null;
    private OnItemClickListener onItemClickListener = null;

    @Override
    public void onClick(View v) {
        Category category = (Category) v.getTag();
        setState(category);
        // The whole list is redrawn because a click can change the selected state of any row, not
        // only the tapped one.
        notifyDataSetChanged();
        if (onItemClickListener != null) {
            onItemClickListener.onCategoryItemClick(category);
        }
    }

    /**
     * A category that has subcategories leaves all flags untouched, so tapping a parent only
     * notifies the listener. Otherwise every item whose id equals the clicked id is selected and
     * the rest are cleared. The comparison uses Objects.equals, so two null ids count as equal.
     */
    private void setState(Category category) {
        if (Collections.isNotEmpty(category.getSubcategories())) {
            return;
        }
        if (Collections.isNotEmpty(categories)) {
            for (Category ca : categories) {
                if (Objects.equals(category.getId(), ca.getId())) {
                    ca.setSelected(true);
                } else {
                    ca.setSelected(false);
                }
            }
        }
    }

    public CategoryAdapter(Context ctx) {
        this.contextWeak = new WeakReference<>(ctx);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_category_item, parent, false);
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
        // The stable id is the category's id narrowed with intValue; for example, id 42 at
        // position 0 gives 42. An out-of-range position, or a list that has not been set, gives
        // -1.
        long chipId = -1;
        if (categories != null && position >= 0 && position < categories.size()) {
            chipId = categories.get(position).getId().intValue();
        }

        return chipId;
    }

    @Override
    public int getItemCount() {
        return categories != null ? categories.size() : 0;
    }

    /**
     * Bounds-checked lookup that returns null for a bad position or a missing list instead of
     * throwing.
     */
    public Category getItem(int position) {
        Category chip = null;
        if (categories != null && position >= 0 && position < categories.size()) {
            chip = categories.get(position);
        }
        return chip;
    }

    /**
     * Update data source of adapter.
     * @param chips is list of chips.
     */
    public void setViewModel(List<Category> chips) {
        // Keeps the list by reference; the selection flags written by clicks land in these same
        // Category objects.
        this.categories = chips;
        notifyDataSetChanged();
    }

    /**
     * Returns the first item flagged selected, or null when none is or the list is null or empty.
     */
    public Category getSelectedItem() {
        if (Collections.isEmpty(categories)) {
            return null;
        }
        for (Category ca :categories) {
            if (ca.isSelected()) {
                return ca;
            }
        }
        return null;
    }

    /**
     * Current ViewHolder inflate layout with RenaultChips.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public RenaultChips chips = null;

        public ViewHolder(View itemView) {
            super(itemView);
            chips = (RenaultChips) itemView.findViewById(R.id.item_category_chips);
        }

        public void bind(Context ctx, Category item) {
            chips.setChipsText(item.getName());
            // The chip's look follows the flag stored in the item, which setState rewrites on each
            // qualifying click.
            chips.setSelected(item.isSelected());
            chips.setTag(item);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener<T> {
        void onCategoryItemClick(T item);
    }
}
