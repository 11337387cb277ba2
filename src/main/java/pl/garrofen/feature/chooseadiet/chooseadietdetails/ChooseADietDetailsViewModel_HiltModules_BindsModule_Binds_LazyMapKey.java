package pl.garrofen.feature.chooseadiet.chooseadietdetails;

public final class ChooseADietDetailsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Only the declared type matters. It ties the key string below to the view model class.
   */
  static ChooseADietDetailsViewModel keepFieldType;

  // Class name of the view model used as the lazy map key.
  public static String lazyClassKeyName = "pl.garrofen.feature.chooseadiet.chooseadietdetails.ChooseADietDetailsViewModel";
}
