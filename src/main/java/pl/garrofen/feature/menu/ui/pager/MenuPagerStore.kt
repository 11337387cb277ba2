/*
 * Keeps the menu pager's state for the process-wide singleton scope: the selected page index and a
 * map from each day key to its loaded result and pager position. Each change builds a new
 * MenuState and assigns it to the StateFlow, so collectors of state get every change that alters
 * the content. Pages must be added before they can be updated.
 */
package pl.garrofen.feature.menu.ui.pager

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import pl.garrofen.feature.orderdetails.ui.orderdetails.model.UiMenuPageDayData

@Singleton
class MenuPagerStore @Inject constructor() {

    data class MenuState(
        val currentPage: Int = 0,
        val pages: Map<UiMenuPageDayData, MenuPageData> = emptyMap(),
    )

    data class MenuPageData(
        val mealCategoryList: DietMenuResult,
        val pagerPosition: Int
    )

    private val _state = MutableStateFlow(MenuState())
    val state: StateFlow<MenuState> = _state.asStateFlow()

    fun addPageData(key: UiMenuPageDayData, value: MenuPageData) {
        /**
         * The first value stored for a key wins, and later adds for the same key are ignored. Use
         * updatePageData to replace one.
         */
        if (_state.value.pages.contains(key)) return
        val pages = _state.value.pages.toMutableMap().apply { put(key, value) }
        /**
         * A fresh map is copied in so the new state differs from the old one. If the state
         * compares equal, StateFlow does not emit.
         */
        _state.value = _state.value.copy(pages = pages.toMap())
    }

    fun updatePageData(key: UiMenuPageDayData?, value: MenuPageData) {
        key ?: return
        // Only keys already present are replaced, so an update for a page that was never added, or
        // was removed, does nothing.
        if (_state.value.pages[key] == null) return
        val pages = _state.value.pages.toMutableMap().apply { put(key, value) }
        _state.value = _state.value.copy(pages = pages.toMap())
    }

    fun getPage(key: UiMenuPageDayData): MenuPageData? {
        return _state.value.pages[key]
    }

    fun clear() {
        // Also resets currentPage to 0.
        _state.value = MenuState()
    }

    fun removePage(menu: UiMenuPageDayData?) {
        menu ?: return
        // Removing a key that isn't there leaves equal contents, so no new state is emitted.
        val pages = _state.value.pages.toMutableMap().apply { remove(menu) }
        _state.value = _state.value.copy(pages = pages)
    }
    fun updateCurrentPosition(positionIndex:Int){
        _state.value = _state.value.copy(currentPage = positionIndex)
    }
}
