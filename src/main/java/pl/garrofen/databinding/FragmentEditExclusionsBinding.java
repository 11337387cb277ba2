/*
 * Gives typed access to the five required views of the fragment_edit_exclusions layout under a
 * LinearLayout root. The inflate overloads create the views and defer to bind. bind resolves
 * toolbar, exclusionsInput, bottomInfo, save and progressBar in that order. It builds the instance
 * only when all five are found, and otherwise throws NullPointerException naming the first missing
 * id.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import pl.garrofen.R;
import pl.garrofen.base.ui.view.CustomToolbar;
import pl.garrofen.base.ui.view.webview.ProgressWebView;

/**
 * Binding for the fragment_edit_exclusions layout. Every field is non-null once bind returns.
 */
public final class FragmentEditExclusionsBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the rootView passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomToolbar toolbar;

  /**
   * A TextInputLayout container, so the editable field inside it is reached through this layout
   * rather than being bound directly.
   */
  @NonNull
  public final TextInputLayout exclusionsInput;

  /**
   * A project-specific ProgressWebView. As with every field here, the assignment in bind checks
   * the type of the found view.
   */
  @NonNull
  public final ProgressWebView bottomInfo;

  @NonNull
  public final Button save;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Private, so bind is the only way to obtain an instance. It stores references without checks.
   */
  private FragmentEditExclusionsBinding(@NonNull LinearLayout rootView,
      @NonNull CustomToolbar toolbar, @NonNull TextInputLayout exclusionsInput,
      @NonNull ProgressWebView bottomInfo, @NonNull Button save, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.exclusionsInput = exclusionsInput;
    this.bottomInfo = bottomInfo;
    this.save = save;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditExclusionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditExclusionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that root is this layout's LinearLayout. Manual attaching
    // follows and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_edit_exclusions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order matters for error reporting: the lookups run in the listed order, and the first failure
   * ends the block.
   */
  @NonNull
  public static FragmentEditExclusionsBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // Recording the id before the lookup is what lets the code after the block report which view
      // was missing.
      id = R.id.toolbar;
      CustomToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.exclusionsInput;
      TextInputLayout exclusionsInput = ViewBindings.findChildViewById(rootView, id);
      if (exclusionsInput == null) {
        break missingId;
      }

      id = R.id.bottomInfo;
      ProgressWebView bottomInfo = ViewBindings.findChildViewById(rootView, id);
      if (bottomInfo == null) {
        break missingId;
      }

      // Bound as a plain android.widget.Button. A MaterialButton also passes this type check
      // because it extends Button.
      id = R.id.save;
      Button save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. Example: with progressBar missing, the break
      // happens first, id equals R.id.progressBar, and this constructor never runs.
      return new FragmentEditExclusionsBinding((LinearLayout) rootView, toolbar, exclusionsInput,
          bottomInfo, save, progressBar);
    }
    // Resolves the failing id to its package:id/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
