/*
 * Exposes the delivery options row as typed fields. These are two address texts and two card
 * controls, each made of a MaterialCardView, a LinearLayout, an icon and a label. inflate builds
 * the row and passes its root to bind, which looks up all ten children in declaration order. The
 * binding is built only when every one of them is present. The first absent ID stops the search,
 * so later views are never looked up and the exception names only that ID.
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

import com.google.android.material.card.MaterialCardView;

import pl.garrofen.R;

/**
 * Wraps item_menu_delivery_options: the day's address and the change-date and change-address buttons.
 */
public final class ItemMenuDeliveryOptionsBinding implements ViewBinding {
  /**
   * Private and returned by getRoot, so callers reach the row itself only through the ViewBinding
   * interface.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addressTextView;

  @NonNull
  public final TextView addressWithDeliveryLabel;

  @NonNull
  public final LinearLayout cancelDeliveryBackground;

  @NonNull
  public final ImageView cancelDeliveryIcon;

  /**
   * The cancel-delivery control is split into four fields, the card, its background layout, its
   * icon and its label, so each can be changed separately.
   */
  @NonNull
  public final MaterialCardView cancelDeliveryParent;

  @NonNull
  public final TextView cancelDeliveryText;

  @NonNull
  public final LinearLayout changeDeliveryAddressBackground;

  @NonNull
  public final ImageView changeDeliveryAddressIcon;

  /**
   * The change-address control has the same four-part shape as the cancel-delivery one: card,
   * background layout, icon and label.
   */
  @NonNull
  public final MaterialCardView changeDeliveryAddressParent;

  @NonNull
  public final TextView changeDeliveryAddressText;

  private ItemMenuDeliveryOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addressTextView, @NonNull TextView addressWithDeliveryLabel,
      @NonNull LinearLayout cancelDeliveryBackground, @NonNull ImageView cancelDeliveryIcon,
      @NonNull MaterialCardView cancelDeliveryParent, @NonNull TextView cancelDeliveryText,
      @NonNull LinearLayout changeDeliveryAddressBackground,
      @NonNull ImageView changeDeliveryAddressIcon,
      @NonNull MaterialCardView changeDeliveryAddressParent,
      @NonNull TextView changeDeliveryAddressText) {
    this.rootView = rootView;
    this.addressTextView = addressTextView;
    this.addressWithDeliveryLabel = addressWithDeliveryLabel;
    this.cancelDeliveryBackground = cancelDeliveryBackground;
    this.cancelDeliveryIcon = cancelDeliveryIcon;
    this.cancelDeliveryParent = cancelDeliveryParent;
    this.cancelDeliveryText = cancelDeliveryText;
    this.changeDeliveryAddressBackground = changeDeliveryAddressBackground;
    this.changeDeliveryAddressIcon = changeDeliveryAddressIcon;
    this.changeDeliveryAddressParent = changeDeliveryAddressParent;
    this.changeDeliveryAddressText = changeDeliveryAddressText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuDeliveryOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuDeliveryOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below; when attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.item_menu_delivery_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuDeliveryOptionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order follows the field order. If both cancelDeliveryIcon and
      // changeDeliveryAddressText were missing, only cancelDeliveryIcon would be named, because
      // the block is left at the first failure.
      id = R.id.addressTextView;
      TextView addressTextView = ViewBindings.findChildViewById(rootView, id);
      if (addressTextView == null) {
        break missingId;
      }

      id = R.id.addressWithDeliveryLabel;
      TextView addressWithDeliveryLabel = ViewBindings.findChildViewById(rootView, id);
      if (addressWithDeliveryLabel == null) {
        break missingId;
      }

      id = R.id.cancelDeliveryBackground;
      LinearLayout cancelDeliveryBackground = ViewBindings.findChildViewById(rootView, id);
      if (cancelDeliveryBackground == null) {
        break missingId;
      }

      id = R.id.cancelDeliveryIcon;
      ImageView cancelDeliveryIcon = ViewBindings.findChildViewById(rootView, id);
      if (cancelDeliveryIcon == null) {
        break missingId;
      }

      id = R.id.cancelDeliveryParent;
      // The declared type decides the cast; a view with this ID that is not a MaterialCardView
      // throws ClassCastException.
      MaterialCardView cancelDeliveryParent = ViewBindings.findChildViewById(rootView, id);
      if (cancelDeliveryParent == null) {
        break missingId;
      }

      id = R.id.cancelDeliveryText;
      TextView cancelDeliveryText = ViewBindings.findChildViewById(rootView, id);
      if (cancelDeliveryText == null) {
        break missingId;
      }

      id = R.id.changeDeliveryAddressBackground;
      LinearLayout changeDeliveryAddressBackground = ViewBindings.findChildViewById(rootView, id);
      if (changeDeliveryAddressBackground == null) {
        break missingId;
      }

      id = R.id.changeDeliveryAddressIcon;
      ImageView changeDeliveryAddressIcon = ViewBindings.findChildViewById(rootView, id);
      if (changeDeliveryAddressIcon == null) {
        break missingId;
      }

      id = R.id.changeDeliveryAddressParent;
      MaterialCardView changeDeliveryAddressParent = ViewBindings.findChildViewById(rootView, id);
      if (changeDeliveryAddressParent == null) {
        break missingId;
      }

      id = R.id.changeDeliveryAddressText;
      TextView changeDeliveryAddressText = ViewBindings.findChildViewById(rootView, id);
      if (changeDeliveryAddressText == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the root cast then requires the layout's top
      // element to be a LinearLayout.
      return new ItemMenuDeliveryOptionsBinding((LinearLayout) rootView, addressTextView,
          addressWithDeliveryLabel, cancelDeliveryBackground, cancelDeliveryIcon,
          cancelDeliveryParent, cancelDeliveryText, changeDeliveryAddressBackground,
          changeDeliveryAddressIcon, changeDeliveryAddressParent, changeDeliveryAddressText);
    }
    // Reached only by a break, so id holds the last ID tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
