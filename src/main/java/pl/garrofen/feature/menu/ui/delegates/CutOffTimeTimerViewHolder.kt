/*
 * Shows a live countdown to a cut-off time inside a list row. The text refreshes once per second
 * until the cut-off passes, then shows all zeros. bind stores the item, tints the container
 * background, cancels any earlier timer and starts a new CountDownTimer. The attach listener set
 * up in init calls bind again when the row reattaches without a timer, and detaching cancels the
 * timer and clears it, so counting happens only while the view is attached.
 */
package pl.garrofen.feature.menu.ui.delegates

import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.CountDownTimer
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale
import pl.garrofen.R
import pl.garrofen.databinding.ItemCutOffTimeTimerBinding
import pl.garrofen.feature.menu.ui.adapter.MenuMealListItem

internal class CutOffTimeTimerViewHolder(
    private val binding: ItemCutOffTimeTimerBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        /**
         * Filled with the title, then days, hours, minutes and seconds; Locale.US keeps the digits
         * ASCII whatever the device locale.
         */
        private const val TIMER_FORMATTER = "%s: %dd : %dh : %dm : %ds "
    }

    /**
     * Set by bind and cleared only on detach; onFinish leaves it set.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Kept so the attach listener can rebuild the timer for the last item shown.
     */
    private var boundItem: MenuMealListItem.CutOffTimeTimer? = null

    init {
        binding.root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // Rebinds only when a detach cleared the timer, so a row bound while attached does
                // not get a second timer.
                if (countDownTimer == null) boundItem?.let { bind(it) }
            }

            override fun onViewDetachedFromWindow(v: View) {
                cancelTimer()
                countDownTimer = null
            }
        })
    }

    fun bind(item: MenuMealListItem.CutOffTimeTimer) = with(binding) {
        boundItem = item
        styleBackground(this)

        val title = root.context.getString(R.string.menumenuSelection)
        // Stops the previous timer first, so a recycled holder does not leave an old countdown
        // writing into this row.
        cancelTimer()

        val current = System.currentTimeMillis()
        val cutOffTimeInFuture = item.cutOffTimeInMillis - current

        // A cut-off that is now or already past gets no timer, and the zeros are shown at once.
        if (cutOffTimeInFuture > 0) {
            countDownTimer = object : CountDownTimer(cutOffTimeInFuture, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    val seconds = millisUntilFinished / 1000
                    val days = seconds / (60 * 60 * 24)
                    // Example: 90061 seconds gives 1 day, and the 3661 seconds left give 1 hour, 1
                    // minute and 1 second.
                    val hours = (seconds % (60 * 60 * 24)) / (60 * 60)
                    val minutes = (seconds % (60 * 60)) / 60
                    val remainingSeconds = seconds % 60
                    timeToCutOff.text =
                        String.format(
                            Locale.US,
                            TIMER_FORMATTER,
                            title,
                            days,
                            hours,
                            minutes,
                            remainingSeconds
                        )
                }

                override fun onFinish() {
                    timeToCutOff.text =
                        String.format(
                            Locale.US,
                            TIMER_FORMATTER,
                            title,
                            0,
                            0,
                            0,
                            0
                        )
                }
            }.also {
                it.start()
            }
        } else {
            timeToCutOff.text = String.format(
                Locale.US,
                TIMER_FORMATTER,
                title,
                0,
                0,
                0,
                0
            )
        }
    }

    private fun styleBackground(binding: ItemCutOffTimeTimerBinding) {
        val containerBackground = binding.timerContainer.background
        if (containerBackground is LayerDrawable) {
            // mutate keeps the tint from changing the drawable state shared with other views
            // inflated from the same resource; layer 0 must be a GradientDrawable or the cast
            // throws.
            val drawable = containerBackground.mutate() as LayerDrawable
            val drawableWithColor = drawable.getDrawable(0) as GradientDrawable
            drawableWithColor.setColor(binding.root.context.getColor(R.color.error))
        }
    }

    /**
     * Only stops the timer; the detach listener nulls the field itself.
     */
    private fun cancelTimer() {
        countDownTimer?.cancel()
    }
}
