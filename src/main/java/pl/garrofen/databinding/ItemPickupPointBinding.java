/*
 * Wraps an inflated pickup point row and its seven child views in one object whose fields are all
 * set once by the private constructor. Both inflate overloads create the view tree from the layout
 * resource and hand it to bind, and bind can also be called on a tree built elsewhere. bind looks
 * up each child by id in a fixed order. It either returns the filled object or throws, naming the
 * first id it could not find.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.garrofen.R;

/**
 * Holds the views of item_pickup_point, a pickup point row: name, address, check box and details icon.
 */
public final class ItemPickupPointBinding implements ViewBinding {
  /**
   * Top of the layout and the view getRoot returns. bind casts the view it receives to
   * FrameLayout, so a root of another type fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout selectPickupPointClickArea;

  @NonNull
  public final TextView pickupPointName;

  @NonNull
  public final TextView pickupPointAddress;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView detailsIcon;

  private ItemPickupPointBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout selectPickupPointClickArea, @NonNull TextView pickupPointName, @NonNull TextView pickupPointAddress, @NonNull Guideline guideline, @NonNull CheckBox checkBox, @NonNull ImageView detailsIcon) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.selectPickupPointClickArea = selectPickupPointClickArea;
    this.pickupPointName = pickupPointName;
    this.pickupPointAddress = pickupPointAddress;
    this.guideline = guideline;
    this.checkBox = checkBox;
    this.detailsIcon = detailsIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPickupPointBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPickupPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left to the next step, so attachToParent true needs a non-null parent, because addView is
    // called on it.
    View root = inflater.inflate(R.layout.item_pickup_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPickupPointBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this labeled block skips the return and lands on the throw, with id still
    // holding the id of the view that was not found.
    missingId: {
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.selectPickupPointClickArea;
      ConstraintLayout selectPickupPointClickArea = ViewBindings.findChildViewById(rootView, id);
      if (selectPickupPointClickArea == null) {
        break missingId;
      }

      id = R.id.pickupPointName;
      TextView pickupPointName = ViewBindings.findChildViewById(rootView, id);
      if (pickupPointName == null) {
        break missingId;
      }

      id = R.id.pickupPointAddress;
      TextView pickupPointAddress = ViewBindings.findChildViewById(rootView, id);
      if (pickupPointAddress == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.detailsIcon;
      ImageView detailsIcon = ViewBindings.findChildViewById(rootView, id);
      if (detailsIcon == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view.
      return new ItemPickupPointBinding((FrameLayout) rootView, constraintLayout, selectPickupPointClickArea, pickupPointName, pickupPointAddress, guideline, checkBox, detailsIcon);
    }
    // Turns the numeric id into its resource name, so the message names the missing view rather
    // than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
