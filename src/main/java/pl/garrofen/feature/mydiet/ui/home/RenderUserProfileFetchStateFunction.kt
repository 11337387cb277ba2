/*
 * Wraps a fragment method as a one-argument function, so each user profile FetchState passed to
 * invoke goes straight to the fragment's render method.
 */
package pl.garrofen.feature.mydiet.ui.home

import pl.garrofen.feature.common.model.FetchState
import pl.garrofen.feature.userdata.ui.model.UiUserProfile

internal class RenderUserProfileFetchStateFunction(private val fragment: MyDietFragmentV2) :
    Function1<FetchState<UiUserProfile>, kotlin.Unit> {
    override fun invoke(
        p1: FetchState<pl.garrofen.feature.userdata.ui.model.UiUserProfile>,
    ) {
        fragment.renderUserProfileFetchState(p1)
    }
}
