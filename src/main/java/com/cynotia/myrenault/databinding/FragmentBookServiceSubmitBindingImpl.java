/*
 * Connects the book-service submit layout's views to four bound values: a campaign, a
 * BookingSubmitPresenter listener, an observable ViewState and a preferred-time-hidden flag. Each
 * setter stores its value, sets one bit in mDirtyFlags and requests a rebind, and property changes
 * inside the registered ViewState set bits through onFieldChange. executeBindings later takes and
 * clears those bits under the object lock and recomputes only the values whose bits are set. It
 * then pushes them onto the views: click and item-selected listeners that forward to the
 * presenter, and the visibility of the campaign button area and the progress, error and scroll
 * views. The full-invalidation bit 0x40 is part of every mask, so the first pass binds everything.
 */
package com.cynotia.myrenault.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.mvp.cotract.booking.common.submit.BookingSubmitPresenter;

public class FragmentBookServiceSubmitBindingImpl extends FragmentBookServiceSubmitBinding {

    /**
     * There are no included layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout view ids to slots in the bindings array that the constructor receives. Slots
        // 12 to 26 are found by id, and the lower slots hold views that the layout marks with
        // binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.linearView, 12);
        sViewsWithIds.put(R.id.campaignBtnInfo, 13);
        sViewsWithIds.put(R.id.campaignRegulationSwitch, 14);
        sViewsWithIds.put(R.id.campaignRegulationText, 15);
        sViewsWithIds.put(R.id.categoriesContainer, 16);
        sViewsWithIds.put(R.id.categoryLayout, 17);
        sViewsWithIds.put(R.id.subcategoryLayout, 18);
        sViewsWithIds.put(R.id.infoLayout, 19);
        sViewsWithIds.put(R.id.workScopeText, 20);
        sViewsWithIds.put(R.id.estimatedPriceText, 21);
        sViewsWithIds.put(R.id.categoryProgress, 22);
        sViewsWithIds.put(R.id.time_spin_best_to_lbl, 23);
        sViewsWithIds.put(R.id.et_content, 24);
        sViewsWithIds.put(R.id.disclaimer, 25);
        sViewsWithIds.put(R.id.error_text, 26);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Slot 11 gets the presenter's loadViewData click listener in executeBindings.
     */
    @NonNull
    private final com.cynotia.myrenault.component.buttons.RenaultButton mboundView11;
    /**
     * Slot 7 is the container that receives the isPreferredTimeHidden flag through the project
     * binding adapter.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView7;
    // listeners
    private FragmentBookServiceSubmitBindingImpl.OnClickListenerImpl mListenerLoadViewDataAndroidViewViewOnClickListener;
    /**
     * Cached listener stubs, one per presenter method. Each is created on the first bind with a
     * non-null presenter, and later binds point the same stub at the new presenter instead of
     * creating another.
     */
    private FragmentBookServiceSubmitBindingImpl.OnClickListenerImpl1 mListenerOnCampaignClickedAndroidViewViewOnClickListener;
    private FragmentBookServiceSubmitBindingImpl.OnItemSelectedImpl mListenerUpdateBestTimeAndroidxDatabindingAdaptersAdapterViewBindingAdapterOnItemSelected;
    private FragmentBookServiceSubmitBindingImpl.OnClickListenerImpl2 mListenerOpenDatePickerAndroidViewViewOnClickListener;
    private FragmentBookServiceSubmitBindingImpl.OnItemSelectedImpl1 mListenerUpdateCategoryAndroidxDatabindingAdaptersAdapterViewBindingAdapterOnItemSelected;
    private FragmentBookServiceSubmitBindingImpl.OnItemSelectedImpl2 mListenerUpdateSubcategoryAndroidxDatabindingAdaptersAdapterViewBindingAdapterOnItemSelected;

    /**
     * Collects 27 view slots (indices 0 to 26) from root using the id map above, then hands the
     * array to the private constructor.
     */
    public FragmentBookServiceSubmitBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private FragmentBookServiceSubmitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 1 is the number of local observables, and only the ViewState is registered, at
        // index 0 in setState. Each cast takes a named view out of its slot, so the slot numbers
        // must match sViewsWithIds and the layout's tags.
        super(bindingComponent, root, 1
            , (com.cynotia.myrenault.component.buttons.RenaultPrimaryButton) bindings[3]
            , (com.cynotia.myrenault.component.RenaultTextView) bindings[13]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.Switch) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.ProgressBar) bindings[22]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[4]
            , (com.cynotia.myrenault.ui.controls.DatePickerButton) bindings[6]
            , (com.cynotia.myrenault.component.RenaultTextView) bindings[25]
            , (com.cynotia.myrenault.component.RenaultTextView) bindings[26]
            , (android.widget.LinearLayout) bindings[10]
            , (com.cynotia.myrenault.component.RenaultTextView) bindings[21]
            , (android.widget.EditText) bindings[24]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.ScrollView) bindings[1]
            , (android.widget.LinearLayout) bindings[18]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[5]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[8]
            , (com.cynotia.myrenault.component.RenaultTextView) bindings[23]
            , (com.cynotia.myrenault.component.RenaultTextView) bindings[20]
            );
        // Clears the binding tags on the views that were found by tag, now that mapping is done.
        this.campaignBtn.setTag(null);
        this.campaignButtonLayout.setTag(null);
        this.categorySpinner.setTag(null);
        this.datePickerPreferred.setTag(null);
        this.errorView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (com.cynotia.myrenault.component.buttons.RenaultButton) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView7 = (android.widget.RelativeLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.progressView.setTag(null);
        this.scrollView.setTag(null);
        this.subcategorySpinner.setTag(null);
        this.timeSpinBestTo.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // mDirtyFlags starts as all ones from its field initializer. invalidateAll replaces that
        // with just 0x40, which every mask in executeBindings includes, so the first pass computes
        // and applies every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This is a plain assignment, not an OR: other pending bits can be dropped because 0x40
        // alone already forces every group to rebind.
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        // Schedules an executeBindings pass instead of running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a setter call or a ViewState change has not yet reached the
            // views.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes variable ids 2, 22, 30 and 17 to the typed setters below and returns false for any
     * other id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setCampaign((com.cynotia.myrenault.model.ui.CampaignInfo) variable);
        }
        else if (22 == variableId) {
            setListener((com.cynotia.myrenault.mvp.cotract.booking.common.submit.BookingSubmitPresenter) variable);
        }
        else if (30 == variableId) {
            setState((com.cynotia.myrenault.model.ui.ViewState) variable);
        }
        else if (17 == variableId) {
            // The Boolean is unboxed for the primitive setter, so the value must not be null here
            // or a NullPointerException is thrown.
            setIsPreferredTimeHidden((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x2, which executeBindings tests with mask 0x42 to recompute the visibility of
     * campaignButtonLayout.
     */
    public void setCampaign(@Nullable com.cynotia.myrenault.model.ui.CampaignInfo Campaign) {
        this.mCampaign = Campaign;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    /**
     * Bit 0x4 (mask 0x44) makes the next pass re-point and reattach all six listener stubs. With a
     * null listener the locals stay null, so all six view listeners are removed.
     */
    public void setListener(@Nullable com.cynotia.myrenault.mvp.cotract.booking.common.submit.BookingSubmitPresenter Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    /**
     * updateRegistration at index 0 stops observing the old ViewState and observes the new one, so
     * later property changes inside it arrive through onFieldChange. Bit 0x1 makes both the
     * loading group and the error group recompute.
     */
    public void setState(@Nullable com.cynotia.myrenault.model.ui.ViewState State) {
        updateRegistration(0, State);
        this.mState = State;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    /**
     * Bit 0x8 (mask 0x48) makes the next pass reapply the flag to mboundView7.
     */
    public void setIsPreferredTimeHidden(boolean IsPreferredTimeHidden) {
        this.mIsPreferredTimeHidden = IsPreferredTimeHidden;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    /**
     * Only local field 0, the ViewState registered in setState, is observed. Any other id returns
     * false and marks nothing dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeState((com.cynotia.myrenault.model.ui.ViewState) object, fieldId);
        }
        return false;
    }
    /**
     * Maps ViewState property ids to dirty bits. Id 0 (the whole object) sets 0x1, id 10 sets
     * 0x10, which only the error group tests, and id 23 sets 0x20, which only the loading group
     * tests. Any other id returns false.
     */
    private boolean onChangeState(com.cynotia.myrenault.model.ui.ViewState State, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 10: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 23: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Snapshots and zeroes mDirtyFlags under the lock, so a setter that runs during the pass sets
     * fresh bits for the next pass instead of losing them. Values are then computed into locals,
     * and a second phase applies them to the views, each step guarded by the same mask.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean campaignIsCamapign = false;
        boolean campaignJavaLangObjectNull = false;
        int campaignButtonLayoutVISIBLEGONE = 0;
        com.cynotia.myrenault.model.ui.CampaignInfo campaign = mCampaign;
        com.cynotia.myrenault.mvp.cotract.booking.common.submit.BookingSubmitPresenter listener = mListener;
        android.view.View.OnClickListener ListenerLoadViewDataAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener datePickerPreferredAndroidViewViewOnClickListenerListenerOpenDatePickerAndroidViewView = null;
        com.cynotia.myrenault.model.ui.ViewState state = mState;
        android.view.View.OnClickListener ListenerOnCampaignClickedAndroidViewViewOnClickListener = null;
        androidx.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected categorySpinnerAndroidxDatabindingAdaptersAdapterViewBindingAdapterOnItemSelectedListenerUpdateCategory = null;
        androidx.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected subcategorySpinnerAndroidxDatabindingAdaptersAdapterViewBindingAdapterOnItemSelectedListenerUpdateSubcategory = null;
        int errorTextViewVISIBLEViewGONE = 0;
        boolean isPreferredTimeHidden = mIsPreferredTimeHidden;
        androidx.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected timeSpinBestToAndroidxDatabindingAdaptersAdapterViewBindingAdapterOnItemSelectedListenerUpdateBestTime = null;
        boolean stateIsError = false;
        int progressViewVISIBLEViewGONE = 0;
        boolean stateIsLoading = false;
        int scrollViewGONEViewVISIBLE = 0;

        // Campaign group: the button area is visible only when campaign is non-null and
        // isCampaigne() returns true. Bit 0x400 records the non-null case so that isCampaigne is
        // read only then. For example, a null campaign sets 0x200, the read is skipped, and the
        // result below is false, so the area is GONE.
        if ((dirtyFlags & 0x42L) != 0) {

                // read campaign != null
                campaignJavaLangObjectNull = (campaign) != (null);
            if((dirtyFlags & 0x42L) != 0) {
                if(campaignJavaLangObjectNull) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
        }
        // Listener group: each stub's setValue stores the presenter and returns the stub itself.
        // The stub then becomes the local that the apply block attaches to its view.
        if ((dirtyFlags & 0x44L) != 0) {

                        if (listener != null) {
                            // read listener::loadViewData
                            ListenerLoadViewDataAndroidViewViewOnClickListener = (((mListenerLoadViewDataAndroidViewViewOnClickListener == null) ? (mListenerLoadViewDataAndroidViewViewOnClickListener = new FragmentBookServiceSubmitBindingImpl.OnClickListenerImpl()) : mListenerLoadViewDataAndroidViewViewOnClickListener).setValue(listener));
                        }

                        if (listener != null) {
                            // read listener::onCampaignClicked
                            ListenerOnCampaignClickedAndroidViewViewOnClickListener = (((mListenerOnCampaignClickedAndroidViewViewOnClickListener == null) ? (mListenerOnCampaignClickedAndroidViewViewOnClickListener = new FragmentBookServiceSubmitBindingImpl.OnClickListenerImpl1()) : mListenerOnCampaignClickedAndroidViewViewOnClickListener).setValue(listener));
                        }
            if (listener != null) {
                // read (listener)::updateBestTime
                timeSpinBestToAndroidxDatabindingAdaptersAdapterViewBindingAdapterOnItemSelectedListenerUpdateBestTime = (((mListenerUpdateBestTimeAndroidxDatabindingAdaptersAdapterViewBindingAdapterOnItemSelected == null) ? (mListenerUpdateBestTimeAndroidxDatabindingAdaptersAdapterViewBindingAdapterOnItemSelected = new FragmentBookServiceSubmitBindingImpl.OnItemSelectedImpl()) : mListenerUpdateBestTimeAndroidxDatabindingAdaptersAdapterViewBindingAdapterOnItemSelected).setValue(listener));
            }

                        if (listener != null) {
                            // read listener::openDatePicker
                            datePickerPreferredAndroidViewViewOnClickListenerListenerOpenDatePickerAndroidViewView = (((mListenerOpenDatePickerAndroidViewViewOnClickListener == null) ? (mListenerOpenDatePickerAndroidViewViewOnClickListener = new FragmentBookServiceSubmitBindingImpl.OnClickListenerImpl2()) : mListenerOpenDatePickerAndroidViewViewOnClickListener).setValue(listener));
                        }
            if (listener != null) {
                // read (listener)::updateCategory
                categorySpinnerAndroidxDatabindingAdaptersAdapterViewBindingAdapterOnItemSelectedListenerUpdateCategory = (((mListenerUpdateCategoryAndroidxDatabindingAdaptersAdapterViewBindingAdapterOnItemSelected == null) ? (mListenerUpdateCategoryAndroidxDatabindingAdaptersAdapterViewBindingAdapterOnItemSelected = new FragmentBookServiceSubmitBindingImpl.OnItemSelectedImpl1()) : mListenerUpdateCategoryAndroidxDatabindingAdaptersAdapterViewBindingAdapterOnItemSelected).setValue(listener));
            }
            if (listener != null) {
                // read (listener)::updateSubcategory
                subcategorySpinnerAndroidxDatabindingAdaptersAdapterViewBindingAdapterOnItemSelectedListenerUpdateSubcategory = (((mListenerUpdateSubcategoryAndroidxDatabindingAdaptersAdapterViewBindingAdapterOnItemSelected == null) ? (mListenerUpdateSubcategoryAndroidxDatabindingAdaptersAdapterViewBindingAdapterOnItemSelected = new FragmentBookServiceSubmitBindingImpl.OnItemSelectedImpl2()) : mListenerUpdateSubcategoryAndroidxDatabindingAdaptersAdapterViewBindingAdapterOnItemSelected).setValue(listener));
            }
        }
        // State group: a null state leaves loading and error both false. That gives progressView
        // GONE, scrollView VISIBLE and errorView GONE.
        if ((dirtyFlags & 0x71L) != 0) {
            // Loading depends on bits 0x1, 0x20 and 0x40. For example, isLoading() returning true
            // makes progressView VISIBLE.
            if ((dirtyFlags & 0x61L) != 0) {
                    if (state != null) {
                        // read state.loading
                        stateIsLoading = state.isLoading();
                    }
                if((dirtyFlags & 0x61L) != 0) {
                    if(stateIsLoading) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                    // read state.loading ? View.VISIBLE : View.GONE
                    progressViewVISIBLEViewGONE = ((stateIsLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Error drives two views in opposite ways: true shows errorView and hides scrollView,
            // and false does the reverse.
            if ((dirtyFlags & 0x51L) != 0) {
                    if (state != null) {
                        // read state.error
                        stateIsError = state.isError();
                    }
                if((dirtyFlags & 0x51L) != 0) {
                    if(stateIsError) {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                    }
                }
                    // read state.error ? View.GONE : View.VISIBLE
                    scrollViewGONEViewVISIBLE = ((stateIsError) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read state.error ? View.VISIBLE : View.GONE
                    errorTextViewVISIBLEViewGONE = ((stateIsError) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Bit 0x400 is set above only when campaign is non-null, so this is the only path on which
        // isCampaigne() is called.
        if ((dirtyFlags & 0x400L) != 0) {

                if (campaign != null) {
                    // read campaign.campaigne
                    campaignIsCamapign = campaign.isCampaigne();
                }
        }
        // A null campaign forces false whatever was read. The combined result then picks VISIBLE
        // or GONE.
        if ((dirtyFlags & 0x42L) != 0) {

                // read campaign != null ? campaign.campaigne : false
                campaignIsCamapign = ((campaignJavaLangObjectNull) ? (campaignIsCamapign) : (false));
            if((dirtyFlags & 0x42L) != 0) {
                if(campaignIsCamapign) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
                // read campaign.campaigne ? View.VISIBLE : View.GONE
                campaignButtonLayoutVISIBLEGONE = ((campaignIsCamapign) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Apply phase: each block runs under the same mask as its compute step, so a view is
        // touched only when one of its inputs changed or everything was invalidated.
        if ((dirtyFlags & 0x44L) != 0) {

            this.campaignBtn.setOnClickListener((android.view.View.OnClickListener)ListenerOnCampaignClickedAndroidViewViewOnClickListener);
            // The two nulls leave out the nothing-selected callback and the attribute-change
            // listener, so only item selections reach the presenter.
            androidx.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.categorySpinner, categorySpinnerAndroidxDatabindingAdaptersAdapterViewBindingAdapterOnItemSelectedListenerUpdateCategory, null, null);
            this.datePickerPreferred.setOnClickListener((android.view.View.OnClickListener)datePickerPreferredAndroidViewViewOnClickListenerListenerOpenDatePickerAndroidViewView);
            this.mboundView11.setOnClickListener((android.view.View.OnClickListener)ListenerLoadViewDataAndroidViewViewOnClickListener);
            androidx.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.subcategorySpinner, subcategorySpinnerAndroidxDatabindingAdaptersAdapterViewBindingAdapterOnItemSelectedListenerUpdateSubcategory, null, null);
            androidx.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.timeSpinBestTo, timeSpinBestToAndroidxDatabindingAdaptersAdapterViewBindingAdapterOnItemSelectedListenerUpdateBestTime, null, null);
        }
        if ((dirtyFlags & 0x42L) != 0) {

            this.campaignButtonLayout.setVisibility(campaignButtonLayoutVISIBLEGONE);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            this.errorView.setVisibility(errorTextViewVISIBLEViewGONE);
            this.scrollView.setVisibility(scrollViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x48L) != 0) {

            // Passes slot 7 and the flag to the project binding adapter, which decides what
            // happens to the view.
            com.cynotia.myrenault.util.binding.BindingAdpaters.shouldBeHidden(this.mboundView7, isPreferredTimeHidden);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            this.progressView.setVisibility(progressViewVISIBLEViewGONE);
        }
    }

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Holds the presenter and forwards clicks on the slot-11 button to loadViewData. setValue
         * returns null for a null presenter, which would leave the view with no listener.
         */
        private BookingSubmitPresenter value;
        public OnClickListenerImpl setValue(BookingSubmitPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.loadViewData(arg0); 
        }
    }
    /**
     * Same pattern, but it forwards campaignBtn clicks to onCampaignClicked.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private BookingSubmitPresenter value;
        public OnClickListenerImpl1 setValue(BookingSubmitPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCampaignClicked(arg0); 
        }
    }
    /**
     * Receives timeSpinBestTo selections (parent, row view, position, id) and passes all four
     * unchanged to updateBestTime.
     */
    public static class OnItemSelectedImpl implements androidx.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected{
        private BookingSubmitPresenter value;
        public OnItemSelectedImpl setValue(BookingSubmitPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onItemSelected(android.widget.AdapterView arg0,android.view.View arg1,int arg2,long arg3) {
            this.value.updateBestTime(arg0,arg1,arg2,arg3); 
        }
    }
    /**
     * Forwards datePickerPreferred clicks to openDatePicker.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private BookingSubmitPresenter value;
        public OnClickListenerImpl2 setValue(BookingSubmitPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.openDatePicker(arg0); 
        }
    }
    /**
     * Same forwarding for categorySpinner selections, to updateCategory.
     */
    public static class OnItemSelectedImpl1 implements androidx.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected{
        private BookingSubmitPresenter value;
        public OnItemSelectedImpl1 setValue(BookingSubmitPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onItemSelected(android.widget.AdapterView arg0,android.view.View arg1,int arg2,long arg3) {
            this.value.updateCategory(arg0,arg1,arg2,arg3); 
        }
    }
    /**
     * Same forwarding for subcategorySpinner selections, to updateSubcategory.
     */
    public static class OnItemSelectedImpl2 implements androidx.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected{
        private BookingSubmitPresenter value;
        public OnItemSelectedImpl2 setValue(BookingSubmitPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onItemSelected(android.widget.AdapterView arg0,android.view.View arg1,int arg2,long arg3) {
            this.value.updateSubcategory(arg0,arg1,arg2,arg3); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
