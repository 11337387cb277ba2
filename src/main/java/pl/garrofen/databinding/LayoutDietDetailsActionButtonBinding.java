/*
 * Turns the layout_diet_details_action_button layout, a card with an inner body layout, an icon
 * and a title, into typed fields. inflate builds the tree and hands its root to bind, which
 * requires the three children by id and fails on the first absent one. The root must be a
 * MaterialCardView and is stored twice, as rootView and as changeDeliveryAddressButton.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import pl.garrofen.R;

public final class LayoutDietDetailsActionButtonBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ConstraintLayout buttonBody;

  @NonNull
  public final ImageView buttonIcon;

  @NonNull
  public final TextView buttonTitle;

  /**
   * Not a separate child: bind sets it to the root card itself, so a listener set here and one set
   * on getRoot() land on the same view.
   */
  @NonNull
  public final MaterialCardView changeDeliveryAddressButton;

  private LayoutDietDetailsActionButtonBinding(@NonNull MaterialCardView rootView,
      @NonNull ConstraintLayout buttonBody, @NonNull ImageView buttonIcon,
      @NonNull TextView buttonTitle, @NonNull MaterialCardView changeDeliveryAddressButton) {
    this.rootView = rootView;
    this.buttonBody = buttonBody;
    this.buttonIcon = buttonIcon;
    this.buttonTitle = buttonTitle;
    this.changeDeliveryAddressButton = changeDeliveryAddressButton;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDietDetailsActionButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDietDetailsActionButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done outside inflate so bind always receives this layout's root;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_diet_details_action_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDietDetailsActionButtonBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    // Order is buttonBody, buttonIcon, buttonTitle, which decides which id the error names when
    // more than one is absent.
    missingId: {
      id = R.id.buttonBody;
      ConstraintLayout buttonBody = ViewBindings.findChildViewById(rootView, id);
      if (buttonBody == null) {
        break missingId;
      }

      id = R.id.buttonIcon;
      ImageView buttonIcon = ViewBindings.findChildViewById(rootView, id);
      if (buttonIcon == null) {
        break missingId;
      }

      id = R.id.buttonTitle;
      TextView buttonTitle = ViewBindings.findChildViewById(rootView, id);
      if (buttonTitle == null) {
        break missingId;
      }

      // A root of another type makes this cast throw ClassCastException.
      MaterialCardView changeDeliveryAddressButton = (MaterialCardView) rootView;

      return new LayoutDietDetailsActionButtonBinding((MaterialCardView) rootView, buttonBody,
          buttonIcon, buttonTitle, changeDeliveryAddressButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
