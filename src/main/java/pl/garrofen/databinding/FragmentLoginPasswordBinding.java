/*
 * Binds the fragment_login_password layout: a LinearLayout root holding a CustomToolbar, an inner
 * LinearLayout, a TextInputLayout, a FrameLayout, a TextView and a LoadingButton. inflate creates
 * the tree and passes its root to bind. bind walks the six ids in order and builds the binding
 * only when all of them resolve. Otherwise it throws, naming the first id that did not resolve, so
 * a half-filled binding never reaches a caller.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import pl.garrofen.R;
import pl.garrofen.base.ui.view.CustomToolbar;
import pl.garrofen.base.ui.view.LoadingButton;

/**
 * Binding for the fragment_login_password layout. Every field is non-null once bind returns.
 */
public final class FragmentLoginPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomToolbar toolbar;

  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final TextInputLayout loginDisplay;

  @NonNull
  public final FrameLayout passwordInputWrapper;

  @NonNull
  public final TextView resetPasswordLabel;

  @NonNull
  public final LoadingButton logInButton;

  /**
   * Six children plus the root, in the order bind resolves them. The field declarations follow the
   * same order.
   */
  private FragmentLoginPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull CustomToolbar toolbar, @NonNull LinearLayout parentLayout,
      @NonNull TextInputLayout loginDisplay, @NonNull FrameLayout passwordInputWrapper,
      @NonNull TextView resetPasswordLabel, @NonNull LoadingButton logInButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.parentLayout = parentLayout;
    this.loginDisplay = loginDisplay;
    this.passwordInputWrapper = passwordInputWrapper;
    this.resetPasswordLabel = resetPasswordLabel;
    this.logInButton = logInButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here so that root is the layout's own top view. Attachment, if
    // requested, is the explicit addView that follows.
    View root = inflater.inflate(R.layout.fragment_login_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginPasswordBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // Each id is written to the shared variable before its lookup. That way the variable left at
      // the break always matches the lookup that failed.
      id = R.id.toolbar;
      CustomToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.parentLayout;
      LinearLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.loginDisplay;
      TextInputLayout loginDisplay = ViewBindings.findChildViewById(rootView, id);
      if (loginDisplay == null) {
        break missingId;
      }

      id = R.id.passwordInputWrapper;
      FrameLayout passwordInputWrapper = ViewBindings.findChildViewById(rootView, id);
      if (passwordInputWrapper == null) {
        break missingId;
      }

      id = R.id.resetPasswordLabel;
      TextView resetPasswordLabel = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordLabel == null) {
        break missingId;
      }

      // Last lookup. Reaching the constructor below means all six views were found.
      id = R.id.logInButton;
      LoadingButton logInButton = ViewBindings.findChildViewById(rootView, id);
      if (logInButton == null) {
        break missingId;
      }

      // Casting to LinearLayout fails with ClassCastException if the layout's root is of another
      // type, even when all children exist.
      return new FragmentLoginPasswordBinding((LinearLayout) rootView, toolbar, parentLayout,
          loginDisplay, passwordInputWrapper, resetPasswordLabel, logInButton);
    }
    // Resolves the numeric id to its package:id/entry name. A missing logInButton gives a message
    // ending in id/logInButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
