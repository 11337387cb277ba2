/*
 * Shows a label followed by the first order day, and forwards clicks on the change button. The
 * host calls initView with the date and setOnChangeClick with the action to run.
 */
package pl.garrofen.feature.dietconfiguration.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import pl.garrofen.R
import pl.garrofen.databinding.ViewFirstOrderDayInfoBinding

/**
 * Shows the first order day the calendar picked by itself in place of the calendar, with a button
 * to pick another one.
 */
class FirstOrderDayInfoView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
) : LinearLayout(context, attributeSet) {

    private val binding = ViewFirstOrderDayInfoBinding.inflate(LayoutInflater.from(context), this, true)

    fun initView(firstOrderDay: LocalDate) {
        // Nests two string resources: textWithColon wraps the first order day label, and
        // textWithSpace joins the result with the date in the localized MEDIUM format.
        binding.firstOrderDay.text = context.getString(
            R.string.textWithSpace,
            context.getString(R.string.textWithColon, context.getString(R.string.orderorderFirstDay)),
            firstOrderDay.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM))
        )
    }

    fun setOnChangeClick(onChangeClick: () -> Unit) {
        // Any earlier listener on the button is replaced.
        binding.changeButton.setOnClickListener { onChangeClick() }
    }
}
