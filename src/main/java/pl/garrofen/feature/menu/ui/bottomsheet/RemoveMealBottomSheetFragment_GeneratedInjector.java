package pl.garrofen.feature.menu.ui.bottomsheet;

/**
 * Entry point through which the component fills the removal bottom sheet's fields.
 */
public interface RemoveMealBottomSheetFragment_GeneratedInjector {
  void injectRemoveMealBottomSheetFragment(
      RemoveMealBottomSheetFragment removeMealBottomSheetFragment);
}
