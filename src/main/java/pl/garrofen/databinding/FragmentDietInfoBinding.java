/*
 * Provides the views of the fragment_diet_info layout, whose root is a MaterialCardView rather
 * than the LinearLayout of most bindings here. inflate creates the tree and passes it to bind.
 * bind finds five children by id in declaration order and returns an instance only when all exist.
 * A missing child makes bind throw NullPointerException with that id's resource name.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import pl.garrofen.R;

/**
 * Wraps fragment_diet_info, one diet card on the home screen.
 */
public final class FragmentDietInfoBinding implements ViewBinding {
  /**
   * Typed MaterialCardView, so getRoot gives card-specific methods without a cast. bind performs
   * the cast, which fails if the layout root is another type.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView dietImageView;

  @NonNull
  public final TextView dietInfo;

  @NonNull
  public final TextView dietPeriod;

  @NonNull
  public final TextView status;

  /**
   * A FrameLayout container, separate from the status text view, so each has its own required id.
   */
  @NonNull
  public final FrameLayout statusContainer;

  /**
   * Only bind calls this. It receives views already checked for null and stores them unchanged.
   */
  private FragmentDietInfoBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView dietImageView, @NonNull TextView dietInfo, @NonNull TextView dietPeriod,
      @NonNull TextView status, @NonNull FrameLayout statusContainer) {
    this.rootView = rootView;
    this.dietImageView = dietImageView;
    this.dietInfo = dietInfo;
    this.dietPeriod = dietPeriod;
    this.status = status;
    this.statusContainer = statusContainer;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDietInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDietInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root is the card itself. Attaching happens just below, and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_diet_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches only the views under rootView. Throws NullPointerException for the first missing id,
   * and ClassCastException for a child or root of an unexpected type.
   */
  @NonNull
  public static FragmentDietInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Example trace: if status is absent, the first three lookups succeed, id is left at
      // R.id.status, and statusContainer is never looked up.
      id = R.id.dietImageView;
      ImageView dietImageView = ViewBindings.findChildViewById(rootView, id);
      if (dietImageView == null) {
        break missingId;
      }

      id = R.id.dietInfo;
      TextView dietInfo = ViewBindings.findChildViewById(rootView, id);
      if (dietInfo == null) {
        break missingId;
      }

      id = R.id.dietPeriod;
      TextView dietPeriod = ViewBindings.findChildViewById(rootView, id);
      if (dietPeriod == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.statusContainer;
      FrameLayout statusContainer = ViewBindings.findChildViewById(rootView, id);
      if (statusContainer == null) {
        break missingId;
      }

      // Runs only after all five lookups succeed, which guarantees every field is non-null.
      return new FragmentDietInfoBinding((MaterialCardView) rootView, dietImageView, dietInfo,
          dietPeriod, status, statusContainer);
    }
    // Turns the failing integer id into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
