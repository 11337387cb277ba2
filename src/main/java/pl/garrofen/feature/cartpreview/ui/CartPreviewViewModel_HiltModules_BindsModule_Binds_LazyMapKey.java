package pl.garrofen.feature.cartpreview.ui;

public final class CartPreviewViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Holds a reference to the key class so it is kept alongside its name.
  static CartPreviewViewModel keepFieldType;

  /**
   * Must equal the class's fully qualified name, because the lazy key is matched by this string.
   */
  public static String lazyClassKeyName = "pl.garrofen.feature.cartpreview.ui.CartPreviewViewModel";
}
