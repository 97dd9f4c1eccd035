/*
 * Feeds a spinner from a caller-supplied list of SpinnerItem entries, held in mItems rather than
 * in ArrayAdapter's own storage, so getItem and getCount read that list. The closed spinner shows
 * only the item's name through one layout. The open dropdown uses another layout that can also
 * show the country. Position 0 can never be selected.
 */
package com.cynotia.myrenault.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.cynotia.myrenault.R;

import java.lang.ref.WeakReference;
import java.util.List;

public class PrefixSpinnerAdapter extends ArrayAdapter<PrefixSpinnerAdapter.SpinnerItem> {

	private WeakReference<Context> mContext = null;
	private List<PrefixSpinnerAdapter.SpinnerItem> mItems = null;

	public PrefixSpinnerAdapter(Context context, List<SpinnerItem> items) {
		// Only the layout id is passed to ArrayAdapter, so its internal list stays empty; without
		// the getCount and getItem overrides the spinner would show nothing.
		super(context, R.layout.prefix_spinner_item);
		mItems = items;
		// Held weakly so the adapter does not keep the Context alive; both view methods inflate
		// through mContext.get().
		mContext = new WeakReference<Context>(context);
	}

	/**
	 * A null list is ignored and the old items stay shown; a non-null list replaces mItems by
	 * reference.
	 */
	public void setItems(List<SpinnerItem> items) {
		if (items != null) {
			mItems = items;
			notifyDataSetChanged();
		}
	}

	@Override
	public SpinnerItem getItem(int position) {
		// Returns null instead of throwing for a negative or too-large position, or when no list
		// is set.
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
	public boolean isEnabled(int position) {
		// The first entry appears in the dropdown but cannot be picked; other positions fall back
		// to ArrayAdapter, which enables them.
		if (position == 0) {
			return false;
		}
		return super.isEnabled(position);
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) mContext.get().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.dropdown_prefix_item, parent, false);
			TextView valueTextView = convertView.findViewById(R.id.dropdown_prefix_spinner_value);
			TextView valueTextCountryView = convertView.findViewById(R.id.dropdown_prefix_spinner_country);
			convertView.setTag(new ViewHolder(valueTextView, valueTextCountryView));
		}

		ViewHolder viewHolder = (ViewHolder) convertView.getTag();
		viewHolder.mValueTextView.setText(getItem(position).getName());
		// The country text is set and made visible only when the inflated dropdown row contains
		// that view.
		if(viewHolder.mValueTextCountryView != null){
			viewHolder.mValueTextCountryView.setVisibility(View.VISIBLE);
			viewHolder.mValueTextCountryView.setText(getItem(position).getCountry());
		}


		return convertView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) mContext.get().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.prefix_selected_spinner_item, parent, false);
			TextView valueTextView = convertView.findViewById(R.id.dropdown_prefix_spinner_value);
			// The closed row caches only the name view, so mValueTextCountryView stays null in
			// this holder.
			convertView.setTag(new ViewHolder(valueTextView));
		}

		ViewHolder viewHolder = (ViewHolder) convertView.getTag();
		viewHolder.mValueTextView.setText(getItem(position).getName());
		return convertView;
	}

	public static class ViewHolder {
		public TextView mValueTextView = null;
		public TextView mValueTextCountryView = null;

		public ViewHolder(TextView valueTextView){
			mValueTextView = valueTextView;
		}

		public ViewHolder(TextView valueTextView, TextView valueTextCountryView){
			mValueTextView = valueTextView;
			mValueTextCountryView = valueTextCountryView;
		}
	}

	public static class SpinnerItem{
		private String id = null;
		private String name = null;
		private String country = null;

		public SpinnerItem(){ }

		/**
		 * Arguments come in the order name, id, country, which differs from the field order.
		 */
		public SpinnerItem(String _name, String _id, String _country){
			name = _name;
			id = _id;
			country = _country;
		}

		public void setId(String _id){ id = _id; }
		public void setName(String _name){ name = _name;}
		public String getId(){ return id; }
		public String getName(){ return name;}
		public String getCountry() { return country; }
		public void setCountry(String _country){ country = _country;}
	}
}
