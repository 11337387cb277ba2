/*
 * Gives typed, non-null access to the views of the fragment_ala_carte_meal_details layout: a
 * toolbar, an image, name and description text views, and the portionSizesList RecyclerView. The
 * inflate overloads create the tree and pass its root to bind. Bind looks up the five children by
 * ID in order and calls the private constructor only when every one is found. A missing child ends
 * binding with a NullPointerException naming the first absent ID.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.garrofen.base.ui.view.CustomToolbar;

import pl.garrofen.R;

public final class FragmentAlaCarteMealDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomToolbar toolbar;

  @NonNull
  public final ImageView mealImage;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView description;

  @NonNull
  public final RecyclerView portionSizesList;

  /**
   * Private, so instances come only from bind. name and description share a type, so swapping them
   * in the call would still compile but bind the wrong views.
   */
  private FragmentAlaCarteMealDetailsBinding(@NonNull LinearLayout rootView, @NonNull CustomToolbar toolbar, @NonNull ImageView mealImage, @NonNull TextView name, @NonNull TextView description, @NonNull RecyclerView portionSizesList) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.mealImage = mealImage;
    this.name = name;
    this.description = description;
    this.portionSizesList = portionSizesList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlaCarteMealDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlaCarteMealDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching and makes it return the layout root. A non-null
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_ala_carte_meal_details, parent, false);
    // Attaching needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlaCarteMealDetailsBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup. If only portionSizesList were missing, the four earlier
    // lookups would pass and the error would name the portionSizesList ID.
    missingId: {
      id = R.id.toolbar;
      CustomToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.mealImage;
      // The lookup result is cast to ImageView on assignment. A view with this ID of another type
      // therefore throws ClassCastException rather than taking the missing-ID path.
      ImageView mealImage = ViewBindings.findChildViewById(rootView, id);
      if (mealImage == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.portionSizesList;
      RecyclerView portionSizesList = ViewBindings.findChildViewById(rootView, id);
      if (portionSizesList == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentAlaCarteMealDetailsBinding((LinearLayout) rootView, toolbar, mealImage, name, description, portionSizesList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
