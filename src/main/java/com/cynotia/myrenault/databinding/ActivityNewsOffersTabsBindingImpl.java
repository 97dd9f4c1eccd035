/*
 * Binds a ViewState to the news-and-offers screen: the state's error flag swaps the main content
 * for the error panel, and its loading flag shows or hides the loading panel. setState registers
 * the state as observed slot 1, sets a dirty bit and schedules a rebind; later property changes
 * reach onFieldChange, which sets narrower bits. executeBindings snapshots and clears the bits
 * under the lock, then recomputes and applies only the visibilities whose mask is hit. Profile and
 * listener values are only stored, and executeBindings reads just the state.
 */
package com.cynotia.myrenault.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cynotia.myrenault.R;

public class ActivityNewsOffersTabsBindingImpl extends ActivityNewsOffersTabsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Listed ids take slots 4 to 7; slots 1 to 3 hold views absent from this table, which the
        // constructor casts as the inner LinearLayout and the error and loading panels.
        sViewsWithIds.put(R.id.appbar, 4);
        sViewsWithIds.put(R.id.activity_new_offers_toolbar, 5);
        sViewsWithIds.put(R.id.sliding_tabs, 6);
        sViewsWithIds.put(R.id.viewpager, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivityNewsOffersTabsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root, the three unlisted views and the four listed ones.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityNewsOffersTabsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves two observed-field slots, 0 for the profile and 1 for the state, matching
        // the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.google.android.material.tabs.TabLayout) bindings[6]
            , (androidx.viewpager.widget.ViewPager) bindings[7]
            );
        // Each mapped view's tag is cleared once its slot is filled; setRootTag then records this
        // binding on the root.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.newsOffersErrorView.setTag(null);
        this.newsOffersLoadingView.setTag(null);
        setRootTag(root);
        // Bit 0x20 lies inside both visibility masks (0x2a and 0x32), so the first pass computes
        // all three visibilities.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches on three variable ids; any other id changes nothing and returns false.
        boolean variableSet = true;
        if (28 == variableId) {
            setProfile((com.cynotia.myrenault.model.ui.UserPreview) variable);
        }
        else if (30 == variableId) {
            setState((com.cynotia.myrenault.model.ui.ViewState) variable);
        }
        else if (22 == variableId) {
            setListener((com.cynotia.myrenault.mvp.cotract.profile.preview.MyProfilePresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setProfile(@Nullable com.cynotia.myrenault.model.ui.UserPreview Profile) {
        // Only stores the value: no dirty bit is set and no rebind is requested.
        this.mProfile = Profile;
    }
    public void setState(@Nullable com.cynotia.myrenault.model.ui.ViewState State) {
        // Moves observation to the new state in slot 1, dropping the previous one, so its property
        // changes arrive through onFieldChange.
        updateRegistration(1, State);
        this.mState = State;
        synchronized(this) {
            // 0x2 is in both masks, so assigning a state refreshes the error and loading
            // visibilities together.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    public void setListener(@Nullable com.cynotia.myrenault.mvp.cotract.profile.preview.MyProfilePresenter Listener) {
        this.mListener = Listener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; any other slot returns false,
        // meaning nothing needs rebinding.
        switch (localFieldId) {
            case 0 :
                return onChangeProfile((com.cynotia.myrenault.model.ui.UserPreview) object, fieldId);
            case 1 :
                return onChangeState((com.cynotia.myrenault.model.ui.ViewState) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProfile(com.cynotia.myrenault.model.ui.UserPreview Profile, int fieldId) {
        // Field id 0 sets 0x1, which neither visibility mask includes, so it marks the binding
        // pending without changing any view.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeState(com.cynotia.myrenault.model.ui.ViewState State, int fieldId) {
        // Field id 0 sets 0x2 and refreshes both panels; field id 10 sets 0x8, read only by the
        // error mask 0x2a; field id 23 sets 0x10, read only by the loading mask 0x32; any other id
        // returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 10) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 23) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset under the lock, so a change arriving mid-pass sets fresh bits for the
        // next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cynotia.myrenault.model.ui.ViewState state = mState;
        int stateErrorViewGONEViewVISIBLE = 0;
        int stateErrorViewVISIBLEViewGONE = 0;
        int stateLoadingViewVISIBLEViewGONE = 0;
        boolean stateError = false;
        boolean stateLoading = false;

        // 0x3a is the union of both masks; when neither applies, the locals keep their defaults
        // and no view is touched below.
        if ((dirtyFlags & 0x3aL) != 0) {


            // A null state counts as neither error nor loading. Example: isError() true gives the
            // content GONE and the error panel VISIBLE; false swaps them.
            if ((dirtyFlags & 0x2aL) != 0) {
                    // read state.error
                    stateError = state != null ? (state).isError() : false;
                if((dirtyFlags & 0x2aL) != 0) {
                    if(stateError) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x400L;
                    }
                }
                    // read state.error ? View.GONE : View.VISIBLE
                    stateErrorViewGONEViewVISIBLE = ((stateError) ? (View.GONE) : (View.VISIBLE));
                    // read state.error ? View.VISIBLE : View.GONE
                    stateErrorViewVISIBLEViewGONE = ((stateError) ? (View.VISIBLE) : (View.GONE));
            }
            // Reached only for a loading change (0x10), a new state (0x2) or invalidateAll (0x20).
            if ((dirtyFlags & 0x32L) != 0) {

                    // read state.loading
                    stateLoading = state != null ? (state).isLoading() : false;
                if((dirtyFlags & 0x32L) != 0) {
                    if(stateLoading) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                    // read state.loading ? View.VISIBLE : View.GONE
                    stateLoadingViewVISIBLEViewGONE = ((stateLoading) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // The two views here always get opposite visibilities, so exactly one of the content and
        // the error panel shows.
        if ((dirtyFlags & 0x2aL) != 0) {

            this.mboundView1.setVisibility(stateErrorViewGONEViewVISIBLE);
            this.newsOffersErrorView.setVisibility(stateErrorViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // Set independently of the error panel, so both panels show when the state reports
            // error and loading together.
            this.newsOffersLoadingView.setVisibility(stateLoadingViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
