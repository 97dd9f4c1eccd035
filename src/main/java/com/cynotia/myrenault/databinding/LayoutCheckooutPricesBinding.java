/*
 * Holds typed references to fifteen views of the layout_checkoout_prices layout: the promo-code
 * input and its holder, apply and delete buttons, a progress bar, subtotal and discount rows, and
 * total and savings labels. No bindable variable exists, so calling code fills and wires these
 * views itself. Static inflate and bind factories all reach ViewDataBinding.inflateInternal or
 * bind with R.layout.layout_checkoout_prices. The shorter overloads supply
 * DataBindingUtil.getDefaultComponent() as the component.
 */
package com.cynotia.myrenault.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.component.RenaultInputLayout;
import com.cynotia.myrenault.component.RenaultTextView;
import com.cynotia.myrenault.component.buttons.RenaultButton;
import com.cynotia.myrenault.component.buttons.RenaultPrimaryButton;

public abstract class LayoutCheckooutPricesBinding extends ViewDataBinding {
  /**
   * A RenaultPrimaryButton, while deletePromoCode is a RenaultButton, so the two buttons expose
   * different app component types.
   */
  @NonNull
  public final RenaultPrimaryButton applyPromoCode;

  @NonNull
  public final RenaultTextView checkoutActivityDiscountName;

  @NonNull
  public final RenaultTextView checkoutActivityDiscout;

  /**
   * The editable promo-code text field. The RenaultInputLayout wrapping it is held separately in
   * checkoutActivityPromoCodeHolderLayout.
   */
  @NonNull
  public final TextInputEditText checkoutActivityPromoCodeHolder;

  @NonNull
  public final RenaultInputLayout checkoutActivityPromoCodeHolderLayout;

  @NonNull
  public final RenaultTextView checkoutActivitySavingsLabel;

  @NonNull
  public final RenaultTextView checkoutActivitySavingsValue;

  @NonNull
  public final RenaultTextView checkoutActivitySubtotal;

  @NonNull
  public final RenaultTextView checkoutActivityTotalPrice;

  @NonNull
  public final RenaultButton deletePromoCode;

  @NonNull
  public final LinearLayout layoutDiscount;

  @NonNull
  public final LinearLayout layoutSubtotal;

  @NonNull
  public final RelativeLayout promoBtnLayout;

  /**
   * Plain ProgressBar; the binding never changes its visibility, so calling code must show and
   * hide it.
   */
  @NonNull
  public final ProgressBar promoCodeProgress;

  @NonNull
  public final LinearLayout subtotalAndDiscountLayoutsContainer;

  /**
   * Each view argument is stored unchanged. The subclass passes them in this order from its mapped
   * slots, with 0 for _localFieldCount because nothing is observed.
   */
  protected LayoutCheckooutPricesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RenaultPrimaryButton applyPromoCode,
      RenaultTextView checkoutActivityDiscountName, RenaultTextView checkoutActivityDiscout,
      TextInputEditText checkoutActivityPromoCodeHolder,
      RenaultInputLayout checkoutActivityPromoCodeHolderLayout,
      RenaultTextView checkoutActivitySavingsLabel, RenaultTextView checkoutActivitySavingsValue,
      RenaultTextView checkoutActivitySubtotal, RenaultTextView checkoutActivityTotalPrice,
      RenaultButton deletePromoCode, LinearLayout layoutDiscount, LinearLayout layoutSubtotal,
      RelativeLayout promoBtnLayout, ProgressBar promoCodeProgress,
      LinearLayout subtotalAndDiscountLayoutsContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.applyPromoCode = applyPromoCode;
    this.checkoutActivityDiscountName = checkoutActivityDiscountName;
    this.checkoutActivityDiscout = checkoutActivityDiscout;
    this.checkoutActivityPromoCodeHolder = checkoutActivityPromoCodeHolder;
    this.checkoutActivityPromoCodeHolderLayout = checkoutActivityPromoCodeHolderLayout;
    this.checkoutActivitySavingsLabel = checkoutActivitySavingsLabel;
    this.checkoutActivitySavingsValue = checkoutActivitySavingsValue;
    this.checkoutActivitySubtotal = checkoutActivitySubtotal;
    this.checkoutActivityTotalPrice = checkoutActivityTotalPrice;
    this.deletePromoCode = deletePromoCode;
    this.layoutDiscount = layoutDiscount;
    this.layoutSubtotal = layoutSubtotal;
    this.promoBtnLayout = promoBtnLayout;
    this.promoCodeProgress = promoCodeProgress;
    this.subtotalAndDiscountLayoutsContainer = subtotalAndDiscountLayoutsContainer;
  }

  @NonNull
  public static LayoutCheckooutPricesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated root to root. False only uses root for layout params,
    // following LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCheckooutPricesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflation path ends here or in the parentless overload, always with
    // R.layout.layout_checkoout_prices.
    return ViewDataBinding.<LayoutCheckooutPricesBinding>inflateInternal(inflater, R.layout.layout_checkoout_prices, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCheckooutPricesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCheckooutPricesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root comes back detached and without parent layout params.
    return ViewDataBinding.<LayoutCheckooutPricesBinding>inflateInternal(inflater, R.layout.layout_checkoout_prices, null, false, component);
  }

  public static LayoutCheckooutPricesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCheckooutPricesBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for view against layout_checkoout_prices and casts it to this type.
    return (LayoutCheckooutPricesBinding)bind(component, view, R.layout.layout_checkoout_prices);
  }
}
