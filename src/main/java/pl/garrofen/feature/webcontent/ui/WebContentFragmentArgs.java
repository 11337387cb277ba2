/*
 * Reads and writes the web content screen's two required string arguments, title and htmlContent,
 * between a Bundle and a map keyed by argument name. fromBundle rejects a bundle that lacks either
 * key or holds null for it, so the getters return non-null values for any instance built that way;
 * toBundle writes back only the keys present.
 */
package pl.garrofen.feature.webcontent.ui;

import android.os.Bundle;
import java.util.HashMap;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

/**
 * Arguments of the web content screen: its title and the HTML it shows.
 */
public class WebContentFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private WebContentFragmentArgs() {
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static WebContentFragmentArgs fromBundle(@NonNull Bundle bundle) {
    WebContentFragmentArgs __result = new WebContentFragmentArgs();
    bundle.setClassLoader(WebContentFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("title")) {
      String title = bundle.getString("title");
      // A key present with a null value fails as well, not only a missing key.
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("title", title);
    } else {
      throw new IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue");
    }
    // Title is checked first, so a bundle missing both reports the title.
    if (bundle.containsKey("htmlContent")) {
      String htmlContent = bundle.getString("htmlContent");
      if (htmlContent == null) {
        throw new IllegalArgumentException("Argument \"htmlContent\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("htmlContent", htmlContent);
    } else {
      throw new IllegalArgumentException("Required argument \"htmlContent\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getTitle() {
    return (String) arguments.get("title");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getHtmlContent() {
    return (String) arguments.get("htmlContent");
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    // Both keys are present after fromBundle, so the result holds title and htmlContent.
    Bundle __result = new Bundle();
    if (arguments.containsKey("title")) {
      String title = (String) arguments.get("title");
      __result.putString("title", title);
    }
    if (arguments.containsKey("htmlContent")) {
      String htmlContent = (String) arguments.get("htmlContent");
      __result.putString("htmlContent", htmlContent);
    }
    return __result;
  }
}
