/*
 * Renders a horizontally scrolling row of chips: a fixed offers chip first, then one chip per
 * dictionary entry. Each call to setDictionaryToRender rebuilds the row. The offers chip notifies
 * the offers listener. A category chip finds its entry by its child position minus one and passes
 * the entry's id, parsed as an integer, to the news listener. Listeners can be set through the
 * public fields or the setters, and they are read at click time.
 */
package com.cynotia.myrenault.ui.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.component.RenaultChips;
import com.cynotia.myrenault.model.webservice.domain.DictionaryWS;

public class DynamicChipsLayout extends HorizontalScrollView{


    /**
     * Starts empty and is replaced whole by setDictionaryToRender, which the click handlers read
     * when a click happens.
     */
    public DictionaryWS[] dictionaryToRender = new DictionaryWS[0];
    private LinearLayout root;

    public DynamicChipsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    public DynamicChipsLayout(Context context) {
        super(context);
        init();
    }

    public DynamicChipsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Inflated without attaching and then added, so the chips go into root, the only child of
        // the scroll view.
        addView(root = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.marge_chips_layout, this, false));
    }

    public OnOffersChipsClick offerClickListener;
    public interface OnOffersChipsClick {
        void onOfferClick();
    }

    public OnNewsChipsClick newsClickListener;
    public interface OnNewsChipsClick {
        void onNewsChipsClick(long newsCategoryId);
    }

    /**
     * A null array clears the row, including the offers chip; an empty array shows the offers chip
     * alone.
     */
    public void setDictionaryToRender(DictionaryWS[] dictionaryToRender) {
        LayoutInflater inflater = LayoutInflater.from(getContext());

        this.dictionaryToRender = dictionaryToRender;
        root.removeAllViews();

        if (this.dictionaryToRender != null) {
            // Offers chip, always at child index 0, which the category index arithmetic relies on.
            RenaultChips chips = (RenaultChips) inflater.inflate(R.layout.marge_chips_item, root, false);
            chips.setChipsText(getResources().getString(R.string.activity_news_offers_card_list_title_offers));
            chips.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                     
                    // Clicks made before a listener is set are ignored.
                    if(offerClickListener != null) 
                        offerClickListener.onOfferClick();
                }
            });
            root.addView(chips);


            // Categories are added in array order, so chip i + 1 matches dictionaryToRender[i].
            for (int i=0; i<dictionaryToRender.length; i++) {
                RenaultChips chips1 = (RenaultChips) inflater.inflate(R.layout.marge_chips_item, root, false);
                RenaultChips chipssss = chips1;
                chipssss.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // the first chip is the offers chip, so category chips are shifted by one
                        int idx = root.indexOfChild(view);
                        // Example: the third chip has idx 2, which maps to entry 1.
                        int decreasedIdx = idx-1;

                        // The id must be a decimal integer string, because Integer.parseInt throws
                        // NumberFormatException otherwise.
                        if(newsClickListener!= null) 
                            newsClickListener.onNewsChipsClick(
                                    Integer.parseInt(DynamicChipsLayout.this.dictionaryToRender[decreasedIdx].getId()));
                    }
                });
                chipssss.setChipsText(dictionaryToRender[i].getName());
                root.addView(chipssss);
            }
        }
    }

    public void setOnOffersClick(OnOffersChipsClick listener) {
        this.offerClickListener = listener;
    }

    public void setOnNewsCategoryClick(OnNewsChipsClick listener) {
        this.newsClickListener = listener;
    }
}
