package pl.garrofen.feature.menu.ui.pager;

// Holds the class name used as the lazy map key of the key module's binding.
public final class MenuPagerViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Never read here. It keeps the view model type referenced next to the key string.
   */
  static MenuPagerViewModel keepFieldType;

  /**
   * Must equal the view model's fully qualified name, since lookups use this string.
   */
  public static String lazyClassKeyName =
      "pl.garrofen.feature.menu.ui.pager.MenuPagerViewModel";
}
