/*
 * Inflates the item_delivery_area layout, or wraps a view already inflated from it, and holds
 * typed references to its ConstraintLayout root, a TextView and an AppCompatRadioButton. Both
 * inflate overloads end in bind. bind looks up each required child by id. It then either builds
 * the binding through the private constructor or throws, naming the first id it could not find.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.garrofen.R;

public final class ItemDeliveryAreaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final AppCompatRadioButton radioButton;

  private ItemDeliveryAreaBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description, @NonNull AppCompatRadioButton radioButton) {
    this.rootView = rootView;
    this.description = description;
    this.radioButton = radioButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeliveryAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params during inflation; the view is attached by hand afterwards,
   * so the inflater returns the item's own root for bind. parent must be non-null whenever
   * attachToParent is true, because addView is then called on it.
   */
  @NonNull
  public static ItemDeliveryAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_delivery_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeliveryAreaBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.radioButton;
      AppCompatRadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other root class fails
      // here with ClassCastException.
      return new ItemDeliveryAreaBinding((ConstraintLayout) rootView, description, radioButton);
    }
    // id still holds the lookup that failed, so a missing radio button yields a resource name
    // ending in id/radioButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
