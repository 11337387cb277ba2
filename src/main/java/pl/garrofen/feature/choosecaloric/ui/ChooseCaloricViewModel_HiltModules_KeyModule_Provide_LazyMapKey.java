package pl.garrofen.feature.choosecaloric.ui;

public final class ChooseCaloricViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Must match ChooseCaloricViewModel's fully qualified name, the same as the binds key.
   */
  public static String lazyClassKeyName = "pl.garrofen.feature.choosecaloric.ui.ChooseCaloricViewModel";

  /**
   * Keeps the type of the lazy class key referenced.
   */
  static ChooseCaloricViewModel keepFieldType;
}
