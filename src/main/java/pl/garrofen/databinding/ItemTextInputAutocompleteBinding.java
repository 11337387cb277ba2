/*
 * Gives typed access to a TextInputLayout and a MaterialAutoCompleteTextView inside
 * item_text_input_autocomplete, whose root is a FrameLayout. bind resolves textInputLayout and
 * then textInputAutocomplete by id and returns a binding only when both are present. The inflate
 * overloads differ only in whether a parent supplies layout params and receives the view.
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
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;

/**
 * One text field of the company's address form with suggestions to pick from.
 */
public final class ItemTextInputAutocompleteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final MaterialAutoCompleteTextView textInputAutocomplete;

  private ItemTextInputAutocompleteBinding(@NonNull FrameLayout rootView, @NonNull TextInputLayout textInputLayout, @NonNull MaterialAutoCompleteTextView textInputAutocomplete) {
    this.rootView = rootView;
    this.textInputLayout = textInputLayout;
    this.textInputAutocomplete = textInputAutocomplete;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextInputAutocompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextInputAutocompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the FrameLayout itself, which bind requires.
    View root = inflater.inflate(R.layout.item_text_input_autocomplete, parent, false);
    // A null parent here would throw on addView, so attaching needs a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextInputAutocompleteBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the lookup that returned null and skips straight to the error path.
    missingId: {
      id = R.id.textInputLayout;
      // Only views below rootView are searched.
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      id = R.id.textInputAutocomplete;
      // The found view is assigned straight to MaterialAutoCompleteTextView; a view of another
      // type under this id fails with ClassCastException.
      MaterialAutoCompleteTextView textInputAutocomplete = ViewBindings.findChildViewById(rootView, id);
      if (textInputAutocomplete == null) {
        break missingId;
      }

      // Both views exist here; the cast assumes a FrameLayout root.
      return new ItemTextInputAutocompleteBinding((FrameLayout) rootView, textInputLayout, textInputAutocomplete);
    }
    // Names the id that caused the break, for example R.id.textInputAutocomplete when only the
    // layout was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
