/*
 * Gives typed access to the TextInputLayout and its TextInputEditText in item_text_input, rooted
 * at a FrameLayout. The inflate overloads create the tree and hand it to bind. bind looks up
 * textInputLayout, then textInput, and returns the binding only if both are found; otherwise it
 * throws a NullPointerException naming the missing id.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.garrofen.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * One text field of the company's address form.
 */
public final class ItemTextInputBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final TextInputEditText textInput;

  private ItemTextInputBinding(@NonNull FrameLayout rootView, @NonNull TextInputLayout textInputLayout, @NonNull TextInputEditText textInput) {
    this.rootView = rootView;
    this.textInputLayout = textInputLayout;
    this.textInput = textInput;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the result the FrameLayout root instead of parent.
    View root = inflater.inflate(R.layout.item_text_input, parent, false);
    // Attaching requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextInputBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id first, so after a break id names the missing view.
    missingId: {
      id = R.id.textInputLayout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      id = R.id.textInput;
      // The lookup result is cast to TextInputEditText at this assignment; a view of another type
      // with this id throws ClassCastException.
      TextInputEditText textInput = ViewBindings.findChildViewById(rootView, id);
      if (textInput == null) {
        break missingId;
      }

      // Reached only with both views found; the root is cast to FrameLayout.
      return new ItemTextInputBinding((FrameLayout) rootView, textInputLayout, textInput);
    }
    // If textInputLayout is missing, textInput is never looked up and R.id.textInputLayout is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
