/*
 * Gives typed, non-null access to the views of the fragment_ala_carte_addition_details layout: a
 * toolbar, an image and two text views. Inflating ends in bind, which resolves the four children
 * by ID in order and builds the binding only when all are present. Otherwise it throws a
 * NullPointerException naming the first missing ID.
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

import pl.garrofen.base.ui.view.CustomToolbar;

import pl.garrofen.R;

public final class FragmentAlaCarteAdditionDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomToolbar toolbar;

  @NonNull
  public final ImageView additionImage;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView price;

  private FragmentAlaCarteAdditionDetailsBinding(@NonNull LinearLayout rootView, @NonNull CustomToolbar toolbar, @NonNull ImageView additionImage, @NonNull TextView description, @NonNull TextView price) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.additionImage = additionImage;
    this.description = description;
    this.price = price;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlaCarteAdditionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlaCarteAdditionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so the returned view is the layout root. A
    // non-null parent only supplies its layout params.
    View root = inflater.inflate(R.layout.fragment_ala_carte_addition_details, parent, false);
    // Asking to attach with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlaCarteAdditionDetailsBinding bind(@NonNull View rootView) {
    int id;
    // The block exits at the first null lookup with id still set to that view's ID. For example, a
    // layout lacking description stops after additionImage and reports the description ID, and
    // price is never tried.
    missingId: {
      id = R.id.toolbar;
      CustomToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.additionImage;
      ImageView additionImage = ViewBindings.findChildViewById(rootView, id);
      if (additionImage == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new FragmentAlaCarteAdditionDetailsBinding((LinearLayout) rootView, toolbar, additionImage, description, price);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
