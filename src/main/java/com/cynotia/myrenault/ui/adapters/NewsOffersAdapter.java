/*
 * Lists news and offer items in a RecyclerView and passes the tapped item to an optional listener.
 * setDataSet replaces the list and addDataSet appends to it; neither notifies the RecyclerView, so
 * callers must trigger the refresh. Each bound row stores its model as the item view's tag, and
 * the adapter's single click handler reads that tag back to find what was tapped.
 */
package com.cynotia.myrenault.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.model.ui.NewsOffersViewData;
import com.cynotia.myrenault.util.Formatter;
import com.cynotia.myrenault.util.MetricConverter;
import com.cynotia.myrenault.util.photo.PhotoUtil;
import com.cynotia.myrenault.util.photo.ScaleTransform;

import java.util.List;

public class NewsOffersAdapter extends RecyclerView.Adapter<NewsOffersAdapter.ViewHolder> implements View.OnClickListener {

    /**
     * Stays null until data is set; getItemCount reports 0 in that case.
     */
    private List<NewsOffersViewData> dataSet = null;
    private OnItemClickListener onItemClickListener = null;


    /**
     * The first call keeps the caller's list object itself, so later calls append into that same
     * list and the caller sees the additions.
     */
    public void addDataSet(List<NewsOffersViewData> data) {
        if(this.dataSet == null) {
            this.dataSet = data;
        } else {
            dataSet.addAll(dataSet.size(), data);
        }
    }



    public void setDataSet(List<NewsOffersViewData> data) {
        this.dataSet = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_all_news_item, parent, false);
        itemView.setClickable(true);
        itemView.setOnClickListener(this);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        NewsOffersViewData model = dataSet.get(position);

        holder.titleTextView.setText(model.getName());
        holder.dateTextView.setText(Formatter.formatDate(model.getDate()));
        // Offer status comes from the first element of the type array only.
        boolean isOfferItem = model.getType()[0] == NewsOffersViewData.Type.OFFER;

        // The section text is written only for offers; other rows hide the view with INVISIBLE,
        // which keeps its space and never shows text left over from a recycled row.
        if (isOfferItem) {
            holder.sectionTextView.setText(R.string.activity_news_offers_card_list_title_offers);
        }
        holder.sectionTextView.setVisibility(isOfferItem ? View.VISIBLE : View.INVISIBLE);
        holder.newTextView.setVisibility(model.isNewItem() ? View.VISIBLE : View.GONE);
        // onClick uses this tag to find the model for a tapped row.
        holder.view.setTag(dataSet.get(position));

        // Measures the image view at a fixed height of 110 dp, converted to device pixels, so
        // ScaleTransform below receives a measured height and width before layout has run.
        int imageHeight = (int)MetricConverter.convertDpToPx(holder.dateTextView.getContext(), 110);
        holder.iconImageView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(imageHeight, View.MeasureSpec.EXACTLY));

        if (PhotoUtil.isImageFormat(dataSet.get(position).getImageUrl())) {
            // Glide loads only URLs that PhotoUtil accepts as images, with a fade-in; other rows
            // show the gallery drawable.
            Glide.with(holder.iconImageView.getContext())
                 .load(dataSet.get(position).getImageUrl())
                 .transform(new ScaleTransform(holder.iconImageView.getContext(),
                                               holder.iconImageView.getMeasuredHeight(),
                                               holder.iconImageView.getMeasuredWidth()))
                 .animate(R.anim.fade_in)
                 .into(holder.iconImageView);
        } else {
            holder.iconImageView.setImageDrawable(holder.iconImageView.getResources().getDrawable(R.drawable.ic_gallery));
        }
    }

    @Override
    public int getItemCount() {
        return dataSet != null ? dataSet.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView titleTextView;
        public TextView sectionTextView;
        public TextView dateTextView;
        public TextView newTextView;
        public ImageView iconImageView;
        public View view;

        public ViewHolder(View v) {
            super(v);

            titleTextView = (TextView)v.findViewById(R.id.layout_dashboard_news_section_title_news);
            sectionTextView = (TextView)v.findViewById(R.id.layout_dashboard_news_section_type_news);
            dateTextView = (TextView)v.findViewById(R.id.layout_dashboard_news_section_date_news);
            newTextView = (TextView)v.findViewById(R.id.layout_news_item_image);
            iconImageView = (ImageView)v.findViewById(R.id.layout_dashboard_news_section_image_news);
            view = v;
        }
    }

    @Override
    public void onClick(View v) {
        NewsOffersAdapter.OnItemClickListener onItemClickListener = this.onItemClickListener;
        if (onItemClickListener != null) {
            // The tag set in onBindViewHolder is passed unchanged, so the listener receives that
            // row's NewsOffersViewData.
            onItemClickListener.onItemClick(v.getTag());
        }
    }

    public void setOnItemClickListener(NewsOffersAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener<T> {
        void onItemClick (T item);
    }
}
