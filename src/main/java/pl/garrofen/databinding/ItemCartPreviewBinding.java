/*
 * Binds item_cart_preview, a LinearLayout root with five TextViews: dietName, dietVariant, meals,
 * days and price. inflate produces the tree and bind looks the five ids up in that order, building
 * the binding only when all are found. The first id that fails is reported in a
 * NullPointerException, and later ids are not checked.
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

public final class ItemCartPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dietName;

  @NonNull
  public final TextView dietVariant;

  @NonNull
  public final TextView meals;

  @NonNull
  public final TextView days;

  @NonNull
  public final TextView price;

  /**
   * Private; its arguments arrive from bind already checked to be non-null.
   */
  private ItemCartPreviewBinding(@NonNull LinearLayout rootView, @NonNull TextView dietName, @NonNull TextView dietVariant, @NonNull TextView meals, @NonNull TextView days, @NonNull TextView price) {
    this.rootView = rootView;
    this.dietName = dietName;
    this.dietVariant = dietVariant;
    this.meals = meals;
    this.days = days;
    this.price = price;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCartPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: with no parent, the layout_ attributes on the root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCartPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_cart_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCartPreviewBinding bind(@NonNull View rootView) {
    // Set before each lookup, so it names the view being searched for whenever a break occurs.
    int id;
    missingId: {
      id = R.id.dietName;
      TextView dietName = ViewBindings.findChildViewById(rootView, id);
      if (dietName == null) {
        break missingId;
      }

      id = R.id.dietVariant;
      TextView dietVariant = ViewBindings.findChildViewById(rootView, id);
      if (dietVariant == null) {
        break missingId;
      }

      id = R.id.meals;
      TextView meals = ViewBindings.findChildViewById(rootView, id);
      if (meals == null) {
        break missingId;
      }

      id = R.id.days;
      TextView days = ViewBindings.findChildViewById(rootView, id);
      if (days == null) {
        break missingId;
      }

      // Checked last. If only price is absent, the four views above have been found and are
      // discarded before the throw.
      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      return new ItemCartPreviewBinding((LinearLayout) rootView, dietName, dietVariant, meals, days, price);
    }
    // Only reached after a break, so id is never left at a value from a lookup that succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
