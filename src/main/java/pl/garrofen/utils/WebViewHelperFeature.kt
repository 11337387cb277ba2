package pl.garrofen.utils

import android.view.View
import android.widget.TextView

/**
 * The boxes of company information shown at the bottom of screens.
 */
interface WebViewHelperFeature {
    fun setBottomInfoBackground(view: View)
    fun handleDeliveryReminderInfo(textView: TextView)
}
