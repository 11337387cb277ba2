package pl.garrofen.feature.mydiet.ui.home

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.tabs.TabLayout

/**
 * A day tab strip that keeps a second strip (the sticky overlay copy) scrolled to the same place.
 */
class SyncableTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.tabStyle,
) : TabLayout(context, attrs, defStyleAttr) {

    private var syncedTabLayout: TabLayout? = null

    fun setSyncedTabLayout(tabLayout: TabLayout) {
        syncedTabLayout = tabLayout
    }

    /**
     * Scrolling to the position the other strip already has changes nothing there, so two strips
     * synced to each other stop after one pass.
     */
    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        syncedTabLayout?.takeIf { it.scrollX != l }?.scrollTo(l, 0)
    }
}
