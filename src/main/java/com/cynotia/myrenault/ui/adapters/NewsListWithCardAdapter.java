/*
 * Shows a list of news and offer cards in a RecyclerView and reports a tap on a card to an
 * optional listener. setData replaces the list and refreshes everything. Each holder formats the
 * date, shows the new marker, shows an offer label only for offer items, and loads the image with
 * Glide or falls back to a gallery placeholder. The adapter handles clicks itself: it finds the
 * tapped holder and uses the data position recorded when that holder was last bound.
 */
package com.cynotia.myrenault.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.component.RenaultTextView;
import com.cynotia.myrenault.model.ui.NewsOffersViewData;
import com.cynotia.myrenault.util.news.NewsTypeConverter;
import com.cynotia.myrenault.util.photo.PhotoUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class NewsListWithCardAdapter extends RecyclerView.Adapter<NewsListWithCardAdapter.VH>
        implements View.OnClickListener
{

    private static final String NEWS_DATE_PATTERN = "dd MMM yyyy";
    private List<NewsOffersViewData> newsData;
    private LayoutInflater inflater;
    private OnItemClickListener listener = null;

    public NewsListWithCardAdapter() {
        this.newsData = new ArrayList<>();
        // Stable ids come from each item's getId, so items in one list need distinct ids.
        setHasStableIds(true);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        inflater = LayoutInflater.from(parent.getContext());
        View viewHolderView = inflater.inflate(R.layout.activity_news_list_item, parent, false);
        viewHolderView.setOnClickListener(this);
        return new VH(viewHolderView);
    }

    @Override
    public int getItemCount() {
        return newsData.size();
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        NewsOffersViewData newsOffersViewData = newsData.get(position);
        holder.bind(newsOffersViewData, position);
    }

    @Override
    public long getItemId(int position) {
        return newsData.get(position).getId();
    }

    public void setData(List<NewsOffersViewData> newsData) {
        // A null list becomes an empty one, so getItemCount and the position lookups never see
        // null.
        this.newsData = (newsData == null) ? new ArrayList<>() : newsData;
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // The clicked view must be a direct child of the RecyclerView for this cast and the holder
        // lookup to work.
        RecyclerView parentView = (RecyclerView) v.getParent();
        VH itemVHHolder = (VH) parentView.getChildViewHolder(v);
        NewsListWithCardAdapter.OnItemClickListener listener = this.listener;
        // positionOfData is the index passed in at bind time, so it points into newsData as it was
        // when the row was last bound.
        int position = itemVHHolder.positionOfData;
        if (null != listener) {
            NewsOffersViewData itemData = newsData.get(position);
            listener.onItemClick(itemData);
        }
    }

    public void setOnItemClickListener(NewsListWithCardAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    public static class VH extends RecyclerView.ViewHolder {

        @BindView(R.id.news_image)
        ImageView newsImage;
        @BindView(R.id.news_text_is_new)
        TextView newTextView;
        @BindView(R.id.news_title)
        TextView newsTitle;
        @BindView(R.id.news_type)
        RenaultTextView newsType;
        @BindView(R.id.news_date)
        RenaultTextView newsDate;
        SimpleDateFormat formater = null;
        int positionOfData = 0;

        public VH(View itemView) {
            super(itemView);
            formater = (SimpleDateFormat) DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault());
            formater.applyPattern(NEWS_DATE_PATTERN);
            ButterKnife.bind(this, itemView);
        }

        public void bind(final NewsOffersViewData newsOffersViewData, int position){
            this.positionOfData = position;
            newsTitle.setText(newsOffersViewData.getName());
            newsDate.setText(formater.format(new Date(newsOffersViewData.getDate())));
            newTextView.setVisibility(newsOffersViewData.isNewItem() ? View.VISIBLE : View.GONE);
            // Only the first entry of the type array decides the label, so the array must hold at
            // least one element.
            boolean isOfferType = NewsTypeConverter.isOfferType(newsOffersViewData.getType()[0]);
            if(isOfferType){
                prepareOfferView();
            } else {
                prepareNewsView();
            }

            // URLs that PhotoUtil does not accept as images get the gallery drawable instead of a
            // Glide load.
            if (PhotoUtil.isImageFormat(newsOffersViewData.getImageUrl())) {
                Glide.with(newsImage.getContext())
                        .load(newsOffersViewData.getImageUrl())
                        .into(newsImage);
            } else {
                newsImage.setImageDrawable(newsImage.getResources().getDrawable(R.drawable.ic_gallery));
            }
        }

        private void prepareOfferView() {
            newsType.setText(R.string.activity_news_offers_card_list_title_offers);
            newsType.setVisibility(View.VISIBLE);
        }

        private void prepareNewsView() {
            // INVISIBLE rather than GONE keeps the label's space in the layout for news cards.
            newsType.setVisibility(View.INVISIBLE);
        }
    }

    public interface OnItemClickListener<T> {
        void onItemClick(T item);
    }
}
