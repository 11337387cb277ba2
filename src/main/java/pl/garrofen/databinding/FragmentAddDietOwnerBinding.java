/*
 * Inflates or wraps the fragment_add_diet_owner layout and resolves seven required children under
 * its ConstraintLayout root, including the CustomToolbar and ProgressWebView types from
 * pl.garrofen.base.ui.view alongside material and platform widgets. bind resolves them one at a
 * time in a fixed order, from toolbar to progressBar, and throws a NullPointerException naming the
 * first id it cannot find. Only when all seven exist does it call the private constructor. The
 * inflate overloads only create the view and optionally attach it before handing it to bind.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import pl.garrofen.R;
import pl.garrofen.base.ui.view.CustomToolbar;
import pl.garrofen.base.ui.view.webview.ProgressWebView;

/**
 * Binding for the fragment_add_diet_owner layout. Every field is non-null once bind returns.
 */
public final class FragmentAddDietOwnerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomToolbar toolbar;

  @NonNull
  public final TextInputLayout userNameInput;

  /**
   * A ConstraintLayout Group, held like any other child; bind requires it to be present just as it
   * does the visible widgets.
   */
  @NonNull
  public final Group exclusionsGroup;

  @NonNull
  public final TextInputLayout exclusionsInput;

  @NonNull
  public final ProgressWebView exclusionsInfoWebView;

  @NonNull
  public final Button add;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Private, so bind is the only way in and every argument has already passed its null check.
   */
  private FragmentAddDietOwnerBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomToolbar toolbar, @NonNull TextInputLayout userNameInput,
      @NonNull Group exclusionsGroup, @NonNull TextInputLayout exclusionsInput,
      @NonNull ProgressWebView exclusionsInfoWebView, @NonNull Button add,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.userNameInput = userNameInput;
    this.exclusionsGroup = exclusionsGroup;
    this.exclusionsInput = exclusionsInput;
    this.exclusionsInfoWebView = exclusionsInfoWebView;
    this.add = add;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddDietOwnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddDietOwnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_add_diet_owner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddDietOwnerBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // The lookup infers its target type from the local variable. A view with this id but a
      // different class would therefore fail with ClassCastException here rather than with the
      // NullPointerException below.
      id = R.id.toolbar;
      CustomToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.userNameInput;
      TextInputLayout userNameInput = ViewBindings.findChildViewById(rootView, id);
      if (userNameInput == null) {
        break missingId;
      }

      id = R.id.exclusionsGroup;
      Group exclusionsGroup = ViewBindings.findChildViewById(rootView, id);
      if (exclusionsGroup == null) {
        break missingId;
      }

      id = R.id.exclusionsInput;
      TextInputLayout exclusionsInput = ViewBindings.findChildViewById(rootView, id);
      if (exclusionsInput == null) {
        break missingId;
      }

      id = R.id.exclusionsInfoWebView;
      ProgressWebView exclusionsInfoWebView = ViewBindings.findChildViewById(rootView, id);
      if (exclusionsInfoWebView == null) {
        break missingId;
      }

      id = R.id.add;
      Button add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Seven arguments in field order. The two TextInputLayouts share a type, so swapping
      // userNameInput and exclusionsInput would compile but bind each to the other's view.
      return new FragmentAddDietOwnerBinding((ConstraintLayout) rootView, toolbar, userNameInput,
          exclusionsGroup, exclusionsInput, exclusionsInfoWebView, add, progressBar);
    }
    // Example: if only progressBar is absent, six lookups succeed, id ends as R.id.progressBar,
    // and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
