/*
 * Gives typed access to the six child views of item_ala_carte_addition_counter, a layout with a
 * FrameLayout root. It holds a MaterialCardView, an image frame, an image, name and price texts,
 * and the app's own CounterView. Calls flow from either inflate overload into bind. bind resolves
 * the ids one by one in the order the fields are declared, and returns a binding only if all six
 * exist. A missing id stops the search at once and is reported by resource name in a
 * NullPointerException.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import pl.garrofen.base.ui.view.CounterView;

import pl.garrofen.R;

public final class ItemAlaCarteAdditionCounterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCardView gridItemCard;

  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final ImageView additionImage;

  @NonNull
  public final TextView additionName;

  @NonNull
  public final TextView priceText;

  /**
   * Typed as the app's CounterView. The generic lookup casts to this type, so a view of another
   * class under this id throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final CounterView mealCounterView;

  /**
   * Reached only through bind. The fields are final, so a binding always reflects the views found
   * at bind time.
   */
  private ItemAlaCarteAdditionCounterBinding(@NonNull FrameLayout rootView, @NonNull MaterialCardView gridItemCard, @NonNull FrameLayout imageContainer, @NonNull ImageView additionImage, @NonNull TextView additionName, @NonNull TextView priceText, @NonNull CounterView mealCounterView) {
    this.rootView = rootView;
    this.gridItemCard = gridItemCard;
    this.imageContainer = imageContainer;
    this.additionImage = additionImage;
    this.additionName = additionName;
    this.priceText = priceText;
    this.mealCounterView = mealCounterView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlaCarteAdditionCounterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlaCarteAdditionCounterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null here; the root then gets no layout params from a container.
    View root = inflater.inflate(R.layout.item_ala_carte_addition_counter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlaCarteAdditionCounterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.gridItemCard;
      MaterialCardView gridItemCard = ViewBindings.findChildViewById(rootView, id);
      if (gridItemCard == null) {
        break missingId;
      }

      id = R.id.imageContainer;
      FrameLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.additionImage;
      ImageView additionImage = ViewBindings.findChildViewById(rootView, id);
      if (additionImage == null) {
        break missingId;
      }

      id = R.id.additionName;
      TextView additionName = ViewBindings.findChildViewById(rootView, id);
      if (additionName == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.mealCounterView;
      // Last lookup. If it fails, id still holds R.id.mealCounterView and that name goes into the
      // error.
      CounterView mealCounterView = ViewBindings.findChildViewById(rootView, id);
      if (mealCounterView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, matching the declared return type of getRoot.
      return new ItemAlaCarteAdditionCounterBinding((FrameLayout) rootView, gridItemCard, imageContainer, additionImage, additionName, priceText, mealCounterView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
