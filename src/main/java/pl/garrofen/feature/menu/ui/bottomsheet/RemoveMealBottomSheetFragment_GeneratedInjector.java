/*
 * Declares the Hilt entry point, installed in FragmentComponent, through which that component
 * injects the members of a RemoveMealBottomSheetFragment passed to
 * injectRemoveMealBottomSheetFragment.
 */
package pl.garrofen.feature.menu.ui.bottomsheet;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = RemoveMealBottomSheetFragment.class
)
public interface RemoveMealBottomSheetFragment_GeneratedInjector {
  void injectRemoveMealBottomSheetFragment(
      RemoveMealBottomSheetFragment removeMealBottomSheetFragment);
}
