/*
 * Gives the fragment_change_password screen one object with typed references to its seven views.
 * These are the toolbar, three TextInputLayout fields for the old, new and repeated password, a
 * description text, a confirm button and a progress bar. The inflate overloads create the tree and
 * pass it to bind, which checks the seven ids in that order and throws before construction if one
 * is absent. getRoot returns the LinearLayout root that bind was handed.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import pl.garrofen.R;
import pl.garrofen.base.ui.view.CustomToolbar;

/**
 * Binding for the fragment_change_password layout. Every field is non-null once bind returns.
 */
public final class FragmentChangePasswordBinding implements ViewBinding {
  /**
   * Same view bind was given, cast once to LinearLayout there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomToolbar toolbar;

  @NonNull
  public final TextInputLayout oldPasswordInput;

  @NonNull
  public final TextInputLayout newPasswordInput;

  @NonNull
  public final TextInputLayout newRepeatPasswordInput;

  @NonNull
  public final TextView passwordDescription;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Private, reached only from bind once the seven lookups have all returned non-null views; it
   * adds no checks of its own.
   */
  private FragmentChangePasswordBinding(@NonNull LinearLayout rootView,
      @NonNull CustomToolbar toolbar, @NonNull TextInputLayout oldPasswordInput,
      @NonNull TextInputLayout newPasswordInput, @NonNull TextInputLayout newRepeatPasswordInput,
      @NonNull TextView passwordDescription, @NonNull Button confirmButton,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.oldPasswordInput = oldPasswordInput;
    this.newPasswordInput = newPasswordInput;
    this.newRepeatPasswordInput = newRepeatPasswordInput;
    this.passwordDescription = passwordDescription;
    this.confirmButton = confirmButton;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating detached, with no parent to supply layout params for the root.
   */
  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. When parent is non-null it still supplies
    // layout params for the root, and attaching, if asked, happens in the next step with a parent
    // that must then be non-null.
    View root = inflater.inflate(R.layout.fragment_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The three password inputs are all TextInputLayout, so a type mismatch cannot tell them apart;
   * only the id decides which one fills oldPasswordInput, newPasswordInput or
   * newRepeatPasswordInput.
   */
  @NonNull
  public static FragmentChangePasswordBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.toolbar;
      CustomToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.oldPasswordInput;
      TextInputLayout oldPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (oldPasswordInput == null) {
        break missingId;
      }

      id = R.id.newPasswordInput;
      TextInputLayout newPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordInput == null) {
        break missingId;
      }

      id = R.id.newRepeatPasswordInput;
      // Checked after newPasswordInput, so if both are absent the message names newPasswordInput.
      TextInputLayout newRepeatPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (newRepeatPasswordInput == null) {
        break missingId;
      }

      id = R.id.passwordDescription;
      TextView passwordDescription = ViewBindings.findChildViewById(rootView, id);
      if (passwordDescription == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Reached only with all seven views found; the root cast fails with ClassCastException for a
      // root that is not a LinearLayout.
      return new FragmentChangePasswordBinding((LinearLayout) rootView, toolbar, oldPasswordInput,
          newPasswordInput, newRepeatPasswordInput, passwordDescription, confirmButton,
          progressBar);
    }
    // Turns the int id left from the failed lookup into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
