/*
 * Binds the meal grid card used when selecting meals. It collects eighteen child views plus a
 * nested binding for the included rating layout into final fields. inflate creates the tree from
 * its layout resource and passes it to bind. bind checks each id in the order the fields are
 * declared and stops at the first missing one, throwing a NullPointerException with that id's
 * resource name. The rating section is not stored as a view: bind wraps it in
 * LayoutMenuMealRatingBinding, and callers reach its children through that object.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import pl.garrofen.base.ui.view.CounterView;

import pl.garrofen.R;

/**
 * All fields are final and set only by the private constructor, so an instance comes from inflate
 * or bind and never changes which views it points to.
 */
public final class ItemSelectMealsMealGridItemBinding implements ViewBinding {
  /**
   * Root handed to bind and cast to FrameLayout there. It stays private and is reached through
   * getRoot.
   */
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
   * Declared as a plain View, so bind accepts any view type under this id and callers get only
   * View methods without a cast.
   */
  @NonNull
  public final View topDivider;

  @NonNull
  public final TextView name;

  /**
   * A binding rather than a view. It stands for the included rating layout, and callers reach the
   * rating views through its fields.
   */
  @NonNull
  public final LayoutMenuMealRatingBinding ratingLayout;

  @NonNull
  public final LinearLayout selectContainer;

  @NonNull
  public final MaterialButton selectText;

  @NonNull
  public final MaterialButton selectedText;

  @NonNull
  public final ImageView selectedCheckBox;

  @NonNull
  public final MaterialButton exchangeText;

  @NonNull
  public final ImageView exchangeIcon;

  /**
   * Also a plain View, so any view type carrying this id satisfies bind.
   */
  @NonNull
  public final View selectedContainerFMSeparator;

  @NonNull
  public final LinearLayout selectedContainerFM;

  @NonNull
  public final FrameLayout mealCounterContainer;

  @NonNull
  public final CounterView mealCounterView;

  private ItemSelectMealsMealGridItemBinding(@NonNull FrameLayout rootView, @NonNull MaterialCardView gridItemCard, @NonNull ConstraintLayout parentLayout, @NonNull FrameLayout imageContainer, @NonNull ImageView mealImage, @NonNull TextView photoTagList, @NonNull ImageView informationButton, @NonNull View topDivider, @NonNull TextView name, @NonNull LayoutMenuMealRatingBinding ratingLayout, @NonNull LinearLayout selectContainer, @NonNull MaterialButton selectText, @NonNull MaterialButton selectedText, @NonNull ImageView selectedCheckBox, @NonNull MaterialButton exchangeText, @NonNull ImageView exchangeIcon, @NonNull View selectedContainerFMSeparator, @NonNull LinearLayout selectedContainerFM, @NonNull FrameLayout mealCounterContainer, @NonNull CounterView mealCounterView) {
    this.rootView = rootView;
    this.gridItemCard = gridItemCard;
    this.parentLayout = parentLayout;
    this.imageContainer = imageContainer;
    this.mealImage = mealImage;
    this.photoTagList = photoTagList;
    this.informationButton = informationButton;
    this.topDivider = topDivider;
    this.name = name;
    this.ratingLayout = ratingLayout;
    this.selectContainer = selectContainer;
    this.selectText = selectText;
    this.selectedText = selectedText;
    this.selectedCheckBox = selectedCheckBox;
    this.exchangeText = exchangeText;
    this.exchangeIcon = exchangeIcon;
    this.selectedContainerFMSeparator = selectedContainerFMSeparator;
    this.selectedContainerFM = selectedContainerFM;
    this.mealCounterContainer = mealCounterContainer;
    this.mealCounterView = mealCounterView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectMealsMealGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectMealsMealGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root layout params from that container without
    // attaching it. The attach is done explicitly below, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_select_meals_meal_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectMealsMealGridItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup breaks out of this block on null, so the throw after it reports only the first
    // missing id. For example, if both name and mealCounterView are absent, the message names
    // name, because it is checked earlier.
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
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.ratingLayout;
      // Looked up as a plain View because the id marks an included layout rather than a single
      // widget.
      View ratingLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratingLayout == null) {
        break missingId;
      }
      // The nested binding is created right away, so its own lookups inside the rating layout run
      // before selectContainer and the later ids are checked.
      LayoutMenuMealRatingBinding binding_ratingLayout = LayoutMenuMealRatingBinding.bind(ratingLayout);

      id = R.id.selectContainer;
      LinearLayout selectContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectContainer == null) {
        break missingId;
      }

      id = R.id.selectText;
      MaterialButton selectText = ViewBindings.findChildViewById(rootView, id);
      if (selectText == null) {
        break missingId;
      }

      id = R.id.selectedText;
      MaterialButton selectedText = ViewBindings.findChildViewById(rootView, id);
      if (selectedText == null) {
        break missingId;
      }

      id = R.id.selectedCheckBox;
      ImageView selectedCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (selectedCheckBox == null) {
        break missingId;
      }

      id = R.id.exchangeText;
      MaterialButton exchangeText = ViewBindings.findChildViewById(rootView, id);
      if (exchangeText == null) {
        break missingId;
      }

      id = R.id.exchangeIcon;
      ImageView exchangeIcon = ViewBindings.findChildViewById(rootView, id);
      if (exchangeIcon == null) {
        break missingId;
      }

      id = R.id.selectedContainerFMSeparator;
      View selectedContainerFMSeparator = ViewBindings.findChildViewById(rootView, id);
      if (selectedContainerFMSeparator == null) {
        break missingId;
      }

      id = R.id.selectedContainerFM;
      LinearLayout selectedContainerFM = ViewBindings.findChildViewById(rootView, id);
      if (selectedContainerFM == null) {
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

      // Reached only when every lookup succeeded. The nested rating binding is passed in place of
      // the raw view found under its id.
      return new ItemSelectMealsMealGridItemBinding((FrameLayout) rootView, gridItemCard, parentLayout, imageContainer, mealImage, photoTagList, informationButton, topDivider, name, binding_ratingLayout, selectContainer, selectText, selectedText, selectedCheckBox, exchangeText, exchangeIcon, selectedContainerFMSeparator, selectedContainerFM, mealCounterContainer, mealCounterView);
    }
    // Converts the numeric id to its resource name, in the package:type/entry form, so the message
    // says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
