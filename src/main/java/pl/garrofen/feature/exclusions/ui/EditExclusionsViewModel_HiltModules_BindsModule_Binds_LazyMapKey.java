package pl.garrofen.feature.exclusions.ui;

public final class EditExclusionsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Keeps a reference to the class used as the lazy map key.
  static EditExclusionsViewModel keepFieldType;

  /**
   * Must match EditExclusionsViewModel's fully qualified class name exactly.
   */
  public static String lazyClassKeyName = "pl.garrofen.feature.exclusions.ui.EditExclusionsViewModel";
}
