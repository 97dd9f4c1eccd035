/*
 * Implements the hour row binding by tracking changed variables in a bit mask and applying only
 * the affected view updates when a rebind runs. Each setter stores its value, sets its bit, fires
 * a property change and schedules a rebind. executeBindings takes and clears the mask under the
 * lock, then sets the background and text color from selection, the text from the hour, and the
 * row click listener. A row click goes through a callback object with source id 1 back into this
 * class, which passes the current hour to the adapter listener.
 */
package com.cynotia.myrenault.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.cynotia.myrenault.R;

public class ServiceHourListItemBindingImpl extends ServiceHourListItemBinding implements com.cynotia.myrenault.generated.callback.OnClickListener.Listener {

    /**
     * Both stay null, so mapBindings collects only the tagged views: the root at index 0 and the
     * hour text at index 1.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback21;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings is asked for 2 slots, matching the two views the private constructor reads from
     * the array.
     */
    public ServiceHourListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ServiceHourListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.hourText.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback21 = new com.cynotia.myrenault.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 3 is part of both masks, 0x9 and 0xc, so this one bit makes the next
                // executeBindings refresh the colors and the text and also attach the click
                // listener.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings clears the mask, and true
            // again after any setter or invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id that is not selection, listener or hour, so the caller can tell
        // the variable does not belong to this layout.
        boolean variableSet = true;
        // variable ids: 29 selection, 22 listener, 14 hour
        if (29 == variableId) {
            setSelection((boolean) variable);
        }
        else if (22 == variableId) {
            setListener((com.cynotia.myrenault.ui.adapters.ServiceHoursAdapter.OnClickAdapterListener) variable);
        }
        else if (14 == variableId) {
            setHour((com.cynotia.myrenault.model.ui.booking.BookingHoursUi) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelection(boolean Selection) {
        this.mSelection = Selection;
        synchronized(this) {
            // Bit 0 (0x1) triggers only the color group in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable com.cynotia.myrenault.ui.adapters.ServiceHoursAdapter.OnClickAdapterListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 1 (0x2) matches no mask in executeBindings; a click reads mListener directly
            // when it happens.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public void setHour(@Nullable com.cynotia.myrenault.model.ui.booking.BookingHoursUi Hour) {
        this.mHour = Hour;
        synchronized(this) {
            // Bit 2 (0x4) triggers the text group through mask 0xc.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No variable is observed field by field, since the constructor passes a local field count
        // of 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is read and cleared in one locked block, so a setter that runs during the
            // bind sets new bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied to locals so every branch works from the same snapshot.
        boolean selection = mSelection;
        com.cynotia.myrenault.ui.adapters.ServiceHoursAdapter.OnClickAdapterListener listener = mListener;
        com.cynotia.myrenault.model.ui.booking.BookingHoursUi hour = mHour;
        java.lang.String hourHours = null;
        int selectionMboundView0ColorBlackMboundView0AndroidColorTransparent = 0;
        int selectionHourTextColorWhite = 0;

        // Mask 0x9 covers selection (0x1) and the full refresh bit (0x8). For example, after
        // setSelection(true) the mask is 0x1, so the row turns black with white text and the text
        // itself is left unchanged.
        if ((dirtyFlags & 0x9L) != 0) {



                // read selection ? @color/black : @android:color/transparent
                selectionMboundView0ColorBlackMboundView0AndroidColorTransparent = ((selection) ? (getColorFromResource(mboundView0, R.color.black)) : (getColorFromResource(mboundView0, android.R.color.transparent)));
                // read selection ? @color/white : @color/black
                selectionHourTextColorWhite = ((selection) ? (getColorFromResource(hourText, R.color.white)) : (getColorFromResource(hourText, R.color.black)));
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {

                // A null hour leaves hourHours null, so setText shows no text.
                if (hour != null) {
                    // read hour.hours
                    hourHours = hour.getHours();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x9L) != 0) {
            // api target 1

            this.hourText.setTextColor(selectionHourTextColorWhite);
            // The color int is wrapped in a drawable by Converters before it is set as the
            // background.
            ViewBindingAdapter.setBackground(this.mboundView0, Converters.convertColorToDrawable(selectionMboundView0ColorBlackMboundView0AndroidColorTransparent));
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hourText, hourHours);
        }
        // Only bit 3 attaches the listener, so this happens on the first bind or after
        // invalidateAll, not on each setter call.
        if ((dirtyFlags & 0x8L) != 0) {
            // api target 1

            this.mboundView0.setOnClickListener(mCallback21);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener
        com.cynotia.myrenault.ui.adapters.ServiceHoursAdapter.OnClickAdapterListener listener = mListener;
        // hour
        com.cynotia.myrenault.model.ui.booking.BookingHoursUi hour = mHour;
        // listener != null
        boolean listenerJavaLangObjectNull = false;



        // Fields are read at click time, so the listener and hour current at the tap are used.
        // With no listener the click does nothing, and a null hour is passed on unchanged.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {


            listener.onHoursClicked(hour);
        }
    }

    /* flag mapping
        flag 0 (0x1L): selection
        flag 1 (0x2L): listener
        flag 2 (0x4L): hour
        flag 3 (0x8L): null
    flag mapping end*/
}
