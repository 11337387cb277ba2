/*
 * Exposes the inner ProgressBar of view_progress_bar and its FrameLayout root. inflate creates the
 * tree and calls bind. bind requires the one child with id innerProgressBar and otherwise throws a
 * NullPointerException carrying that id's resource name.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.garrofen.R;

/**
 * Binding for the view_progress_bar layout: a screen-covering frame around a progress bar.
 */
public final class ViewProgressBarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar innerProgressBar;

  private ViewProgressBarBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar innerProgressBar) {
    this.rootView = rootView;
    this.innerProgressBar = innerProgressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so parent only shapes layout parameters; attaching is left to addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_progress_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProgressBarBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.innerProgressBar;
      ProgressBar innerProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (innerProgressBar == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; any other type throws ClassCastException.
      return new ViewProgressBarBinding((FrameLayout) rootView, innerProgressBar);
    }
    // The only id that can reach this point is R.id.innerProgressBar, so the message always names
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
