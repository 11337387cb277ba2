/*
 * Inflates the item_diet_variant layout, or binds a view inflated elsewhere, and exposes its
 * MaterialCardView root together with a name TextView and a ConstraintLayout child. inflate ends
 * in bind. bind takes the card from the root itself, then looks up the two children by id. It
 * throws with the resource name of the first child that is absent.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import pl.garrofen.R;

public final class ItemDietVariantBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Same object as rootView: bind passes the one cast root for both fields.
   */
  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final TextView name;

  @NonNull
  public final ConstraintLayout newOrderContent;

  private ItemDietVariantBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView card, @NonNull TextView name,
      @NonNull ConstraintLayout newOrderContent) {
    this.rootView = rootView;
    this.card = card;
    this.name = name;
    this.newOrderContent = newOrderContent;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDietVariantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDietVariantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root layout params from it, while the separate addView keeps the
    // returned view as the card rather than the parent.
    View root = inflater.inflate(R.layout.item_diet_variant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDietVariantBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // The card is the root rather than a child, so it is taken by cast. A root of another class
      // throws ClassCastException here, before any id is checked.
      MaterialCardView card = (MaterialCardView) rootView;

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.newOrderContent;
      ConstraintLayout newOrderContent = ViewBindings.findChildViewById(rootView, id);
      if (newOrderContent == null) {
        break missingId;
      }

      return new ItemDietVariantBinding((MaterialCardView) rootView, card, name, newOrderContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
