/*
 * Backs a multi-choice car carousel in a RecyclerView. Each CarDetails is wrapped into a
 * CarCarouselItem with a selected flag by the base class's convert. A click flips only the tapped
 * car's flag, rebinds all rows and notifies the base listener. Any number of cars can be selected
 * at once. getSelected gathers the flagged cars, and setSelectedCars replaces every flag from an
 * outside list.
 */
package com.cynotia.myrenault.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.model.ui.CarDetails;
import com.cynotia.myrenault.ui.adapters.model.CarCarouselBaseAdapter;
import com.cynotia.myrenault.ui.adapters.model.CarCarouselItem;
import com.cynotia.myrenault.util.Collections;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CarCarouselMultiChoiceAdapter extends CarCarouselBaseAdapter<CarCarouselMultiChoiceAdapter.ViewHolder> implements View.OnClickListener {
    /**
     * Weak hold on the context; get() may return null, and bind passes it to Glide as is.
     */
    private WeakReference<Context> contextWeak = null;
    /**
     * Wrapped cars with selection flags; null until one of the setViewModel methods runs.
     */
    private List<CarCarouselItem> carDetails = null;

    public CarCarouselMultiChoiceAdapter(Context context) {
        contextWeak = new WeakReference<>(context);
    }

    @Override
    public void onClick(View view) {
        // The item comes from the tag set in ViewHolder.bind.
        CarCarouselItem carCarouselItem = (CarCarouselItem) view.getTag();
        setSelection(carCarouselItem.getCarDetails());
        // Every row is rebound after the toggle before the listener sees the change.
        notifyDataSetChanged();
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(carCarouselItem);
        }
    }

    // multi choice: toggles the clicked car only
    private void setSelection(CarDetails carDetails) {
        if (Collections.isEmpty(this.carDetails) || carDetails == null) {
            return;
        }
        // Other items keep their flags. For ids 3 and 5, clicking 5 twice selects and then
        // deselects it while 3 stays unchanged; every item sharing the id flips together.
        for (int i = 0; i < this.carDetails.size(); i++) {
            if (this.carDetails.get(i).getCarDetails().getId() == carDetails.getId()) {
                this.carDetails.get(i).setSelected(!this.carDetails.get(i).isSelected());
            }
        }
    }

    @Override
    public void setSelectedCars(List<CarDetails> carDetailsList) {
        // Ignores a null list or an adapter with no items; an empty list deselects everything.
        // There is no notify call, so the caller refreshes the rows.
        if (Collections.isEmpty(carDetails) || carDetailsList == null) {
            return;
        }
        for (int i = 0; i < this.carDetails.size(); i++) {
            this.carDetails.get(i).setSelected(false);
            // Membership is decided by the base class's shouldBeSelected from the car id.
            if (shouldBeSelected(carDetails.get(i).getCarDetails().getId(), carDetailsList)) {
                this.carDetails.get(i).setSelected(true);
            }
        }
    }

    @Override
    public List<CarDetails> getSelected() {
        // Null means no items at all; an empty list means items exist but none is selected.
        if (Collections.isEmpty(carDetails)) {
            return null;
        }

        List<CarDetails> selected = new ArrayList<>();
        for (int i = 0; i < carDetails.size(); i++) {
            if (carDetails.get(i).isSelected()) {
                selected.add(carDetails.get(i).getCarDetails());
            }
        }
        return selected;
    }

    @Override
    public void setViewModelWithSelection(List<CarDetails> newCarDetails, List<CarDetails> preselectedCars) {
        // Preselection is applied while wrapping, and the adapter is not notified.
        carDetails = convert(newCarDetails, preselectedCars);
    }

    @Override
    public CarCarouselMultiChoiceAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_car_carousel_item, parent, false);
        v.setClickable(true);
        // One click listener serves every row.
        v.setOnClickListener(this);
        return new CarCarouselMultiChoiceAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(CarCarouselMultiChoiceAdapter.ViewHolder holder, int position) {
        holder.bind(contextWeak.get(), carDetails.get(position));
    }

    @Override
    public long getItemId(int position) {
        // Positions outside the list map to -1; others map to the car id.
        if (carDetails == null || position < 0 || position >= carDetails.size()) {
            return -1;
        } else {
            return carDetails.get(position).getCarDetails().getId();
        }
    }

    @Override
    public int getItemCount() {
        return carDetails == null ? 0 : carDetails.size();
    }

    public CarDetails getItem(int position) {
        if (carDetails == null || position < 0 || position >= carDetails.size()) {
            return null;
        } else {
            return carDetails.get(position).getCarDetails();
        }
    }

    public void setViewModel(List<CarDetails> newCarDetails) {
        // Wraps with no preselection and redraws the whole list.
        carDetails = convert(newCarDetails, null);
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public View view = null;
        public TextView name = null;
        public ImageView img = null;
        public TextView registrationAndMileage = null;
        public TextView mileage = null;
        public ImageView checkbox = null;

        public ViewHolder(View itemView) {
            super(itemView);
            view = itemView.findViewById(R.id.item_car_main_view);
            name = itemView.findViewById(R.id.item_car_model);
            img = itemView.findViewById(R.id.item_car_img);
            registrationAndMileage = itemView.findViewById(R.id.item_car_registration_mileage);
            checkbox = itemView.findViewById(R.id.item_car_checkbox);
        }

        public void bind(Context context, CarCarouselItem carCarouselItem) {
            CarDetails carDetails = carCarouselItem.getCarDetails();

            // The version name stands in when the car has no name.
            name.setText(carDetails.getName() != null ? carDetails.getName() : carDetails.getVersionName());

            Glide.with(context)
                    .load(carDetails.getPhoto())
                    .into(img);


            // A missing registration number shows as an empty string.
            String rn = carDetails.getRegNumber() == null ? "" : carDetails.getRegNumber();
            // Uses a fixed pattern rather than string resources; for example "AB123 • 15000 km".
            // getMileage must be non-null.
            registrationAndMileage.setText(String.format("%s • %s km", rn, carDetails.getMileage().toString()));

            // Unselected cars fade to 70% opacity and hide the check mark.
            view.setAlpha(!carCarouselItem.isSelected() ? 0.7f : 1f);
            checkbox.setVisibility(carCarouselItem.isSelected() ? View.VISIBLE : View.GONE);

            // onClick reads this tag back to find the car.
            view.setTag(carCarouselItem);

        }

    }
}
