/*
 * Binds item_diet, a LinearLayout with two TextViews. The inflate overloads create the view tree,
 * and bind finds displayName and numberOfDaysAndPrice by id before calling the private
 * constructor.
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

import pl.garrofen.R;

/**
 * Holds the views of item_diet, one diet of an order.
 */
public final class ItemDietBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView displayName;

  @NonNull
  public final TextView numberOfDaysAndPrice;

  private ItemDietBinding(@NonNull LinearLayout rootView, @NonNull TextView displayName, @NonNull TextView numberOfDaysAndPrice) {
    this.rootView = rootView;
    this.displayName = displayName;
    this.numberOfDaysAndPrice = numberOfDaysAndPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDietBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached view, with no parent for layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDietBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater. addView below does it and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_diet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDietBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id still holding that view's id. displayName is checked first,
    // so it is the one reported if both are missing.
    missingId: {
      id = R.id.displayName;
      TextView displayName = ViewBindings.findChildViewById(rootView, id);
      if (displayName == null) {
        break missingId;
      }

      id = R.id.numberOfDaysAndPrice;
      TextView numberOfDaysAndPrice = ViewBindings.findChildViewById(rootView, id);
      if (numberOfDaysAndPrice == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root element of item_diet is not a LinearLayout.
      return new ItemDietBinding((LinearLayout) rootView, displayName, numberOfDaysAndPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
