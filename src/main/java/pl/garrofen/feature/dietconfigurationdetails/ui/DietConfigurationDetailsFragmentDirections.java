/*
 * Builds the navigation actions that leave the details screen. Each static factory returns a
 * NavDirections object whose getActionId names the navigation action and whose getArguments packs
 * the action's values into a new Bundle. The constructors are private and reject a null required
 * argument, so the actions exist only through these factories.
 */
package pl.garrofen.feature.dietconfigurationdetails.ui;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import pl.garrofen.R;
import pl.garrofen.feature.menupreview.ui.model.MenuPreviewFragmentArgs;

/**
 * Navigation entry points out of the diet configuration details screen.
 */
public class DietConfigurationDetailsFragmentDirections {
  /**
   * The private constructor keeps this class as a holder of factories only.
   */
  private DietConfigurationDetailsFragmentDirections() {
  }

  @NonNull
  public static ActionDietConfigurationDetailsFragmentToMenuPreviewFragment actionDietConfigurationDetailsFragmentToMenuPreviewFragment(
      @NonNull MenuPreviewFragmentArgs MenuPreviewFragmentArgs) {
    // The parameter name starts with a capital letter, the same as its type, and also serves as
    // the bundle key below.
    return new ActionDietConfigurationDetailsFragmentToMenuPreviewFragment(MenuPreviewFragmentArgs);
  }

  @NonNull
  public static ActionDietConfigurationDetailsFragmentToInformationClauseFragment actionDietConfigurationDetailsFragmentToInformationClauseFragment(
      @NonNull String url, boolean isPdf) {
    // The url must not be null; isPdf is a primitive and is always present.
    return new ActionDietConfigurationDetailsFragmentToInformationClauseFragment(url, isPdf);
  }

  /**
   * Carries the menu preview's arguments under the key "MenuPreviewFragmentArgs".
   */
  public static class ActionDietConfigurationDetailsFragmentToMenuPreviewFragment implements NavDirections {
    private final MenuPreviewFragmentArgs menuPreviewFragmentArgs;

    private ActionDietConfigurationDetailsFragmentToMenuPreviewFragment(
        @NonNull MenuPreviewFragmentArgs MenuPreviewFragmentArgs) {
      // The @NonNull annotation is not enforced at runtime, so this check rejects null explicitly.
      if (MenuPreviewFragmentArgs == null) {
        throw new IllegalArgumentException("Argument \"MenuPreviewFragmentArgs\" is marked as non-null but was passed a null value.");
      }
      this.menuPreviewFragmentArgs = MenuPreviewFragmentArgs;
    }

    @NonNull
    public MenuPreviewFragmentArgs getMenuPreviewFragmentArgs() {
      return menuPreviewFragmentArgs;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The key is "MenuPreviewFragmentArgs" with a capital M; the receiving screen must read the
      // same key.
      __result.putParcelable("MenuPreviewFragmentArgs", menuPreviewFragmentArgs);
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_dietConfigurationDetailsFragment_to_menuPreviewFragment;
    }
  }

  /**
   * Opens a document: its url, and whether it is a PDF.
   */
  public static class ActionDietConfigurationDetailsFragmentToInformationClauseFragment implements NavDirections {
    private final String url;

    private final boolean isPdf;

    private ActionDietConfigurationDetailsFragmentToInformationClauseFragment(@NonNull String url,
        boolean isPdf) {
      // Only url is checked, since a boolean cannot be null.
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      this.url = url;
      this.isPdf = isPdf;
    }

    @NonNull
    public String getUrl() {
      return url;
    }

    public boolean getIsPdf() {
      return isPdf;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Both values are always written, including isPdf when it is false.
      __result.putString("url", url);
      __result.putBoolean("isPdf", isPdf);
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      // This navigation action leads to the information clause screen.
      return R.id.action_dietConfigurationDetailsFragment_to_informationClauseFragment;
    }
  }
}
