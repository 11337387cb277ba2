/*
 * Binds fragment_order_summary_bottom_sheet, ten TextViews for the summary amounts and a close
 * button, to typed final fields. inflate builds the view tree without attaching it by default and
 * hands the root to bind. bind resolves eleven children in the order they are declared here and
 * stops at the first missing one with a NullPointerException naming it. The private constructor
 * only stores what bind has already checked, so any instance holds eleven non-null views.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import pl.garrofen.R;

/**
 * Binding for fragment_order_summary_bottom_sheet, the price breakdown of the order summary: what the diets, delivery and deposits cost, the discounts, the points and the amount due.
 */
public final class FragmentOrderSummaryBottomSheetBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts to LinearLayout, so another root class fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each TextView field is set once and never reassigned, so callers update their text through
   * these references, not by replacing them.
   */
  @NonNull
  public final TextView orderValue;

  @NonNull
  public final TextView deliveryCost;

  @NonNull
  public final TextView depositsCost;

  @NonNull
  public final TextView discountCode;

  @NonNull
  public final TextView userDiscount;

  @NonNull
  public final TextView userDiscountAmount;

  @NonNull
  public final TextView referralDiscount;

  @NonNull
  public final TextView loyaltyPoints;

  /**
   * Separate from paymentDue below; both are required, so the layout must contain each of them
   * even when they show the same amount.
   */
  @NonNull
  public final TextView paymentDueWithoutDiscount;

  @NonNull
  public final TextView paymentDue;

  @NonNull
  public final MaterialButton closeButton;

  /**
   * Parameters follow the same order as the lookups in bind; swapping two TextView arguments would
   * still compile, because they share a type, and would bind the wrong views.
   */
  private FragmentOrderSummaryBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull TextView orderValue,
      @NonNull TextView deliveryCost,
      @NonNull TextView depositsCost,
      @NonNull TextView discountCode,
      @NonNull TextView userDiscount,
      @NonNull TextView userDiscountAmount,
      @NonNull TextView referralDiscount,
      @NonNull TextView loyaltyPoints,
      @NonNull TextView paymentDueWithoutDiscount,
      @NonNull TextView paymentDue,
      @NonNull MaterialButton closeButton) {
    this.rootView = rootView;
    this.orderValue = orderValue;
    this.deliveryCost = deliveryCost;
    this.depositsCost = depositsCost;
    this.discountCode = discountCode;
    this.userDiscount = userDiscount;
    this.userDiscountAmount = userDiscountAmount;
    this.referralDiscount = referralDiscount;
    this.loyaltyPoints = loyaltyPoints;
    this.paymentDueWithoutDiscount = paymentDueWithoutDiscount;
    this.paymentDue = paymentDue;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderSummaryBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderSummaryBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the sheet's own root, which bind then
    // searches.
    View root = inflater.inflate(R.layout.fragment_order_summary_bottom_sheet, parent, false);
    // When attachToParent is true the parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderSummaryBottomSheetBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    // Eleven lookups from orderValue to closeButton; the first null ends the block. If only
    // loyaltyPoints were missing, the first seven would be found and the message would name
    // loyaltyPoints.
    missingId: {
      id = R.id.orderValue;
      // findChildViewById searches the views below rootView; the root itself is not matched.
      TextView orderValue = ViewBindings.findChildViewById(rootView, id);
      if (orderValue == null) {
        break missingId;
      }

      id = R.id.deliveryCost;
      TextView deliveryCost = ViewBindings.findChildViewById(rootView, id);
      if (deliveryCost == null) {
        break missingId;
      }

      id = R.id.depositsCost;
      TextView depositsCost = ViewBindings.findChildViewById(rootView, id);
      if (depositsCost == null) {
        break missingId;
      }

      id = R.id.discountCode;
      TextView discountCode = ViewBindings.findChildViewById(rootView, id);
      if (discountCode == null) {
        break missingId;
      }

      id = R.id.userDiscount;
      TextView userDiscount = ViewBindings.findChildViewById(rootView, id);
      if (userDiscount == null) {
        break missingId;
      }

      id = R.id.userDiscountAmount;
      TextView userDiscountAmount = ViewBindings.findChildViewById(rootView, id);
      if (userDiscountAmount == null) {
        break missingId;
      }

      id = R.id.referralDiscount;
      TextView referralDiscount = ViewBindings.findChildViewById(rootView, id);
      if (referralDiscount == null) {
        break missingId;
      }

      id = R.id.loyaltyPoints;
      TextView loyaltyPoints = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyPoints == null) {
        break missingId;
      }

      id = R.id.paymentDueWithoutDiscount;
      TextView paymentDueWithoutDiscount = ViewBindings.findChildViewById(rootView, id);
      if (paymentDueWithoutDiscount == null) {
        break missingId;
      }

      id = R.id.paymentDue;
      TextView paymentDue = ViewBindings.findChildViewById(rootView, id);
      if (paymentDue == null) {
        break missingId;
      }

      id = R.id.closeButton;
      MaterialButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned views; the cast of the root is the last
      // thing that can fail.
      return new FragmentOrderSummaryBottomSheetBinding((LinearLayout) rootView, orderValue, deliveryCost, depositsCost, discountCode, userDiscount, userDiscountAmount, referralDiscount, loyaltyPoints, paymentDueWithoutDiscount, paymentDue, closeButton);
    }
    // id names the lookup that broke out of the block, turned into a readable resource name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
