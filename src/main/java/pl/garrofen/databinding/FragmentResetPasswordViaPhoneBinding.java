/*
 * Gives the phone-based password-reset screen typed access to seven child views: toolbar, progress
 * bar, error view, scrolling content, calling-code spinner, phone input and next button. Both
 * inflate overloads end in bind, which finds each child by id in a fixed order. It constructs the
 * holder only when all seven are present and otherwise throws with the first missing id. The
 * fields are final and set once, so the object describes one view tree for its whole life.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import pl.garrofen.R;
import pl.garrofen.base.ui.view.CustomToolbar;
import pl.garrofen.base.ui.view.LoadingButton;
import pl.garrofen.base.ui.view.errorview.ContentErrorView;

/**
 * Binding for the fragment_reset_password_via_phone layout. Every field is non-null once bind returns.
 */
public final class FragmentResetPasswordViaPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomToolbar toolbar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ContentErrorView errorView;

  @NonNull
  public final ScrollView contentScrollView;

  @NonNull
  public final Spinner callingCodeSpinner;

  @NonNull
  public final TextInputLayout phoneNumberInput;

  @NonNull
  public final LoadingButton nextButton;

  private FragmentResetPasswordViaPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull CustomToolbar toolbar, @NonNull ProgressBar progressBar,
      @NonNull ContentErrorView errorView, @NonNull ScrollView contentScrollView,
      @NonNull Spinner callingCodeSpinner, @NonNull TextInputLayout phoneNumberInput,
      @NonNull LoadingButton nextButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.progressBar = progressBar;
    this.errorView = errorView;
    this.contentScrollView = contentScrollView;
    this.callingCodeSpinner = callingCodeSpinner;
    this.phoneNumberInput = phoneNumberInput;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResetPasswordViaPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResetPasswordViaPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflation from attaching; the parent, when given, is used only for
    // layout parameters.
    View root = inflater.inflate(R.layout.fragment_reset_password_via_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResetPasswordViaPhoneBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    // On success the labelled block runs straight through to the return; each break skips the
    // return, so only a failed lookup reaches the throw below. Example: if the toolbar, progress
    // bar and error view are found but contentScrollView is not, id still holds
    // R.id.contentScrollView when the block exits, and the later children are never searched.
    missingId: {
      id = R.id.toolbar;
      CustomToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.errorView;
      ContentErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.contentScrollView;
      ScrollView contentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (contentScrollView == null) {
        break missingId;
      }

      id = R.id.callingCodeSpinner;
      Spinner callingCodeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (callingCodeSpinner == null) {
        break missingId;
      }

      id = R.id.phoneNumberInput;
      TextInputLayout phoneNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberInput == null) {
        break missingId;
      }

      id = R.id.nextButton;
      LoadingButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // Only the root is cast; a root other than a LinearLayout makes bind throw
      // ClassCastException after every child lookup has already succeeded.
      return new FragmentResetPasswordViaPhoneBinding((LinearLayout) rootView, toolbar, progressBar,
          errorView, contentScrollView, callingCodeSpinner, phoneNumberInput, nextButton);
    }
    // This line is reached only through a break, so id names exactly one missing view; the
    // NullPointerException carries that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
