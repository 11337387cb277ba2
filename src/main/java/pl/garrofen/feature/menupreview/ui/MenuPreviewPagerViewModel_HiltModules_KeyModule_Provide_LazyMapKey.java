/*
 * Names the view model by its fully qualified class name, for use as its lazy map key.
 */
package pl.garrofen.feature.menupreview.ui;

public final class MenuPreviewPagerViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static MenuPreviewPagerViewModel keepFieldType;

  public static String lazyClassKeyName = "pl.garrofen.feature.menupreview.ui.MenuPreviewPagerViewModel";
}
