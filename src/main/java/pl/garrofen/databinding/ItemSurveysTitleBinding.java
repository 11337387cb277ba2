/*
 * Wraps item_surveys_title, a layout made of one TextView that serves as both root and
 * questionTitleTextView. bind only casts the given view, so it has no missing-id path.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import pl.garrofen.R;

/**
 * A view binding class for the layout file item_surveys_title.xml.
 */
public final class ItemSurveysTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView questionTitleTextView;

  private ItemSurveysTitleBinding(@NonNull TextView rootView, @NonNull TextView questionTitleTextView) {
    this.rootView = rootView;
    this.questionTitleTextView = questionTitleTextView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSurveysTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSurveysTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the TextView, which bind can cast.
    View root = inflater.inflate(R.layout.item_surveys_title, parent, false);
    // attachToParent true with a null parent throws on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSurveysTitleBinding bind(@NonNull View rootView) {
    // Any root that is not a TextView throws ClassCastException here; subclasses of TextView pass.
    TextView questionTitleTextView = (TextView) rootView;
    return new ItemSurveysTitleBinding((TextView) rootView, questionTitleTextView);
  }
}
