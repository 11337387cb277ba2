/*
 * Gives typed access to nine child views of item_ala_carte_meal_grid_item under a FrameLayout
 * root. These are a card and its ConstraintLayout, an image frame with the meal image, and a
 * TextView for photo tags. The rest are an information ImageView, a plain divider View, a name
 * text and a RecyclerView for portion sizes. Both inflate methods feed bind, which checks the ids
 * in order and throws a NullPointerException naming the first one missing; only a full set yields
 * an instance.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import pl.garrofen.R;

public final class ItemAlaCarteMealGridItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCardView gridItemCard;

  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final ImageView mealImage;

  @NonNull
  public final TextView photoTagList;

  @NonNull
  public final ImageView informationButton;

  /**
   * Typed as plain View, so any view class carrying this id satisfies bind.
   */
  @NonNull
  public final View topDivider;

  @NonNull
  public final TextView name;

  /**
   * Only the RecyclerView itself is bound here; this class sets no adapter or layout manager on
   * it.
   */
  @NonNull
  public final RecyclerView portionSizesList;

  /**
   * Private; bind passes the views in the same order as the fields are declared.
   */
  private ItemAlaCarteMealGridItemBinding(@NonNull FrameLayout rootView, @NonNull MaterialCardView gridItemCard, @NonNull ConstraintLayout parentLayout, @NonNull FrameLayout imageContainer, @NonNull ImageView mealImage, @NonNull TextView photoTagList, @NonNull ImageView informationButton, @NonNull View topDivider, @NonNull TextView name, @NonNull RecyclerView portionSizesList) {
    this.rootView = rootView;
    this.gridItemCard = gridItemCard;
    this.parentLayout = parentLayout;
    this.imageContainer = imageContainer;
    this.mealImage = mealImage;
    this.photoTagList = photoTagList;
    this.informationButton = informationButton;
    this.topDivider = topDivider;
    this.name = name;
    this.portionSizesList = portionSizesList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlaCarteMealGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlaCarteMealGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ala_carte_meal_grid_item, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflating with attachToRoot false keeps root as the layout's own
      // FrameLayout, which is what bind expects to search and cast.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlaCarteMealGridItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.gridItemCard;
      MaterialCardView gridItemCard = ViewBindings.findChildViewById(rootView, id);
      if (gridItemCard == null) {
        break missingId;
      }

      id = R.id.parentLayout;
      ConstraintLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.imageContainer;
      FrameLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.mealImage;
      ImageView mealImage = ViewBindings.findChildViewById(rootView, id);
      if (mealImage == null) {
        break missingId;
      }

      id = R.id.photoTagList;
      TextView photoTagList = ViewBindings.findChildViewById(rootView, id);
      if (photoTagList == null) {
        break missingId;
      }

      id = R.id.informationButton;
      ImageView informationButton = ViewBindings.findChildViewById(rootView, id);
      if (informationButton == null) {
        break missingId;
      }

      id = R.id.topDivider;
      // The lookup's target type is View, so this step fails only when the id is absent, never on
      // a type mismatch.
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.portionSizesList;
      RecyclerView portionSizesList = ViewBindings.findChildViewById(rootView, id);
      if (portionSizesList == null) {
        break missingId;
      }

      return new ItemAlaCarteMealGridItemBinding((FrameLayout) rootView, gridItemCard, parentLayout, imageContainer, mealImage, photoTagList, informationButton, topDivider, name, portionSizesList);
    }
    // id is whichever lookup broke the block. For example, if the card, layout and frame were
    // found but the image was absent, it is R.id.mealImage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
