package com.cynotia.myrenault.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.model.webservice.domain.DictionaryWS;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 *
 * Adapter used to populate data in spinners.
 *
 * The first item is a disabled default entry. Its text is taken from the string
 * resource passed to the constructor, or from <b>component_spinner_default</b>
 * defined in strings.xml if none is given.
 *
 */


public class RegistrationSpinnerAdapter extends ArrayAdapter<DictionaryWS> {

    private WeakReference<Context> mContext = null;
    private List<DictionaryWS> mItems = null;

    /**
     * These stay -1 until the four-argument constructor stores the layout ids.
     */
    private int mSpinnerItem = -1;
    private int mSpinnerListItem = -1;

    private String defaultItemString;

    public RegistrationSpinnerAdapter(Context context) {
        this(context, new ArrayList<DictionaryWS>());
    }

    /**
     * Creates new instance of the adapter using the default registration spinner layouts.
     *
     * @param context context of the layout
     * @param data    items shown after the default item
     */
    public RegistrationSpinnerAdapter(Context context, List<DictionaryWS> data) {
        this(context, data, R.layout.registration_spinner_item, R.layout.registration_spinner_list_item);
    }

    /**
     * @param defaultItemStringResId string resource ID used as the first item in the dropdown
     */
    public RegistrationSpinnerAdapter(Context context, List<DictionaryWS> data, int defaultItemStringResId) {
        this(context, data, R.layout.registration_spinner_item, R.layout.registration_spinner_list_item);
        // The delegated constructor has already inserted the component_spinner_default item at
        // index 0, because defaultItemString was still null then. Setting index 0 replaces that
        // item with the given text instead of adding a second one.
        defaultItemString = mContext.get().getString(defaultItemStringResId);
        mItems.set(0, new DictionaryWS(null, defaultItemString));
    }

    public RegistrationSpinnerAdapter(Context context, int spinnerItemLayoutResource, int spinnerListItemLayoutResource) {
        this(context, new ArrayList<DictionaryWS>(), spinnerItemLayoutResource, spinnerListItemLayoutResource);
    }

    /**
     * @param defaultItemStringResId string resource ID used as the first item in the dropdown
     */
    public RegistrationSpinnerAdapter(Context context, int spinnerItemLayoutResource, int spinnerListItemLayoutResource, int defaultItemStringResId) {
        this(context, new ArrayList<DictionaryWS>(), spinnerItemLayoutResource, spinnerListItemLayoutResource);
        defaultItemString = mContext.get().getString(defaultItemStringResId);
        mItems.set(0, new DictionaryWS(null, defaultItemString));
    }

    public RegistrationSpinnerAdapter(Context context, List<DictionaryWS> data, int spinnerItemLayoutResource, int spinnerListItemLayoutResource){
        super(context, spinnerItemLayoutResource);
        mSpinnerItem = spinnerItemLayoutResource;
        mSpinnerListItem = spinnerListItemLayoutResource;
        mContext = new WeakReference<>(context);

        // The caller's list is copied, so inserting the default item does not change it.
        mItems = new ArrayList<>(data);
        initDefaultText();
    }

    /**
     * <p>
     * Inserts the default item at the first position of the spinner.
     * If no default text is set, the text of the string
     * <b>component_spinner_default</b> defined in strings.xml is used.
     */
    private void initDefaultText() {
        String enteredText = (defaultItemString == null ? mContext.get().getString(R.string.component_spinner_default) : defaultItemString);
        // Each call inserts a new item at index 0, and the real data starts at index 1. For
        // example, 3 data items give a count of 4.
        mItems.add(0, new DictionaryWS(null, enteredText));

    }

    /**
     * Populates data to the adapter.
     * If NULL value is passed, the old data set will be cleared and new one will be created
     *
     * @param items
     */
    public void setItems(List<DictionaryWS> items) {
        // A non-null list is used as is, not copied, so the default item is inserted into the
        // caller's list. A custom defaultItemString set earlier is reused here.
        if(items == null)
            mItems = new ArrayList<>();
        else
            mItems = items;
        initDefaultText();
        notifyDataSetChanged();
    }

    @Override
    public DictionaryWS getItem(int position) {
        if (mItems != null && position >= 0 && position < mItems.size()) {
            return mItems.get(position);
        } else {
            return null;
        }
    }

    @Override
    public int getCount() {
        if (mItems == null) {
            return 0;
        }
        return mItems.size();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.get().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(mSpinnerListItem, parent, false);
            TextView valueTextView = convertView.findViewById(R.id.spinner_value);
            convertView.setTag(new ViewHolder(valueTextView));
        }

        ViewHolder viewHolder = (ViewHolder) convertView.getTag();

        // getItem returns null for a position outside 0..getCount()-1.
        DictionaryWS item = getItem(position);
        viewHolder.mValueTextView.setText(item.getName());

        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.get().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(mSpinnerItem, parent, false);
            TextView valueTextView = convertView.findViewById(R.id.spinner_value);
            convertView.setTag(new ViewHolder(valueTextView));
        }

        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        DictionaryWS item = getItem(position);
        viewHolder.mValueTextView.setText(item.getName());
        return convertView;
    }

    @Override
    public boolean isEnabled(int position) {
        // Position 0 holds the default text and can never be selected.
        if (position == 0) { return false; } return true;
    }

    private static class ViewHolder {
        public TextView mValueTextView = null;

        public ViewHolder(TextView valueTextView){ mValueTextView = valueTextView; }
    }
}
