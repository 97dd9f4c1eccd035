/*
 * Shows the main menu screen: a profile header plus a set of menu entries, all bound through data
 * binding to a MenuUserInfo kept in the fragment. Clicks on the header and on the entries go to
 * the hosting MainActivity's onPerformMenuClick with a numeric id. A MenuPresenterImpl created in
 * onCreate is driven by onStart, onStop and onDestroy, and onConnected asks it to load screen
 * data. setAccount and updateReferFriendButton are the MenuView callbacks that fill the view. The
 * profile is written to the saved-state bundle and read back in onCreateView, so it survives
 * recreation, and onResume binds it again.
 */
package com.cynotia.myrenault.ui.screen.bottom_bar.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.databinding.FragmentMenuBinding;
import com.cynotia.myrenault.model.ui.MenuUserInfo;
import com.cynotia.myrenault.model.webservice.domain.AccountWS;
import com.cynotia.myrenault.mvp.cotract.bottom_bar.menu.MenuPresenter;
import com.cynotia.myrenault.mvp.cotract.dashboard_menu.MenuView;
import com.cynotia.myrenault.mvp.presenter.MenuPresenterImpl;
import com.cynotia.myrenault.ui.base.GenericFragment;
import com.cynotia.myrenault.ui.controls.MenuPanelListItem;
import com.cynotia.myrenault.ui.screen.bottom_bar.main.MainActivity;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.myrenault.util.ServiceBookingUtil;

/**
 * "Menu" screen.
 */
public class MenuFragment extends GenericFragment implements MenuView, View.OnClickListener {

    private static final String TAG = "MenuFragment";

    /**
     * Created in onCreate, so onStart, onStop and onDestroy use it without a null check; only
     * onConnected guards against null.
     */
    private MenuPresenter presenter = null;
    /**
     * Holds user information - will be displayed on the screen.
     */
    private MenuUserInfo profile = new MenuUserInfo();

    /**
     * Null until onCreateView runs. Methods that may be called before the view exists check it for
     * null first; only registerListeners, which runs right after inflation, does not.
     */
    private FragmentMenuBinding binding = null;
    /**
     * Key used by onSaveInstanceState to store the profile and by onCreateView to read it back;
     * both sides must use the same key.
     */
    private String PROFILE_KEY = "PROFILE_KEY";

    /**
     * Creates instance of menu fragment.
     *
     * @return {@link MenuFragment}.
     */
    public static MenuFragment newInstance() {
        MenuFragment fragment = new MenuFragment();
        // An empty arguments bundle is attached, so getArguments() is non-null for this instance.
        fragment.setArguments(new Bundle());

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new MenuPresenterImpl(this);
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        // The screen is reported only when it becomes visible and the fragment is attached to an
        // activity.
        if (visible && isAdded()) {
            Logger.d(TAG, "Visible to user");
            sendGtmScreens();
        }
    }

    @Override
    public String getScreenName() {
        return getString(R.string.screen_main_menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment returns the root view and the container adds
        // it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_menu, container, false);

        View view = binding.getRoot();

        registerListeners();

        // On a first creation there is no bundle, so the fresh, empty MenuUserInfo stays. On
        // recreation, the saved profile replaces it before it is bound.
        if (savedInstanceState != null) {
            profile = (MenuUserInfo) savedInstanceState.getSerializable(PROFILE_KEY);
        }
        prepareComponents();

        return view;
    }

    private void registerListeners() {
        binding.profileHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    // Menu item id of the user details screen
                    ((MainActivity) getActivity()).onPerformMenuClick(9);
                }
            }
        });

        // Every item goes to onClick below, which casts the view to MenuPanelListItem. Any view
        // registered here must be of that type.
        binding.menuTheNewsBtn.setOnClickListener(this);
        binding.menuBookServiceBtn.setOnClickListener(this);
        binding.menuRewardsBtn.setOnClickListener(this);
        binding.menuMyCarBtn.setOnClickListener(this);
        binding.menuMyShopBtn.setOnClickListener(this);
        binding.menuAssistanceBtn.setOnClickListener(this);
        binding.menuMyDealerBtn.setOnClickListener(this);
        binding.menuNotificationsBtn.setOnClickListener(this);
        binding.menuProfileBtn.setOnClickListener(this);
        binding.menuLogoutBtn.setOnClickListener(this);
        binding.menuOrdersBtn.setOnClickListener(this);
        binding.menuReferFriendBtn.setOnClickListener(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(PROFILE_KEY, profile);
    }

    private void prepareComponents() {
        if (binding != null) {
            binding.setAccount(profile);
            // The service-booking flag is re-evaluated from the current context each time the
            // profile is bound, here and in setAccount and onResume.
            binding.setIsNewServiceBooking(ServiceBookingUtil.isNewAvailable(getViewContext()));
        }
    }

    /**
     * Prepare visible data for the current user.
     *
     * @param account {@link AccountWS} of current user.
     */
    @Override
    public void setAccount(AccountWS account) {
        // A null account leaves the existing profile and its bound values unchanged.
        if (account == null) {
            return;
        }

        // The names are joined with one space, e.g. first name "Jane" and last name "Doe" give
        // "Jane Doe".
        profile.setFullName(
                account.getFirstName() + " " + account.getLastName()
        );
        profile.setEmail(account.getEmail());
        profile.setPhoto(account.getImageUrl());

        // Without a view, the profile is still updated, and onCreateView or onResume binds it
        // later.
        if (binding != null) {
            binding.setAccount(profile);
            binding.setIsNewServiceBooking(ServiceBookingUtil.isNewAvailable(getViewContext()));
        }
    }

    @Override
    public void updateReferFriendButton(boolean isVisible) {
        if (binding != null) {
            // GONE also removes the button's space from the layout, unlike INVISIBLE.
            binding.menuReferFriendBtn.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        MainActivity activity = (MainActivity) getActivity();
        if (activity != null) {
            // The item's component id is the menu id passed to the activity. The click is dropped
            // while the fragment is detached and getActivity() is null.
            activity.onPerformMenuClick(((MenuPanelListItem) v).getComponentId());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Binding again on resume shows profile changes made while the screen was not in front,
        // and a fresh service-booking flag.
        if (binding != null && profile != null) {
            binding.setAccount(profile);
            binding.setIsNewServiceBooking(ServiceBookingUtil.isNewAvailable(getViewContext()));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.onStart(getViewContext());
    }

    @Override
    public void onStop() {
        // The presenter is stopped before the superclass's onStop runs.
        presenter.onStop(getViewContext());
        super.onStop();
    }

    @Override
    public void onConnected() {
        super.onConnected();
        // Each time the base class reports a connection, the screen data is requested again.
        if (presenter != null) {
            presenter.loadScreenData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy(getViewContext());
    }
}
