package pl.garrofen.feature.menu.ui.pager;

// Holds the class name used as the lazy map key of the ViewModel binding.
public final class MenuPagerViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Never read here. It keeps the view model type referenced next to the key string.
   */
  static MenuPagerViewModel keepFieldType;

  /**
   * The key is this string rather than the class, so it must equal the view model's fully
   * qualified name.
   */
  public static String lazyClassKeyName =
      "pl.garrofen.feature.menu.ui.pager.MenuPagerViewModel";
}
