/*
 * Wraps one order card with five text fields: name, number of days, date, price and payment
 * status. inflate creates the card and hands its root to bind. bind requires all five texts, looks
 * them up in that order, and wraps them together with the MaterialCardView root. Setting the texts
 * is left to callers; the binding holds only references.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import pl.garrofen.R;

/**
 * Holds the views of item_order, one row of the orders list.
 */
public final class ItemOrderBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView displayName;

  @NonNull
  public final TextView numberOfDays;

  @NonNull
  public final TextView orderDate;

  @NonNull
  public final TextView orderPrice;

  @NonNull
  public final TextView paymentStatus;

  private ItemOrderBinding(@NonNull MaterialCardView rootView, @NonNull TextView displayName, @NonNull TextView numberOfDays, @NonNull TextView orderDate, @NonNull TextView orderPrice, @NonNull TextView paymentStatus) {
    this.rootView = rootView;
    this.displayName = displayName;
    this.numberOfDays = numberOfDays;
    this.orderDate = orderDate;
    this.orderPrice = orderPrice;
    this.paymentStatus = paymentStatus;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the card detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; addView below does it when asked and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id tracks the current lookup; if orderPrice were the first view missing, id would be
      // R.id.orderPrice when the block is left.
      id = R.id.displayName;
      TextView displayName = ViewBindings.findChildViewById(rootView, id);
      if (displayName == null) {
        break missingId;
      }

      id = R.id.numberOfDays;
      TextView numberOfDays = ViewBindings.findChildViewById(rootView, id);
      if (numberOfDays == null) {
        break missingId;
      }

      id = R.id.orderDate;
      TextView orderDate = ViewBindings.findChildViewById(rootView, id);
      if (orderDate == null) {
        break missingId;
      }

      id = R.id.orderPrice;
      TextView orderPrice = ViewBindings.findChildViewById(rootView, id);
      if (orderPrice == null) {
        break missingId;
      }

      id = R.id.paymentStatus;
      TextView paymentStatus = ViewBindings.findChildViewById(rootView, id);
      if (paymentStatus == null) {
        break missingId;
      }

      // All five texts were found; the cast requires the layout's root to be a MaterialCardView.
      return new ItemOrderBinding((MaterialCardView) rootView, displayName, numberOfDays, orderDate, orderPrice, paymentStatus);
    }
    // Reached only by a break, so id holds the first missing view's ID, which getResourceName
    // turns into readable text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
