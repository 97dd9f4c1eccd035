/*
 * Supplies a list view with rows that each show one string in a checked text view. Positions map
 * directly onto the given list: the count is its size, the item is the string at that index and
 * the id is the index itself. A new row is inflated only when no recycled view is passed in. A
 * ViewHolder kept in the view's tag caches the lookup of the checked text view.
 */
package com.cynotia.material_ui.dialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.cynotia.material_ui.R;

import java.util.List;

/**
 * ViewAdapter for ListView Dialog
 */
public class DialogListAdapter extends BaseAdapter {

    private static final Class<?> TAG = DialogListAdapter.class;

    private Context mContext = null;

    private List<String> mItemList;

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };

    /**
     * The list must not be null, since getCount calls size on it directly.
     */
    public DialogListAdapter(Context context, List<String> objects) {
        mContext = context;
        mItemList = objects;
    }

    public int getCount() {
        return mItemList.size();
    }

    public Object getItem(int i) {
        return mItemList.get(i);
    }

    public long getItemId(int i) {
        return i;
    }

    /**
     * The view argument is a recycled row or null; only null triggers inflation and holder
     * creation.
     */
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {

            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.dialog_select_body_list_item, null);
            ViewHolder holder = new ViewHolder(view);
            view.setTag(holder);
        }
        ViewHolder holder = (ViewHolder) view.getTag();
        // A recycled row already carries its holder in the tag, so only the text changes per
        // position; the check state is not set here.
        holder.checkBox.setText(((String) mItemList.get(position)).toString());
        return view;
    }

    private static class ViewHolder {

        CheckedTextView checkBox = null;

        public ViewHolder(View view) {

            checkBox = (CheckedTextView) view.findViewById(R.id.dialog_select_checkbox);
        }
    }
}
