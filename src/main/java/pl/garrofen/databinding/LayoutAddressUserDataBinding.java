/*
 * Turns the layout_address_user_data form into typed fields for first and last name, email, a
 * phone number with a calling-code spinner, a company checkbox, company name and nip number.
 * inflate builds the tree from the layout and passes the root to bind, which requires eighteen
 * child views by id, checked in alphabetical order, and throws on the first absent one; only then
 * does the private constructor store them. Each text field comes as a pair, the TextInputLayout
 * wrapper and its TextInputEditText, and both halves are looked up by their own ids, so the layout
 * must give each its own id.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import pl.garrofen.R;

public final class LayoutAddressUserDataBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot(), which returns it as its concrete ConstraintLayout
   * type so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * An appcompat spinner, and the assignment in bind casts to this type, so a view of another type
   * with this id throws ClassCastException.
   */
  @NonNull
  public final AppCompatSpinner callingCodeSpinner;

  @NonNull
  public final CheckBox companyCheckBox;

  /**
   * The company name, nip number, email, name and phone fields each come as an edit text plus the
   * TextInputLayout around it; text is read from the TextInputEditText, while the TextInputLayout
   * is what shows hints and error messages.
   */
  @NonNull
  public final TextInputEditText companyNameEditText;

  @NonNull
  public final TextInputLayout companyNameInput;

  @NonNull
  public final TextInputEditText emailEditText;

  @NonNull
  public final TextInputLayout emailInput;

  @NonNull
  public final TextInputEditText firstNameEditText;

  @NonNull
  public final TextInputLayout firstNameInput;

  /**
   * Looked up by its own id under the root, unlike rootView, which is the inflated view itself.
   */
  @NonNull
  public final ConstraintLayout formContainer;

  @NonNull
  public final TextInputEditText lastNameEditText;

  @NonNull
  public final TextInputLayout lastNameInput;

  @NonNull
  public final TextInputEditText nipNumberEditText;

  @NonNull
  public final TextInputLayout nipNumberInput;

  @NonNull
  public final TextView personalInformationHeader;

  @NonNull
  public final TextInputEditText phoneNumberEditText;

  @NonNull
  public final TextInputLayout phoneNumberInput;

  @NonNull
  public final TextView phonePrefixInfo;

  /**
   * Declared as a plain View, so whatever view type the layout uses for this id is accepted.
   */
  @NonNull
  public final View variantsTopDivider;

  /**
   * Reached only from bind once all eighteen lookups have succeeded, which is why every field can
   * be marked NonNull.
   */
  private LayoutAddressUserDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatSpinner callingCodeSpinner, @NonNull CheckBox companyCheckBox,
      @NonNull TextInputEditText companyNameEditText, @NonNull TextInputLayout companyNameInput,
      @NonNull TextInputEditText emailEditText, @NonNull TextInputLayout emailInput,
      @NonNull TextInputEditText firstNameEditText, @NonNull TextInputLayout firstNameInput,
      @NonNull ConstraintLayout formContainer, @NonNull TextInputEditText lastNameEditText,
      @NonNull TextInputLayout lastNameInput, @NonNull TextInputEditText nipNumberEditText,
      @NonNull TextInputLayout nipNumberInput, @NonNull TextView personalInformationHeader,
      @NonNull TextInputEditText phoneNumberEditText, @NonNull TextInputLayout phoneNumberInput,
      @NonNull TextView phonePrefixInfo, @NonNull View variantsTopDivider) {
    this.rootView = rootView;
    this.callingCodeSpinner = callingCodeSpinner;
    this.companyCheckBox = companyCheckBox;
    this.companyNameEditText = companyNameEditText;
    this.companyNameInput = companyNameInput;
    this.emailEditText = emailEditText;
    this.emailInput = emailInput;
    this.firstNameEditText = firstNameEditText;
    this.firstNameInput = firstNameInput;
    this.formContainer = formContainer;
    this.lastNameEditText = lastNameEditText;
    this.lastNameInput = lastNameInput;
    this.nipNumberEditText = nipNumberEditText;
    this.nipNumberInput = nipNumberInput;
    this.personalInformationHeader = personalInformationHeader;
    this.phoneNumberEditText = phoneNumberEditText;
    this.phoneNumberInput = phoneNumberInput;
    this.phonePrefixInfo = phonePrefixInfo;
    this.variantsTopDivider = variantsTopDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAddressUserDataBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is inflated without container layout params and left detached for the
    // caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAddressUserDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false; attaching happens below, so bind always receives the
    // layout's root rather than the parent. Passing attachToParent true with a null parent throws
    // at addView.
    View root = inflater.inflate(R.layout.layout_address_user_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddressUserDataBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    // The eighteen lookups run alphabetically by id name, so if both emailEditText and
    // phoneNumberInput were absent, the error would name emailEditText, the earlier one.
    missingId: {
      id = R.id.callingCodeSpinner;
      AppCompatSpinner callingCodeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (callingCodeSpinner == null) {
        break missingId;
      }

      id = R.id.companyCheckBox;
      CheckBox companyCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (companyCheckBox == null) {
        break missingId;
      }

      id = R.id.companyNameEditText;
      TextInputEditText companyNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (companyNameEditText == null) {
        break missingId;
      }

      id = R.id.companyNameInput;
      TextInputLayout companyNameInput = ViewBindings.findChildViewById(rootView, id);
      if (companyNameInput == null) {
        break missingId;
      }

      id = R.id.emailEditText;
      TextInputEditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.emailInput;
      TextInputLayout emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.firstNameEditText;
      TextInputEditText firstNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (firstNameEditText == null) {
        break missingId;
      }

      id = R.id.firstNameInput;
      TextInputLayout firstNameInput = ViewBindings.findChildViewById(rootView, id);
      if (firstNameInput == null) {
        break missingId;
      }

      id = R.id.formContainer;
      ConstraintLayout formContainer = ViewBindings.findChildViewById(rootView, id);
      if (formContainer == null) {
        break missingId;
      }

      id = R.id.lastNameEditText;
      TextInputEditText lastNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (lastNameEditText == null) {
        break missingId;
      }

      id = R.id.lastNameInput;
      TextInputLayout lastNameInput = ViewBindings.findChildViewById(rootView, id);
      if (lastNameInput == null) {
        break missingId;
      }

      id = R.id.nipNumberEditText;
      TextInputEditText nipNumberEditText = ViewBindings.findChildViewById(rootView, id);
      if (nipNumberEditText == null) {
        break missingId;
      }

      id = R.id.nipNumberInput;
      TextInputLayout nipNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (nipNumberInput == null) {
        break missingId;
      }

      id = R.id.personalInformationHeader;
      TextView personalInformationHeader = ViewBindings.findChildViewById(rootView, id);
      if (personalInformationHeader == null) {
        break missingId;
      }

      id = R.id.phoneNumberEditText;
      TextInputEditText phoneNumberEditText = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberEditText == null) {
        break missingId;
      }

      id = R.id.phoneNumberInput;
      TextInputLayout phoneNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberInput == null) {
        break missingId;
      }

      id = R.id.phonePrefixInfo;
      TextView phonePrefixInfo = ViewBindings.findChildViewById(rootView, id);
      if (phonePrefixInfo == null) {
        break missingId;
      }

      // Last of the checks; getting past it means every local handed to the constructor is
      // non-null.
      id = R.id.variantsTopDivider;
      View variantsTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (variantsTopDivider == null) {
        break missingId;
      }

      // The root is cast here rather than checked, so a layout whose root is not a
      // ConstraintLayout throws ClassCastException after all lookups pass, not the missing-view
      // error.
      return new LayoutAddressUserDataBinding((ConstraintLayout) rootView, callingCodeSpinner,
          companyCheckBox, companyNameEditText, companyNameInput, emailEditText, emailInput,
          firstNameEditText, firstNameInput, formContainer, lastNameEditText, lastNameInput,
          nipNumberEditText, nipNumberInput, personalInformationHeader, phoneNumberEditText,
          phoneNumberInput, phonePrefixInfo, variantsTopDivider);
    }
    // Error text example: "Missing required view with ID: pl.garrofen:id/emailInput".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
