/*
 * Turns the item_top_up_amount layout into typed fields: a card holding a text view, an edit text
 * and a linear container. inflate builds the tree and hands the root to bind, which requires each
 * of the three children by id and fails naming the first missing one. The root itself must be a
 * MaterialCardView and is stored twice, as rootView and as cardView.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import pl.garrofen.R;

public final class ItemTopUpAmountBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final EditText amountInput;

  @NonNull
  public final LinearLayout cardContainer;

  @NonNull
  public final MaterialCardView cardView;

  private ItemTopUpAmountBinding(@NonNull MaterialCardView rootView, @NonNull TextView amount,
      @NonNull EditText amountInput, @NonNull LinearLayout cardContainer,
      @NonNull MaterialCardView cardView) {
    this.rootView = rootView;
    this.amount = amount;
    this.amountInput = amountInput;
    this.cardContainer = cardContainer;
    this.cardView = cardView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopUpAmountBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopUpAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflate call so the returned view is always this layout's root;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_top_up_amount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopUpAmountBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.amountInput;
      EditText amountInput = ViewBindings.findChildViewById(rootView, id);
      if (amountInput == null) {
        break missingId;
      }

      // The resource id is card_container while the field is cardContainer, so the layout uses the
      // underscored name.
      id = R.id.card_container;
      LinearLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      // cardView and getRoot() return the same object; a root of another type makes this cast
      // throw ClassCastException.
      MaterialCardView cardView = (MaterialCardView) rootView;

      return new ItemTopUpAmountBinding((MaterialCardView) rootView, amount, amountInput,
          cardContainer, cardView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
