/*
 * Gives typed access to the views of a diet grid cell: detailsClickArea, image and imageContainer,
 * name, price, and selectContainer with selectText. inflate builds the view tree and passes it to
 * bind. bind fetches all seven children by id and constructs the binding only when none is
 * missing.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import pl.garrofen.R;

/**
 * Binding for item_diet_description_grid_item, a diet cell of the grid.
 */
public final class ItemDietDescriptionGridItemBinding implements ViewBinding {
  /**
   * Private; callers get the card through getRoot, whose return type is narrowed to
   * MaterialCardView.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Typed as a plain View, so any kind of view in the layout with this id satisfies the lookup.
   */
  @NonNull
  public final View detailsClickArea;

  @NonNull
  public final ImageView image;

  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView price;

  @NonNull
  public final LinearLayout selectContainer;

  @NonNull
  public final TextView selectText;

  private ItemDietDescriptionGridItemBinding(@NonNull MaterialCardView rootView, @NonNull View detailsClickArea, @NonNull ImageView image, @NonNull FrameLayout imageContainer, @NonNull TextView name, @NonNull TextView price, @NonNull LinearLayout selectContainer, @NonNull TextView selectText) {
    this.rootView = rootView;
    this.detailsClickArea = detailsClickArea;
    this.image = image;
    this.imageContainer = imageContainer;
    this.name = name;
    this.price = price;
    this.selectContainer = selectContainer;
    this.selectText = selectText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root's layout_ attributes are not turned into layout params, so the
   * three-argument form is needed when a parent is known.
   */
  @NonNull
  public static ItemDietDescriptionGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDietDescriptionGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here even when the caller asked to attach, so the root is
    // added by hand on the next lines. A true flag with a null parent throws NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.item_diet_description_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDietDescriptionGridItemBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.detailsClickArea;
      // Lookups run in field order, so when several views are missing the error reports the
      // earliest one, for example detailsClickArea before image.
      View detailsClickArea = ViewBindings.findChildViewById(rootView, id);
      if (detailsClickArea == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageContainer;
      FrameLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.selectContainer;
      LinearLayout selectContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectContainer == null) {
        break missingId;
      }

      id = R.id.selectText;
      TextView selectText = ViewBindings.findChildViewById(rootView, id);
      if (selectText == null) {
        break missingId;
      }

      // Throws ClassCastException here if the inflated root is not a MaterialCardView.
      return new ItemDietDescriptionGridItemBinding((MaterialCardView) rootView, detailsClickArea, image, imageContainer, name, price, selectContainer, selectText);
    }
    // getResourceName turns the numeric id into its resource name so the message is readable; it
    // can itself throw Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
