/*
 * Binds the portion size counter row. inflate creates the view tree from its layout, and bind
 * collects five child views by id into final public fields, keeping the root private behind
 * getRoot. bind either returns a complete object or throws a NullPointerException naming the first
 * id, in lookup order, that has no matching view.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.garrofen.base.ui.view.CounterView;

import pl.garrofen.R;

/**
 * Immutable after construction: every field is final and only the private constructor sets them,
 * so instances come only from inflate or bind.
 */
public final class ItemPortionSizeCounterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView portionName;

  @NonNull
  public final TextView priceText;

  /**
   * A CounterView from the app's own view package, found by id and cast in the same way as the
   * platform views.
   */
  @NonNull
  public final CounterView mealCounterView;

  @NonNull
  public final LinearLayout expandableLayout;

  @NonNull
  public final TextView expandableContent;

  private ItemPortionSizeCounterBinding(@NonNull LinearLayout rootView, @NonNull TextView portionName, @NonNull TextView priceText, @NonNull CounterView mealCounterView, @NonNull LinearLayout expandableLayout, @NonNull TextView expandableContent) {
    this.rootView = rootView;
    this.portionName = portionName;
    this.priceText = priceText;
    this.mealCounterView = mealCounterView;
    this.expandableLayout = expandableLayout;
    this.expandableContent = expandableContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPortionSizeCounterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPortionSizeCounterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate passes false here and attaches by hand below, so a null parent works only when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.item_portion_size_counter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPortionSizeCounterBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block to the throw below, keeping id set to the missing
    // view. For example, if priceText is absent, portionName has already been found and the
    // message names priceText.
    missingId: {
      id = R.id.portionName;
      TextView portionName = ViewBindings.findChildViewById(rootView, id);
      if (portionName == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.mealCounterView;
      CounterView mealCounterView = ViewBindings.findChildViewById(rootView, id);
      if (mealCounterView == null) {
        break missingId;
      }

      id = R.id.expandableLayout;
      LinearLayout expandableLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandableLayout == null) {
        break missingId;
      }

      id = R.id.expandableContent;
      TextView expandableContent = ViewBindings.findChildViewById(rootView, id);
      if (expandableContent == null) {
        break missingId;
      }

      // The cast holds only if the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ItemPortionSizeCounterBinding((LinearLayout) rootView, portionName, priceText, mealCounterView, expandableLayout, expandableContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name from the line above, not the raw integer id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
