/*
 * Feeds a list view with rows built from RenaultDealerListViewModel entries, showing each entry's
 * text and an image chosen from its uriToImage and localIconId fields. Rows are inflated only when
 * no recycled view is offered. Each row keeps a ViewHolder in its tag holding its check box, text
 * and image views. The adapter also stores a selected-index array that callers set and read back,
 * starting as an empty array.
 */
package com.cynotia.material_ui.dialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynotia.material_ui.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * ViewAdapter for ListView Dialog
 */
public class RenaultDealerListAdapter extends BaseAdapter {

    private static final Class<?> TAG = DialogListAdapter.class;

    /**
     * Starts as an empty list, but the constructor replaces it with the caller's list, which may
     * be null; getCount treats null as zero rows.
     */
    private List<RenaultDealerListViewModel> mItemList = new ArrayList<>();
    private Context mContext = null;

    /**
     * Starts empty rather than null, so getSelectedIndex returns a non-null array until a caller
     * stores null.
     */
    private int[] mSelectedIndex = new int[0];

    /**
     * Stores the caller's array reference as given, with no copy.
     */
    public void setSelectedIndex(int[] selectedIndex){
        this.mSelectedIndex = selectedIndex;
    }

    public int[] getSelectedIndex(){
        return mSelectedIndex;
    }

    public RenaultDealerListAdapter(Context context, List<RenaultDealerListViewModel> objects) {
        mContext = context;
        mItemList = objects;
    }

    public int getCount() {
        // A null or empty list reports 0 rows, so the list view requests no rows from it.
        if (mItemList == null || mItemList.isEmpty())
            return 0;

        return mItemList.size();
    }

    public Object getItem(int i) {
        return mItemList.get(i);
    }

    public long getItemId(int i) {
        // The position doubles as the id, so an entry's id changes when entries before it are
        // added or removed.
        return i;
    }

    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {

            view = LayoutInflater.from(mContext).inflate(R.layout.renault_filterdealer_list_item, null);

            ViewHolder holder = new ViewHolder(view);
            view.setTag(holder);
        }
        // A new row has just had its holder attached above, so this cast always finds one.
        ViewHolder holder = (ViewHolder) view.getTag();

        // With no image URI the platform delete icon is shown; with a URI only a non-null
        // localIconId sets the image, otherwise the image is cleared.
        RenaultDealerListViewModel vm = mItemList.get(position);

        // Text is set on every call because a recycled row still shows the previous entry's text.
        holder.text.setText(vm.text);

        if (vm.uriToImage == null)
            holder.image.setImageResource(android.R.drawable.ic_delete);
        else
            if (vm.localIconId != null)
                holder.image.setImageResource(vm.localIconId);
            else
                holder.image.setImageDrawable(null);

        return view;
    }

    private static class ViewHolder {

        CheckBox checkBox = null;
        TextView text = null;
        ImageView image = null;
        public ViewHolder(View view) {
            checkBox = (CheckBox)view.findViewById(R.id.renault_checkbox);
            text = (TextView)view.findViewById(R.id.renault_text);
            image = (ImageView)view.findViewById(R.id.renault_image);
        }
    }

    /**
     * Implements Serializable, so its four fields must stay serializable types, as String and
     * Integer are.
     */
    public static class RenaultDealerListViewModel implements Serializable{
        public String id;
        public String text;
        public String uriToImage;
        /**
         * Boxed so null can mean no local icon, which getView reads as clearing the image when a
         * URI is set.
         */
        public Integer localIconId;

        public RenaultDealerListViewModel(String id, String text){
            this.id = id;
            this.text = text;
        }

        public RenaultDealerListViewModel(String text){
            // Leaves id null.
            this(null, text);
        }

        /**
         * Leaves every field null; callers assign the public fields directly.
         */
        public RenaultDealerListViewModel(){

        }
    }
}
