/*
 * Wraps the item_choose_a_diet layout, whose root is a MaterialCardView, and gives typed access to
 * its two images, four text views, an ExpandableLayout and a MaterialButton. Callers either
 * inflate the layout through one of the inflate overloads or hand an existing view to bind. Each
 * route ends in bind, which resolves all eight ids before calling the private constructor. An id
 * absent from the tree makes bind throw, and a root of another type fails the cast.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import net.cachapa.expandablelayout.ExpandableLayout;

import pl.garrofen.R;

/**
 * Binding for item_choose_a_diet, a diet row with a collapsible description.
 */
public final class ItemChooseADietBinding implements ViewBinding {
  /**
   * Typed as MaterialCardView because bind casts the root to it, and getRoot returns it unchanged.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final TextView dietDescription;

  @NonNull
  public final ImageView dietImage;

  @NonNull
  public final TextView dietName;

  @NonNull
  public final TextView dietPrice;

  /**
   * This class only stores the layout and sets no expansion state on it.
   */
  @NonNull
  public final ExpandableLayout expandableLayout;

  @NonNull
  public final MaterialButton navigateToMenuPreview;

  /**
   * Looked up as a plain TextView, so any TextView subclass under this id fits.
   */
  @NonNull
  public final TextView selectButton;

  private ItemChooseADietBinding(@NonNull MaterialCardView rootView, @NonNull ImageView arrowIcon, @NonNull TextView dietDescription, @NonNull ImageView dietImage, @NonNull TextView dietName, @NonNull TextView dietPrice, @NonNull ExpandableLayout expandableLayout, @NonNull MaterialButton navigateToMenuPreview, @NonNull TextView selectButton) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.dietDescription = dietDescription;
    this.dietImage = dietImage;
    this.dietName = dietName;
    this.dietPrice = dietPrice;
    this.expandableLayout = expandableLayout;
    this.navigateToMenuPreview = navigateToMenuPreview;
    this.selectButton = selectButton;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChooseADietBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached view with no parent layout params. Its getRoot() has to be added to a
    // container before it shows.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChooseADietBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is set, the view is added afterwards
    // with addView, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.item_choose_a_diet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooseADietBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    // The lookups run in the order arrowIcon, dietDescription, dietImage, dietName, dietPrice,
    // expandableLayout, navigateToMenuPreview, selectButton. If dietPrice and selectButton were
    // both absent, only dietPrice would be reported, because the break happens at the first null.
    missingId: {
      id = R.id.arrowIcon;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.dietDescription;
      TextView dietDescription = ViewBindings.findChildViewById(rootView, id);
      if (dietDescription == null) {
        break missingId;
      }

      id = R.id.dietImage;
      ImageView dietImage = ViewBindings.findChildViewById(rootView, id);
      if (dietImage == null) {
        break missingId;
      }

      id = R.id.dietName;
      TextView dietName = ViewBindings.findChildViewById(rootView, id);
      if (dietName == null) {
        break missingId;
      }

      id = R.id.dietPrice;
      TextView dietPrice = ViewBindings.findChildViewById(rootView, id);
      if (dietPrice == null) {
        break missingId;
      }

      id = R.id.expandableLayout;
      ExpandableLayout expandableLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandableLayout == null) {
        break missingId;
      }

      id = R.id.navigateToMenuPreview;
      MaterialButton navigateToMenuPreview = ViewBindings.findChildViewById(rootView, id);
      if (navigateToMenuPreview == null) {
        break missingId;
      }

      id = R.id.selectButton;
      TextView selectButton = ViewBindings.findChildViewById(rootView, id);
      if (selectButton == null) {
        break missingId;
      }

      // The cast is checked only at run time: a layout root of any other type throws
      // ClassCastException here, after all eight lookups have succeeded.
      return new ItemChooseADietBinding((MaterialCardView) rootView, arrowIcon, dietDescription, dietImage, dietName, dietPrice, expandableLayout, navigateToMenuPreview, selectButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
