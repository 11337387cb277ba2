/*
 * Gives typed access to the views of the fragment_surveys_question layout: an error text, a next
 * button, a question list and a toolbar. inflate builds the tree and hands it to bind, which looks
 * each child up in a fixed order and builds the binding only when all four are found. If any
 * lookup fails, bind throws instead of returning a partly filled object.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import pl.garrofen.R;
import pl.garrofen.base.ui.view.CustomToolbar;

/**
 * A view binding class for the layout file fragment_surveys_question.xml.
 */
public final class FragmentSurveysQuestionBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to it, so a root of another type fails
   * with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView errorTextView;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final RecyclerView questionRecyclerView;

  @NonNull
  public final CustomToolbar toolbar;

  private FragmentSurveysQuestionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView errorTextView, @NonNull MaterialButton nextButton, @NonNull RecyclerView questionRecyclerView, @NonNull CustomToolbar toolbar) {
    this.rootView = rootView;
    this.errorTextView = errorTextView;
    this.nextButton = nextButton;
    this.questionRecyclerView = questionRecyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSurveysQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSurveysQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets a non-null parent shape the layout params.
    // Attaching is done by hand afterwards, which is why parent must not be null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_surveys_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSurveysQuestionBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // Lookups run from errorTextView through toolbar. If several views are missing, only the first
    // in that order is reported; for example, with nextButton and toolbar both absent, the message
    // names nextButton.
    missingId: {
      id = R.id.errorTextView;
      TextView errorTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorTextView == null) {
        break missingId;
      }

      id = R.id.nextButton;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.questionRecyclerView;
      RecyclerView questionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (questionRecyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentSurveysQuestionBinding((ConstraintLayout) rootView, errorTextView, nextButton, questionRecyclerView, toolbar);
    }
    // Reached only by a break, so id always holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
