/*
 * Wraps a diet card view tree so callers reach its eleven child views through typed fields instead
 * of repeated id lookups. Both inflate overloads end in bind, which looks up every child by id
 * under the root. bind stops at the first child it cannot find, and otherwise hands all of them to
 * the private constructor. Each field is final and set once, and getRoot returns the card itself.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import pl.garrofen.R;

/**
 * Holds the views of item_diet_data, one diet of an order on the order details.
 */
public final class ItemDietDataBinding implements ViewBinding {
  /**
   * Kept private and typed as the card so that getRoot can return the concrete root type; callers
   * reach it only through getRoot.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final RecyclerView additionDataRecyclerView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView dietImage;

  @NonNull
  public final TextView dietOwner;

  @NonNull
  public final TextView dietOwnerLabel;

  @NonNull
  public final TextView exclusionsDaysAndPrice;

  @NonNull
  public final LinearLayout exclusionsPriceLayout;

  @NonNull
  public final TextView exclusionsPriceSum;

  @NonNull
  public final TextView orderPeriod;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView textDaysAndPrice;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument is null here.
   */
  private ItemDietDataBinding(@NonNull MaterialCardView rootView, @NonNull RecyclerView additionDataRecyclerView, @NonNull TextView description, @NonNull ImageView dietImage, @NonNull TextView dietOwner, @NonNull TextView dietOwnerLabel, @NonNull TextView exclusionsDaysAndPrice, @NonNull LinearLayout exclusionsPriceLayout, @NonNull TextView exclusionsPriceSum, @NonNull TextView orderPeriod, @NonNull TextView price, @NonNull TextView textDaysAndPrice) {
    this.rootView = rootView;
    this.additionDataRecyclerView = additionDataRecyclerView;
    this.description = description;
    this.dietImage = dietImage;
    this.dietOwner = dietOwner;
    this.dietOwnerLabel = dietOwnerLabel;
    this.exclusionsDaysAndPrice = exclusionsDaysAndPrice;
    this.exclusionsPriceLayout = exclusionsPriceLayout;
    this.exclusionsPriceSum = exclusionsPriceSum;
    this.orderPeriod = orderPeriod;
    this.price = price;
    this.textDaysAndPrice = textDaysAndPrice;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ItemDietDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent so the root's layout params are resolved for it, but always with
   * attach off. Adding happens below only when attachToParent is true, so parent must be non-null
   * in that case or addView throws NullPointerException.
   */
  @NonNull
  public static ItemDietDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_diet_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binding is all-or-nothing: each required child is looked up in field order, and the first
   * absent one aborts with an exception naming its id.
   */
  @NonNull
  public static ItemDietDataBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so that, after a break out of the block, the error can
    // name exactly the view that failed.
    int id;
    // The label and the String local further down share a name, which Java allows because labels
    // live in their own namespace.
    missingId: {
      id = R.id.additionDataRecyclerView;
      // findChildViewById searches the views below rootView, so a view with this id elsewhere on
      // screen is not picked up.
      RecyclerView additionDataRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (additionDataRecyclerView == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.dietImage;
      ImageView dietImage = ViewBindings.findChildViewById(rootView, id);
      if (dietImage == null) {
        break missingId;
      }

      id = R.id.dietOwner;
      TextView dietOwner = ViewBindings.findChildViewById(rootView, id);
      if (dietOwner == null) {
        break missingId;
      }

      id = R.id.dietOwnerLabel;
      TextView dietOwnerLabel = ViewBindings.findChildViewById(rootView, id);
      if (dietOwnerLabel == null) {
        break missingId;
      }

      id = R.id.exclusionsDaysAndPrice;
      TextView exclusionsDaysAndPrice = ViewBindings.findChildViewById(rootView, id);
      if (exclusionsDaysAndPrice == null) {
        break missingId;
      }

      id = R.id.exclusionsPriceLayout;
      LinearLayout exclusionsPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (exclusionsPriceLayout == null) {
        break missingId;
      }

      id = R.id.exclusionsPriceSum;
      TextView exclusionsPriceSum = ViewBindings.findChildViewById(rootView, id);
      if (exclusionsPriceSum == null) {
        break missingId;
      }

      id = R.id.orderPeriod;
      TextView orderPeriod = ViewBindings.findChildViewById(rootView, id);
      if (orderPeriod == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.textDaysAndPrice;
      TextView textDaysAndPrice = ViewBindings.findChildViewById(rootView, id);
      if (textDaysAndPrice == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a MaterialCardView; a different root type fails here
      // with ClassCastException.
      return new ItemDietDataBinding((MaterialCardView) rootView, additionDataRecyclerView, description, dietImage, dietOwner, dietOwnerLabel, exclusionsDaysAndPrice, exclusionsPriceLayout, exclusionsPriceSum, orderPeriod, price, textDaysAndPrice);
    }
    // Reached only by a break. For example, if dietOwner is absent, id still holds R.id.dietOwner
    // and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
