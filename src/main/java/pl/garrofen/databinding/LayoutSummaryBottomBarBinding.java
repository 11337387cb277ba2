/*
 * Binds the order-summary bottom bar: a LinearLayout root with price texts, a loyalty-points icon
 * and count, and the send-order button. Both inflate paths end in bind, the only place the private
 * constructor is called. bind looks up the six views in declaration order, not alphabetically, and
 * throws a NullPointerException naming the first one it cannot find. The binding does not compute
 * or format any price or point values.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import pl.garrofen.R;

/**
 * Binding for layout_summary_bottom_bar, the bottom bar of the order summary with the amount due, the points earned and the send button.
 */
public final class LayoutSummaryBottomBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView orderPriceHeader;

  /**
   * Holds the price before discount, separate from discountedPrice, so callers can show both
   * amounts.
   */
  @NonNull
  public final TextView oldTotalPrice;

  @NonNull
  public final TextView discountedPrice;

  /**
   * Icon and count are separate views, so each can be shown or hidden on its own.
   */
  @NonNull
  public final ImageView loyaltyPointsIcon;

  @NonNull
  public final TextView loyaltyPoints;

  /**
   * A MaterialButton; a view of another class under this id fails the cast in bind.
   */
  @NonNull
  public final MaterialButton buttonSendOrder;

  /**
   * Parameter order matches the lookup order in bind, and each argument has passed its null check.
   */
  private LayoutSummaryBottomBarBinding(@NonNull LinearLayout rootView,
      @NonNull TextView orderPriceHeader,
      @NonNull TextView oldTotalPrice,
      @NonNull TextView discountedPrice,
      @NonNull ImageView loyaltyPointsIcon,
      @NonNull TextView loyaltyPoints,
      @NonNull MaterialButton buttonSendOrder) {
    this.rootView = rootView;
    this.orderPriceHeader = orderPriceHeader;
    this.oldTotalPrice = oldTotalPrice;
    this.discountedPrice = discountedPrice;
    this.loyaltyPointsIcon = loyaltyPointsIcon;
    this.loyaltyPoints = loyaltyPoints;
    this.buttonSendOrder = buttonSendOrder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSummaryBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the bar is returned detached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSummaryBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so attaching happens below; attachToParent true with a null parent
    // throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_summary_bottom_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSummaryBottomBarBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.orderPriceHeader;
      // findChildViewById searches only below rootView and returns null when no view has the id.
      TextView orderPriceHeader = ViewBindings.findChildViewById(rootView, id);
      if (orderPriceHeader == null) {
        break missingId;
      }

      id = R.id.oldTotalPrice;
      TextView oldTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (oldTotalPrice == null) {
        break missingId;
      }

      // With both discountedPrice and buttonSendOrder absent, the message names discountedPrice,
      // because it is checked third and buttonSendOrder last.
      id = R.id.discountedPrice;
      TextView discountedPrice = ViewBindings.findChildViewById(rootView, id);
      if (discountedPrice == null) {
        break missingId;
      }

      id = R.id.loyaltyPointsIcon;
      ImageView loyaltyPointsIcon = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyPointsIcon == null) {
        break missingId;
      }

      id = R.id.loyaltyPoints;
      TextView loyaltyPoints = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyPoints == null) {
        break missingId;
      }

      id = R.id.buttonSendOrder;
      MaterialButton buttonSendOrder = ViewBindings.findChildViewById(rootView, id);
      if (buttonSendOrder == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new LayoutSummaryBottomBarBinding((LinearLayout) rootView, orderPriceHeader, oldTotalPrice, discountedPrice, loyaltyPointsIcon, loyaltyPoints, buttonSendOrder);
    }
    // The integer id becomes its resource name, for example the name of buttonSendOrder; an id
    // unknown to the resources throws Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
