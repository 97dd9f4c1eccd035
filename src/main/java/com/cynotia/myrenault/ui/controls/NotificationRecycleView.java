package com.cynotia.myrenault.ui.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynotia.myrenault.model.ui.AgendaViewData;
import com.cynotia.myrenault.ui.adapters.NotificationAdapter;
import com.cynotia.myrenault.util.Collections;
import com.cynotia.myrenault.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical list of AgendaViewData shown through a NotificationAdapter that init creates and
 * attaches.
 */
public class NotificationRecycleView extends RecyclerView {
    private static final String TAG = "MyAgendaRecycleView";

    private NotificationAdapter adapter = null;
    private List<AgendaViewData> model = null;
    private String PAYLOAD_CHANGE = "CHANGE";

    public NotificationRecycleView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public NotificationRecycleView(Context context) {
        super(context, null);
    }


    public NotificationRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);

    }



    private void init(Context context, AttributeSet attrs, int defStyle) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        setLayoutManager(linearLayoutManager);

        adapter = new NotificationAdapter();

        this.setItemAnimator(new DefaultItemAnimator());

        setAdapter(adapter);
    }

    @Override
    public void smoothScrollToPosition(int position) {

        // The argument is treated as an item id, not an index; the adapter maps it to its index,
        // and -1 (not found) means no scroll.
        int tempPosition = adapter.getPositionById(position);

        if(tempPosition == -1)
            return;

        super.smoothScrollToPosition(tempPosition);
    }

    /**
     * The adapter gets each list at once. The field is set only from the first call, in the next
     * pre-draw pass, so expandPosition works on that list.
     */
    public void setData(final List<AgendaViewData> model) {

        adapter.setData(model);

        if (this.model == null) {

            getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Removed before anything else so it runs only once; returning true lets the
                    // frame draw.
                    getViewTreeObserver().removeOnPreDrawListener(this);

                    NotificationRecycleView.this.model = model;
                    adapter.setData(model);

                    return true;
                }
            });


        }
    }

    public void expandPosition(int position){
        Logger.d(TAG,"toggleExpand " + position);

        int tempPosition = adapter.getPositionById(position);

        // If cannot find position in adapter
        if(tempPosition == -1)
            return;

        // The field is still null before the first pre-draw, and the index must also fit that
        // list.
        if (!Collections.isEmpty(model) && tempPosition < model.size()){
            AgendaViewData viewData = model.get(tempPosition);

            viewData.setExpanded(true);
            model.set(tempPosition, viewData);

            // The payload reaches the adapter's bind call, so it can update the row in part
            // instead of rebinding it fully.
            adapter.notifyItemChanged(tempPosition, PAYLOAD_CHANGE);

        }

    }

    /**
     * Unlike expandPosition, the argument is used as an adapter index with no id lookup.
     */
    public void toggleExpand(int position){
        Logger.d(TAG,"toggleExpand " + position);

        adapter.notifyItemChanged(position, PAYLOAD_CHANGE);
    }


    public void setMenuItemSelected(NotificationAdapter.OnListInteractionListener listener){
        adapter.setListener(listener);
    }

    public interface Filter<T> {
        boolean shouldStay(T obj);
    }

    /**
     * Returns a new list of the items the filter keeps, in their original order; the input list is
     * unchanged.
     */
    public List<AgendaViewData> filterAgenda(List<AgendaViewData> list, Filter<AgendaViewData> filter) {
        List<AgendaViewData> result = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (filter.shouldStay(list.get(i)))
                result.add(list.get(i));

        }
        return result;
    }

    /**
     * Counts unread items in the adapter's current list; 0 when there is no adapter or the list is
     * empty.
     */
    public int getNumberToRead(){
        if(adapter == null || Collections.isEmpty(adapter.getNotificationList()))
            return 0;

        List<AgendaViewData> agendaViewData = filterAgenda(adapter.getNotificationList(), new Filter<AgendaViewData>() {
            @Override
            public boolean shouldStay(AgendaViewData obj) {
                return (!obj.isRead());
            }
        });

        return agendaViewData.size();
    }


}
