/*
 * Shows one dealer's details in a map info panel. newInstance stores the dealer as a serializable
 * argument, onCreate reads it back, and onViewCreated binds its name, optional opening hours and
 * service icons to the inflated views. Taps on the panel and on the navigate icon go to the host
 * context, but only if it implements OnDealerSelectListener. Android calls onAttach and onCreate
 * before onViewCreated, so mDealer is always read before any view uses it.
 */
package com.cynotia.myrenault.ui.screen.dealers.map_info;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.component.DealerOpenHoursLayout;
import com.cynotia.myrenault.component.RenaultTextView;
import com.cynotia.myrenault.model.ui.DealerService;
import com.cynotia.myrenault.model.ui.MyDealer;
import com.cynotia.myrenault.ui.base.GenericFragment;

import java.util.List;

public class DealerMapInfoFragment extends GenericFragment {

    /**
     * The host activity implements this callback. The fragment picks it up in onAttach and never
     * sets it any other way.
     */
    public interface OnDealerSelectListener {
        void onDealerSelected(MyDealer dealer);
        void onDealerNavigateTo(MyDealer dealer);
    }

    /**
     * newInstance stores the dealer under this Bundle key and onCreate reads it back from the same
     * key.
     */
    private final static String KEY_DATA = "DATA";

    MyDealer mDealer = null;

    OnDealerSelectListener mListener = null;

    RenaultTextView dealerName;
    DealerOpenHoursLayout mDealerOpenHours;
    ImageView mNavigateTo;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This relies on the arguments set by newInstance, since getArguments() returns null
        // otherwise. Fragment arguments are restored when the fragment is recreated, so the dealer
        // is available again after recreation.
        mDealer = (MyDealer)getArguments().getSerializable(KEY_DATA);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Only a context that implements the interface becomes the listener. Otherwise mListener
        // stays null and both click handlers do nothing.
        if (context instanceof OnDealerSelectListener) {
            mListener = (OnDealerSelectListener) (context);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dealer_map, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        dealerName = (RenaultTextView)view.findViewById(R.id.dealer_name);
        mNavigateTo = (ImageView)view.findViewById(R.id.fragment_dealer_nawigate_to);
        dealerName.setText(mDealer.getName());
        mDealerOpenHours = (DealerOpenHoursLayout)view.findViewById(R.id.dealer_open_hours);

        // When the dealer has no opening hours the block is set to GONE, so it takes no space in
        // the layout.
        if (mDealer.getDealerOpenHours() != null) {
            mDealerOpenHours.setDealerOpenHours(mDealer.getDealerOpenHours());

            mDealerOpenHours.setVisibility(View.VISIBLE);
        }
        else {
            mDealerOpenHours.setVisibility(View.GONE);
        }

        final List<DealerService> services = mDealer.getServices();

        final GridLayout serviceSet = (GridLayout) view.findViewById(R.id.service_set);

        // The grid's children are fixed image slots, and slot i shows services[i]. For example, 5
        // slots and 3 services show 3 icons and hide 2. Services beyond the slot count are not
        // shown. getServices() must be non-null because size() is called on it.
        for (int i = 0; i < serviceSet.getChildCount(); ++i) {
            final DealerService service = services.size() > i ? services.get(i) : null;

            final ImageView imageView = (ImageView)serviceSet.getChildAt(i);

            if (service != null) {
                imageView.setVisibility(View.VISIBLE);
                // A null icon id falls back to resource 0, which leaves the ImageView without an
                // image.
                imageView.setImageResource(service.getResIconId() != null ? service.getResIconId() : 0);
            }
            else {
                imageView.setVisibility(View.GONE);
            }

            // Both listeners are set inside the loop, so they are attached only when the grid has
            // at least one child. Each later pass replaces them with equivalent listeners.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onDealerSelected(mDealer);
                    }
                }
            });

            mNavigateTo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onDealerNavigateTo(mDealer);
                    }
                }
            });
        }
    }


    @NonNull
    @Override
    public Context getViewContext() {
        return super.getViewContext();
    }

    /**
     * This is the intended way to create the fragment, because the dealer must be in the arguments
     * before onCreate runs.
     */
    public static DealerMapInfoFragment newInstance(MyDealer dealer) {
        final Bundle args = new Bundle();
        args.putSerializable(KEY_DATA, dealer);

        final DealerMapInfoFragment fragment = new DealerMapInfoFragment();
        fragment.setArguments(args);

        return fragment;
    }
}
