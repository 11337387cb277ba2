/*
 * Binds the meal list row used when selecting meals. It collects fifteen child views, one of them
 * an ExpandableLayout from an imported library, and wraps the included rating layout in its own
 * binding. inflate builds the tree from its layout resource and passes it to bind. bind looks up
 * each id in declaration order and either returns the finished object or throws a
 * NullPointerException naming the first missing id.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import net.cachapa.expandablelayout.ExpandableLayout;
import pl.garrofen.base.ui.view.CounterView;

import pl.garrofen.R;

/**
 * Every field is final and assigned once in the private constructor, so instances come only from
 * inflate or bind.
 */
public final class ItemSelectMealsMealListItemBinding implements ViewBinding {
  /**
   * Root of the row, cast to FrameLayout in bind and exposed through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCardView itemCardView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView photoTagList;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final FrameLayout mealCounterContainer;

  @NonNull
  public final CounterView mealCounterView;

  @NonNull
  public final LinearLayout exchangeButtonContainer;

  @NonNull
  public final ImageView exchangeIcon;

  @NonNull
  public final MaterialButton exchangeText;

  @NonNull
  public final TextView moreLessButton;

  /**
   * Not an androidx type: it comes from the imported expandablelayout package. A view of another
   * type under this id fails with ClassCastException when bind assigns it.
   */
  @NonNull
  public final ExpandableLayout expandableLayout;

  @NonNull
  public final ImageView mealImage;

  @NonNull
  public final TextView expandableContent;

  /**
   * Plain View, so bind accepts any view type under this id.
   */
  @NonNull
  public final View cardContentBottomPaddingView;

  /**
   * Holds the included rating layout's binding rather than a view; callers reach the rating views
   * through its fields.
   */
  @NonNull
  public final LayoutMenuMealRatingBinding ratingLayout;

  private ItemSelectMealsMealListItemBinding(@NonNull FrameLayout rootView, @NonNull MaterialCardView itemCardView, @NonNull CheckBox checkBox, @NonNull TextView name, @NonNull TextView photoTagList, @NonNull ImageView arrowIcon, @NonNull FrameLayout mealCounterContainer, @NonNull CounterView mealCounterView, @NonNull LinearLayout exchangeButtonContainer, @NonNull ImageView exchangeIcon, @NonNull MaterialButton exchangeText, @NonNull TextView moreLessButton, @NonNull ExpandableLayout expandableLayout, @NonNull ImageView mealImage, @NonNull TextView expandableContent, @NonNull View cardContentBottomPaddingView, @NonNull LayoutMenuMealRatingBinding ratingLayout) {
    this.rootView = rootView;
    this.itemCardView = itemCardView;
    this.checkBox = checkBox;
    this.name = name;
    this.photoTagList = photoTagList;
    this.arrowIcon = arrowIcon;
    this.mealCounterContainer = mealCounterContainer;
    this.mealCounterView = mealCounterView;
    this.exchangeButtonContainer = exchangeButtonContainer;
    this.exchangeIcon = exchangeIcon;
    this.exchangeText = exchangeText;
    this.moreLessButton = moreLessButton;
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
  public static ItemSelectMealsMealListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets neither layout params from a container nor an attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectMealsMealListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params to the inflater. The view is attached by hand below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_select_meals_meal_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectMealsMealListItemBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block to the throw, with id left on the view that was
    // missing. The first missing id in this order is the one reported.
    missingId: {
      id = R.id.itemCardView;
      MaterialCardView itemCardView = ViewBindings.findChildViewById(rootView, id);
      if (itemCardView == null) {
        break missingId;
      }

      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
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

      id = R.id.mealCounterContainer;
      FrameLayout mealCounterContainer = ViewBindings.findChildViewById(rootView, id);
      if (mealCounterContainer == null) {
        break missingId;
      }

      id = R.id.mealCounterView;
      CounterView mealCounterView = ViewBindings.findChildViewById(rootView, id);
      if (mealCounterView == null) {
        break missingId;
      }

      id = R.id.exchangeButtonContainer;
      LinearLayout exchangeButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (exchangeButtonContainer == null) {
        break missingId;
      }

      id = R.id.exchangeIcon;
      ImageView exchangeIcon = ViewBindings.findChildViewById(rootView, id);
      if (exchangeIcon == null) {
        break missingId;
      }

      id = R.id.exchangeText;
      MaterialButton exchangeText = ViewBindings.findChildViewById(rootView, id);
      if (exchangeText == null) {
        break missingId;
      }

      id = R.id.moreLessButton;
      TextView moreLessButton = ViewBindings.findChildViewById(rootView, id);
      if (moreLessButton == null) {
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
      // The rating layout is checked last, so its nested bind below runs only after all fourteen
      // earlier views were found.
      View ratingLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratingLayout == null) {
        break missingId;
      }
      // Wraps the included layout in its own binding, whose lookups run before this binding is
      // built.
      LayoutMenuMealRatingBinding binding_ratingLayout = LayoutMenuMealRatingBinding.bind(ratingLayout);

      // The cast needs a FrameLayout root, and the nested rating binding is passed in place of the
      // raw view found under its id.
      return new ItemSelectMealsMealListItemBinding((FrameLayout) rootView, itemCardView, checkBox, name, photoTagList, arrowIcon, mealCounterContainer, mealCounterView, exchangeButtonContainer, exchangeIcon, exchangeText, moreLessButton, expandableLayout, mealImage, expandableContent, cardContentBottomPaddingView, binding_ratingLayout);
    }
    // Reports the resource name of the failing id rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
