package com.cynotia.myrenault.ui.adapters.model;

import androidx.recyclerview.widget.RecyclerView;

import com.cynotia.myrenault.model.ui.CarDetails;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the car carousels: holds the click listener and turns cars into carousel items. The
 * subclasses decide how many cars can be selected.
 */
public abstract class CarCarouselBaseAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected OnItemClickListener<CarCarouselItem> onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener<CarCarouselItem> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public abstract void setSelectedCars(List<CarDetails> carDetailsList);

    public abstract List<CarDetails> getSelected();

    public abstract void setViewModelWithSelection(List<CarDetails> carDetails, List<CarDetails> preselectedCars);

    /**
     * One item per car, in order; a car is selected when its id is among the preselected cars.
     * A null car list gives an empty list.
     */
    protected List<CarCarouselItem> convert(List<CarDetails> carDetails, List<CarDetails> preselectedCars) {
        List<CarCarouselItem> items = new ArrayList<>();
        if (carDetails == null) {
            return items;
        }
        for (CarDetails car : carDetails) {
            items.add(new CarCarouselItem(car, shouldBeSelected(car.getId(), preselectedCars)));
        }
        return items;
    }

    protected boolean shouldBeSelected(long id, List<CarDetails> selectedCars) {
        if (selectedCars == null) {
            return false;
        }
        for (CarDetails car : selectedCars) {
            if (car != null && car.getId() == id) {
                return true;
            }
        }
        return false;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(T item);
    }
}
