/*
 * Keeps the dealer screen's views in step with three variables: a listener, an observable view
 * state and a dealer. Setters and observed state changes set bits in mDirtyFlags and request a
 * rebind. executeBindings then takes and clears those bits under the object lock, reads each
 * variable once and updates only the views whose bits are set. Button clicks and pull-to-refresh
 * reach the two callback methods through listener objects that carry a source id. Those methods
 * read mListener when the event fires and call it only if it is not null.
 */
package com.cynotia.myrenault.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.generated.callback.OnClickListener;
import com.cynotia.myrenault.generated.callback.OnRefreshListener;

/**
 * Implements both callback interfaces so every click or refresh listener object can call back into
 * this instance along with its source id.
 */
public class FragmentMyDealerBindingImpl extends FragmentMyDealerBinding implements com.cynotia.myrenault.generated.callback.OnClickListener.Listener, com.cynotia.myrenault.generated.callback.OnRefreshListener.Listener {

    /**
     * The layout includes no other layouts, so there is nothing to describe here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Places views that are only looked up by id in slots 16 to 27 of the bindings array; no
     * binding expression updates them.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fragment_my_dealer_layout_main, 16);
        sViewsWithIds.put(R.id.fragment_my_dealer_map, 17);
        sViewsWithIds.put(R.id.line1, 18);
        sViewsWithIds.put(R.id.adress_icon, 19);
        sViewsWithIds.put(R.id.phone_icon, 20);
        sViewsWithIds.put(R.id.opening_hours_icon, 21);
        sViewsWithIds.put(R.id.layout_dealer_services_title, 22);
        sViewsWithIds.put(R.id.fragment_my_dealer_services_list, 23);
        sViewsWithIds.put(R.id.fragment_my_dealer_stub_no_dealer_icon, 24);
        sViewsWithIds.put(R.id.fragment_my_dealer_stub_no_dealer_text, 25);
        sViewsWithIds.put(R.id.fragment_my_dealer_stub_error_icon, 26);
        sViewsWithIds.put(R.id.fragment_my_dealer_stub_error_text, 27);
    }
    // views
    @NonNull
    private final com.cynotia.myrenault.component.RenaultInfoView mboundView10;
    /**
     * mboundView7 to mboundView10 receive the address, phone, fax and email text in
     * executeBindings and have no public field in the base class.
     */
    @NonNull
    private final com.cynotia.myrenault.component.RenaultInfoView mboundView7;
    @NonNull
    private final com.cynotia.myrenault.component.RenaultInfoView mboundView8;
    @NonNull
    private final com.cynotia.myrenault.component.RenaultInfoView mboundView9;
    // listeners
    private final OnClickListener mCallback15;
    /**
     * Each listener object keeps a source id that selects the action: 1 pull-to-refresh, 2
     * contact, 3 book service, 4 change dealer, 5 navigate, 6 no-dealer stub button, 7 error stub
     * button.
     */
    private final OnClickListener mCallback11;
    private final OnClickListener mCallback16;
    private final OnClickListener mCallback12;
    private final OnClickListener mCallback13;
    private final OnClickListener mCallback14;
    private final OnRefreshListener mCallback10;

    public FragmentMyDealerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a 28-slot array: slots 0 to 15 hold views that
        // carry binding expressions, and slots 16 to 27 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private FragmentMyDealerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field because only the state is observed; each cast fixes which slot backs
        // which public field, for example slot 0 is the swipe view and slot 1 the scroll view.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[19]
            , (com.cynotia.myrenault.component.SquareButton) bindings[4]
            , (com.cynotia.myrenault.component.SquareButton) bindings[5]
            , (com.cynotia.myrenault.component.SquareButton) bindings[3]
            , (com.cynotia.myrenault.component.SquareButton) bindings[6]
            , (com.cynotia.myrenault.component.DealerOpenHoursLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (android.widget.ImageView) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (android.widget.LinearLayout) bindings[14]
            , (com.cynotia.myrenault.component.buttons.RenaultButton) bindings[15]
            , (android.widget.ImageView) bindings[26]
            , (com.cynotia.myrenault.component.RenaultTextView) bindings[27]
            , (android.widget.LinearLayout) bindings[12]
            , (com.cynotia.myrenault.component.buttons.RenaultButton) bindings[13]
            , (android.widget.ImageView) bindings[24]
            , (com.cynotia.myrenault.component.RenaultTextView) bindings[25]
            , (com.cynotia.myrenault.ui.controls.CustomPullToRefresh) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[22]
            , (android.view.View) bindings[18]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[20]
            );
        // Clears the tags that marked these views for binding, now that each one is held in a
        // field.
        this.fragmentMyDealerButtonBookService.setTag(null);
        this.fragmentMyDealerButtonChangeDealer.setTag(null);
        this.fragmentMyDealerButtonContactDealer.setTag(null);
        this.fragmentMyDealerButtonNavigateTo.setTag(null);
        this.fragmentMyDealerLayoutDealerOpenHours.setTag(null);
        this.fragmentMyDealerLayoutScroll.setTag(null);
        this.fragmentMyDealerStubError.setTag(null);
        this.fragmentMyDealerStubErrorButton.setTag(null);
        this.fragmentMyDealerStubNoDealer.setTag(null);
        this.fragmentMyDealerStubNoDealerButton.setTag(null);
        this.fragmentMyDealerSwipeView.setTag(null);
        this.fragmentMyDealerTextViewTitle.setTag(null);
        this.mboundView10 = (com.cynotia.myrenault.component.RenaultInfoView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView7 = (com.cynotia.myrenault.component.RenaultInfoView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (com.cynotia.myrenault.component.RenaultInfoView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (com.cynotia.myrenault.component.RenaultInfoView) bindings[9];
        this.mboundView9.setTag(null);
        // Tags the root with this binding so the library can find it again from the root view.
        setRootTag(root);
        // listeners
        mCallback15 = new OnClickListener(this, 6);
        // The listener objects are created once and reused; executeBindings attaches them only
        // when the full-rebind bit 0x80 is set.
        mCallback11 = new OnClickListener(this, 2);
        mCallback16 = new OnClickListener(this, 7);
        mCallback12 = new OnClickListener(this, 3);
        mCallback13 = new OnClickListener(this, 4);
        mCallback14 = new OnClickListener(this, 5);
        mCallback10 = new OnRefreshListener(this, 1);
        // Schedules the first full binding pass, which also attaches the listeners.
        invalidateAll();
    }

    /**
     * Marks every view for update by leaving only bit 0x80, which every mask tested in
     * executeBindings contains.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment discards other pending bits, which is harmless because 0x80
                // alone enters every branch; this is also what replaces the all-ones starting
                // value when the constructor runs.
                mDirtyFlags = 0x80L;
        }
        // Schedules executeBindings instead of running it immediately, so several setters called
        // in a row lead to a single pass.
        requestRebind();
    }

    /**
     * Reports true while any bit is pending, including bit 0x2 from setListener, which no view
     * update reads.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Lets code that only knows variable ids set a variable; returns true only for the three ids
     * this layout declares, and a value of the wrong type fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (22 == variableId) {
            setListener((com.cynotia.myrenault.model.ui.binding.UiDealerListener) variable);
        }
        else if (30 == variableId) {
            setState((com.cynotia.myrenault.model.ui.ViewState) variable);
        }
        else if (7 == variableId) {
            setDealer((com.cynotia.myrenault.model.ui.MyDealer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x2, which no mask in executeBindings tests, so no view changes; clicks still use
     * the new listener because the callbacks read mListener when they fire.
     */
    public void setListener(@Nullable com.cynotia.myrenault.model.ui.binding.UiDealerListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    /**
     * updateRegistration moves the observer in slot 0 from the old state to the new one, so later
     * property changes on the new state reach onFieldChange.
     */
    public void setState(@Nullable com.cynotia.myrenault.model.ui.ViewState State) {
        updateRegistration(0, State);
        this.mState = State;
        synchronized(this) {
            // Bit 0x1 is part of every state mask, so the next pass recomputes all four
            // state-driven updates.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    /**
     * Bit 0x4 drives all dealer text and the opening-hours visibility; the dealer is not observed,
     * so changes made inside the same dealer object appear only after setDealer or invalidateAll.
     */
    public void setDealer(@Nullable com.cynotia.myrenault.model.ui.MyDealer Dealer) {
        this.mDealer = Dealer;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    /**
     * Called when an observed object in a local slot reports a change; slot 0 is the state and is
     * the only slot here.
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
     * Turns a changed state property into its own dirty bit so only the affected view updates; any
     * other property id returns false and marks nothing.
     */
    private boolean onChangeState(com.cynotia.myrenault.model.ui.ViewState State, int fieldId) {
        // Field id 0 stands for a change to the whole object and is handled like a new state.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // state.loading
        else if (fieldId == 23) {
            // Loading maps to 0x8, which feeds only the refresh spinner through mask 0x89.
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // state.normal
        else if (fieldId == 25) {
            synchronized(this) {
                    // Normal maps to 0x10, which feeds only the scroll visibility through mask
                    // 0x91.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // state.empty
        else if (fieldId == 9) {
            synchronized(this) {
                    // Empty maps to 0x20, which feeds only the no-dealer panel through mask 0xa1.
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // state.error
        else if (fieldId == 10) {
            synchronized(this) {
                    // Error maps to 0x40, which feeds only the error panel through mask 0xc1.
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs one binding pass: all values are read and derived first, then the view changes are
     * applied in a block at the end.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits: 0x1 state, 0x2 listener, 0x4 dealer, 0x8 loading, 0x10 normal, 0x20 empty,
            // 0x40 error, 0x80 full rebind; a setter that runs while this pass is active sets its
            // bit again for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.cynotia.myrenault.model.ui.binding.UiDealerListener listener = mListener;
        // Each variable is read once into a local, so a setter on another thread cannot change a
        // value partway through the pass.
        com.cynotia.myrenault.model.ui.ViewState state = mState;
        com.cynotia.myrenault.model.ui.MyDealer dealer = mDealer;
        int mainVisibleViewGONEViewVISIBLE = 0;
        java.lang.String dealerGetNameGetTextValue = null;
        int noDealerVisibleViewGONEViewVISIBLE = 0;
        boolean stateNormal = false;
        boolean swipeRefreshing = false;
        int errorVisibleViewGONEViewVISIBLE = 0;
        boolean dealerDealerOpenHoursNull = false;
        java.lang.String dealerEmailGetTextValueGetTextValueWhenEmptyDealerAddressLine3GetTextValueWhenEmptyDealerAddressLine2GetTextValueWhenEmptyDealerAddressLine1GetTextValueWhenEmptyDealerFaxGetTextValueDealerPhoneGetTextValue = null;
        java.lang.String dealerGetFax = null;
        int dealerDealerOpenHoursViewVisibleViewGone = 0;
        java.lang.String dealerGetEmail = null;
        java.lang.String dealerGetAddressLine3 = null;
        java.lang.String dealerGetName = null;
        java.lang.String dealerGetPhone = null;
        com.cynotia.myrenault.model.ui.booking.OpenHours dealerDealerOpenHours = null;
        java.lang.String dealerGetAddressLine2 = null;
        java.lang.String dealerGetAddressLine1 = null;
        java.lang.String dealerGetAddressLine1GetTextValueWhenEmpty = null;
        java.lang.String dealerGetAddressLine2GetTextValueWhenEmpty = null;
        java.lang.String dealerGetAddressLine3GetTextValueWhenEmpty = null;
        java.lang.String dealerGetEmailGetTextValue = null;
        java.lang.String dealerGetFaxGetTextValue = null;
        java.lang.String dealerGetAddressLine1GetTextValueDealerGetAddressLine2GetTextValue = null;
        java.lang.String dealerGetPhoneGetTextValue = null;

        // 0xf9 is the union of all state masks, so this block is skipped when only the dealer or
        // the listener changed.
        if ((dirtyFlags & 0xf9L) != 0) {


            // Example: setState with a state whose normal is true sets 0x1, which matches 0x91, so
            // stateNormal becomes true and the scroll view becomes VISIBLE; a null state leaves it
            // false and hides the main content.
            if ((dirtyFlags & 0x91L) != 0) {

                    if (state != null) {
                        // read state.normal
                        stateNormal = state.isNormal();
                    }
                if((dirtyFlags & 0x91L) != 0) {
                    if(stateNormal) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // read state.normal ? View.VISIBLE : View.GONE
                    mainVisibleViewGONEViewVISIBLE = ((stateNormal) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            // The spinner follows state.loading, and a null state turns refreshing off.
            if ((dirtyFlags & 0x89L) != 0) {

                    if (state != null) {
                        // read state.loading
                        swipeRefreshing = state.isLoading();
                    }
            }

            // The local dealerDealerOpenHoursNull holds state.empty here and state.error below;
            // with a null state neither block assigns it, it stays false, and both panels are
            // hidden.
            if ((dirtyFlags & 0xa1L) != 0) {

                    if (state != null) {
                        // read state.empty
                        dealerDealerOpenHoursNull = state.isEmpty();
                    }
                if((dirtyFlags & 0xa1L) != 0) {
                    if(dealerDealerOpenHoursNull) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read state.empty ? View.VISIBLE : View.GONE
                    noDealerVisibleViewGONEViewVISIBLE = ((dealerDealerOpenHoursNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            // Example: on a full pass with error true and the other flags false, the error panel
            // shows and both the scroll view and the no-dealer panel are GONE.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (state != null) {
                        // read state.error
                        dealerDealerOpenHoursNull = state.isError();
                    }
                if((dirtyFlags & 0xc1L) != 0) {
                    if(dealerDealerOpenHoursNull) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read state.error ? View.VISIBLE : View.GONE
                    errorVisibleViewGONEViewVISIBLE = ((dealerDealerOpenHoursNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // batch finished

        if ((dirtyFlags & 0x84L) != 0) {



                // A null dealer skips every getter, so each TextFormatter call receives null and
                // the opening-hours layout is hidden.
                if (dealer != null) {
                    // read dealer.name
                    dealerGetName = dealer.getName();
                    // read dealer.phone
                    dealerGetPhone = dealer.getPhone();
                    // read dealer.addressLine3
                    dealerGetAddressLine3 = dealer.getAddressLine3();
                    // read dealer.addressLine2
                    dealerGetAddressLine2 = dealer.getAddressLine2();
                    // read dealer.fax
                    dealerGetFax = dealer.getFax();
                    // read dealer.addressLine1
                    dealerGetAddressLine1 = dealer.getAddressLine1();
                    // read dealer.dealerOpenHours
                    dealerDealerOpenHours = dealer.getDealerOpenHours();
                    // read dealer.email
                    dealerGetEmail = dealer.getEmail();
                }


                // read com.cynotia.myrenault.util.TextFormatter.getTextValue(dealer.name)
                dealerGetNameGetTextValue = com.cynotia.myrenault.util.TextFormatter.getTextValue(dealerGetName);
                // read com.cynotia.myrenault.util.TextFormatter.getTextValue(dealer.phone)
                dealerGetPhoneGetTextValue = com.cynotia.myrenault.util.TextFormatter.getTextValue(dealerGetPhone);
                // read com.cynotia.myrenault.util.TextFormatter.getTextValueWhenEmpty(dealer.addressLine3)
                dealerGetAddressLine3GetTextValueWhenEmpty = com.cynotia.myrenault.util.TextFormatter.getTextValueWhenEmpty(dealerGetAddressLine3);
                // read com.cynotia.myrenault.util.TextFormatter.getTextValueWhenEmpty(dealer.addressLine2)
                dealerGetAddressLine2GetTextValueWhenEmpty = com.cynotia.myrenault.util.TextFormatter.getTextValueWhenEmpty(dealerGetAddressLine2);
                // read com.cynotia.myrenault.util.TextFormatter.getTextValue(dealer.fax)
                dealerGetFaxGetTextValue = com.cynotia.myrenault.util.TextFormatter.getTextValue(dealerGetFax);
                // read com.cynotia.myrenault.util.TextFormatter.getTextValueWhenEmpty(dealer.addressLine1)
                dealerGetAddressLine1GetTextValueWhenEmpty = com.cynotia.myrenault.util.TextFormatter.getTextValueWhenEmpty(dealerGetAddressLine1);
                // read dealer.dealerOpenHours != null
                dealerDealerOpenHoursNull = (dealerDealerOpenHours) != (null);
                // read com.cynotia.myrenault.util.TextFormatter.getTextValue(dealer.email)
                dealerGetEmailGetTextValue = com.cynotia.myrenault.util.TextFormatter.getTextValue(dealerGetEmail);
            if((dirtyFlags & 0x84L) != 0) {
                if(dealerDealerOpenHoursNull) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }


                // read dealer.addressLine1GetTextValueWhenEmpty + ", " + dealer.addressLine2GetTextValueWhenEmpty
                dealerGetAddressLine1GetTextValueDealerGetAddressLine2GetTextValue = dealerGetAddressLine1GetTextValueWhenEmpty + ", " + dealerGetAddressLine2GetTextValueWhenEmpty;
                // read (dealer.dealerOpenHours) != (null) ? View.VISIBLE : View.GONE
                dealerDealerOpenHoursViewVisibleViewGone = ((dealerDealerOpenHoursNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read dealer.addressLine1GetTextValueWhenEmpty + ", " + dealer.addressLine2GetTextValueWhenEmpty + ", " + dealer.addressLine3GetTextValueWhenEmpty
            dealerEmailGetTextValueGetTextValueWhenEmptyDealerAddressLine3GetTextValueWhenEmptyDealerAddressLine2GetTextValueWhenEmptyDealerAddressLine1GetTextValueWhenEmptyDealerFaxGetTextValueDealerPhoneGetTextValue = dealerGetAddressLine1GetTextValueDealerGetAddressLine2GetTextValue + ", " + dealerGetAddressLine3GetTextValueWhenEmpty;
        }
        // batch finished
        if ((dirtyFlags & 0x84L) != 0) {

            // The opening-hours layout is shown only when the dealer returns a non-null OpenHours;
            // its contents are not set here.
            this.fragmentMyDealerLayoutDealerOpenHours.setVisibility(dealerDealerOpenHoursViewVisibleViewGone);
            // mboundView10 receives the email, mboundView8 the phone and mboundView9 the fax, each
            // first passed through TextFormatter.getTextValue.
            com.cynotia.myrenault.util.binding.BindingAdpaters.setInfoText(this.mboundView10, dealerGetEmailGetTextValue);
            // mboundView7 shows addressLine1 + addressLine2 + addressLine3, each passed through
            // getTextValueWhenEmpty and joined with ", " between them.
            com.cynotia.myrenault.util.binding.BindingAdpaters.setInfoText(this.mboundView7, dealerEmailGetTextValueGetTextValueWhenEmptyDealerAddressLine3GetTextValueWhenEmptyDealerAddressLine2GetTextValueWhenEmptyDealerAddressLine1GetTextValueWhenEmptyDealerFaxGetTextValueDealerPhoneGetTextValue);
            com.cynotia.myrenault.util.binding.BindingAdpaters.setInfoText(this.mboundView8, dealerGetPhoneGetTextValue);
            com.cynotia.myrenault.util.binding.BindingAdpaters.setInfoText(this.mboundView9, dealerGetFaxGetTextValue);
            // The title shows the dealer name after TextFormatter.getTextValue.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fragmentMyDealerTextViewTitle, dealerGetNameGetTextValue);
        }
        // Runs when the whole state or its loading flag changed, or on a full pass.
        if ((dirtyFlags & 0x89L) != 0) {

            this.fragmentMyDealerSwipeView.setRefreshing(swipeRefreshing);
        }
        // The listener objects never change, so they are attached only on a full pass, and
        // replacing mListener later needs no new wiring.
        if ((dirtyFlags & 0x80L) != 0) {

            this.fragmentMyDealerButtonBookService.setOnClickListener(mCallback12);
            this.fragmentMyDealerButtonChangeDealer.setOnClickListener(mCallback13);
            this.fragmentMyDealerButtonContactDealer.setOnClickListener(mCallback11);
            this.fragmentMyDealerButtonNavigateTo.setOnClickListener(mCallback14);
            this.fragmentMyDealerStubErrorButton.setOnClickListener(mCallback16);
            this.fragmentMyDealerStubNoDealerButton.setOnClickListener(mCallback15);
            this.fragmentMyDealerSwipeView.setOnRefreshListener(mCallback10);
        }
        // Each panel is updated only when its own flag or the whole state changed; the three flags
        // are independent, so more than one panel can be visible at once, or none.
        if ((dirtyFlags & 0x91L) != 0) {

            this.fragmentMyDealerLayoutScroll.setVisibility(mainVisibleViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            this.fragmentMyDealerStubError.setVisibility(errorVisibleViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            this.fragmentMyDealerStubNoDealer.setVisibility(noDealerVisibleViewGONEViewVISIBLE);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener.onContactDealer()
        boolean listenerJavaLangObjectNull = false;
        // listener.onBookService()
        boolean listenerJavaLangObjectNull1 = false;
        // listener.onChangeDealer()
        boolean listenerJavaLangObjectNull2 = false;
        // listener
        com.cynotia.myrenault.model.ui.binding.UiDealerListener listener = mListener;
        // listener.onChangeDealer()
        boolean listenerJavaLangObjectNull3 = false;
        // listener.onRefresh()
        boolean listenerJavaLangObjectNull4 = false;
        // listener.onNavigateClicked()
        boolean listenerJavaLangObjectNull5 = false;



        // The source id selects the action: ids 4 and 6 both call onChangeDealer, so the no-dealer
        // stub button acts like the change-dealer button, and id 7 makes the error stub button
        // call onRefresh; with no listener set, every case does nothing.
        switch(sourceId) {
            case 2: {
                // listener
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {




                    listener.onContactDealer();
                }
                break;
            }
            case 3: {
                // listener
                listenerJavaLangObjectNull1 = (listener) != (null);
                if (listenerJavaLangObjectNull1) {




                    listener.onBookService();
                }
                break;
            }
            case 4: {
                // listener
                listenerJavaLangObjectNull2 = (listener) != (null);
                if (listenerJavaLangObjectNull2) {




                    listener.onChangeDealer();
                }
                break;
            }
            case 5: {
                // listener
                listenerJavaLangObjectNull5 = (listener) != (null);
                if (listenerJavaLangObjectNull5) {




                    listener.onNavigateClicked();
                }
                break;
            }
            case 6: {
                // listener
                listenerJavaLangObjectNull3 = (listener) != (null);
                if (listenerJavaLangObjectNull3) {




                    listener.onChangeDealer();
                }
                break;
            }
            case 7: {
                // listener
                listenerJavaLangObjectNull4 = (listener) != (null);
                if (listenerJavaLangObjectNull4) {




                    listener.onRefresh();
                }
                break;
            }
        }
    }
    /**
     * Only one refresh listener exists, so sourceId is not checked; a pull with no listener set
     * does nothing.
     */
    public final void _internalCallbackOnRefresh(int sourceId ) {
        // localize variables for thread safety
        // listener
        com.cynotia.myrenault.model.ui.binding.UiDealerListener listener = mListener;
        // listener.onRefresh()
        boolean listenerJavaLangObjectNull4 = false;



            // listener
            listenerJavaLangObjectNull4 = (listener) != (null);
            if (listenerJavaLangObjectNull4) {

                listener.onRefresh();
            }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
