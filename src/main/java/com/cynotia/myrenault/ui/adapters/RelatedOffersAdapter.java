/*
 * Shows news and offer entries in a RecyclerView, one row per item with a title, a date, an
 * optional image and a "new" badge. setData replaces the list and redraws it. Every row sends its
 * clicks to this adapter, which finds the row's holder, maps it back to the item index recorded at
 * bind time and passes that item to the listener.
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

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class RelatedOffersAdapter extends RecyclerView.Adapter<RelatedOffersAdapter.VH> implements View.OnClickListener {

    /**
     * Gives a two-digit day, a month name abbreviated in the default locale, and a four-digit
     * year.
     */
    private static final String NEWS_DATE_PATTERN = "dd MMM yyyy";

    private List<NewsOffersViewData> newsData;
    private LayoutInflater inflater;
    private OnItemClickListener listener = null;

    public RelatedOffersAdapter() {
        super();
        newsData = new ArrayList<>();
        // Each item's getId must be distinct, because RecyclerView uses these ids to match rows
        // across data changes.
        setHasStableIds(true);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.layout_related_list_item, parent, false);
        // The adapter handles clicks for every row; onClick expects the clicked view's parent to
        // be the RecyclerView.
        view.setOnClickListener(this);
        return new VH(view);
    }

    @Override
    public int getItemCount() {
        return newsData.size();
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        holder.bind(newsData.get(position), position);
    }

    @Override
    public long getItemId(int position) {
        return newsData.get(position).getId();
    }

    public void setData(List<NewsOffersViewData> newsData) {
        // A null list becomes an empty one, so the count and position lookups never meet null.
        this.newsData = newsData != null ? newsData : new ArrayList<NewsOffersViewData>();
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        RecyclerView recyclerView = (RecyclerView) v.getParent();
        VH singleNewsOfferVH = (VH) recyclerView.getChildViewHolder(v);
        // Uses the index stored in bind; clicks are dropped while no listener is set.
        if (listener != null)
            listener.onItemClick(newsData.get(singleNewsOfferVH.positionOfData));
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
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
            // Each holder builds its own formatter from the default locale and then applies
            // NEWS_DATE_PATTERN to it.
            formater = (SimpleDateFormat) SimpleDateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault());
            formater.applyPattern( NEWS_DATE_PATTERN );
            ButterKnife.bind(this, itemView);
        }

        public void bind(NewsOffersViewData data, int locationOfData){
            this.positionOfData = locationOfData;

            newsTitle.setText(data.getName());
            // The item's date is passed to Date, which reads it as milliseconds since the epoch.
            newsDate.setText(formater.format(new Date(data.getDate())));
            newTextView.setVisibility(data.isNewItem() ? View.VISIBLE : View.GONE);
            newsType.setVisibility(View.GONE);

            if(data.getImageUrl() != null){
                Glide.with(newsImage.getContext())
                        .load(data.getImageUrl())
                        .into(newsImage);
            } else {
                // Clearing cancels any Glide request still pending for this recycled view, so an
                // earlier item's image does not later fill this row.
                Glide.clear(newsImage);
                newsImage.setImageDrawable(null);
            }

        }
    }

    /**
     * Used here in raw form; the listener receives a NewsOffersViewData.
     */
    public interface OnItemClickListener<T>{
        public void onItemClick(T itemAtPosition);
    }

}
