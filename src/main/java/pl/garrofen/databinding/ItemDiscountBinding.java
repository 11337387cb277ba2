/*
 * Binds the promo code row: discountCodeSection, the TextInputLayout discountCodeInput and its
 * TextInputEditText, two MaterialButtons and the discountValueInfo text. bind resolves all six
 * children independently from the root. The edit text is therefore found by searching the whole
 * row, not inside the input layout. Any absent child stops binding with a NullPointerException
 * naming it; otherwise the private constructor stores each view in a final field.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import pl.garrofen.R;

/**
 * Binding for item_discount, the promo code row of the order summary: the code field, its button and the discount it gives.
 */
public final class ItemDiscountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout discountCodeSection;

  @NonNull
  public final TextInputLayout discountCodeInput;

  @NonNull
  public final TextInputEditText discountCodeEditText;

  @NonNull
  public final MaterialButton addDiscountCodeButton;

  @NonNull
  public final TextView discountValueInfo;

  @NonNull
  public final MaterialButton clearDiscountCodeButton;

  /**
   * Takes the views in the same order that bind finds them, which is also the order of the fields.
   */
  private ItemDiscountBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout discountCodeSection,
      @NonNull TextInputLayout discountCodeInput,
      @NonNull TextInputEditText discountCodeEditText,
      @NonNull MaterialButton addDiscountCodeButton,
      @NonNull TextView discountValueInfo,
      @NonNull MaterialButton clearDiscountCodeButton) {
    this.rootView = rootView;
    this.discountCodeSection = discountCodeSection;
    this.discountCodeInput = discountCodeInput;
    this.discountCodeEditText = discountCodeEditText;
    this.addDiscountCodeButton = addDiscountCodeButton;
    this.discountValueInfo = discountValueInfo;
    this.clearDiscountCodeButton = clearDiscountCodeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to inflate; the root is added below instead, which needs a
    // non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.item_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscountBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.discountCodeSection;
      LinearLayout discountCodeSection = ViewBindings.findChildViewById(rootView, id);
      if (discountCodeSection == null) {
        break missingId;
      }

      id = R.id.discountCodeInput;
      TextInputLayout discountCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (discountCodeInput == null) {
        break missingId;
      }

      // Found from the row root, not from discountCodeInput, so the lookup succeeds wherever the
      // edit text sits inside the row.
      id = R.id.discountCodeEditText;
      TextInputEditText discountCodeEditText = ViewBindings.findChildViewById(rootView, id);
      if (discountCodeEditText == null) {
        break missingId;
      }

      id = R.id.addDiscountCodeButton;
      MaterialButton addDiscountCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (addDiscountCodeButton == null) {
        break missingId;
      }

      id = R.id.discountValueInfo;
      TextView discountValueInfo = ViewBindings.findChildViewById(rootView, id);
      if (discountValueInfo == null) {
        break missingId;
      }

      // Checked last; if both buttons are missing, addDiscountCodeButton is the one reported.
      id = R.id.clearDiscountCodeButton;
      MaterialButton clearDiscountCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (clearDiscountCodeButton == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; any other root type throws ClassCastException.
      return new ItemDiscountBinding((LinearLayout) rootView, discountCodeSection, discountCodeInput, discountCodeEditText, addDiscountCodeButton, discountValueInfo, clearDiscountCodeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
