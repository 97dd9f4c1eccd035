/*
 * Declares the views and variables bound to the activity_friend_invitation layout, plus the static
 * factories that produce a binding for it. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id, and the library
 * returns the subclass registered for the layout, which is why each result is cast. The
 * constructor sets the view fields once. The four bindable variables are written by abstract
 * setters that the subclass implements and are read back by plain getters.
 */
package com.cynotia.myrenault.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.component.MobilePhoneLayout;
import com.cynotia.myrenault.component.RenaultErrorSeparatorView;
import com.cynotia.myrenault.component.RenaultTextView;
import com.cynotia.myrenault.component.buttons.RenaultPrimaryButton;
import com.cynotia.myrenault.model.ui.FriendInvitationVM;
import com.cynotia.myrenault.model.ui.ViewState;
import com.cynotia.myrenault.mvp.cotract.friend_invitation.FriendInvitationContract;
import com.cynotia.myrenault.util.uihelper.component.holder.InputHolder;

public abstract class ActivityFriendInvitationBinding extends ViewDataBinding {
    @NonNull
    public final RenaultTextView errorLayoutText;
    @NonNull
    public final LinearLayout errorView;
    @NonNull
    public final AppCompatSpinner friendInvitationCarModel;
    @NonNull
    public final RenaultErrorSeparatorView friendInvitationCarModelError;
    @NonNull
    public final TextView friendInvitationContentText;
    @NonNull
    public final InputHolder friendInvitationEmail;
    @NonNull
    public final InputHolder friendInvitationFirstName;
    @NonNull
    public final InputHolder friendInvitationLastName;
    @NonNull
    public final MobilePhoneLayout friendInvitationPhoneNumber;
    @NonNull
    public final ScrollView friendInvitationScroll;
    @NonNull
    public final RenaultPrimaryButton friendInvitationSend;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RelativeLayout progressView;
    /**
     * These are the variables that binding expressions read. Subclass setters assign them, so they
     * are protected and not final.
     */
    @Bindable
    protected View mView;
    @Bindable
    protected FriendInvitationVM mFriendData;
    @Bindable
    protected ViewState mState;
    @Bindable
    protected FriendInvitationContract.Presenter mListener;

    /**
     * _localFieldCount tells the base class how many observable objects may be registered. Each
     * view argument comes from the subclass's mapped bindings array.
     */
    protected ActivityFriendInvitationBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RenaultTextView errorLayoutText, LinearLayout errorView, AppCompatSpinner friendInvitationCarModel,
        RenaultErrorSeparatorView friendInvitationCarModelError, TextView friendInvitationContentText,
        InputHolder friendInvitationEmail, InputHolder friendInvitationFirstName,
        InputHolder friendInvitationLastName, MobilePhoneLayout friendInvitationPhoneNumber,
        ScrollView friendInvitationScroll, RenaultPrimaryButton friendInvitationSend, ProgressBar progressBar,
        RelativeLayout progressView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.errorLayoutText = errorLayoutText;
        this.errorView = errorView;
        this.friendInvitationCarModel = friendInvitationCarModel;
        this.friendInvitationCarModelError = friendInvitationCarModelError;
        this.friendInvitationContentText = friendInvitationContentText;
        this.friendInvitationEmail = friendInvitationEmail;
        this.friendInvitationFirstName = friendInvitationFirstName;
        this.friendInvitationLastName = friendInvitationLastName;
        this.friendInvitationPhoneNumber = friendInvitationPhoneNumber;
        this.friendInvitationScroll = friendInvitationScroll;
        this.friendInvitationSend = friendInvitationSend;
        this.progressBar = progressBar;
        this.progressView = progressView;
    }

    /**
     * Uses the default component held by DataBindingUtil. When root is given it supplies layout
     * params, and attachToRoot decides whether the new tree is added to it.
     */
    @NonNull
    public static ActivityFriendInvitationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityFriendInvitationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast only holds because the library resolves R.layout.activity_friend_invitation to
        // a subclass of this type.
        return (ActivityFriendInvitationBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_friend_invitation, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityFriendInvitationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityFriendInvitationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // to a container.
        return (ActivityFriendInvitationBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_friend_invitation, null, false, bindingComponent);
    }

    /**
     * Expects the root of a tree already inflated from activity_friend_invitation.
     */
    public static ActivityFriendInvitationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityFriendInvitationBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityFriendInvitationBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.activity_friend_invitation);
    }


    public abstract void setView(@Nullable View View);
    /**
     * Returns the bound View variable, not the layout's root, which getRoot provides.
     */
    @Nullable
    public View getView() {
        return mView;
    }
    /**
     * Setters are abstract so the subclass can mark dirty bits and request rebinds; the getter
     * only reads the stored field.
     */
    public abstract void setFriendData(@Nullable FriendInvitationVM FriendData);
    @Nullable
    public FriendInvitationVM getFriendData() {
        return mFriendData;
    }
    public abstract void setState(@Nullable ViewState State);
    @Nullable
    public ViewState getState() {
        return mState;
    }
    public abstract void setListener(@Nullable FriendInvitationContract.Presenter Listener);
    @Nullable
    public FriendInvitationContract.Presenter getListener() {
        return mListener;
    }
}
