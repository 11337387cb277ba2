/*
 * Names the view model by its fully qualified class name, for use as its lazy map key.
 */
package pl.garrofen.feature.menupreview.ui;

public final class MenuPreviewViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static MenuPreviewViewModel keepFieldType;

  public static String lazyClassKeyName = "pl.garrofen.feature.menupreview.ui.MenuPreviewViewModel";
}
