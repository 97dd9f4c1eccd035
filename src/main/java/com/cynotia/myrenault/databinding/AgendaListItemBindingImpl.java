/*
 * Binds one agenda list row to an AgendaViewData item and a NotificationAdapter listener. setItem
 * and setListener store their value, set a bit in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits, derives visibility, text, line limits and
 * card colour from the item, and writes them to the views. Bit 0x1 marks a new item, 0x2 a new
 * listener and 0x4 a full refresh; the higher bits record which side of each condition a pass
 * took. Every button shares one click callback class tagged with a source id, and
 * _internalCallbackOnClick routes each id to the listener it reads at click time.
 */
package com.cynotia.myrenault.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cynotia.myrenault.R;

public class AgendaListItemBindingImpl extends AgendaListItemBinding implements com.cynotia.myrenault.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts, so mapBindings has no include slots to fill.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the expand marker is listed, which puts it in slot 13 of the 14-slot bindings
        // array. It carries no binding expression, while the other views are located through their
        // layout tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.agenda_expand_marker, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    // listeners
    private final android.view.View.OnClickListener mCallback27;
    /**
     * Each callback wraps this binding with a fixed source id, and executeBindings attaches them
     * so that agendaUpdateProfile gets id 1, agendaUpdateCar 2, agendaEdit 3, bookingEdit 4,
     * bookingOpenList 5, agendaAddReminder 6 and agendaActionDelete 7; _internalCallbackOnClick
     * switches on that id.
     */
    private final android.view.View.OnClickListener mCallback30;
    private final android.view.View.OnClickListener mCallback28;
    private final android.view.View.OnClickListener mCallback31;
    private final android.view.View.OnClickListener mCallback25;
    private final android.view.View.OnClickListener mCallback29;
    private final android.view.View.OnClickListener mCallback26;

    /**
     * Starts with every bit set, but the constructor's call to invalidateAll replaces it with 0x4
     * before the first pass.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the inflated tree and returns a 14-element array, one slot per bound or
     * id-listed view, which the private constructor casts into the typed fields.
     */
    public AgendaListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private AgendaListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed as local field count means no observable object is watched, which is why
        // onFieldChange always returns false. Slot 0 is the root card, slot 5 a layout with no
        // public field, and slot 13 the expand marker.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[12]
            , (android.widget.ImageButton) bindings[11]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageButton) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (com.cynotia.myrenault.component.RenaultTextView) bindings[3]
            , (com.cynotia.myrenault.component.RenaultTextView) bindings[2]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.ImageButton) bindings[9]
            , (android.widget.ImageButton) bindings[10]
            , (com.cynotia.myrenault.component.RenaultTextView) bindings[1]
            );
        // Tags are cleared on every tag-located view; the expand marker is left alone because it
        // was found by id.
        this.agendaActionDelete.setTag(null);
        this.agendaAddReminder.setTag(null);
        this.agendaCard.setTag(null);
        this.agendaDescription.setTag(null);
        this.agendaEdit.setTag(null);
        this.agendaTarget.setTag(null);
        this.agendaTitle.setTag(null);
        this.agendaUpdateCar.setTag(null);
        this.agendaUpdateProfile.setTag(null);
        this.bookingEdit.setTag(null);
        this.bookingOpenList.setTag(null);
        // Slot 5 is kept privately because only its visibility is bound, and that follows the
        // expanded state.
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.notificationDate.setTag(null);
        // Records this binding on the root view, so later lookups from that view return this
        // instance.
        setRootTag(root);
        // listeners
        mCallback27 = new com.cynotia.myrenault.generated.callback.OnClickListener(this, 3);
        mCallback30 = new com.cynotia.myrenault.generated.callback.OnClickListener(this, 6);
        mCallback28 = new com.cynotia.myrenault.generated.callback.OnClickListener(this, 4);
        mCallback31 = new com.cynotia.myrenault.generated.callback.OnClickListener(this, 7);
        mCallback25 = new com.cynotia.myrenault.generated.callback.OnClickListener(this, 1);
        mCallback29 = new com.cynotia.myrenault.generated.callback.OnClickListener(this, 5);
        mCallback26 = new com.cynotia.myrenault.generated.callback.OnClickListener(this, 2);
        // Schedules the first pass with bit 0x4, so click listeners get attached and the null-item
        // defaults get applied even before setItem is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x4 alone already makes every item block and the
                // listener block run, so earlier bits add nothing.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including 0x2 from a listener change, although a pass
            // holding only 0x2 writes nothing to the views.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes the layout's numeric variable ids to the typed setters. The cast throws
        // ClassCastException for a value of another type, and any unknown id returns false without
        // touching state.
        if (19 == variableId) {
            setItem((com.cynotia.myrenault.model.ui.AgendaViewData) variable);
        }
        else if (22 == variableId) {
            setListener((com.cynotia.myrenault.ui.adapters.NotificationAdapter.OnListInteractionListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.cynotia.myrenault.model.ui.AgendaViewData Item) {
        // The field is written before the dirty bit, so the next executeBindings, which reads
        // mItem only after taking the bits, sees this item.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property observers are told about the change first; requestRebind then schedules
        // executeBindings instead of running it here, so several setter calls can share one pass.
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable com.cynotia.myrenault.ui.adapters.NotificationAdapter.OnListInteractionListener Listener) {
        // No block in executeBindings tests bit 0x2. Clicks read mListener directly, so a new
        // listener needs no view update.
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Bits are taken and cleared under the same lock the setters use, so a setter that runs
        // during this pass lands in the next one instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Local copies keep the whole pass on one item and one listener, even if a setter runs
        // meanwhile.
        com.cynotia.myrenault.model.ui.AgendaViewData item = mItem;
        com.cynotia.myrenault.ui.adapters.NotificationAdapter.OnListInteractionListener listener = mListener;
        java.lang.String itemTitle = null;
        boolean isProfile = false;
        boolean itemExpanded = false;
        boolean itemExpanded2 = false;
        java.lang.String itemCarModel = null;
        boolean isBooking = false;
        boolean isCarOrReminder = false;
        boolean canEditBooking = false;
        int agendaEditVISIBLEGONE = 0;
        boolean isEvent = false;
        boolean isCar = false;
        boolean hasCarModel = false;
        boolean hasCarModelAndReminder = false;
        boolean hasCarId = false;
        long itemCarId = 0;
        boolean isEditEvent = false;
        boolean itemIsRead = false;
        boolean isReadOrExpanded = false;
        boolean itemEditable = false;
        boolean isNewAvailable = false;
        java.util.Date itemDate = null;
        java.lang.String itemDescription = null;
        int agendaUpdateProfileVISIBLEGONE = 0;
        int agendaEditBookingVISIBLEGONE = 0;
        int agendaUpdateCarVISIBLEGONE = 0;
        boolean itemIsReminder = false;
        java.lang.String itemType = null;
        int itemListBookingVISIBLEGONE = 0;
        int mboundView5VISIBLEGONE = 0;
        java.lang.CharSequence agendaDescriptionJavaLangStringItemDescriptionHtmlFromHtmlItemDescription = null;
        int agendaCardCom_cynotia_myrenault_agendaCardC = 0;
        int agendaTargetVISIBLEGONE = 0;
        java.lang.String agendaTargetItemCarModel = null;
        int agendaActionDeleteVISIBLEGONE = 0;
        int itemDescriptionInt = 0;
        int agendaTitleInt = 0;
        // Bit 0x5 covers a new item (0x1) or a full refresh (0x4); every derived value below is
        // computed only then.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null item every read stays at its default: title, description, type and
                // date are null and all flags are false. The row then collapses with its
                // type-dependent buttons hidden.
                if (item != null) {
                    // read item.carModel
                    itemCarModel = item.getCarModel();
                    // read item.reminder
                    itemIsReminder = item.isReminder();
                    // read item.expanded
                    itemExpanded = item.isExpanded();
                    // read item.isRead()
                    itemIsRead = item.isRead();
                    // read item.description
                    itemDescription = item.getDescription();
                    // read item.date
                    itemDate = item.getDate();
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.type
                    itemType = item.getType();
                }
            // Of the branch bits recorded in this pass, only 0x8000000000 (not CAR), 0x4000000 and
            // 0x10000 (EVENT, new booking available) and 0x40 (CAR or REMINDER) are tested later,
            // and each gates a lazy read below.
            if((dirtyFlags & 0x5L) != 0) {
                if(itemIsReminder) {
                        dirtyFlags |= 0x400000000L;
                }
                else {
                        dirtyFlags |= 0x200000000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(itemExpanded) {
                        dirtyFlags |= 0x400000L;
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                        dirtyFlags |= 0x800000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(itemIsRead) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }


                // read itemCarModel != null
                hasCarModel = (itemCarModel) != null;
            // read !itemExpanded
            itemExpanded2 = !itemExpanded;


                // read itemExpanded ? Integer.MAX_VALUE : 1
                itemDescriptionInt = ((itemExpanded) ? (java.lang.Integer.MAX_VALUE) : (1));
                // read itemExpanded ? View.VISIBLE : View.GONE
                mboundView5VISIBLEGONE = ((itemExpanded) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read Html.fromHtml(itemDescription)
                agendaDescriptionJavaLangStringItemDescriptionHtmlFromHtmlItemDescription = ((itemDescription) != null) ? (android.text.Html.fromHtml(itemDescription)) : (null);
            if((dirtyFlags & 0x5L) != 0) {
                if(hasCarModel) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(itemExpanded2) {
                        dirtyFlags |= 0x10000000L;
                }
                else {
                        dirtyFlags |= 0x8000000L;
                }
            }
                // Matching ignores case, so "booking" and "Booking" both select the booking
                // branch; a null or unmatched type leaves all four flags false.
                if (itemType != null) {
                    // read (itemType).equalsIgnoreCase("BOOKING")
                    isBooking = (itemType).equalsIgnoreCase("BOOKING");
                    // read (itemType).equalsIgnoreCase("CAR")
                    isCar = (itemType).equalsIgnoreCase("CAR");
                    // read (itemType).equalsIgnoreCase("EVENT")
                    isEvent = (itemType).equalsIgnoreCase("EVENT");
                    // read (itemType).equalsIgnoreCase("PROFILE")
                    isProfile = (itemType).equalsIgnoreCase("PROFILE");
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(isBooking) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(isCar) {
                        dirtyFlags |= 0x10000000000L;
                }
                else {
                        dirtyFlags |= 0x8000000000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(isEvent) {
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x2000000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(isProfile) {
                        dirtyFlags |= 0x1000000000L;
                }
                else {
                        dirtyFlags |= 0x800000000L;
                }
            }


                // read !itemExpanded ? 1 : 20
                agendaTitleInt = ((itemExpanded2) ? (1) : (20));


                // The availability check runs only for BOOKING rows, so every other type keeps
                // isNewAvailable false and both booking buttons stay hidden.
                if (isBooking) {
                    // read ServiceBookingUtil.isNewAvailable(getRoot().getContext())
                    isNewAvailable = com.cynotia.myrenault.util.ServiceBookingUtil.isNewAvailable(getRoot().getContext());
                }
                    // read isEvent ? android.view.View.VISIBLE : android.view.View.GONE
                    agendaActionDeleteVISIBLEGONE = ((isEvent) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read isProfile ? android.view.View.VISIBLE : android.view.View.GONE
                    agendaUpdateProfileVISIBLEGONE = ((isProfile) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            if((dirtyFlags & 0x5L) != 0) {
                if(isNewAvailable) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x8000L;
                }
            }


                // read isNewAvailable ? android.view.View.VISIBLE : android.view.View.GONE
                itemListBookingVISIBLEGONE = ((isNewAvailable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: an unread, collapsed REMINDER whose carModel is "ABC" gives isReadOrExpanded
        // false, so the card is light grey. It also gives hasCarModelAndReminder true, so
        // agendaTarget shows "ABC".
        if ((dirtyFlags & 0x5L) != 0) {

                // read hasCarModel ? itemCarModel : null
                agendaTargetItemCarModel = ((hasCarModel) ? (itemCarModel) : (null));
                // read itemIsRead || itemExpanded
                isReadOrExpanded = (itemIsRead) || (itemExpanded);
                // read hasCarModel && itemIsReminder
                hasCarModelAndReminder = (hasCarModel) && (itemIsReminder);
            if((dirtyFlags & 0x5L) != 0) {
                if(isReadOrExpanded) {
                        dirtyFlags |= 0x40000000L;
                }
                else {
                        dirtyFlags |= 0x20000000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(hasCarModelAndReminder) {
                        dirtyFlags |= 0x100000000L;
                }
                else {
                        dirtyFlags |= 0x80000000L;
                }
            }


                // read isReadOrExpanded ? @color/white : @color/color_grey_light
                agendaCardCom_cynotia_myrenault_agendaCardC = ((isReadOrExpanded) ? (getColorFromResource(agendaCard, R.color.white)) : (getColorFromResource(agendaCard, R.color.color_grey_light)));
                // read hasCarModelAndReminder ? android.view.View.VISIBLE : android.view.View.GONE
                agendaTargetVISIBLEGONE = ((hasCarModelAndReminder) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // set only when the type is not CAR
        if ((dirtyFlags & 0x8000000000L) != 0) {

                // For non-CAR rows, isCarOrReminder briefly holds only the REMINDER match. CAR
                // rows skip this read because the OR below is already true through isCar.
                if (itemType != null) {
                    // read (itemType).equalsIgnoreCase("REMINDER")
                    isCarOrReminder = (itemType).equalsIgnoreCase("REMINDER");
                }
        }
        // set when a new booking is available or the type is EVENT
        if ((dirtyFlags & 0x4010000L) != 0) {

                // isEditable is read only for EVENT rows or when a new booking is available, the
                // two cases whose buttons combine it; elsewhere itemEditable stays false.
                if (item != null) {
                    // read item.editable
                    itemEditable = item.isEditable();
                }
        }
        // Example: an editable EVENT shows agendaEdit and agendaActionDelete, while a non-editable
        // EVENT shows only agendaActionDelete. A BOOKING shows bookingEdit only when a new booking
        // is available and the item is editable.
        if ((dirtyFlags & 0x5L) != 0) {

                // read isNewAvailable && itemEditable
                canEditBooking = (isNewAvailable) && (itemEditable);
                // read isEvent && itemEditable
                isEditEvent = (isEvent) && (itemEditable);
                // read isCar || isReminder
                isCarOrReminder = (isCar) || (isCarOrReminder);
            if((dirtyFlags & 0x5L) != 0) {
                if(canEditBooking) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(isEditEvent) {
                        dirtyFlags |= 0x4000000000L;
                }
                else {
                        dirtyFlags |= 0x2000000000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(isCarOrReminder) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read canEditBooking ? android.view.View.VISIBLE : android.view.View.GONE
                agendaEditBookingVISIBLEGONE = ((canEditBooking) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read isEditEvent ? android.view.View.VISIBLE : android.view.View.GONE
                agendaEditVISIBLEGONE = ((isEditEvent) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // set only when the type is CAR or REMINDER
        if ((dirtyFlags & 0x40L) != 0) {

                // A carId of 0 counts as no car, so agendaUpdateCar stays hidden for it even on
                // CAR or REMINDER rows.
                if (item != null) {
                    // read item.carId
                    itemCarId = item.getCarId();
                }
                hasCarId = itemCarId != 0;
        }
        // hasCarId is reused for the combined test; on rows that are neither CAR nor REMINDER it
        // was never read and stays false.
        if ((dirtyFlags & 0x5L) != 0) {

                // read isCarOrReminder && hasCarId
                hasCarId = (isCarOrReminder) && (hasCarId);
            if((dirtyFlags & 0x5L) != 0) {
                if(hasCarId) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read hasCarId ? android.view.View.VISIBLE : android.view.View.GONE
                agendaUpdateCarVISIBLEGONE = ((hasCarId) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Only invalidateAll sets 0x4, so click listeners are attached on the first pass and after
        // full refreshes, not on each item change.
        if ((dirtyFlags & 0x4L) != 0) {

            this.agendaActionDelete.setOnClickListener(mCallback31);
            this.agendaAddReminder.setOnClickListener(mCallback30);
            this.agendaEdit.setOnClickListener(mCallback27);
            this.agendaUpdateCar.setOnClickListener(mCallback26);
            this.agendaUpdateProfile.setOnClickListener(mCallback25);
            this.bookingEdit.setOnClickListener(mCallback28);
            this.bookingOpenList.setOnClickListener(mCallback29);
        }

        // All view writes follow the derivations; with 0x4 alone and no item, they apply the
        // null-item defaults.
        if ((dirtyFlags & 0x5L) != 0) {



                this.agendaActionDelete.setVisibility(agendaActionDeleteVISIBLEGONE);
                // Read or expanded rows get a white card and unread collapsed rows the
                // color_grey_light colour, which is turned into a drawable for the background.
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.agendaCard, androidx.databinding.adapters.Converters.convertColorToDrawable(agendaCardCom_cynotia_myrenault_agendaCardC));
                // Collapsed rows show one description line; expanded rows use Integer.MAX_VALUE,
                // which leaves the description uncapped.
                this.agendaDescription.setMaxLines(itemDescriptionInt);
                // The text has passed through Html.fromHtml, so markup in the description is
                // rendered; a null description sets null text.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.agendaDescription, agendaDescriptionJavaLangStringItemDescriptionHtmlFromHtmlItemDescription);
                // setGreyHtml and setBold get the same read-or-expanded flag that picks the card
                // colour, so the text and the card change together.
                com.cynotia.myrenault.util.binding.BindingAdpaters.setGreyHtml(this.agendaDescription, isReadOrExpanded);
                com.cynotia.myrenault.util.binding.BindingAdpaters.setBold(this.agendaDescription, isReadOrExpanded);
                this.agendaEdit.setVisibility(agendaEditVISIBLEGONE);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.agendaTarget, agendaTargetItemCarModel);
                this.agendaTarget.setVisibility(agendaTargetVISIBLEGONE);
                // The title takes the reverse limits: 1 line when collapsed, 20 when expanded.
                this.agendaTitle.setMaxLines(agendaTitleInt);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.agendaTitle, itemTitle);
                com.cynotia.myrenault.util.binding.BindingAdpaters.setBold(this.agendaTitle, isReadOrExpanded);
                this.agendaUpdateCar.setVisibility(agendaUpdateCarVISIBLEGONE);
                this.agendaUpdateProfile.setVisibility(agendaUpdateProfileVISIBLEGONE);
                this.bookingEdit.setVisibility(agendaEditBookingVISIBLEGONE);
                this.bookingOpenList.setVisibility(itemListBookingVISIBLEGONE);
                // The private layout is shown only while the row is expanded.
                this.mboundView5.setVisibility(mboundView5VISIBLEGONE);
                com.cynotia.myrenault.util.binding.BindingAdpaters.setBold(this.notificationDate, isReadOrExpanded);
                // The raw Date goes to setNotificationDate, which receives null when there is no
                // item.
                com.cynotia.myrenault.util.binding.BindingAdpaters.setNotificationDate(this.notificationDate, itemDate);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Item and listener are read at click time, so the latest values set are used; the item is
        // passed on even when it is null.
        com.cynotia.myrenault.model.ui.AgendaViewData item = mItem;
        com.cynotia.myrenault.ui.adapters.NotificationAdapter.OnListInteractionListener listener = mListener;
        boolean listenerNonNull = false;
            // A null listener makes every click a no-op.
            listenerNonNull = ((listener) != null);




        switch(sourceId) {
            case 3: {
                if (listenerNonNull) {

                    listener.onEditClicked(item);
                }
                break;
            }
            case 6: {
                if (listenerNonNull) {

                    listener.onAddReminderToCalendar(item);
                }
                break;
            }
            case 4: {
                if (listenerNonNull) {

                    listener.onEditBookingClicked(item);
                }
                break;
            }
            case 7: {
                if (listenerNonNull) {

                    listener.onDeleteClicked(item);
                }
                break;
            }
            case 1: {
                if (listenerNonNull) {

                    // The profile action is the only one that passes no item.
                    listener.onEditProfileClicked();
                }
                break;
            }
            case 5: {
                if (listenerNonNull) {

                    listener.onListBookingClicked(item);
                }
                break;
            }
            case 2: {
                if (listenerNonNull) {

                    listener.onEditCarClicked(item);
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so there is never a field change that needs a rebind.
        return false;
    }

}
