/*
 * Wraps a dish row made of a meal image, an arrow icon, an ExpandableLayout and a text named
 * expandableContent. inflate builds the row from its layout and passes the root to bind. bind
 * finds arrowIcon, expandableContent, expandableLayout and mealImage in that order and stops at
 * the first one missing. The expanding container and the text are separate fields, so callers can
 * set the text and drive expansion independently.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.cachapa.expandablelayout.ExpandableLayout;

import pl.garrofen.R;

/**
 * Wraps item_menu_meal_list_item, a dish row whose details expand under it.
 */
public final class ItemMenuMealListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final TextView expandableContent;

  @NonNull
  public final ExpandableLayout expandableLayout;

  @NonNull
  public final ImageView mealImage;

  private ItemMenuMealListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowIcon,
      @NonNull TextView expandableContent, @NonNull ExpandableLayout expandableLayout,
      @NonNull ImageView mealImage) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.expandableContent = expandableContent;
    this.expandableLayout = expandableLayout;
    this.mealImage = mealImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuMealListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the row without a parent, so it is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuMealListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; addView below does it when asked, which fails if parent
    // is null.
    View root = inflater.inflate(R.layout.item_menu_meal_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuMealListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup sets id first; if expandableLayout were missing, id would hold
      // R.id.expandableLayout at the break.
      id = R.id.arrowIcon;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.expandableContent;
      TextView expandableContent = ViewBindings.findChildViewById(rootView, id);
      if (expandableContent == null) {
        break missingId;
      }

      id = R.id.expandableLayout;
      // ExpandableLayout comes from the expandablelayout library; a view with this ID of a
      // different class throws ClassCastException here.
      ExpandableLayout expandableLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandableLayout == null) {
        break missingId;
      }

      id = R.id.mealImage;
      ImageView mealImage = ViewBindings.findChildViewById(rootView, id);
      if (mealImage == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout must use that as its top element.
      return new ItemMenuMealListItemBinding((LinearLayout) rootView, arrowIcon, expandableContent,
          expandableLayout, mealImage);
    }
    // Reached only by a break, so id names the first view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
