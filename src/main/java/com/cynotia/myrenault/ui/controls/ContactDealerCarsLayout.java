/*
 * Shows a contact-dealer car picker that swaps between two inflated layouts: an add-a-car prompt
 * when the model has no cars, and a horizontal carousel when it has some. setViewModel stores the
 * model and reruns init, which rebuilds the children. For cars, init passes the cars and selected
 * cars to the carousel adapter, scrolls to the first selected car, and retitles the view when
 * exactly one car exists. Clicks on the add button go to the CarListener. Item clicks from the
 * adapter scroll the carousel to the item when it is selected. The listener is dropped on detach,
 * so it has to be set again after the view is reattached.
 */
package com.cynotia.myrenault.ui.controls;

import android.animation.LayoutTransition;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.model.ui.CarDetails;
import com.cynotia.myrenault.ui.adapters.CarCarouselAdapter;
import com.cynotia.myrenault.ui.adapters.model.CarCarouselBaseAdapter;
import com.cynotia.myrenault.ui.adapters.model.CarCarouselItem;
import com.cynotia.myrenault.util.Collections;

import java.util.ArrayList;
import java.util.List;

public class ContactDealerCarsLayout extends LinearLayout implements View.OnClickListener, CarCarouselBaseAdapter.OnItemClickListener {
    private static final String TAG = ContactDealerCarsLayout.class.getSimpleName();

    /**
     * Only ever assigned null here, so with a non-empty model each init call clears the children
     * and inflates the cars layout again.
     */
    private ViewGroup container;
    private RecyclerView carRecyclerView;
    /**
     * Null until setViewModel; init treats a null model the same as an empty car list.
     */
    private ContactDealerContainerModel viewModel = null;
    private LayoutInflater inflater = null;
    private CarListener listener;
    private TextView title;

    /**
     * Field initializers run right after the LinearLayout super constructor, so getContext()
     * already returns the constructor's context and the adapter exists before init runs.
     */
    private CarCarouselBaseAdapter carCarouselAdapter = new CarCarouselAdapter(getContext());


    public ContactDealerCarsLayout(Context context) {
        super(context);
        // viewModel is still null while the view is being built, so every constructor starts with
        // the no-car layout.
        init(context, null, 0, 0);
    }

    public ContactDealerCarsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the two- and three-argument constructors install this transition, which animates
        // children appearing, disappearing or resizing when init swaps layouts.
        LayoutTransition transition = new LayoutTransition();
        transition.enableTransitionType(LayoutTransition.CHANGING);
        transition.enableTransitionType(LayoutTransition.APPEARING);
        transition.enableTransitionType(LayoutTransition.DISAPPEARING);
        setLayoutTransition(transition);
        init(context, attrs, 0, 0);
    }

    public ContactDealerCarsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutTransition transition = new LayoutTransition();
        transition.enableTransitionType(LayoutTransition.CHANGING);
        transition.enableTransitionType(LayoutTransition.APPEARING);
        transition.enableTransitionType(LayoutTransition.DISAPPEARING);
        setLayoutTransition(transition);
        init(context, attrs, defStyleAttr, 0);
    }

    public ContactDealerCarsLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The new adapter is attached only by the next prepareList, that is, the next setViewModel
     * with at least one car; an already shown carousel keeps the old adapter.
     */
    public void setCarCarouselAdapter(CarCarouselBaseAdapter carCarouselAdapter) {
        this.carCarouselAdapter = carCarouselAdapter;
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        inflater = LayoutInflater.from(context);

        // Example: a null model or an empty car list inflates layout_contact_dealer_no_car, and
        // two cars take the carousel branch.
        if (viewModel == null || viewModel.cars == null || viewModel.cars.size() == 0) {
            removeAllViews();
            // With attachToRoot true, inflate returns this layout, so the lookup searches the
            // freshly inflated children.
            ViewGroup cell = (ViewGroup) inflater.inflate(R.layout.layout_contact_dealer_no_car, this, true);
            cell.findViewById(R.id.layout_contact_dealer_add_car).setOnClickListener(this);

            container = null;
        } else {
            if (container == null) {
                removeAllViews();
                View view = inflater.inflate(R.layout.layout_contact_dealer_cars, this, true);
                // prepareList needs carRecyclerView, so the cars layout must be inflated before it
                // runs.
                carRecyclerView = view.findViewById(R.id.car_carousel_list);
                title = view.findViewById(R.id.car_layout_title);
            }
            prepareList(viewModel);
        }
    }

    private void prepareList(ContactDealerContainerModel viewModel) {
        // The layout registers itself again on each rebuild so that selected-item taps reach
        // onItemClick.
        carCarouselAdapter.setOnItemClickListener(this);
        carCarouselAdapter.setViewModelWithSelection(viewModel.cars, viewModel.selectedCars);
        carRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        carRecyclerView.setHasFixedSize(true);
        carRecyclerView.setNestedScrollingEnabled(false);
        carRecyclerView.setAdapter(carCarouselAdapter);

        // Runs after the adapter has received the cars, so the id search in onProgrammingClick
        // sees the new items; only the first selected car is scrolled to.
        if (Collections.isNotEmpty(viewModel.selectedCars)) {
            onProgrammingClick(viewModel.selectedCars.get(0));
        }

        if (!Collections.isEmpty(viewModel.cars)) {
            // With exactly one car the title becomes the single-vehicle label; with more cars the
            // inflated text stays.
            if (viewModel.cars.size() == 1) {
                prepreViewForOneCarCase();
            }
        }
    }

    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        listener = null;
    }

    public void prepreViewForOneCarCase() {
        if (title != null) title.setText(R.string.lbl_your_vehicle);
    }

    public void setListener(CarListener listener) {
        this.listener = listener;
    }

    public void setViewModel(ContactDealerContainerModel viewModel) {
        this.viewModel = viewModel;

        // Every model change rebuilds the view; passing null shows the no-car prompt.
        init(getContext(), null, 0, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_contact_dealer_add_car:
                listener.onAddNewCar();
                break;
        }
    }

    /**
     * Changes the adapter's selection only; scrolling to a car is done by onProgrammingClick.
     */
    public void setInitialCar(List<CarDetails> carDetails) {
        carCarouselAdapter.setSelectedCars(carDetails);
    }

    public List<CarDetails> getSelectedCar() {
        // Null only after setCarCarouselAdapter(null), because the field starts with an adapter.
        if (carCarouselAdapter == null) return null;
        return carCarouselAdapter.getSelected();
    }

    /**
     * Scrolls the carousel to the clicked car when it is selected
     */
    @Override
    public void onItemClick(Object object) {
        // The cast requires the adapter to pass a CarCarouselItem; for an unselected item the
        // scroll position is left unchanged.
        CarCarouselItem item = (CarCarouselItem) object;
        if (item.isSelected()) {
            // Linear search for the first position whose adapter item id equals the car id; if
            // nothing matches, there is no scroll.
            for (int i = 0; i < carCarouselAdapter.getItemCount(); i++) {
                if (carCarouselAdapter.getItemId(i) == item.getCarDetails().getId()) {
                    carRecyclerView.scrollToPosition(i);
                    break;
                }
            }
        }
    }


    /**
     * Scrolls the carousel to the given car
     */
    public void onProgrammingClick(CarDetails carDetails) {
        // A null car is ignored; otherwise the same id search as onItemClick runs, without any
        // selection check.
        if (carDetails == null) return;

        for (int i = 0; i < carCarouselAdapter.getItemCount(); i++) {
            if (carCarouselAdapter.getItemId(i) == carDetails.getId()) {
                carRecyclerView.scrollToPosition(i);
                break;
            }
        }
    }


    public interface CarListener {
        void onAddNewCar();
    }

    /**
     * A new model holds empty lists, so passing it unchanged shows the no-car layout.
     */
    public static class ContactDealerContainerModel {
        public List<CarDetails> cars = new ArrayList<>();
        public List<CarDetails> selectedCars = new ArrayList<>();
    }
}
