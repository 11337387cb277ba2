/*
 * Shows one diet order as a page. getInstance stores a DietInfoArgs parcelable in the fragment's
 * arguments and keeps the click callback in a companion field. onViewCreated reads the args back,
 * then sets auto-sizing, the diet name line, the order period with an optional status icon, a
 * rounded Glide image and a payment status badge. A tap anywhere on the view passes orderId,
 * orderDietId and dietOwnerName to the callback.
 */
package pl.garrofen.feature.mydiet.ui.dietinfo

import android.content.res.ColorStateList
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.Fragment
import com.binaryfork.spanny.Spanny
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import pl.garrofen.R
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.FragmentDietInfoBinding
import pl.garrofen.extensions.viewBinding
import pl.garrofen.feature.mydiet.MyDietFeature
import pl.garrofen.feature.mydiet.ui.dietinfo.model.DietInfoArgs
import pl.garrofen.utils.CenteredImageSpan

@AndroidEntryPoint(Fragment::class)
class DietInfoFragment : Hilt_DietInfoFragment() {
    @Inject
    lateinit var myDietFeature: MyDietFeature

    @Inject
    lateinit var styleProvider: StyleProvider

    private val binding by viewBinding(FragmentDietInfoBinding::inflate)

    companion object {
        private const val DIET_INFO_ARGS = "DIET_INFO_ARGS"
        // getInstance sets this and the click listener in onViewCreated reads it; all instances
        // share the one value, so the latest call wins.
        private lateinit var onPageClickListener: (Long, Long, String) -> Unit

        fun getInstance(
            dietInfo: DietInfoArgs,
            onClickListener: (Long, Long, String) -> Unit
        ): DietInfoFragment {
            onPageClickListener = onClickListener
            return DietInfoFragment().apply {
                arguments = bundleOf(
                    DIET_INFO_ARGS to dietInfo
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getParcelable returns null when the key is absent, and then none of the view setup below
        // runs.
        getDietInfoArgs()?.let { dietInfoArgs ->
            view.setOnClickListener {
                onPageClickListener.invoke(
                    dietInfoArgs.orderId,
                    dietInfoArgs.orderDietId,
                    dietInfoArgs.dietOwnerName
                )
            }
            adjustTextSize()
            setDietInfo(
                title = dietInfoArgs.dietName,
                dietVariant = dietInfoArgs.dietVariant,
                caloricDisplayName = dietInfoArgs.caloriesDisplayName,
                dietOwner = dietInfoArgs.dietOwnerName,
                menuType = dietInfoArgs.menuType
            )
            setOrderPeriod(dietInfoArgs)
            setDietImage(dietInfoArgs.dietImage.orEmpty())
            setPaymentState(uiDietInfo = dietInfoArgs)
        }
    }

    private fun adjustTextSize() {
        // converting px to sp
        val displayMetrics = resources.displayMetrics
        val scaledDensity = displayMetrics.scaledDensity
        // getDimension returns pixels, so dividing by scaledDensity gives sp. For example, 60px at
        // scaledDensity 2.0 gives 30sp, and toInt drops any fraction.
        val maxSizeInSp =
            (resources.getDimension(R.dimen.text_size_30) / scaledDensity).toInt()
        val minSizeInSp =
            (resources.getDimension(R.dimen.text_size_24) / scaledDensity).toInt()
        // Sizes dietPeriod uniformly between the min and max values in 1 sp steps.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
            binding.dietPeriod,
            minSizeInSp,
            maxSizeInSp,
            1,
            TypedValue.COMPLEX_UNIT_SP
        )
    }

    private fun getDietInfoArgs() = requireArguments().getParcelable<DietInfoArgs>(DIET_INFO_ARGS)

    private fun setDietInfo(title: String, dietVariant: String, caloricDisplayName: String, dietOwner: String, menuType: String?) {
        val dietString = requireContext().getString(R.string.dietdiet)
        StringBuilder("").run {
            // A null menuType is not "ALA_CARTE", so it gets the full form, e.g. "Diet Keto,
            // Standard, 2000 kcal (owner)". ALA_CARTE gives only "Keto (owner)".
            if (menuType != "ALA_CARTE") {

                append("$dietString ")
            }
            append(title)
            if (menuType != "ALA_CARTE") {
                append(", ")
                append(dietVariant)
                append(", ")
                append(caloricDisplayName)
            }
            append(" ($dietOwner)")
            // The StringBuilder is itself a CharSequence, so it is assigned without toString.
            binding.dietInfo.text = this
        }
    }

    private fun setDietImage(dietImage: String) {
        // Reuses the spacing dimension, in pixels, as the corner radius.
        val cornerRadius = requireContext().resources.getDimensionPixelSize(R.dimen.my_diet_menu_spacing)
        Glide
            .with(binding.dietImageView)
            .load(dietImage)
            .placeholder(R.drawable.placeholder_news_list)
            .error(R.drawable.placeholder_news_list)
            .transform(CenterCrop(), RoundedCorners(cornerRadius))
            .into(binding.dietImageView)
    }

    private fun setPaymentState(uiDietInfo: DietInfoArgs) {
        binding.run {
            // Subscription payment status takes priority. When it is null, the color and message
            // come from paymentState.
            val paymentStateColor =
                uiDietInfo.subscriptionPaymentStatus?.color ?: uiDietInfo.paymentState?.color
            val paymentStateText: Int? =
                uiDietInfo.subscriptionPaymentStatus?.text ?: uiDietInfo.paymentState?.message
            // The badge shows only when both a color and a text resolved; otherwise it is GONE.
            if (paymentStateColor != null && paymentStateText != null) {
                statusContainer.visibility = VISIBLE
                with(binding.statusContainer) {
                    backgroundTintList =
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                this@DietInfoFragment.requireContext(),
                                paymentStateColor
                            )
                        )
                }

                // The text color is the same buttonTextColor for every status, and only the
                // background tint changes.
                status.setTextColor(
                    ContextCompat.getColor(
                        root.context,
                        R.color.buttonTextColor
                    )
                )
                status.text = getString(paymentStateText)
            } else statusContainer.visibility = GONE
        }
    }

    private fun setOrderPeriod(uiDietInfo: DietInfoArgs) {
        with(
            binding.dietPeriod
        ) {
            val spanny =
                StringBuilder(uiDietInfo.startDateAsString).run {
                    append(" - ")
                    append(uiDietInfo.endDateAsString)
                }
            // With a subscriptionStatus, a space and an image span are appended: the status icon,
            // tinted with the status color.
            uiDietInfo.subscriptionStatus?.let { status ->
                text = Spanny(spanny).apply {
                    append(getString(R.string.whiteSpace))
                    append(
                        "",
                        CenteredImageSpan(
                            requireContext(),
                            status.icon,
                            mainColor = ContextCompat.getColor(requireContext(), status.color)
                        )
                    )
                }
            } ?: run {
                // Without a subscriptionStatus, only the plain date range is shown.
                text = spanny
            }
        }
    }
}
