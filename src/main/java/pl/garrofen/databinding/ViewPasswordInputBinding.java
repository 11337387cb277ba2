/*
 * Binds view_password_input, a layout whose root is a single TextInputLayout exposed both as the
 * root and as passwordInput. bind does no id lookup, so it cannot fail for a missing view; its
 * only step is casting the root.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;

import pl.garrofen.R;

/**
 * Binding for the view_password_input layout. Every field is non-null once bind returns.
 */
public final class ViewPasswordInputBinding implements ViewBinding {
  @NonNull
  private final TextInputLayout rootView;

  /**
   * Refers to the same TextInputLayout as rootView.
   */
  @NonNull
  public final TextInputLayout passwordInput;

  private ViewPasswordInputBinding(@NonNull TextInputLayout rootView,
      @NonNull TextInputLayout passwordInput) {
    this.rootView = rootView;
    this.passwordInput = passwordInput;
  }

  @Override
  @NonNull
  public TextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPasswordInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPasswordInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; addView does the attaching and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_password_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPasswordInputBinding bind(@NonNull View rootView) {
    // A root of another type throws ClassCastException here, which is the only way bind can fail.
    TextInputLayout passwordInput = (TextInputLayout) rootView;
    return new ViewPasswordInputBinding((TextInputLayout) rootView, passwordInput);
  }
}
