package pl.garrofen.feature.chooseadditions

import android.content.Context
import pl.garrofen.base.ui.adapter.delegates.addition.UiAddition
import pl.garrofen.base.ui.list.BaseDelegateItem
import pl.garrofen.base.ui.view.CustomToolbar

/**
 * The additions screen's flavor parts: its toolbar and how the offered additions are listed.
 */
interface ChooseAdditionsFeature {
    /**
     * skipButtonOnClick goes on without choosing anything, like the next button.
     */
    fun setupToolbarSkipButton(toolbar: CustomToolbar, skipButtonOnClick: () -> Unit)

    fun setToolbarTitle(toolbar: CustomToolbar)

    /**
     * The list rows for the additions of the diet, those with their own delivery schedule and
     * those added to the whole order.
     */
    fun getDelegates(
        dietAdditions: List<UiAddition>,
        scheduleAdditions: List<UiAddition>,
        orderAdditions: List<UiAddition>,
        context: Context
    ): List<BaseDelegateItem>
}
