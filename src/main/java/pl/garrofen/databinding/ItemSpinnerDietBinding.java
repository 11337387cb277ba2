/*
 * Collects the dates text, description text and icon image of an item_spinner_diet row into one
 * object with a LinearLayout root. The inflate methods build the tree and delegate to bind. bind
 * checks dietDates, dietDescription and icon in that order and constructs the binding only after
 * all three are found. Otherwise it throws a NullPointerException carrying the missing id's
 * resource name.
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

import pl.garrofen.R;

/**
 * Wraps item_spinner_diet, one diet in the diet picker.
 */
public final class ItemSpinnerDietBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dietDates;

  @NonNull
  public final TextView dietDescription;

  @NonNull
  public final ImageView icon;

  private ItemSpinnerDietBinding(@NonNull LinearLayout rootView, @NonNull TextView dietDates,
      @NonNull TextView dietDescription, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.dietDates = dietDates;
    this.dietDescription = dietDescription;
    this.icon = icon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpinnerDietBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpinnerDietBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout's own root is returned, not parent, because attachToRoot is false; attaching is
    // left to the check below.
    View root = inflater.inflate(R.layout.item_spinner_diet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpinnerDietBinding bind(@NonNull View rootView) {
    int id;
    // The order of the three lookups decides which id is reported: if both dietDescription and
    // icon are absent, only dietDescription is named.
    missingId: {
      id = R.id.dietDates;
      TextView dietDates = ViewBindings.findChildViewById(rootView, id);
      if (dietDates == null) {
        break missingId;
      }

      id = R.id.dietDescription;
      TextView dietDescription = ViewBindings.findChildViewById(rootView, id);
      if (dietDescription == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Fields are final and set once here, so a binding keeps referring to the same view objects.
      return new ItemSpinnerDietBinding((LinearLayout) rootView, dietDates, dietDescription, icon);
    }
    // id still holds the value assigned just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
