/*
 * Spinner adapter that shows each active diet with its description and a localized start-to-end
 * date range. The collapsed view and the dropdown share one routine, so both look the same. Each
 * row is styled through the spinner helper and then filled from the diet at that position.
 */
package pl.garrofen.feature.menu.ui.parent.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.core.content.ContextCompat
import pl.garrofen.R
import pl.garrofen.base.ui.data.ActiveDiet
import pl.garrofen.databinding.ItemSpinnerDietBinding
import pl.garrofen.feature.menu.MenuFeature
import pl.garrofen.utils.AppDateUtils
import pl.garrofen.utils.SpinnerHelperFeature
import java.util.Locale

class DietsSpinnerAdapter(
    context: Context,
    diets: List<ActiveDiet>,
    private val menuFeature: MenuFeature,
    private val spinnerHelperInterface: SpinnerHelperFeature,
    private val locale: Locale,
) : ArrayAdapter<ActiveDiet>(context, 0, diets) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return initView(position, convertView, parent)
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return initView(position, convertView, parent)
    }

    /**
     * Binds to the recycled view when there is one and otherwise inflates a new row. Styling runs
     * on every call, so recycled rows are styled too.
     */
    private fun initView(position: Int, convertView: View?, parent: ViewGroup): View {
        val binding = convertView?.let { ItemSpinnerDietBinding.bind(it) }
            ?: ItemSpinnerDietBinding.inflate(LayoutInflater.from(context), parent, false)
        spinnerHelperInterface.styleTextInSpinner(context, binding.dietDescription)
        spinnerHelperInterface.styleTextInSpinner(
            context,
            binding.dietDates,
            ContextCompat.getColor(context, R.color.medium_grey_text_color)
        )
        spinnerHelperInterface.styleSpinnerIcon(context, binding.icon)

        // Out-of-range positions return a styled but empty row instead of reaching getItem.
        if (position < 0 || position >= count) {
            return binding.root
        }
        val diet = getItem(position)
        if (diet != null) {
            setupWidgets(binding, diet)
        }
        return binding.root
    }

    private fun setupWidgets(binding: ItemSpinnerDietBinding, diet: ActiveDiet) {
        // The range is the start date, then " - ", then the end date, each formatted with the
        // adapter's locale.
        val dateString: String = AppDateUtils.formatStringDateWithLocale(
            diet.startDateAsString,
            locale
        ) + " - " + AppDateUtils.formatStringDateWithLocale(
            diet.endDateAsString,
            locale
        )
        // The menu feature sets the description text, not this adapter.
        menuFeature.setDietDescription(diet, context, binding.dietDescription)
        binding.dietDates.text = dateString
    }
}
