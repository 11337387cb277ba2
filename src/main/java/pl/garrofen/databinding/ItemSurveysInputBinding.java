/*
 * Binds item_surveys_input, whose root is itself the TextInputLayout exposed as answerInput, so
 * getRoot and answerInput return the same object. bind does no id lookup and cannot report a
 * missing view; it only casts.
 */
package pl.garrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;

import pl.garrofen.R;

/**
 * A view binding class for the layout file item_surveys_input.xml.
 */
public final class ItemSurveysInputBinding implements ViewBinding {
  @NonNull
  private final TextInputLayout rootView;

  @NonNull
  public final TextInputLayout answerInput;

  private ItemSurveysInputBinding(@NonNull TextInputLayout rootView, @NonNull TextInputLayout answerInput) {
    this.rootView = rootView;
    this.answerInput = answerInput;
  }

  @Override
  @NonNull
  public TextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSurveysInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSurveysInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the returned view is the TextInputLayout itself, which bind casts
    // directly.
    View root = inflater.inflate(R.layout.item_surveys_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSurveysInputBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException when handed a view that is not a TextInputLayout.
    TextInputLayout answerInput = (TextInputLayout) rootView;
    // Both fields receive the same object.
    return new ItemSurveysInputBinding((TextInputLayout) rootView, answerInput);
  }
}
