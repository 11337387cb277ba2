/*
 * Gives typed access to the six input views of a billing layout after checking that each one is
 * present. Both inflate overloads inflate the layout detached, optionally add it to a parent, and
 * pass the root to bind. bind looks the ids up in the order companyNameInput, nipInput,
 * nipInputEditText, addressInput, cityInput, postcodeInput, and either builds the instance or
 * throws for the first one it cannot find. Fields are final, so an instance keeps the views it
 * found at bind time.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import pl.garrofen.R;

/**
 * Binding for the layout_billing layout. Every field is non-null once bind returns.
 */
public final class LayoutBillingBinding implements ViewBinding {
  /**
   * The view passed to bind; it must be a LinearLayout, which is checked by the cast only after
   * all six lookups succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayout companyNameInput;

  @NonNull
  public final TextInputLayout nipInput;

  /**
   * Bound under its own id as a TextInputEditText, so callers reach this editor directly; a view
   * with this id of any other class fails the cast in bind.
   */
  @NonNull
  public final TextInputEditText nipInputEditText;

  @NonNull
  public final TextInputLayout addressInput;

  @NonNull
  public final TextInputLayout cityInput;

  @NonNull
  public final TextInputLayout postcodeInput;

  private LayoutBillingBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputLayout companyNameInput, @NonNull TextInputLayout nipInput,
      @NonNull TextInputEditText nipInputEditText, @NonNull TextInputLayout addressInput,
      @NonNull TextInputLayout cityInput, @NonNull TextInputLayout postcodeInput) {
    this.rootView = rootView;
    this.companyNameInput = companyNameInput;
    this.nipInput = nipInput;
    this.nipInputEditText = nipInputEditText;
    this.addressInput = addressInput;
    this.cityInput = cityInput;
    this.postcodeInput = postcodeInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBillingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true; when attachToParent is false a non-null
   * parent only shapes the root's layout params.
   */
  @NonNull
  public static LayoutBillingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root, which is what bind
    // needs, rather than the parent.
    View root = inflater.inflate(R.layout.layout_billing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBillingBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.companyNameInput;
      TextInputLayout companyNameInput = ViewBindings.findChildViewById(rootView, id);
      if (companyNameInput == null) {
        break missingId;
      }

      id = R.id.nipInput;
      TextInputLayout nipInput = ViewBindings.findChildViewById(rootView, id);
      if (nipInput == null) {
        break missingId;
      }

      id = R.id.nipInputEditText;
      // Each lookup casts to its declared type, so a plain EditText under this id would throw
      // ClassCastException rather than count as missing.
      TextInputEditText nipInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (nipInputEditText == null) {
        break missingId;
      }

      id = R.id.addressInput;
      TextInputLayout addressInput = ViewBindings.findChildViewById(rootView, id);
      if (addressInput == null) {
        break missingId;
      }

      id = R.id.cityInput;
      TextInputLayout cityInput = ViewBindings.findChildViewById(rootView, id);
      if (cityInput == null) {
        break missingId;
      }

      id = R.id.postcodeInput;
      TextInputLayout postcodeInput = ViewBindings.findChildViewById(rootView, id);
      if (postcodeInput == null) {
        break missingId;
      }

      return new LayoutBillingBinding((LinearLayout) rootView, companyNameInput, nipInput,
          nipInputEditText, addressInput, cityInput, postcodeInput);
    }
    // id holds the first failing lookup; if addressInput and cityInput were both missing, only
    // addressInput is named, because the block is left at its check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
