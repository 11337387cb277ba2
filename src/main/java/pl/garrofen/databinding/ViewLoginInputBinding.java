/*
 * Binds view_login_input, whose root view is itself the TextInputLayout exposed as loginInput,
 * together with the TextInputEditText inside it. bind casts the root and looks up only the edit
 * text by id. It throws a NullPointerException naming loginInputEditText when that view is absent.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import pl.garrofen.R;

/**
 * Binding for the view_login_input layout. Every field is non-null once bind returns.
 */
public final class ViewLoginInputBinding implements ViewBinding {
  @NonNull
  private final TextInputLayout rootView;

  /**
   * The same object as rootView; bind fills both from one cast of the root.
   */
  @NonNull
  public final TextInputLayout loginInput;

  @NonNull
  public final TextInputEditText loginInputEditText;

  private ViewLoginInputBinding(@NonNull TextInputLayout rootView,
      @NonNull TextInputLayout loginInput, @NonNull TextInputEditText loginInputEditText) {
    this.rootView = rootView;
    this.loginInput = loginInput;
    this.loginInputEditText = loginInputEditText;
  }

  @Override
  @NonNull
  public TextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoginInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoginInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout parameters only; addView attaches the view and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_login_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoginInputBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // loginInput needs no lookup, so id is first assigned at the edit text step. The cast throws
      // ClassCastException if the root is not a TextInputLayout.
      TextInputLayout loginInput = (TextInputLayout) rootView;

      id = R.id.loginInputEditText;
      TextInputEditText loginInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (loginInputEditText == null) {
        break missingId;
      }

      return new ViewLoginInputBinding((TextInputLayout) rootView, loginInput, loginInputEditText);
    }
    // Only a missing loginInputEditText reaches this point, since it is the only id assigned
    // inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
