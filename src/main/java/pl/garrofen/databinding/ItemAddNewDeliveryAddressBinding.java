/*
 * Gives typed access to the icon and label of the item_add_new_delivery_address layout. inflate
 * builds the row and passes it to bind, which finds both children under a LinearLayout root and
 * throws if either is missing.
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

import pl.garrofen.R;

/**
 * Holds the views of item_add_new_delivery_address, the add-new-address row.
 */
public final class ItemAddNewDeliveryAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addIcon;

  @NonNull
  public final TextView addNewAddress;

  private ItemAddNewDeliveryAddressBinding(@NonNull LinearLayout rootView, @NonNull ImageView addIcon, @NonNull TextView addNewAddress) {
    this.rootView = rootView;
    this.addIcon = addIcon;
    this.addNewAddress = addNewAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddNewDeliveryAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddNewDeliveryAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_add_new_delivery_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddNewDeliveryAddressBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup. Breaking out of the labeled block carries the failed ID
    // down to the error message.
    int id;
    missingId: {
      id = R.id.addIcon;
      ImageView addIcon = ViewBindings.findChildViewById(rootView, id);
      if (addIcon == null) {
        break missingId;
      }

      id = R.id.addNewAddress;
      TextView addNewAddress = ViewBindings.findChildViewById(rootView, id);
      if (addNewAddress == null) {
        break missingId;
      }

      // addIcon is checked before addNewAddress. With both missing, the error names addIcon.
      return new ItemAddNewDeliveryAddressBinding((LinearLayout) rootView, addIcon, addNewAddress);
    }
    // For example, when only addNewAddress is absent, id equals R.id.addNewAddress and
    // getResourceName gives its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
