/*
 * Implements the profile loading binding for one concrete view tree: the constructor locates the
 * layout's views and stores them in the inherited fields, and the single IsVisible variable drives
 * the visibility of the root LinearLayout. Changes are tracked as bits in mDirtyFlags under a lock
 * on this; setIsVisible and invalidateAll set bits and request a rebind, and executeBindings later
 * takes and clears the bits and applies the visibility. No observable fields are tracked, so
 * onFieldChange reports no change.
 */
package com.cynotia.myrenault.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cynotia.myrenault.R;

public class ActivityMyProfileLoadingBindingImpl extends ActivityMyProfileLoadingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id of the layout to its slot in the array filled by mapBindings; slot 0
        // is reserved for the root, so slots 1 to 15 plus the root make the 16 used below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.activity_mainProfile_genderLL, 1);
        sViewsWithIds.put(R.id.activity_mainProfile_genderLabel, 2);
        sViewsWithIds.put(R.id.activity_mainProfile_birthLL, 3);
        sViewsWithIds.put(R.id.activity_mainProfile_birthDateLabel, 4);
        sViewsWithIds.put(R.id.activity_mainProfile_emailLL, 5);
        sViewsWithIds.put(R.id.activity_mainProfile_emailLabel, 6);
        sViewsWithIds.put(R.id.activity_mainProfile_adressLL, 7);
        sViewsWithIds.put(R.id.activity_mainProfile_addressLabel, 8);
        sViewsWithIds.put(R.id.activity_mainProfile_regionLabel, 9);
        sViewsWithIds.put(R.id.activity_mainProfile_nationalityLabel, 10);
        sViewsWithIds.put(R.id.dddd, 11);
        sViewsWithIds.put(R.id.activity_mainProfile_mobilePhoneLabel, 12);
        sViewsWithIds.put(R.id.activity_mainProfile_preferredLanguageLabel, 13);
        sViewsWithIds.put(R.id.activity_mainProfile_preferredMethodContactLL, 14);
        sViewsWithIds.put(R.id.activity_mainProfile_preferredMethodContactLabel, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityMyProfileLoadingBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills a 16-element array using sViewsWithIds; no
        // included layouts are declared.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityMyProfileLoadingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in superclass parameter order, not slot order: slot 8 becomes the
        // address label field and slot 7 the address row, for example. A local field count of 0
        // matches the absence of observable fields.
        super(bindingComponent, root, 0
            , (com.cynotia.myrenault.component.RenaultTextView) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (com.cynotia.myrenault.component.RenaultTextView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (com.cynotia.myrenault.component.RenaultTextView) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (com.cynotia.myrenault.component.RenaultTextView) bindings[2]
            , (com.cynotia.myrenault.component.RenaultTextView) bindings[12]
            , (com.cynotia.myrenault.component.RenaultTextView) bindings[10]
            , (com.cynotia.myrenault.component.RenaultTextView) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (com.cynotia.myrenault.component.RenaultTextView) bindings[15]
            , (com.cynotia.myrenault.component.RenaultTextView) bindings[9]
            , (android.widget.LinearLayout) bindings[11]
            );
        // The root is held privately because it is the one view executeBindings changes; its tag
        // is cleared before setRootTag records the binding on root.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings applies the default mIsVisible of
        // false and hides the root.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing pending bits with 0x2; the 0x3 mask in
                // executeBindings includes that bit, so a full rebind reapplies visibility even if
                // IsVisible never changed.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including the initial all-ones value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 18 is handled; any other id returns false. The (boolean) cast unboxes,
        // so a null or non-Boolean value throws.
        if (18 == variableId) {
            setIsVisible((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsVisible(boolean IsVisible) {
        // The field is written outside the lock, then bit 0x1 is set under it, observers are
        // notified with the same id 18, and a rebind is requested.
        this.mIsVisible = IsVisible;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags together under the lock means a change made during
            // this pass sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean IsVisible = mIsVisible;
        int IsVisibleViewGONE0 = 0;

        // Mask 0x3 covers both the IsVisible bit and the full-invalidation bit. Example: right
        // after construction the flags are 0x2 and IsVisible is false, so the root gets GONE;
        // after setIsVisible(true) the flags are 0x1 and it gets VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {
            if ((dirtyFlags & 0x3L) != 0) {
                if (IsVisible) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }
            // hidden views are GONE rather than INVISIBLE
            IsVisibleViewGONE0 = ((IsVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // When neither bit is set, the root keeps whatever visibility it had.
            mboundView0.setVisibility(IsVisibleViewGONE0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): IsVisible
        flag mapping end*/
}
