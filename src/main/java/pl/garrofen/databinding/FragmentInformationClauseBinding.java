/*
 * Turns the fragment_information_clause layout into a binding that holds a CustomToolbar, a
 * ProgressWebView, a PDFView and a ProgressBar under a LinearLayout root. The inflate overloads
 * create the view tree and then call bind, so inflating and wrapping an existing view share one
 * set of checks. bind fetches the four children in a fixed order and stops at the first absent
 * one. All four views are kept together, so a caller gets none of them unless every id is present.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.barteksc.pdfviewer.PDFView;

import pl.garrofen.R;
import pl.garrofen.base.ui.view.CustomToolbar;
import pl.garrofen.base.ui.view.webview.ProgressWebView;

/**
 * Binding for the fragment_information_clause layout. Every field is non-null once bind returns.
 */
public final class FragmentInformationClauseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomToolbar toolbar;

  @NonNull
  public final ProgressWebView webView;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentInformationClauseBinding(@NonNull LinearLayout rootView,
      @NonNull CustomToolbar toolbar, @NonNull ProgressWebView webView, @NonNull PDFView pdfView,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.webView = webView;
    this.pdfView = pdfView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInformationClauseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInformationClauseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater returns the inflated root itself rather than
    // the parent. The parent, if given, only shapes the root's layout params. addView then
    // attaches the root by hand when asked.
    View root = inflater.inflate(R.layout.fragment_information_clause, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInformationClauseBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // The search starts with the toolbar, so when every child is absent the error names the
      // toolbar.
      id = R.id.toolbar;
      CustomToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.webView;
      ProgressWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.pdfView;
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout. It runs only after all four lookups
      // have passed.
      return new FragmentInformationClauseBinding((LinearLayout) rootView, toolbar, webView,
          pdfView, progressBar);
    }
    // getResourceName yields a name of the package:id/entry form. A missing pdfView gives a
    // message ending in id/pdfView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
