/*
 * Wraps an inflated item_selected_pickup_point view tree as typed references: two text views and
 * two nested button bindings under a LinearLayout root. Both inflate overloads pass the new tree
 * to bind, which can also wrap a tree inflated elsewhere. bind looks up each child by id in a
 * fixed order and calls the private constructor only after all four are found, so a caller never
 * holds a partly filled binding. A missing id ends in a NullPointerException naming that id's
 * resource.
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
 * Holds the views of item_selected_pickup_point, the pickup point of an order or a day.
 */
public final class ItemSelectedPickupPointBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView address;

  /**
   * Holds a LayoutDietDetailsActionButtonBinding built from the child found under
   * cancelDeliveryButton, rather than the raw view.
   */
  @NonNull
  public final LayoutDietDetailsActionButtonBinding cancelDeliveryButton;

  @NonNull
  public final LayoutDietDetailsActionButtonBinding changeDeliveryAddressButton;

  @NonNull
  public final TextView name;

  private ItemSelectedPickupPointBinding(@NonNull LinearLayout rootView, @NonNull TextView address, @NonNull LayoutDietDetailsActionButtonBinding cancelDeliveryButton, @NonNull LayoutDietDetailsActionButtonBinding changeDeliveryAddressButton, @NonNull TextView name) {
    this.rootView = rootView;
    this.address = address;
    this.cancelDeliveryButton = cancelDeliveryButton;
    this.changeDeliveryAddressButton = changeDeliveryAddressButton;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectedPickupPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectedPickupPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root; with true the inflater would
    // return parent instead, and bind would search the wrong tree. parent still supplies layout
    // params.
    View root = inflater.inflate(R.layout.item_selected_pickup_point, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException; the one-argument overload avoids this by passing null with false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectedPickupPointBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a break leaves id holding the first missing one; if
    // address is found but cancelDeliveryButton is not, the message names
    // R.id.cancelDeliveryButton.
    missingId: {
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.cancelDeliveryButton;
      View cancelDeliveryButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelDeliveryButton == null) {
        break missingId;
      }
      // The nested bind runs before changeDeliveryAddressButton is looked up, so any failure
      // inside it surfaces ahead of later missing ids.
      LayoutDietDetailsActionButtonBinding cancelDeliveryButtonBinding = LayoutDietDetailsActionButtonBinding.bind(cancelDeliveryButton);

      id = R.id.changeDeliveryAddressButton;
      View changeDeliveryAddressButton = ViewBindings.findChildViewById(rootView, id);
      if (changeDeliveryAddressButton == null) {
        break missingId;
      }
      LayoutDietDetailsActionButtonBinding changeDeliveryAddressButtonBinding = LayoutDietDetailsActionButtonBinding.bind(changeDeliveryAddressButton);

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new ItemSelectedPickupPointBinding((LinearLayout) rootView, address, cancelDeliveryButtonBinding, changeDeliveryAddressButtonBinding, name);
    }
    // Turns the int id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
