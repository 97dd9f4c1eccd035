/*
 * Shows one row per day of a dealer's opening schedule, taken from the OpenHours given to the
 * constructor. Each row is a data-binding item that receives the day object and a hex color string
 * chosen by getColor. The row whose day index is 0 is handled differently: before binding, bind
 * copies the overall description and header text from OpenHours onto that day object, and its
 * color follows the dealer's overall open flag rather than the day's own flag.
 */
package com.cynotia.myrenault.ui.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cynotia.myrenault.databinding.DealerDayItemBinding;
import com.cynotia.myrenault.model.ui.booking.OpenDayHours;
import com.cynotia.myrenault.model.ui.booking.OpenHours;

import java.util.List;

public class DealerDayOpenAdapter extends RecyclerView.Adapter<DealerDayOpenAdapter.ViewHolder> {

    @SuppressWarnings("unused")
    public static final Class<?> TAG = DealerDayOpenAdapter.class;

    private List<OpenDayHours> daysAndHours = null;
    private OpenHours openHours = null;

    /**
     * openHours must not be null because it is dereferenced here; the whole object is kept because
     * bind reads its description, header text and open flag for every row.
     */
    public DealerDayOpenAdapter(OpenHours openHours){
        daysAndHours = openHours.getItems();
        this.openHours = openHours;
    }

    public DealerDayOpenAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        DealerDayItemBinding binding = DealerDayItemBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
        return new DealerDayOpenAdapter.ViewHolder(binding);
    }

    public void onBindViewHolder(DealerDayOpenAdapter.ViewHolder holder, int position){
        holder.bind(daysAndHours.get(position));
    }

    public int getItemCount(){
        // Until a list is present, a null list gives zero rows.
        return daysAndHours == null ? 0 : daysAndHours.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        private final DealerDayItemBinding binding;

        public ViewHolder(DealerDayItemBinding binding){
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(OpenDayHours daySchedule){

            // The copy writes into the OpenDayHours held in the list itself, so the text stays on
            // that object and is written again on every rebind.
            if(daySchedule.getDayIndex() == 0) {
                daySchedule.setDescription(openHours.getDescription());
                daySchedule.setStatus(openHours.getHeaderText());
            }

            binding.setColor(getColor(daySchedule,openHours.isOpened()));
            binding.setHours(daySchedule);
            // Applies the bound values at once so that a recycled row does not show the previous
            // day's values until the next frame.
            binding.executePendingBindings();
        }
    }

    /**
     * Day index 0 gets "#259500" when the dealer is open and "#CC0000" when it is not. Any other
     * day gets "#CC0000" if that day is closed and "#000000" otherwise. For example, day 3 marked
     * closed returns "#CC0000" whatever isDealerOpen is.
     */
    String getColor(OpenDayHours day, boolean isDealerOpen){
        if(day.getDayIndex() ==0 && isDealerOpen){
            return "#259500";
        }
        else if(day.getDayIndex() ==0 && !isDealerOpen){
            return "#CC0000";
        }
        else if(!day.isOpened())
            return "#CC0000";
        else
            return "#000000";
    }

}
