/*
 * Binds the user-exists dialog layout with a ConstraintLayout root to a close icon, two
 * MaterialButtons and an info text. The inflate overloads build the tree and call bind. bind
 * checks closeButton, continueButton, goToLoginButton and infoUserAlreadyExists in that order and
 * throws an exception with the resource name of the first one missing. Only a full set of views
 * reaches the private constructor.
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

import pl.garrofen.R;
import com.google.android.material.button.MaterialButton;

/**
 * The dialog telling a guest that an account with the e-mail exists.
 */
public final class LayoutUserExistsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * An ImageView shares the closeButton id name with the pause-cancel layout; each binding looks
   * it up in its own tree.
   */
  @NonNull
  public final ImageView closeButton;

  /**
   * The two buttons are separate MaterialButton fields, so each can get its own handler.
   */
  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final MaterialButton goToLoginButton;

  @NonNull
  public final TextView infoUserAlreadyExists;

  private LayoutUserExistsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeButton, @NonNull MaterialButton continueButton, @NonNull MaterialButton goToLoginButton, @NonNull TextView infoUserAlreadyExists) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.continueButton = continueButton;
    this.goToLoginButton = goToLoginButton;
    this.infoUserAlreadyExists = infoUserAlreadyExists;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserExistsBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns the dialog view detached and without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserExistsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false and attaching is done below; attachToParent true with a null parent
    // throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_user_exists, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserExistsBinding bind(@NonNull View rootView) {
    int id;
    // If both continueButton and goToLoginButton are absent, continueButton is reported because it
    // is checked first.
    missingId: {
      id = R.id.closeButton;
      // The result is cast to ImageView; another class under this id throws ClassCastException
      // rather than the missing-id exception.
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.continueButton;
      MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.goToLoginButton;
      MaterialButton goToLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (goToLoginButton == null) {
        break missingId;
      }

      id = R.id.infoUserAlreadyExists;
      TextView infoUserAlreadyExists = ViewBindings.findChildViewById(rootView, id);
      if (infoUserAlreadyExists == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all four
      // lookups have succeeded.
      return new LayoutUserExistsBinding((ConstraintLayout) rootView, closeButton, continueButton, goToLoginButton, infoUserAlreadyExists);
    }
    // Resolves the missing id to its resource name, or throws Resources.NotFoundException for an
    // id the resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
