/*
 * Binds item_daily_delivery_address, a MaterialCardView holding two TextViews and a CheckBox. The
 * inflate overloads create the view tree and pass it to bind. bind resolves the three children by
 * id in the order addressDetails, checkBox, formattedAddress and builds the instance only if none
 * is missing.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import pl.garrofen.R;

/**
 * Holds the views of item_daily_delivery_address, a saved address a delivery day can go to.
 */
public final class ItemDailyDeliveryAddressBinding implements ViewBinding {
  /**
   * Stored from bind's cast of the passed view and returned by getRoot.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView addressDetails;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView formattedAddress;

  /**
   * The argument order must match bind's call, which passes the views in the order they were
   * looked up.
   */
  private ItemDailyDeliveryAddressBinding(@NonNull MaterialCardView rootView, @NonNull TextView addressDetails, @NonNull CheckBox checkBox, @NonNull TextView formattedAddress) {
    this.rootView = rootView;
    this.addressDetails = addressDetails;
    this.checkBox = checkBox;
    this.formattedAddress = formattedAddress;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDailyDeliveryAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDailyDeliveryAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // No attaching happens during inflation, and parent only gives layout params. The addView call
    // below needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_daily_delivery_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDailyDeliveryAddressBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id still holding that view's id. If addressDetails and
    // checkBox are both missing, only addressDetails is reported.
    missingId: {
      id = R.id.addressDetails;
      TextView addressDetails = ViewBindings.findChildViewById(rootView, id);
      if (addressDetails == null) {
        break missingId;
      }

      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.formattedAddress;
      TextView formattedAddress = ViewBindings.findChildViewById(rootView, id);
      if (formattedAddress == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root element is not a MaterialCardView.
      return new ItemDailyDeliveryAddressBinding((MaterialCardView) rootView, addressDetails, checkBox, formattedAddress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
