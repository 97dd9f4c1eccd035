/*
 * Binds the historical service visits screen: it shows or hides the progress, empty, error and
 * car-list views from a ViewState and two counts, and sends a button click to the presenter's
 * loadAllData. Each setter and each observed ViewState field ORs a bit into mDirtyFlags and
 * requests a rebind. executeBindings later takes the flags and resets them to zero under the lock,
 * then updates only the views whose bits are set. The bits are 0x1 state object, 0x2 categorySize,
 * 0x4 listener, 0x8 listSize, 0x10 empty, 0x20 loading, 0x40 error and 0x80 full refresh.
 */
package com.cynotia.myrenault.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.component.buttons.RenaultButton;
import com.cynotia.myrenault.generated.callback.OnClickListener;
import com.cynotia.myrenault.model.ui.ViewState;
import com.cynotia.myrenault.mvp.cotract.service.historical.ServiceVisitsHistoricalContract;

public class FragmentHistoricalServicesBindingImpl extends FragmentHistoricalServicesBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final RenaultButton mboundView4;
    @Nullable
    private final View.OnClickListener mCallback3;
    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll narrows it to the full-refresh bit.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Views without binding tags are mapped by id to fixed slots 6 to 8 of the bindings array;
        // slots 0 to 5 are found through their layout tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lastServiceVisits, 6);
        sViewsWithIds.put(R.id.historicalServicesList, 7);
        sViewsWithIds.put(R.id.emptyIcon, 8);
    }

    public FragmentHistoricalServicesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the size of the array that mapBindings fills, one slot for each view index cast in
        // the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentHistoricalServicesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable local fields; only the ViewState, at local id 0, is
        // watched.
        super(bindingComponent, root, 1
                , (ImageView) bindings[8]
                , (RelativeLayout) bindings[5]
                , (LinearLayout) bindings[3]
                , (RecyclerView) bindings[7]
                , (RecyclerView) bindings[1]
                , (TextView) bindings[6]
                , (RelativeLayout) bindings[2]
                );
        // Clearing the tags removes the binding markers that mapBindings read, so the views keep
        // no leftover tag.
        this.emptyView.setTag(null);
        this.errorView.setTag(null);
        this.historicalServicesListCars.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (RenaultButton) bindings[4];
        this.mboundView4.setTag(null);
        this.progressView.setTag(null);
        setRootTag(root);
        // Source id 1 comes back to _internalCallbackOnClick, which ignores it because this is the
        // only callback.
        mCallback3 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 falls inside every mask in executeBindings, so it forces every branch,
                // including the click listener setup.
                mDirtyFlags = 0x80L;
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
        boolean variableSet = true;
        // These numbers are the generated binding variable ids; any other id returns false, so the
        // caller learns the variable does not belong to this layout.
        if (5 == variableId) {
            setCategorySize((int) variable);
        }
        else if (22 == variableId) {
            setListener((ServiceVisitsHistoricalContract.Presenter) variable);
        }
        else if (30 == variableId) {
            setState((ViewState) variable);
        }
        else if (21 == variableId) {
            setListSize((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter stores the value, marks its own dirty bit, notifies observers with the same id
     * that setVariable uses, then schedules a rebind; several calls before the next pass are
     * merged into one executeBindings run.
     */
    @Override
    public void setCategorySize(int CategorySize) {
        this.mCategorySize = CategorySize;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable ServiceVisitsHistoricalContract.Presenter Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // The listener bit 0x4 lies outside every mask in executeBindings, because the click
            // callback reads mListener only when the click happens.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public void setState(@Nullable ViewState State) {
        // Moves the observer from any previous state to this one, so its property changes reach
        // onFieldChange as local field 0.
        updateRegistration(0, State);
        this.mState = State;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    @Override
    public void setListSize(int ListSize) {
        this.mListSize = ListSize;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Returning true makes the base class schedule a rebind; false means the change is
                // ignored.
                return onChangeState((ViewState) object, fieldId);
        }
        return false;
    }
    /**
     * Maps the changed property id to a dirty bit; any id other than the four handled leaves the
     * flags untouched.
     */
    private boolean onChangeState(ViewState State, int fieldId) {
        // whole state
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // empty flag
        else if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // loading flag
        else if (fieldId == 23) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // error flag
        else if (fieldId == 10) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a setter running meanwhile marks its bit
            // for the next pass, so the change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int categorySize = mCategorySize;
        int listSize = mListSize;
        ViewState state = mState;
        boolean stateIsEmpty = false;
        int listCarVisibility = 0;
        int emptyViewVisibility = 0;
        int errorViewVisibility = 0;
        int progressViewVisibility = 0;

        // 0xfb is every bit except the listener's 0x4, so a listener-only change skips the
        // ViewState reads.
        if ((dirtyFlags & 0xfbL) != 0) {
            if ((dirtyFlags & 0xa1L) != 0) {
                // A null state counts as not loading, not empty and not error, which hides the
                // progress, empty and error views.
                boolean stateIsLoading = state != null ? state.isLoading() : false;
                progressViewVisibility = stateIsLoading ? View.VISIBLE : View.GONE;
            }
            // 0x9b covers the state, the empty flag, both counts and a full refresh, because the
            // car-list visibility below also needs isEmpty.
            if ((dirtyFlags & 0x9bL) != 0) {
                stateIsEmpty = state != null ? state.isEmpty() : false;
                emptyViewVisibility = stateIsEmpty ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xc1L) != 0) {
                boolean stateIsError = state != null ? state.isError() : false;
                errorViewVisibility = stateIsError ? View.VISIBLE : View.GONE;
            }
        }
        if ((dirtyFlags & 0x9bL) != 0) {
            // the car list is hidden when empty, or when there are few categories and few list items
            boolean listCarHidden = stateIsEmpty || (categorySize < 3 && listSize < 2);
            listCarVisibility = listCarHidden ? View.GONE : View.VISIBLE;
        }
        // The empty view needs only 0x91, which leaves out the count bits that the shared 0x9b
        // computation also covers.
        if ((dirtyFlags & 0x91L) != 0) {
            this.emptyView.setVisibility(emptyViewVisibility);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            this.errorView.setVisibility(errorViewVisibility);
        }
        if ((dirtyFlags & 0x9bL) != 0) {
            this.historicalServicesListCars.setVisibility(listCarVisibility);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // Set only on a full refresh, which the constructor triggers once; the same callback
            // object then stays attached.
            this.mboundView4.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            this.progressView.setVisibility(progressViewVisibility);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        ServiceVisitsHistoricalContract.Presenter listener = mListener;
        boolean listenerJavaLangObjectNull = false;

        // A click that comes before setListener, or after the listener was set to null, does
        // nothing.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {
            listener.loadAllData();
        }
    }
}
