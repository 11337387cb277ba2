/*
 * Wraps the item_payment_card layout, whose root is a MaterialCardView holding a card data text
 * and a delete icon. inflate builds the views and passes the root to bind, which looks up the text
 * and then the icon, and returns the binding or throws a NullPointerException naming the first
 * missing id.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import pl.garrofen.R;

public final class ItemPaymentCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView cardData;

  @NonNull
  public final ImageView deleteIcon;

  /**
   * Private, so only bind creates instances, and only after both lookups returned non-null views.
   */
  private ItemPaymentCardBinding(@NonNull MaterialCardView rootView, @NonNull TextView cardData, @NonNull ImageView deleteIcon) {
    this.rootView = rootView;
    this.cardData = cardData;
    this.deleteIcon = deleteIcon;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the returned view is the card itself. With true the inflater
    // would return the parent, and the MaterialCardView cast in bind would throw.
    View root = inflater.inflate(R.layout.item_payment_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cardData;
      TextView cardData = ViewBindings.findChildViewById(rootView, id);
      if (cardData == null) {
        break missingId;
      }

      id = R.id.deleteIcon;
      ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      // The root must be a MaterialCardView or a subclass; the id checks do not test the root's
      // type.
      return new ItemPaymentCardBinding((MaterialCardView) rootView, cardData, deleteIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
