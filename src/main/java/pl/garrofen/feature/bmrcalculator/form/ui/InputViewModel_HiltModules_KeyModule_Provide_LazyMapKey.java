package pl.garrofen.feature.bmrcalculator.form.ui;

/**
 * The string must stay equal to InputViewModel's fully qualified name, the class keepFieldType
 * refers to.
 */
public final class InputViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Build-time check to ensure lazy keys use InputViewModel.
   */
  static InputViewModel keepFieldType;

  public static String lazyClassKeyName =
      "pl.garrofen.feature.bmrcalculator.form.ui.InputViewModel";
}
