/*
 * Keeps the book-service submit screen in step with its three inputs by using a bit set of dirty
 * flags. Each setter stores its input, sets a bit and requests a rebind. Observable changes inside
 * the ViewState arrive through onFieldChange and set further bits. executeBindings later takes and
 * clears the bits under the object lock, then recomputes only the view properties whose inputs
 * changed: the visibility of the campaign button row, the handlers that forward clicks and spinner
 * selections to the presenter, and the visibility of the error panel, scroll content and progress
 * overlay. Small listener classes each hold the presenter, forward one event to one presenter
 * method, and are reused from pass to pass.
 */
package com.cynotia.myrenault.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cynotia.myrenault.R;

public class NewFragmentBookServiceSubmitBindingImpl extends NewFragmentBookServiceSubmitBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of views with no binding expression to fixed slots 11 to 25 of the array that
     * mapBindings fills. Slots 0 to 10 hold the views that carry binding tags. Every slot index
     * cast in the constructor must agree with this table.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.linearView, 11);
        sViewsWithIds.put(R.id.campaignBtnInfo, 12);
        sViewsWithIds.put(R.id.campaignRegulationSwitch, 13);
        sViewsWithIds.put(R.id.campaignRegulationText, 14);
        sViewsWithIds.put(R.id.categoriesContainer, 15);
        sViewsWithIds.put(R.id.categoryLayout, 16);
        sViewsWithIds.put(R.id.subcategoryLayout, 17);
        sViewsWithIds.put(R.id.infoLayout, 18);
        sViewsWithIds.put(R.id.workScopeText, 19);
        sViewsWithIds.put(R.id.estimatedPriceText, 20);
        sViewsWithIds.put(R.id.categoryProgress, 21);
        sViewsWithIds.put(R.id.time_spin_best_to_lbl, 22);
        sViewsWithIds.put(R.id.et_content, 23);
        sViewsWithIds.put(R.id.disclaimer, 24);
        sViewsWithIds.put(R.id.error_text, 25);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    /**
     * actionButton has no public field. It is kept only so executeBindings can attach the
     * load-data click handler to it.
     */
    @NonNull
    private final com.cynotia.myrenault.component.buttons.RenaultButton actionButton;
    // listeners
    private com.cynotia.myrenault.databinding.NewFragmentBookServiceSubmitBindingImpl.OnClickListenerImpl loadViewDataListener;
    /**
     * These stubs are created lazily on the first pass that has a non-null presenter and are then
     * reused. Each later pass only swaps the presenter held inside them.
     */
    private com.cynotia.myrenault.databinding.NewFragmentBookServiceSubmitBindingImpl.OnClickListenerImpl1 campaignClickListener;
    private com.cynotia.myrenault.databinding.NewFragmentBookServiceSubmitBindingImpl.OnClickListenerImpl2 datePickerListener;
    private com.cynotia.myrenault.databinding.NewFragmentBookServiceSubmitBindingImpl.OnItemSelectedImpl bestTimeListener;
    private com.cynotia.myrenault.databinding.NewFragmentBookServiceSubmitBindingImpl.OnItemSelectedImpl1 categoryListener;
    private com.cynotia.myrenault.databinding.NewFragmentBookServiceSubmitBindingImpl.OnItemSelectedImpl2 subcategoryListener;

    /**
     * Public entry used by the binding framework. mapBindings walks the root and fills a
     * 26-element array, one slot per indexed view (0 to 25), then hands it to the private
     * constructor.
     */
    public NewFragmentBookServiceSubmitBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private NewFragmentBookServiceSubmitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves the single observable slot that setState registers
        // the ViewState into. Each cast takes a view from its slot; for example, the scroll view
        // is slot 1 and the preferred-date button is slot 6.
        super(bindingComponent, root, 1
            , (com.cynotia.myrenault.component.buttons.RenaultPrimaryButton) bindings[3]
            , (com.cynotia.myrenault.component.RenaultTextView) bindings[12]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.Switch) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.ProgressBar) bindings[21]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[4]
            , (com.cynotia.myrenault.ui.controls.DatePickerButton) bindings[6]
            , (com.cynotia.myrenault.component.RenaultTextView) bindings[24]
            , (com.cynotia.myrenault.component.RenaultTextView) bindings[25]
            , (android.widget.LinearLayout) bindings[9]
            , (com.cynotia.myrenault.component.RenaultTextView) bindings[20]
            , (android.widget.EditText) bindings[23]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.ScrollView) bindings[1]
            , (android.widget.LinearLayout) bindings[17]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[5]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[7]
            , (com.cynotia.myrenault.component.RenaultTextView) bindings[22]
            , (com.cynotia.myrenault.component.RenaultTextView) bindings[19]
            );
        // Clearing the tags removes the markers the framework used to find bound views, so that
        // these views are free to hold ordinary tags afterwards.
        this.campaignBtn.setTag(null);
        this.campaignButtonLayout.setTag(null);
        this.categorySpinner.setTag(null);
        this.datePickerPreferred.setTag(null);
        this.errorView.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.actionButton = (com.cynotia.myrenault.component.buttons.RenaultButton) bindings[10];
        this.actionButton.setTag(null);
        this.progressView.setTag(null);
        this.scrollView.setTag(null);
        this.subcategorySpinner.setTag(null);
        this.timeSpinBestTo.setTag(null);
        // Records this binding on the root view, so that a later bind on the same view can find it
        // rather than build a second one.
        setRootTag(root);
        // Marks everything dirty so the first pass sets every handler and every visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x20 is set, but that bit is part of every mask tested in executeBindings
                // (0x22, 0x24, 0x29 and 0x31), so every block runs.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts as pending, including one raised by an observed state field with no
            // setter call.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 2, 22 and 30 are the same ids that setCampaign, setListener and setState pass to
        // notifyPropertyChanged. Any other id returns false and leaves all inputs untouched.
        if (2 == variableId) {
            setCampaign((com.cynotia.myrenault.model.ui.CampaignInfo) variable);
        }
        else if (22 == variableId) {
            setListener((com.cynotia.myrenault.mvp.cotract.booking.common.submit.BookingSubmitPresenter) variable);
        }
        else if (30 == variableId) {
            setState((com.cynotia.myrenault.model.ui.ViewState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCampaign(@Nullable com.cynotia.myrenault.model.ui.CampaignInfo Campaign) {
        this.mCampaign = Campaign;
        synchronized(this) {
            // Bit 0x2 together with 0x20 makes up mask 0x22, so only the campaign row visibility
            // is recomputed. Handlers and state-driven views keep their current values.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setListener(@Nullable com.cynotia.myrenault.mvp.cotract.booking.common.submit.BookingSubmitPresenter Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x4 drives only the handler block (mask 0x24), which rebuilds all six handlers
            // from the new presenter. A null presenter clears all of them.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    public void setState(@Nullable com.cynotia.myrenault.model.ui.ViewState State) {
        // Moves observation from the previous ViewState to this one under local field 0. Later
        // changes inside the new state then reach onFieldChange, and the old state no longer
        // triggers rebinds. A null state simply drops the observation.
        updateRegistration(0, State);
        this.mState = State;
        synchronized(this) {
            // Bit 0x1 appears in both 0x29 and 0x31, so replacing the state refreshes the error
            // panel, the scroll view and the progress overlay together.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only registered observable, so any other id returns false, and the
        // base class then schedules no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeState((com.cynotia.myrenault.model.ui.ViewState) object, fieldId);
        }
        return false;
    }
    private boolean onChangeState(com.cynotia.myrenault.model.ui.ViewState State, int fieldId) {
        // fieldId 0 sets the same bit as passing in a new state, so every state-driven view is
        // refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
        // Other state properties are not bound to any view here. Returning false avoids a pass
        // that would change nothing.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter that runs during this pass raises
            // bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults never reach a view. Each value is written in the apply section only under
        // the same mask that computes it.
        int stateLoadingViewVISIBLEGONE = 0;
        int stateErrorViewGONEVISIBLE = 0;
        com.cynotia.myrenault.model.ui.CampaignInfo campaign = mCampaign;
        com.cynotia.myrenault.model.ui.ViewState state = mState;
        boolean campaignIsCampaigne = false;
        com.cynotia.myrenault.mvp.cotract.booking.common.submit.BookingSubmitPresenter listener = mListener;
        int campaignButtonLayoutViewGONEVISIBLE = 0;
        boolean campaignIsNull = false;
        com.cynotia.myrenault.databinding.NewFragmentBookServiceSubmitBindingImpl.OnClickListenerImpl listenerLoadViewDataAndroidViewViewOnClickListener = null;
        com.cynotia.myrenault.databinding.NewFragmentBookServiceSubmitBindingImpl.OnClickListenerImpl1 listenerOnCampaignClickedAndroidViewViewOnClickListener = null;
        com.cynotia.myrenault.databinding.NewFragmentBookServiceSubmitBindingImpl.OnItemSelectedImpl listenerUpdateBestTimeAndroidWidgetAdapterViewAndroidViewViewIntLongAndroidWidgetAdapterViewOnItemSelectedJavaLangObjectIntLongObjectAndroidWidgetAdapterViewOnItemSelectedJavaLangObjectIntLongObject = null;
        com.cynotia.myrenault.databinding.NewFragmentBookServiceSubmitBindingImpl.OnClickListenerImpl2 listenerOpenDatePickerAndroidViewViewOnClickListener = null;
        com.cynotia.myrenault.databinding.NewFragmentBookServiceSubmitBindingImpl.OnItemSelectedImpl1 listenerUpdateCategoryAndroidWidgetAdapterViewAndroidViewViewIntLongAndroidWidgetAdapterViewOnItemSelectedJavaLangObjectIntLongObjectAndroidWidgetAdapterViewOnItemSelectedJavaLangObjectIntLongObject = null;
        com.cynotia.myrenault.databinding.NewFragmentBookServiceSubmitBindingImpl.OnItemSelectedImpl2 listenerUpdateSubcategoryAndroidWidgetAdapterViewAndroidViewViewIntLongAndroidWidgetAdapterViewOnItemSelectedJavaLangObjectIntLongObjectAndroidWidgetAdapterViewOnItemSelectedJavaLangObjectIntLongObject = null;
        boolean campaignIsCampaigne1 = false;
        boolean stateLoading = false;
        int stateErrorViewVISIBLE = 0;
        boolean stateError = false;

        // Whether the campaign is null decides which branch bit, 0x80 or 0x40, joins the local
        // flags. Bit 0x40 then gates the isCampaigne read below.
        if ((dirtyFlags & 0x22L) != 0) {
            // read campaign == null
            campaignIsNull  = !(campaign != null);
            if((dirtyFlags & 0x22L) != 0) {
                if(campaignIsNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }
        // Handlers are built only when a presenter exists. With a null presenter every handler
        // local stays null, and the apply section below removes the listeners from the views.
        if ((dirtyFlags & 0x24L) != 0 && listener != null) {
            // read listener::loadViewData
            listenerLoadViewDataAndroidViewViewOnClickListener = (((loadViewDataListener == null) ? (loadViewDataListener = new com.cynotia.myrenault.databinding.NewFragmentBookServiceSubmitBindingImpl.OnClickListenerImpl()) : loadViewDataListener).setValue(listener));
            // read listener::onCampaignClicked
            listenerOnCampaignClickedAndroidViewViewOnClickListener = (((campaignClickListener == null) ? (campaignClickListener = new com.cynotia.myrenault.databinding.NewFragmentBookServiceSubmitBindingImpl.OnClickListenerImpl1()) : campaignClickListener).setValue(listener));
            // read listener::updateBestTime
            listenerUpdateBestTimeAndroidWidgetAdapterViewAndroidViewViewIntLongAndroidWidgetAdapterViewOnItemSelectedJavaLangObjectIntLongObjectAndroidWidgetAdapterViewOnItemSelectedJavaLangObjectIntLongObject = (((bestTimeListener == null) ? (bestTimeListener = new com.cynotia.myrenault.databinding.NewFragmentBookServiceSubmitBindingImpl.OnItemSelectedImpl()) : bestTimeListener).setValue(listener));
            // read listener::openDatePicker
            listenerOpenDatePickerAndroidViewViewOnClickListener = (((datePickerListener == null) ? (datePickerListener = new com.cynotia.myrenault.databinding.NewFragmentBookServiceSubmitBindingImpl.OnClickListenerImpl2()) : datePickerListener).setValue(listener));
            // read listener::updateCategory
            listenerUpdateCategoryAndroidWidgetAdapterViewAndroidViewViewIntLongAndroidWidgetAdapterViewOnItemSelectedJavaLangObjectIntLongObjectAndroidWidgetAdapterViewOnItemSelectedJavaLangObjectIntLongObject = (((categoryListener == null) ? (categoryListener = new com.cynotia.myrenault.databinding.NewFragmentBookServiceSubmitBindingImpl.OnItemSelectedImpl1()) : categoryListener).setValue(listener));
            // read listener::updateSubcategory
            listenerUpdateSubcategoryAndroidWidgetAdapterViewAndroidViewViewIntLongAndroidWidgetAdapterViewOnItemSelectedJavaLangObjectIntLongObjectAndroidWidgetAdapterViewOnItemSelectedJavaLangObjectIntLongObject = (((subcategoryListener == null) ? (subcategoryListener = new com.cynotia.myrenault.databinding.NewFragmentBookServiceSubmitBindingImpl.OnItemSelectedImpl2()) : subcategoryListener).setValue(listener));
        }
        // Mask 0x31 covers a new state, its 0x10 field and invalidateAll. A null state leaves
        // stateLoading false, so the progress overlay becomes GONE.
        if ((dirtyFlags & 0x31L) != 0) {


            // read state.isLoading()
            if (state != null) {
                 stateLoading = state.isLoading();
            }
            if((dirtyFlags & 0x31L) != 0) {
                if(stateLoading) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }


                // read state.isLoading() ? View.VISIBLE : View.GONE
                stateLoadingViewVISIBLEGONE = ((stateLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Mask 0x29 covers a new state, its 0x8 field and invalidateAll. A null state leaves
        // stateError false, which gives error panel GONE and scroll view VISIBLE.
        if ((dirtyFlags & 0x29L) != 0) {




            // Example: isError() true gives errorView VISIBLE and scrollView GONE, and false gives
            // the reverse, so exactly one of the two shows.
            if (state != null) {
                // read state.isError()
                stateError = state.isError();
            }
            if((dirtyFlags & 0x29L) != 0) {
                if(stateError) {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                }
            }


                // read state.isError() ? View.GONE : View.VISIBLE
                stateErrorViewGONEVISIBLE = ((stateError) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read state.isError() ? View.VISIBLE : View.GONE
                stateErrorViewVISIBLE = ((stateError) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Reached only when this pass found the campaign non-null through bit 0x40. The result is
        // inverted, so true means the row should hide.
        if ((dirtyFlags & 0x40L) != 0) {
            if (campaign != null) {
                // read campaign.isCampaigne()
                campaignIsCampaigne = campaign.isCampaigne();
            }
            // read !campaign.isCampaigne()
            campaignIsCampaigne1 = !campaignIsCampaigne;
        }
        // A null campaign counts as hide. Worked cases: null gives GONE, isCampaigne() false gives
        // GONE, and isCampaigne() true gives VISIBLE.
        if ((dirtyFlags & 0x22L) != 0) {

                // read campaign == null ? true : !campaign.isCampaigne()
                campaignIsCampaigne1 = ((campaignIsNull) ? (true) : (campaignIsCampaigne1));

            if((dirtyFlags & 0x22L) != 0) {
                if(campaignIsCampaigne1) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // read (campaign == null ? true : !campaign.isCampaigne()) ? View.GONE : View.VISIBLE
                campaignButtonLayoutViewGONEVISIBLE = ((campaignIsCampaigne1) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0x24L) != 0) {

            // In the apply phase, each write is gated by the same mask that computed its value.
            // The spinners go through the binding adapter with only an item handler given, so a
            // null handler leaves the spinner with no selection listener.
            this.campaignBtn.setOnClickListener(listenerOnCampaignClickedAndroidViewViewOnClickListener);
            androidx.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.categorySpinner, listenerUpdateCategoryAndroidWidgetAdapterViewAndroidViewViewIntLongAndroidWidgetAdapterViewOnItemSelectedJavaLangObjectIntLongObjectAndroidWidgetAdapterViewOnItemSelectedJavaLangObjectIntLongObject, (androidx.databinding.adapters.AdapterViewBindingAdapter.OnNothingSelected)null, (androidx.databinding.InverseBindingListener) null);
            this.datePickerPreferred.setOnClickListener(listenerOpenDatePickerAndroidViewViewOnClickListener);
            // The privately held action button sends its clicks to the presenter's loadViewData.
            this.actionButton.setOnClickListener(listenerLoadViewDataAndroidViewViewOnClickListener);
            androidx.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.subcategorySpinner, listenerUpdateSubcategoryAndroidWidgetAdapterViewAndroidViewViewIntLongAndroidWidgetAdapterViewOnItemSelectedJavaLangObjectIntLongObjectAndroidWidgetAdapterViewOnItemSelectedJavaLangObjectIntLongObject, (androidx.databinding.adapters.AdapterViewBindingAdapter.OnNothingSelected)null, (androidx.databinding.InverseBindingListener) null);
            androidx.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.timeSpinBestTo, listenerUpdateBestTimeAndroidWidgetAdapterViewAndroidViewViewIntLongAndroidWidgetAdapterViewOnItemSelectedJavaLangObjectIntLongObjectAndroidWidgetAdapterViewOnItemSelectedJavaLangObjectIntLongObject, (androidx.databinding.adapters.AdapterViewBindingAdapter.OnNothingSelected)null, (androidx.databinding.InverseBindingListener) null);
        }
        if ((dirtyFlags & 0x22L) != 0) {

            this.campaignButtonLayout.setVisibility(campaignButtonLayoutViewGONEVISIBLE);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            this.errorView.setVisibility(stateErrorViewVISIBLE);
            this.scrollView.setVisibility(stateErrorViewGONEVISIBLE);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            this.progressView.setVisibility(stateLoadingViewVISIBLEGONE);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.cynotia.myrenault.mvp.cotract.booking.common.submit.BookingSubmitPresenter value;
        /**
         * Returns null for a null presenter, so the caller installs no listener at all. The same
         * rule holds in every stub below.
         */
        public OnClickListenerImpl setValue(com.cynotia.myrenault.mvp.cotract.booking.common.submit.BookingSubmitPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view on unchanged. value is non-null whenever executeBindings has
            // installed this stub, because a null presenter yields no stub.
            this.value.loadViewData(arg0);        }
    }
    /**
     * Same pattern as OnClickListenerImpl, but sends campaign button clicks to onCampaignClicked.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.cynotia.myrenault.mvp.cotract.booking.common.submit.BookingSubmitPresenter value;
        public OnClickListenerImpl1 setValue(com.cynotia.myrenault.mvp.cotract.booking.common.submit.BookingSubmitPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCampaignClicked(arg0);        }
    }
    /**
     * Passes best-time spinner selections to updateBestTime with the parent, the item view, the
     * position and the row id.
     */
    public static class OnItemSelectedImpl implements androidx.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected{
        private com.cynotia.myrenault.mvp.cotract.booking.common.submit.BookingSubmitPresenter value;
        public OnItemSelectedImpl setValue(com.cynotia.myrenault.mvp.cotract.booking.common.submit.BookingSubmitPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onItemSelected(android.widget.AdapterView arg0, android.view.View arg1, int arg2, long arg3) {
            this.value.updateBestTime(arg0, arg1, arg2, arg3);        }
    }
    /**
     * Same pattern, sending clicks on the preferred-date button to openDatePicker.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.cynotia.myrenault.mvp.cotract.booking.common.submit.BookingSubmitPresenter value;
        public OnClickListenerImpl2 setValue(com.cynotia.myrenault.mvp.cotract.booking.common.submit.BookingSubmitPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.openDatePicker(arg0);        }
    }
    /**
     * Passes category spinner selections to updateCategory with all four selection arguments.
     */
    public static class OnItemSelectedImpl1 implements androidx.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected{
        private com.cynotia.myrenault.mvp.cotract.booking.common.submit.BookingSubmitPresenter value;
        public OnItemSelectedImpl1 setValue(com.cynotia.myrenault.mvp.cotract.booking.common.submit.BookingSubmitPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onItemSelected(android.widget.AdapterView arg0, android.view.View arg1, int arg2, long arg3) {
            this.value.updateCategory(arg0, arg1, arg2, arg3);        }
    }
    /**
     * Passes subcategory spinner selections to updateSubcategory with all four selection
     * arguments.
     */
    public static class OnItemSelectedImpl2 implements androidx.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected{
        private com.cynotia.myrenault.mvp.cotract.booking.common.submit.BookingSubmitPresenter value;
        public OnItemSelectedImpl2 setValue(com.cynotia.myrenault.mvp.cotract.booking.common.submit.BookingSubmitPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onItemSelected(android.widget.AdapterView arg0, android.view.View arg1, int arg2, long arg3) {
            this.value.updateSubcategory(arg0, arg1, arg2, arg3);        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
