/*
 * Gives typed access to a two-view layout, one ImageView and one TextView, under a LinearLayout
 * root. inflate builds the view tree and hands its root to bind. bind requires
 * changeAddressImageView first and changeAddressTextView second, names the first missing one in a
 * NullPointerException, and otherwise stores both together with the root through the private
 * constructor.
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
 * The row of an address form that unlocks the typed address for changing.
 */
public final class LayoutChangeDeliveryAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView changeAddressImageView;

  @NonNull
  public final TextView changeAddressTextView;

  /**
   * Private, and reached only from bind after both views were found.
   */
  private LayoutChangeDeliveryAddressBinding(@NonNull LinearLayout rootView, @NonNull ImageView changeAddressImageView, @NonNull TextView changeAddressTextView) {
    this.rootView = rootView;
    this.changeAddressImageView = changeAddressImageView;
    this.changeAddressTextView = changeAddressTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChangeDeliveryAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it; the
   * layout is inflated detached first, so root stays the layout's own top view.
   */
  @NonNull
  public static LayoutChangeDeliveryAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_change_delivery_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChangeDeliveryAddressBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so that after a break it names the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.changeAddressImageView;
      ImageView changeAddressImageView = ViewBindings.findChildViewById(rootView, id);
      if (changeAddressImageView == null) {
        break missingId;
      }

      id = R.id.changeAddressTextView;
      TextView changeAddressTextView = ViewBindings.findChildViewById(rootView, id);
      if (changeAddressTextView == null) {
        break missingId;
      }

      // The cast succeeds only if the root is a LinearLayout; any other root type throws
      // ClassCastException even though both lookups passed.
      return new LayoutChangeDeliveryAddressBinding((LinearLayout) rootView, changeAddressImageView, changeAddressTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
