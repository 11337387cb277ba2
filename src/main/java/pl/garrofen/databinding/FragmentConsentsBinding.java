/*
 * Gives typed access to the consents screen layout. inflate builds R.layout.fragment_consents, and
 * bind checks six child ids in turn, returning a binding whose fields all point into that tree or
 * throwing on the first absent id. The root ConstraintLayout is stored twice, as the private
 * rootView and as the public consentsLayout, so both fields refer to the same object.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.garrofen.R;
import pl.garrofen.base.ui.view.CustomToolbar;

public final class FragmentConsentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same instance as rootView, not a separate child; bind takes it from the root itself rather
   * than looking it up by id.
   */
  @NonNull
  public final ConstraintLayout consentsLayout;

  @NonNull
  public final TextView fmConsentsContent;

  @NonNull
  public final TextView fmConsentsHeader;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final CustomToolbar toolbar;

  private FragmentConsentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consentsLayout, @NonNull TextView fmConsentsContent,
      @NonNull TextView fmConsentsHeader, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull ScrollView scrollView,
      @NonNull CustomToolbar toolbar) {
    this.rootView = rootView;
    this.consentsLayout = consentsLayout;
    this.fmConsentsContent = fmConsentsContent;
    this.fmConsentsHeader = fmConsentsHeader;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConsentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConsentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters. Attachment is done separately so
    // that bind receives the layout root. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_consents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConsentsBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before any id is checked, unlike the lookups below, which report
      // absence by name.
      ConstraintLayout consentsLayout = (ConstraintLayout) rootView;

      id = R.id.fm_consents_content;
      TextView fmConsentsContent = ViewBindings.findChildViewById(rootView, id);
      if (fmConsentsContent == null) {
        break missingId;
      }

      id = R.id.fm_consents_header;
      TextView fmConsentsHeader = ViewBindings.findChildViewById(rootView, id);
      if (fmConsentsHeader == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Lookups search only the views under rootView, so a view with the toolbar id elsewhere in
      // the window does not satisfy this check.
      id = R.id.toolbar;
      CustomToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentConsentsBinding((ConstraintLayout) rootView, consentsLayout,
          fmConsentsContent, fmConsentsHeader, progressBar, recyclerView, scrollView, toolbar);
    }
    // The message names the first missing id in lookup order. For example, a layout lacking both
    // progressBar and scrollView reports only progressBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
