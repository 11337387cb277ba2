/*
 * Gives typed access to the ten child views of the item_addition_in_shopping_cart layout, whose
 * root is a LinearLayout. Both inflate methods end in bind. bind looks up each child id in a fixed
 * order and builds the object only when all of them are found. Otherwise it throws a
 * NullPointerException naming the first missing id. The constructor is private, so bind is the
 * only way an instance is made, and each view field is set once and never reassigned.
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

import com.google.android.material.card.MaterialCardView;

import pl.garrofen.R;

/**
 * Holds the views of item_addition_in_shopping_cart, one addition of a diet.
 */
public final class ItemAdditionInShoppingCartBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot so callers can place the inflated row in a view
   * hierarchy.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView additionImage;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView calendarImage;

  @NonNull
  public final TextView edit;

  @NonNull
  public final LinearLayout editLayout;

  @NonNull
  public final MaterialCardView imageContainer;

  @NonNull
  public final TextView numberOfSelectedDays;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView removeAddition;

  @NonNull
  public final TextView textDaysAndPrice;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument is
   * non-null.
   */
  private ItemAdditionInShoppingCartBinding(@NonNull LinearLayout rootView, @NonNull ImageView additionImage, @NonNull TextView description, @NonNull ImageView calendarImage, @NonNull TextView edit, @NonNull LinearLayout editLayout, @NonNull MaterialCardView imageContainer, @NonNull TextView numberOfSelectedDays, @NonNull TextView price, @NonNull TextView removeAddition, @NonNull TextView textDaysAndPrice) {
    this.rootView = rootView;
    this.additionImage = additionImage;
    this.description = description;
    this.calendarImage = calendarImage;
    this.edit = edit;
    this.editLayout = editLayout;
    this.imageContainer = imageContainer;
    this.numberOfSelectedDays = numberOfSelectedDays;
    this.price = price;
    this.removeAddition = removeAddition;
    this.textDaysAndPrice = textDaysAndPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is not attached anywhere and gets no layout params from
   * a container.
   */
  @NonNull
  public static ItemAdditionInShoppingCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdditionInShoppingCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because with attachToRoot true it would return
    // parent instead of the layout root, and bind would then search and cast the wrong view. A
    // non-null parent here only supplies layout params.
    View root = inflater.inflate(R.layout.item_addition_in_shopping_cart, parent, false);
    // Passing attachToParent true with a null parent throws a NullPointerException at addView, so
    // callers that attach must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdditionInShoppingCartBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so that after a break the message can name the view that was
    // missing.
    int id;
    // Labelled block: each failed lookup breaks out to the throw below instead of nesting ten ifs.
    missingId: {
      id = R.id.additionImage;
      // Lookups run in field order. If both description and price were missing, the break happens
      // at description, so only that id is reported.
      ImageView additionImage = ViewBindings.findChildViewById(rootView, id);
      if (additionImage == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.calendarImage;
      ImageView calendarImage = ViewBindings.findChildViewById(rootView, id);
      if (calendarImage == null) {
        break missingId;
      }

      id = R.id.edit;
      TextView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.editLayout;
      LinearLayout editLayout = ViewBindings.findChildViewById(rootView, id);
      if (editLayout == null) {
        break missingId;
      }

      id = R.id.imageContainer;
      MaterialCardView imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.numberOfSelectedDays;
      TextView numberOfSelectedDays = ViewBindings.findChildViewById(rootView, id);
      if (numberOfSelectedDays == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.removeAddition;
      TextView removeAddition = ViewBindings.findChildViewById(rootView, id);
      if (removeAddition == null) {
        break missingId;
      }

      id = R.id.textDaysAndPrice;
      TextView textDaysAndPrice = ViewBindings.findChildViewById(rootView, id);
      if (textDaysAndPrice == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout. A root of another type fails here with
      // ClassCastException, after all lookups have succeeded.
      return new ItemAdditionInShoppingCartBinding((LinearLayout) rootView, additionImage, description, calendarImage, edit, editLayout, imageContainer, numberOfSelectedDays, price, removeAddition, textDaysAndPrice);
    }
    // Turns the numeric id into its package-qualified resource name, such as pl.garrofen:id/price,
    // for a readable error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
