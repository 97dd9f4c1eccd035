/*
 * Implements the profile error layout binding with three dirty bits: listener, `isVisible` and
 * all-bindings. `isVisible` becomes VISIBLE or GONE on the root `RelativeLayout`. The refresh
 * button gets one click callback, and at click time that callback calls `onRefreshClicked` on
 * whatever listener is current. No objects are observed, so updates arrive only through the
 * setters, for example from the parent profile binding.
 */
package com.cynotia.myrenault.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityMyProfileErrorBindingImpl extends ActivityMyProfileErrorBinding implements com.cynotia.myrenault.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no nested includes; the image and error text have ids but no expressions, and
        // sit in slots 2 and 3.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.cynotia.myrenault.R.id.image_profile, 2);
        sViewsWithIds.put(com.cynotia.myrenault.R.id.error_text_profile, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback20;

    public ActivityMyProfileErrorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The error layout has four binding slots: root, refresh button, image and error text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityMyProfileErrorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why `onFieldChange` has no
        // cases.
        super(bindingComponent, root, 0
            , (com.cynotia.myrenault.component.RenaultTextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (com.cynotia.myrenault.component.buttons.RenaultButton) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.refreshButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback20 = new com.cynotia.myrenault.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // `0x4` is the all-bindings bit; both masks in `executeBindings` include it, so
                // the visibility and the click listener are both applied.
                mDirtyFlags = 0x4L;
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
        // Id 22 maps to listener and 18 to `isVisible`; any other id returns false.
        if (22 == variableId) {
            setListener((com.cynotia.myrenault.mvp.cotract.profile.preview.MyProfilePresenter) variable);
        }
        else if (18 == variableId) {
            setIsVisible((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListener(@Nullable com.cynotia.myrenault.mvp.cotract.profile.preview.MyProfilePresenter Listener) {
        // Sets bit `0x1`, but no mask in `executeBindings` tests it, so a new listener changes no
        // view; the click callback reads `mListener` when it runs.
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    public void setIsVisible(boolean IsVisible) {
        this.mIsVisible = IsVisible;
        synchronized(this) {
            // Bit `0x2` falls inside mask `0x6`, so the next pass recomputes the root visibility.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cynotia.myrenault.mvp.cotract.profile.preview.MyProfilePresenter listener = mListener;
        boolean isVisible = mIsVisible;
        int isVisibleViewVISIBLEViewGONE = 0;

        // `0x6` is the `isVisible` bit plus the all-bindings bit. For example,
        // `setIsVisible(false)` sets `0x2`, `0x2 & 0x6` is non-zero, and the root gets GONE.
        if ((dirtyFlags & 0x6L) != 0) {

                if ((dirtyFlags & 0x6L) != 0) {
                    if(isVisible) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }

                    // read isVisible ? View.VISIBLE : View.GONE
                    isVisibleViewVISIBLEViewGONE = ((isVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.mboundView0.setVisibility(isVisibleViewVISIBLEViewGONE);
        }
        // The click listener is attached only on a full refresh; later listener changes need no
        // rebind.
        if ((dirtyFlags & 0x4L) != 0) {

            this.refreshButton.setOnClickListener(mCallback20);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.cynotia.myrenault.mvp.cotract.profile.preview.MyProfilePresenter listener = mListener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;



        // There is only one callback, so `sourceId` is not checked; the listener is read into a
        // local first, and a null listener makes the click do nothing.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {


            listener.onRefreshClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listener
        flag 1 (0x2L): isVisible
        flag 2 (0x4L): all bindings
        flag 3 (0x8L): isVisible ? View.VISIBLE : View.GONE (false)
        flag 4 (0x10L): isVisible ? View.VISIBLE : View.GONE (true)
    flag mapping end*/
}
