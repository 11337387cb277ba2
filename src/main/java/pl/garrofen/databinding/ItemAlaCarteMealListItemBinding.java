/*
 * Gives typed access to the views of item_ala_carte_meal_list_item under a FrameLayout root. These
 * include an ExpandableLayout with its content text, an arrow icon, a portion-size RecyclerView
 * and a rating layout. bind resolves ten ids in order. Nine become fields directly, while
 * ratingLayout is found as a plain View and wrapped by LayoutMenuMealRatingBinding.bind before
 * construction. The first id not found is reported by name in a NullPointerException, and no
 * partial binding is ever returned.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import net.cachapa.expandablelayout.ExpandableLayout;

import pl.garrofen.R;

public final class ItemAlaCarteMealListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCardView itemCardView;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView photoTagList;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final RecyclerView portionSizesList;

  /**
   * Typed as ExpandableLayout from the cachapa library, so the view under this id must be of that
   * class or the lookup throws ClassCastException.
   */
  @NonNull
  public final ExpandableLayout expandableLayout;

  @NonNull
  public final ImageView mealImage;

  @NonNull
  public final TextView expandableContent;

  /**
   * A plain View; bind accepts any view class under this id.
   */
  @NonNull
  public final View cardContentBottomPaddingView;

  /**
   * A nested binding rather than a view. Its own views are reached through this object, and its
   * root view through its getRoot.
   */
  @NonNull
  public final LayoutMenuMealRatingBinding ratingLayout;

  private ItemAlaCarteMealListItemBinding(@NonNull FrameLayout rootView, @NonNull MaterialCardView itemCardView, @NonNull TextView name, @NonNull TextView photoTagList, @NonNull ImageView arrowIcon, @NonNull RecyclerView portionSizesList, @NonNull ExpandableLayout expandableLayout, @NonNull ImageView mealImage, @NonNull TextView expandableContent, @NonNull View cardContentBottomPaddingView, @NonNull LayoutMenuMealRatingBinding ratingLayout) {
    this.rootView = rootView;
    this.itemCardView = itemCardView;
    this.name = name;
    this.photoTagList = photoTagList;
    this.arrowIcon = arrowIcon;
    this.portionSizesList = portionSizesList;
    this.expandableLayout = expandableLayout;
    this.mealImage = mealImage;
    this.expandableContent = expandableContent;
    this.cardContentBottomPaddingView = cardContentBottomPaddingView;
    this.ratingLayout = ratingLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlaCarteMealListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlaCarteMealListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so root is this layout's FrameLayout even when a parent is
    // given.
    View root = inflater.inflate(R.layout.item_ala_carte_meal_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlaCarteMealListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.itemCardView;
      MaterialCardView itemCardView = ViewBindings.findChildViewById(rootView, id);
      if (itemCardView == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.photoTagList;
      TextView photoTagList = ViewBindings.findChildViewById(rootView, id);
      if (photoTagList == null) {
        break missingId;
      }

      id = R.id.arrowIcon;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.portionSizesList;
      RecyclerView portionSizesList = ViewBindings.findChildViewById(rootView, id);
      if (portionSizesList == null) {
        break missingId;
      }

      id = R.id.expandableLayout;
      ExpandableLayout expandableLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandableLayout == null) {
        break missingId;
      }

      id = R.id.mealImage;
      ImageView mealImage = ViewBindings.findChildViewById(rootView, id);
      if (mealImage == null) {
        break missingId;
      }

      id = R.id.expandableContent;
      TextView expandableContent = ViewBindings.findChildViewById(rootView, id);
      if (expandableContent == null) {
        break missingId;
      }

      id = R.id.cardContentBottomPaddingView;
      View cardContentBottomPaddingView = ViewBindings.findChildViewById(rootView, id);
      if (cardContentBottomPaddingView == null) {
        break missingId;
      }

      id = R.id.ratingLayout;
      // Looked up as a plain View because it is not stored directly; it is handed to
      // LayoutMenuMealRatingBinding.bind below.
      View ratingLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratingLayout == null) {
        break missingId;
      }
      // Runs only after the other nine lookups have succeeded. If this nested call throws, the
      // exception passes straight out of bind; the missingId path here covers only the null check
      // above.
      LayoutMenuMealRatingBinding binding_ratingLayout = LayoutMenuMealRatingBinding.bind(ratingLayout);

      // The nested binding is stored, not the raw ratingLayout view.
      return new ItemAlaCarteMealListItemBinding((FrameLayout) rootView, itemCardView, name, photoTagList, arrowIcon, portionSizesList, expandableLayout, mealImage, expandableContent, cardContentBottomPaddingView, binding_ratingLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
