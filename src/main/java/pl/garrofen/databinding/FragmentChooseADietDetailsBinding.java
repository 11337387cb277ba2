/*
 * Gives a fragment typed, non-null access to the views of the fragment_choose_a_diet_details
 * layout, whose root is a LinearLayout. Callers can inflate the layout through either inflate
 * method, or pass an already inflated root to bind. Both paths end in bind, which looks up six
 * views by id and hands them to the private constructor. A binding therefore exists only when
 * every required view was found, and its final fields never change after construction.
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

import com.google.android.material.button.MaterialButton;

import pl.garrofen.R;
import pl.garrofen.base.ui.view.CustomToolbar;

/**
 * Binding for fragment_choose_a_diet_details: one diet's image, name, price and description.
 */
public final class FragmentChooseADietDetailsBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind casts the incoming view to LinearLayout, so a root of any other
   * class fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dietDescription;

  @NonNull
  public final ImageView dietImage;

  @NonNull
  public final TextView dietName;

  @NonNull
  public final TextView dietPrice;

  @NonNull
  public final MaterialButton navigateToMenuPreview;

  @NonNull
  public final CustomToolbar toolbar;

  /**
   * Private so that instances come only from bind, after each argument has been checked for null.
   */
  private FragmentChooseADietDetailsBinding(@NonNull LinearLayout rootView, @NonNull TextView dietDescription, @NonNull ImageView dietImage, @NonNull TextView dietName, @NonNull TextView dietPrice, @NonNull MaterialButton navigateToMenuPreview, @NonNull CustomToolbar toolbar) {
    this.rootView = rootView;
    this.dietDescription = dietDescription;
    this.dietImage = dietImage;
    this.dietName = dietName;
    this.dietPrice = dietPrice;
    this.navigateToMenuPreview = navigateToMenuPreview;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseADietDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root's layout params from the XML
    // are not generated against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseADietDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes inflate return the layout's own root rather than the
    // parent, which is what bind needs. The parent still supplies layout params, and attaching is
    // done by hand below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_choose_a_diet_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseADietDetailsBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.dietDescription;
      TextView dietDescription = ViewBindings.findChildViewById(rootView, id);
      if (dietDescription == null) {
        break missingId;
      }

      id = R.id.dietImage;
      ImageView dietImage = ViewBindings.findChildViewById(rootView, id);
      if (dietImage == null) {
        break missingId;
      }

      id = R.id.dietName;
      TextView dietName = ViewBindings.findChildViewById(rootView, id);
      if (dietName == null) {
        break missingId;
      }

      id = R.id.dietPrice;
      TextView dietPrice = ViewBindings.findChildViewById(rootView, id);
      if (dietPrice == null) {
        break missingId;
      }

      id = R.id.navigateToMenuPreview;
      MaterialButton navigateToMenuPreview = ViewBindings.findChildViewById(rootView, id);
      if (navigateToMenuPreview == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentChooseADietDetailsBinding((LinearLayout) rootView, dietDescription, dietImage, dietName, dietPrice, navigateToMenuPreview, toolbar);
    }
    // Example: if dietName alone is missing, id still holds R.id.dietName here, so the message
    // ends with a name of the form package:id/dietName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
