/*
 * Shows the cars of a BookOffersVm as item rows, each of which toggles a checkmark when its
 * overlay is tapped. setViewModel stores the model and calls init, which marks every car selected,
 * inflates the wrapper container once, and lets fill rebuild one row per car. The boolean array
 * selected is shared by the row click listeners and getSelectedItems, which maps each set flag
 * back to the model's car array by index. ViewHolderItem puts each car's model name and
 * registration number into its row.
 */
package com.cynotia.myrenault.ui.controls;

import android.animation.LayoutTransition;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.component.RenaultTextView;
import com.cynotia.myrenault.model.ui.booking.BookOfferCarInfoVm;
import com.cynotia.myrenault.model.ui.booking.BookOffersVm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SelectCarLayout extends LinearLayout implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {

    /**
     * Holds the car rows. It is null until a non-empty model arrives and is reset to null by an
     * empty one, which forces the wrapper to be inflated again.
     */
    private ViewGroup container;
    BookOffersVm viewModel = null;
    /**
     * One flag per car, indexed like viewModel's car array. It starts empty, so getSelectedItems
     * returns an empty array before any model is set.
     */
    boolean[] selected = new boolean[0];

    LayoutInflater inflater = null;


    public SelectCarLayout(Context context) {
        super(context);

        // viewModel is still null here, so init only clears the layout; rows appear after
        // setViewModel.
        init(context, null, 0, 0);
    }

    public SelectCarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        //------ add animation for items
        // --Prepare
        LayoutTransition mLayoutTransition = new LayoutTransition();

        // --Choose what kind of events will trigger the animation
        mLayoutTransition.enableTransitionType(LayoutTransition.CHANGING);
        mLayoutTransition.enableTransitionType(LayoutTransition.APPEARING);
        mLayoutTransition.enableTransitionType(LayoutTransition.DISAPPEARING);

        // --Apply the prepared LayoutTransition (so changes will be animated)
        setLayoutTransition(mLayoutTransition);

        init(context, attrs, 0, 0);
    }

    public SelectCarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        //------ add animation for items
        // --Prepare
        LayoutTransition mLayoutTransition = new LayoutTransition();

        // --Choose what kind of events will trigger the animation
        mLayoutTransition.enableTransitionType(LayoutTransition.CHANGING);
        mLayoutTransition.enableTransitionType(LayoutTransition.APPEARING);
        mLayoutTransition.enableTransitionType(LayoutTransition.DISAPPEARING);

        // --Apply the prepared LayoutTransition (so changes will be animated)
        setLayoutTransition(mLayoutTransition);
        init(context, attrs, defStyleAttr, 0);
    }

    /**
     * Unlike the two- and three-argument constructors, this one sets no LayoutTransition, so row
     * changes are not animated.
     */
    public SelectCarLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Every call with a non-empty model resets all flags to true, discarding earlier taps. For
     * example, 3 cars give selected = {true, true, true}.
     */
    private void init(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        inflater = LayoutInflater.from(context);

        BookOfferCarInfoVm[] cars = new BookOfferCarInfoVm[0];
        if (viewModel != null && viewModel.getCarsArray() != null) {
            cars = viewModel.getCarsArray();
            selected = new boolean[cars.length];
            Arrays.fill(selected, true);
        }

        // A null model, null array or zero-length array clears the flags and views and drops the
        // container.
        if(cars.length == 0) {
            selected = new boolean[0];
            removeAllViews();
            container = null;
            return;
        }

        // The wrapper is inflated only once; later calls just refill the existing container.
        if (container == null) {
            removeAllViews();

            // With attachToRoot true, inflate returns this layout, so the container is looked up
            // inside it.
            View view = inflater.inflate(R.layout.layout_contact_dealer_cars, this, true);
            container = view.findViewById(R.id.layout_contact_dealer_cars_container);
            container.setVisibility(VISIBLE);

        }

        fill(container, cars);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Removes all rows and rebuilds them. Row i matches cars[i] and selected[i], so selected must
     * hold at least cars.length flags, which init ensures.
     */
    private void fill(ViewGroup parent, BookOfferCarInfoVm[] cars) {
        if (parent.getChildCount() > 0)
            parent.removeAllViews();


        for (int i = 0; i < cars.length; i++) {
            ViewGroup view = (ViewGroup) inflater.inflate(R.layout.layout_bookoffer_car_item, parent, false);

            // Only the last row hides its separator; with 3 cars that is index 2.
            if(i == (cars.length-1)){
                view.findViewById(R.id.bookOffer_car_separator).setVisibility(GONE);
            }



            ViewHolderItem holder = new ViewHolderItem(view);
            view.setTag(holder);

            // Copy of the loop index for the click listener below.
            final int position  = i;

            final View overlayView = view.findViewById(R.id.bookOffer_overlayItem);
            final View selectedBox = view.findViewById(R.id.bookOffer_car_selected);
            selectedBox.setVisibility( (selected[i] == true)? VISIBLE : GONE);

            overlayView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips this row's flag in the shared array that getSelectedItems reads.
                    selected[position] = !selected[position];
                    selectedBox.setVisibility( (selected[position] == true)? VISIBLE : GONE);

                }
            });


            // Adding at index i keeps the rows in car order.
            parent.addView(view, i);

            holder.bind(cars[i], i);

        }

    }

    public void setViewModel(BookOffersVm model) {
        this.viewModel = model;
        init(getContext(), null, 0, 0);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ViewGroup parent = (ViewGroup)buttonView.getParent();
        ViewHolderItem holderItem = (ViewHolderItem)parent.getTag();
    }

    /**
     * Reads the car array from viewModel again, so its length must still match selected. For
     * example, selected = {true, false, true} returns cars 0 and 2 in that order.
     */
    public BookOfferCarInfoVm[] getSelectedItems() {
        List<BookOfferCarInfoVm> selectedCars = new ArrayList<>();

        for(int i = 0; i < selected.length; ++i) {
            if(selected[i])
                selectedCars.add(viewModel.getCarsArray()[i]);
        }

        BookOfferCarInfoVm[] result = new BookOfferCarInfoVm[selectedCars.size()];

        selectedCars.toArray(result);

        return result;
    }

    /**
     * Stored as each row's tag; ButterKnife.bind fills its fields from the row view.
     */
    static class ViewHolderItem {
        @BindView(R.id.bookOffer_car_name_1)
        RenaultTextView carName1TextView;

        @BindView(R.id.bookOffer_car_name_2)
        RenaultTextView carName2TextView;

        public long position;


        ViewHolderItem(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * Records the row index and shows the model name and registration number.
         */
        public void bind(BookOfferCarInfoVm offer, int position) {

            this.position = position;
            carName1TextView.setText(offer.getModelName());
            carName2TextView.setText(offer.getRegNumber());

        }
    }
}
