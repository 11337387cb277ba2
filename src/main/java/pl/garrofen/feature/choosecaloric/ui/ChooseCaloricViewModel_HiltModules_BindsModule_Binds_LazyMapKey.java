package pl.garrofen.feature.choosecaloric.ui;

public final class ChooseCaloricViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * The class key is held as a name string, so it must equal ChooseCaloricViewModel's fully
   * qualified name.
   */
  public static String lazyClassKeyName = "pl.garrofen.feature.choosecaloric.ui.ChooseCaloricViewModel";

  /**
   * Keeps the type of the lazy class key referenced.
   */
  static ChooseCaloricViewModel keepFieldType;
}
