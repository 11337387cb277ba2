/*
 * Keeps the class-name string used as the lazy key for BindsModule.binds, and keepFieldType ties
 * it to the real view model type.
 */
package pl.garrofen.feature.login.ui.model;

public final class LoginChooseCateringFragmentViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static LoginChooseCateringFragmentViewModel keepFieldType;

  public static String lazyClassKeyName = "pl.garrofen.feature.login.ui.model.LoginChooseCateringFragmentViewModel";
}
