/*
 * Lists cars through data binding. Each row binds its CarDetails and the current
 * OnItemClickListener into the item layout, then rebuilds a grid of action buttons for that car.
 * update replaces the whole list; updateItem, add, remove and clear edit it in place, and each
 * sends the matching RecyclerView change notification. The listener is read only at bind time, so
 * rows that are already bound keep the listener they were given until they are bound again. Which
 * buttons appear depends on the car's service items, whether it is bookable, its PDF list, and a
 * service-visits check made with the grid's context.
 */
package com.cynotia.myrenault.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cynotia.myrenault.databinding.FragmentCarsCarItemBinding;
import com.cynotia.myrenault.model.ui.CarDetails;
import com.cynotia.myrenault.util.Collections;
import com.cynotia.myrenault.util.ServiceBookingUtil;

import java.lang.ref.WeakReference;
import java.util.List;

public class CarsAdapter extends RecyclerView.Adapter<CarsAdapter.ViewHolder> {

    public static final Class<?> TAG = CarsAdapter.class;

    private WeakReference<Context> contextWeak = null;
    private List<CarDetails> listOfCars = null;
    private OnItemClickListener listener = null;

    public CarsAdapter(Context ctx) {
        this.contextWeak = new WeakReference<>(ctx);
        // Ids are positions (see getItemId), so an id belongs to a slot rather than to a car.
        setHasStableIds(true);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FragmentCarsCarItemBinding binding = FragmentCarsCarItemBinding.inflate(LayoutInflater.from(parent.getContext()),
                parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.bind(listOfCars.get(position), listener);
    }

    @Override
    public int getItemCount() {
        // Before update is called the list is null, which counts as empty, so nothing is drawn.
        return listOfCars == null ? 0 : listOfCars.size();
    }

    /**
     * position must be an index in the current list; the car in that slot is replaced and only
     * that row is rebound.
     */
    public void updateItem(CarDetails details, int position) {
        listOfCars.set(position, details);
        notifyItemChanged(position);
    }

    public void add(CarDetails car, int position) {
        listOfCars.add(position, car);
        notifyItemInserted(position);
    }

    public void remove(CarDetails car) {
        // Finds the car with equals and removes it by index, so the removal notification names the
        // same row.
        int index = listOfCars.indexOf(car);
        listOfCars.remove(index);
        notifyItemRemoved(index);
    }

    /**
     * Clears, in place, the list passed to update, which empties the caller's list as well.
     */
    public void clear() {
        listOfCars.clear();
        notifyDataSetChanged();
    }

    public void update(List<CarDetails> carDetails) {
        // Keeps the caller's list by reference; later add, remove and clear change that same list.
        listOfCars = carDetails;
        notifyDataSetChanged();
    }

    public void registerListener(OnItemClickListener onItemClickListener) {
        listener = onItemClickListener;
    }

    public void unregisterListener() {
        listener = null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final FragmentCarsCarItemBinding binding;
        public ViewHolder(FragmentCarsCarItemBinding itemBinding) {
            super(itemBinding.getRoot());
            this.binding = itemBinding;
        }

        public void bind(CarDetails carData, OnItemClickListener listener ) {
            binding.setListener(listener);
            binding.setCar(carData);

            // Four flags pick the optional buttons. Service visits depends only on the context,
            // not on the car.
            boolean containsServices = Collections.isNotEmpty(carData.getServiceItem());
            boolean isBookService = carData.isBookable();
            boolean isServiceVisits = ServiceBookingUtil.isNewAvailable(binding.gridLayout.getContext());
            boolean containsHandbooks = Collections.isNotEmpty(carData.getPdfList());

            // The grid is emptied and refilled on every bind because a holder is reused across
            // cars with different flags. The order is fixed: more details, maintenance if the car
            // has service items, book service if it is bookable, service visits if available,
            // accessories, then handbooks if it has PDFs. For example, a bookable car with no
            // services and no PDFs, with visits unavailable, shows more details, book service and
            // accessories.
            binding.gridLayout.removeAllViewsInLayout();
            binding.gridLayout.addView(binding.carsButtonMoreDetails1);
            if (containsServices) {
                binding.gridLayout.addView(binding.carsButtonCheckMaintenance);
            }
            if (isBookService) {
                binding.gridLayout.addView(binding.carsButtonBookService);
            }
            if (isServiceVisits) {
                binding.gridLayout.addView(binding.carsButtonServiceVisits);
            }
            binding.gridLayout.addView(binding.carsButtonCarAccessories);
            if (containsHandbooks) {
                binding.gridLayout.addView(binding.carsButtonHandbooks);
            }
            binding.gridLayout.invalidate();

            // Applies the new car and listener to the views right away rather than on a later
            // frame, so the row is correct before it is measured.
            binding.executePendingBindings();
        }
    }

    /**
     * Handed to each row's binding in bind; every callback takes a CarDetails.
     */
    public interface OnItemClickListener {
        void onCheckPromotionsClick(CarDetails carDetails);
        void onServiceVisitsClick(CarDetails carDetails);
        void onBookServiceClick(CarDetails carDetails);
        void onMaintenanceProgramClick(CarDetails carDetails);
        void onDetailsClick(CarDetails carDetails);
        void onUpdateMileageClick(CarDetails carDetails);
        void onCarAccessoriesClick(CarDetails carDetails);
        void onViewHandbooksClick(CarDetails carDetails);
    }
}
