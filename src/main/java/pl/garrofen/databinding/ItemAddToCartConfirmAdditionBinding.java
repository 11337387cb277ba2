/*
 * Gives typed access to the three text views of the item_add_to_cart_confirm_addition layout.
 * inflate builds the row and passes it to bind, which finds each child in turn and throws on the
 * first one missing.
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
 * Instances come only from bind, via either inflate overload or a direct call, so each field
 * refers to a view that was found.
 */
public final class ItemAddToCartConfirmAdditionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView additionName;

  /**
   * Stored apart from price. The layout carries two separate text views, and both lookups must
   * succeed.
   */
  @NonNull
  public final TextView additionPricePerDay;

  @NonNull
  public final TextView price;

  private ItemAddToCartConfirmAdditionBinding(@NonNull LinearLayout rootView, @NonNull TextView additionName, @NonNull TextView additionPricePerDay, @NonNull TextView price) {
    this.rootView = rootView;
    this.additionName = additionName;
    this.additionPricePerDay = additionPricePerDay;
    this.price = price;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddToCartConfirmAdditionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddToCartConfirmAdditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_add_to_cart_confirm_addition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddToCartConfirmAdditionBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out with id left on that view. For example, a missing price leaves
    // id equal to R.id.price.
    missingId: {
      id = R.id.additionName;
      TextView additionName = ViewBindings.findChildViewById(rootView, id);
      if (additionName == null) {
        break missingId;
      }

      id = R.id.additionPricePerDay;
      TextView additionPricePerDay = ViewBindings.findChildViewById(rootView, id);
      if (additionPricePerDay == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three lookups pass, so a type mismatch
      // surfaces after any missing-view error.
      return new ItemAddToCartConfirmAdditionBinding((LinearLayout) rootView, additionName, additionPricePerDay, price);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
