/*
 * Binds item_delivery_address, a LinearLayout root with eight TextViews for an address and its
 * delivery details. Callers use an inflate overload to create the tree or pass an existing view to
 * bind. bind looks up the eight ids in field order and only then calls the private constructor. A
 * missing id stops binding with a NullPointerException naming that id, so no instance is ever
 * built with a null field.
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

import pl.garrofen.R;

/**
 * Holds the views of item_delivery_address, a saved delivery address with the parts the company shows.
 */
public final class ItemDeliveryAddressBinding implements ViewBinding {
  /**
   * Filled by casting the view given to bind, and returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView formattedAddress;

  @NonNull
  public final TextView staircase;

  @NonNull
  public final TextView floor;

  @NonNull
  public final TextView intercomCode;

  @NonNull
  public final TextView gateCode;

  @NonNull
  public final TextView deliveryTimes;

  @NonNull
  public final TextView deliveryPlace;

  @NonNull
  public final TextView additionalInformation;

  /**
   * Callable only from bind, which passes the views in the same order it checked them.
   */
  private ItemDeliveryAddressBinding(@NonNull LinearLayout rootView, @NonNull TextView formattedAddress, @NonNull TextView staircase, @NonNull TextView floor, @NonNull TextView intercomCode, @NonNull TextView gateCode, @NonNull TextView deliveryTimes, @NonNull TextView deliveryPlace, @NonNull TextView additionalInformation) {
    this.rootView = rootView;
    this.formattedAddress = formattedAddress;
    this.staircase = staircase;
    this.floor = floor;
    this.intercomCode = intercomCode;
    this.gateCode = gateCode;
    this.deliveryTimes = deliveryTimes;
    this.deliveryPlace = deliveryPlace;
    this.additionalInformation = additionalInformation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeliveryAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeliveryAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, and parent only shapes layout params. Attachment is
    // done by addView below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_delivery_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeliveryAddressBinding bind(@NonNull View rootView) {
    int id;
    // Each assignment to id comes before its lookup, so on a break id names the missing view. For
    // example, with gateCode absent, the first four lookups succeed, id becomes R.id.gateCode, and
    // deliveryTimes onward are never searched.
    missingId: {
      id = R.id.formattedAddress;
      TextView formattedAddress = ViewBindings.findChildViewById(rootView, id);
      if (formattedAddress == null) {
        break missingId;
      }

      id = R.id.staircase;
      TextView staircase = ViewBindings.findChildViewById(rootView, id);
      if (staircase == null) {
        break missingId;
      }

      id = R.id.floor;
      TextView floor = ViewBindings.findChildViewById(rootView, id);
      if (floor == null) {
        break missingId;
      }

      id = R.id.intercomCode;
      TextView intercomCode = ViewBindings.findChildViewById(rootView, id);
      if (intercomCode == null) {
        break missingId;
      }

      id = R.id.gateCode;
      TextView gateCode = ViewBindings.findChildViewById(rootView, id);
      if (gateCode == null) {
        break missingId;
      }

      id = R.id.deliveryTimes;
      TextView deliveryTimes = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTimes == null) {
        break missingId;
      }

      id = R.id.deliveryPlace;
      TextView deliveryPlace = ViewBindings.findChildViewById(rootView, id);
      if (deliveryPlace == null) {
        break missingId;
      }

      id = R.id.additionalInformation;
      TextView additionalInformation = ViewBindings.findChildViewById(rootView, id);
      if (additionalInformation == null) {
        break missingId;
      }

      return new ItemDeliveryAddressBinding((LinearLayout) rootView, formattedAddress, staircase, floor, intercomCode, gateCode, deliveryTimes, deliveryPlace, additionalInformation);
    }
    // getResourceName gives the package:type/name form of the id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
