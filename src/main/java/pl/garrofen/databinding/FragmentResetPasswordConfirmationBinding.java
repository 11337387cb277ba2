/*
 * Gives typed access to three views of the fragment_reset_password_confirmation layout: the
 * toolbar, confirmationMessage and backToLoginButton. inflate builds the LinearLayout-rooted tree
 * and passes it to bind. bind looks the three up by id in that order and throws a
 * NullPointerException for the first one it cannot find. A returned instance therefore always has
 * all three views, and its fields never change.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.garrofen.R;
import pl.garrofen.base.ui.view.CustomToolbar;

/**
 * Binding for the fragment_reset_password_confirmation layout. Every field is non-null once bind returns.
 */
public final class FragmentResetPasswordConfirmationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomToolbar toolbar;

  @NonNull
  public final TextView confirmationMessage;

  /**
   * Declared as a plain Button, so any Button subclass under this id in the layout satisfies the
   * lookup.
   */
  @NonNull
  public final Button backToLoginButton;

  private FragmentResetPasswordConfirmationBinding(@NonNull LinearLayout rootView,
      @NonNull CustomToolbar toolbar, @NonNull TextView confirmationMessage,
      @NonNull Button backToLoginButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.confirmationMessage = confirmationMessage;
    this.backToLoginButton = backToLoginButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResetPasswordConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and then adds the root with addView when attachToParent is true,
   * which needs a non-null parent.
   */
  @NonNull
  public static FragmentResetPasswordConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_reset_password_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResetPasswordConfirmationBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.toolbar;
      CustomToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.confirmationMessage;
      TextView confirmationMessage = ViewBindings.findChildViewById(rootView, id);
      if (confirmationMessage == null) {
        break missingId;
      }

      id = R.id.backToLoginButton;
      Button backToLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (backToLoginButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout; the three lookups
      // have already passed by then.
      return new FragmentResetPasswordConfirmationBinding((LinearLayout) rootView, toolbar,
          confirmationMessage, backToLoginButton);
    }
    // If toolbar was found but confirmationMessage was not, id is R.id.confirmationMessage here,
    // because each lookup overwrites id before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
