/*
 * Gives typed access to one reward card's image, name, points text and points progress bar.
 * inflate creates the card from its layout, adds it to a parent if asked, and passes it to bind.
 * bind looks up the four children in a fixed order and stops at the first one that is missing. All
 * fields are set once in the private constructor, so every instance comes from bind.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.material.card.MaterialCardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.garrofen.R;

/**
 * Holds the views of item_loyalty_reward, one reward of the list.
 */
public final class ItemLoyaltyRewardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView points;

  @NonNull
  public final ProgressBar pointsProgress;

  private ItemLoyaltyRewardBinding(@NonNull MaterialCardView rootView, @NonNull ImageView image, @NonNull TextView name, @NonNull TextView points, @NonNull ProgressBar pointsProgress) {
    this.rootView = rootView;
    this.image = image;
    this.name = name;
    this.points = points;
    this.pointsProgress = pointsProgress;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoyaltyRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoyaltyRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done after inflation through addView rather than by the inflater; with
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.item_loyalty_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoyaltyRewardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run image, name, points, then pointsProgress; each sets id first, so the exception
      // names whichever one is missing.
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.points;
      TextView points = ViewBindings.findChildViewById(rootView, id);
      if (points == null) {
        break missingId;
      }

      id = R.id.pointsProgress;
      // The variable's type decides the result's type; a view with this ID but of another class
      // throws ClassCastException here.
      ProgressBar pointsProgress = ViewBindings.findChildViewById(rootView, id);
      if (pointsProgress == null) {
        break missingId;
      }

      // The root is cast to MaterialCardView, so the layout's top element must be that card type.
      return new ItemLoyaltyRewardBinding((MaterialCardView) rootView, image, name, points, pointsProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
