/*
 * Gives typed access to fifteen views of one inflated user-data layout, so callers need no
 * repeated id lookups. Control runs from inflate to bind to the private constructor: both inflate
 * overloads end in bind, which looks up each child id in a fixed order and builds an instance only
 * when every lookup succeeds. The first id that is not found ends the lookups and becomes a
 * NullPointerException naming that id, so bind never returns a partly filled binding. After
 * construction the instance only returns what it stored, and getRoot gives back the same view that
 * bind received.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import pl.garrofen.R;

/**
 * Binding for the layout_basic_user_data layout. Every field is non-null once bind returns.
 */
public final class LayoutBasicUserDataBinding implements ViewBinding {
  /**
   * The view passed to bind, kept private and returned by getRoot with its concrete
   * ConstraintLayout type; it is cast only after all fifteen child lookups have succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView userLoginLabel;

  @NonNull
  public final TextView userLogin;

  @NonNull
  public final TextView firstNameLabel;

  @NonNull
  public final TextView firstName;

  @NonNull
  public final TextView lastNameLabel;

  @NonNull
  public final TextView lastName;

  @NonNull
  public final TextView companyNameLabel;

  @NonNull
  public final TextView companyName;

  @NonNull
  public final TextView nipLabel;

  @NonNull
  public final TextView nip;

  /**
   * A ConstraintLayout Group applies its own visibility to the views it references, so one call on
   * it shows or hides several views together; bind still requires it under the root.
   */
  @NonNull
  public final Group companyGroup;

  @NonNull
  public final TextInputLayout emailInput;

  /**
   * Declared as a plain Spinner, so a view with this id passes bind if it is a Spinner or any
   * subclass; a view of another class fails the cast with ClassCastException.
   */
  @NonNull
  public final Spinner spinner;

  @NonNull
  public final TextInputLayout phoneNumberInput;

  @NonNull
  public final Button buttonChangeLogin;

  /**
   * Private, so bind is the only way to create an instance and each argument is the result of a
   * lookup that succeeded; the assignments do no checks of their own.
   */
  private LayoutBasicUserDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView userLoginLabel, @NonNull TextView userLogin,
      @NonNull TextView firstNameLabel, @NonNull TextView firstName,
      @NonNull TextView lastNameLabel, @NonNull TextView lastName,
      @NonNull TextView companyNameLabel, @NonNull TextView companyName, @NonNull TextView nipLabel,
      @NonNull TextView nip, @NonNull Group companyGroup, @NonNull TextInputLayout emailInput,
      @NonNull Spinner spinner, @NonNull TextInputLayout phoneNumberInput,
      @NonNull Button buttonChangeLogin) {
    this.rootView = rootView;
    this.userLoginLabel = userLoginLabel;
    this.userLogin = userLogin;
    this.firstNameLabel = firstNameLabel;
    this.firstName = firstName;
    this.lastNameLabel = lastNameLabel;
    this.lastName = lastName;
    this.companyNameLabel = companyNameLabel;
    this.companyName = companyName;
    this.nipLabel = nipLabel;
    this.nip = nip;
    this.companyGroup = companyGroup;
    this.emailInput = emailInput;
    this.spinner = spinner;
    this.phoneNumberInput = phoneNumberInput;
    this.buttonChangeLogin = buttonChangeLogin;
  }

  /**
   * Returns the stored root without any lookup; the ConstraintLayout return type narrows the View
   * declared by ViewBinding.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent the root gets no layout params built
   * from a parent and stays detached.
   */
  @NonNull
  public static LayoutBasicUserDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must not be null, because parent.addView is
   * then called on it.
   */
  @NonNull
  public static LayoutBasicUserDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params for the root, and the
    // inflater returns the layout's own top view rather than the parent, which is the view bind
    // expects.
    View root = inflater.inflate(R.layout.layout_basic_user_data, parent, false);
    // The root is added by hand after inflating so that root refers to the layout's top view in
    // both cases; passing true to inflate would make it return the parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout; rootView must be a ConstraintLayout, or
   * the cast at the end throws ClassCastException after all lookups pass.
   */
  @NonNull
  public static LayoutBasicUserDataBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.userLoginLabel;
      // findChildViewById is generic, so each assignment casts to the declared type; a view with
      // the right id but a different class throws ClassCastException here instead of being treated
      // as missing.
      TextView userLoginLabel = ViewBindings.findChildViewById(rootView, id);
      if (userLoginLabel == null) {
        break missingId;
      }

      id = R.id.userLogin;
      TextView userLogin = ViewBindings.findChildViewById(rootView, id);
      if (userLogin == null) {
        break missingId;
      }

      id = R.id.firstNameLabel;
      TextView firstNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstNameLabel == null) {
        break missingId;
      }

      id = R.id.firstName;
      TextView firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.lastNameLabel;
      TextView lastNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (lastNameLabel == null) {
        break missingId;
      }

      id = R.id.lastName;
      TextView lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.companyNameLabel;
      TextView companyNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (companyNameLabel == null) {
        break missingId;
      }

      id = R.id.companyName;
      TextView companyName = ViewBindings.findChildViewById(rootView, id);
      if (companyName == null) {
        break missingId;
      }

      id = R.id.nipLabel;
      TextView nipLabel = ViewBindings.findChildViewById(rootView, id);
      if (nipLabel == null) {
        break missingId;
      }

      id = R.id.nip;
      TextView nip = ViewBindings.findChildViewById(rootView, id);
      if (nip == null) {
        break missingId;
      }

      id = R.id.companyGroup;
      Group companyGroup = ViewBindings.findChildViewById(rootView, id);
      if (companyGroup == null) {
        break missingId;
      }

      id = R.id.emailInput;
      TextInputLayout emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.spinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.phoneNumberInput;
      TextInputLayout phoneNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberInput == null) {
        break missingId;
      }

      id = R.id.buttonChangeLogin;
      Button buttonChangeLogin = ViewBindings.findChildViewById(rootView, id);
      if (buttonChangeLogin == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned a view; the cast of rootView is the last
      // check.
      return new LayoutBasicUserDataBinding((ConstraintLayout) rootView, userLoginLabel, userLogin,
          firstNameLabel, firstName, lastNameLabel, lastName, companyNameLabel, companyName,
          nipLabel, nip, companyGroup, emailInput, spinner, phoneNumberInput, buttonChangeLogin);
    }
    // Control leaves the block only through a break, so id still holds the first id that failed;
    // getResourceName turns it into a name of the form package:id/entry, so a missing spinner
    // yields a name ending in id/spinner.
    String missingId = rootView.getResources().getResourceName(id);
    // Ids after the failing one are never checked, so with both lastName and nip missing only
    // lastName is named in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
