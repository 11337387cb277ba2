/*
 * Wraps the password-reset catering-selection screen in an object that holds its toolbar, progress
 * bar and recycler. Either inflate overload builds the view tree and hands the root to bind. bind
 * looks up each child by id and, only if all three exist, passes them to the private constructor;
 * getRoot then returns that root. Nothing here changes after construction, so a caller must
 * inflate or bind again to get references to a new view tree.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.garrofen.R;
import pl.garrofen.base.ui.view.CustomToolbar;

/**
 * Binding for the fragment_reset_password_select_catering layout. Every field is non-null once bind returns.
 */
public final class FragmentResetPasswordSelectCateringBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomToolbar toolbar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView userCateringsRecycler;

  private FragmentResetPasswordSelectCateringBinding(@NonNull LinearLayout rootView,
      @NonNull CustomToolbar toolbar, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView userCateringsRecycler) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.progressBar = progressBar;
    this.userCateringsRecycler = userCateringsRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResetPasswordSelectCateringBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResetPasswordSelectCateringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so the root is not attached yet; the parent only supplies
    // layout parameters, and attaching happens below only on request. A true flag with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_reset_password_select_catering, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResetPasswordSelectCateringBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.toolbar;
      CustomToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.userCateringsRecycler;
      RecyclerView userCateringsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (userCateringsRecycler == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout; any other root type throws
      // ClassCastException even when all three children are found.
      return new FragmentResetPasswordSelectCateringBinding((LinearLayout) rootView, toolbar,
          progressBar, userCateringsRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
