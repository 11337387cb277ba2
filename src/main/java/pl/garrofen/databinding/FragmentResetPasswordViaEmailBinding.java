/*
 * Binds the email-based password-reset screen: a toolbar, an email input layout, a hint text and a
 * loading button. inflate creates the view tree from the layout and passes its root to bind. bind
 * checks the four children in the order they appear there and builds the immutable holder only
 * when none is missing. Callers read the public fields directly and use getRoot as the view to
 * show.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Binding for the fragment_reset_password_via_email layout. Every field is non-null once bind returns.
 */
public final class FragmentResetPasswordViaEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomToolbar toolbar;

  @NonNull
  public final TextInputLayout emailInput;

  @NonNull
  public final TextView resetPasswordViaPhoneHint;

  @NonNull
  public final LoadingButton nextButton;

  private FragmentResetPasswordViaEmailBinding(@NonNull LinearLayout rootView,
      @NonNull CustomToolbar toolbar, @NonNull TextInputLayout emailInput,
      @NonNull TextView resetPasswordViaPhoneHint, @NonNull LoadingButton nextButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.emailInput = emailInput;
    this.resetPasswordViaPhoneHint = resetPasswordViaPhoneHint;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResetPasswordViaEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout parameters and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResetPasswordViaEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_reset_password_via_email, parent, false);
    if (attachToParent) {
      // Adding after inflation stands in for attaching during inflate; with attachToParent true
      // the parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResetPasswordViaEmailBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.toolbar;
      CustomToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The stored view is the TextInputLayout wrapper; the editable field inside it is reached
      // through the wrapper, for example with its getEditText.
      id = R.id.emailInput;
      TextInputLayout emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.resetPasswordViaPhoneHint;
      TextView resetPasswordViaPhoneHint = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordViaPhoneHint == null) {
        break missingId;
      }

      id = R.id.nextButton;
      LoadingButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      return new FragmentResetPasswordViaEmailBinding((LinearLayout) rootView, toolbar, emailInput,
          resetPasswordViaPhoneHint, nextButton);
    }
    // getResourceName turns the numeric id into a name of the form package:type/entry, so a layout
    // lacking the hint view reports id/resetPasswordViaPhoneHint rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
