/*
 * Binds one consent agreement row in a RecyclerView: checkbox state, HTML agreement text with
 * links in the main color, error message, indentation for dependent agreements, and an optional
 * loyalty-points line for the marketing consent. Clicks are not applied locally; the holder
 * reports a copy of the item with isSelected flipped through onAgreementCheckboxClicked. The row
 * therefore only advances when the adapter rebinds it with the updated item. Link taps go to
 * onUrlClicked, and the loyalty phrase goes to onLoyaltyProgramRegulationsClicked.
 */
package pl.garrofen.feature.consents.ui.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.binaryfork.spanny.Spanny
import pl.garrofen.R
import pl.garrofen.base.ui.span.ClickableSpan
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.ItemConsentAgreementBinding
import pl.garrofen.feature.common.extensions.getDp
import pl.garrofen.feature.consents.ui.model.ConsentItem
import pl.garrofen.feature.consents.ui.model.ConsentType
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.CustomTypefaceSpan
import pl.garrofen.utils.formatWithGroupSeparators

class ConsentAgreementViewHolder(
    private val binding: ItemConsentAgreementBinding,
    private val styleProvider: StyleProvider,
    private val context: Context,
    private val appPreferences: AppPreferences,
    private val onAgreementCheckboxClicked: (agreement: ConsentItem.UiAgreement) -> Unit,
    private val onLoyaltyProgramRegulationsClicked: () -> Unit,
    private val onUrlClicked: (url: String) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Every view property is reassigned on each bind, including hiding the loyalty layout for
     * non-marketing items, so a recycled holder keeps no state from a previous item.
     */
    fun bind(item: ConsentItem.UiAgreement) {
        with(binding) {
            // A null isVisible counts as hidden, as does false.
            mainContainer.isVisible = item.isVisible == true
            errorMessage.isVisible = item.error != null
            // When there is no error the text becomes empty, so a recycled row shows no old
            // message.
            errorMessage.text = item.error?.get(binding.root.context).orEmpty()
            agreementCheckbox.isChecked = item.isSelected ?: false
            agreementCheckbox.styleCheckBox(styleProvider)
            setCheckboxContent(item)

            if (item.agreementType == ConsentType.MARKETING_AGREEMENT) {
                setupMarketingAgreementLoyaltyPoints(item)
            } else {
                marketingLoyaltyPointsLayout.isVisible = false

                // The listener captures this bound item, so repeated taps before a rebind send the
                // same value. A null isSelected counts as unselected, so the first tap reports
                // true.
                agreementCheckbox.setOnClickListener {
                    onAgreementCheckboxClicked.invoke(
                        item.copy(
                            isSelected = item.isSelected != true,
                        )
                    )
                }
            }
            // Link taps inside the checkbox text are passed on to the URL callback.
            agreementCheckbox.setOnUriClicked { uri ->
                onUrlClicked(uri)
            }
            adjustMargin(item)
        }
    }

    /**
     * Agreements with a masterAgreementCode are indented by 32 through getDp, and top-level ones
     * get zero margins. Both branches are needed because holders are reused. Assigning
     * layoutParams back applies the change.
     */
    private fun adjustMargin(item: ConsentItem.UiAgreement) {
        val params = binding.agreementCheckbox.layoutParams as ViewGroup.MarginLayoutParams
        if (item.masterAgreementCode == null) {
            params.setMargins(0, 0, 0, 0)
        } else {
            params.setMargins(32.getDp(), 0, 0, 0)
        }
        binding.agreementCheckbox.layoutParams = params
    }

    private fun setCheckboxContent(item: ConsentItem.UiAgreement) {
        val agreement = item.agreement
        // Masking with 0xFFFFFF drops the alpha byte so the HTML color has six hex digits. For
        // example, 0xFF1E88E5 becomes "#1E88E5".
        val colorHex = String.format("#%06X", 0xFFFFFF and styleProvider.mainColor)
        // Each anchor is wrapped in a font tag so links show in the main color. Only the literal
        // "<a" and "</a>" forms are matched.
        val replacedAgreement = agreement
            .replace("<a", "<font color='$colorHex'><a")
            .replace("</a>", "</a></font>")
        var spanny = Spanny()
        // The non-null assertion throws if the font resource cannot be loaded.
        val regulationsFont = ResourcesCompat.getFont(context, R.font.regular)!!
        // Required agreements get an extra obligatory marker in the error color after the text.
        if (item.required) {
            spanny = spanny.append(
                HtmlCompat.fromHtml(replacedAgreement, HtmlCompat.FROM_HTML_MODE_COMPACT),
                CustomTypefaceSpan(regulationsFont)
            )
                .append(
                    context.getText(R.string.globalobligatoryConsent),
                    ForegroundColorSpan(ContextCompat.getColor(context, R.color.error))
                )
        } else {
            spanny = spanny.append(
                HtmlCompat.fromHtml(replacedAgreement, HtmlCompat.FROM_HTML_MODE_COMPACT),
                CustomTypefaceSpan(regulationsFont)
            )
        }
        binding.agreementCheckbox.text = spanny
    }

    /**
     * The points line appears only when the company loyalty program is enabled and the marketing
     * points are above zero. Otherwise it stays hidden and the checkbox gets the plain toggle
     * listener.
     */
    private fun setupMarketingAgreementLoyaltyPoints(item: ConsentItem.UiAgreement) {
        with(binding) {
            val companyLoyaltyProgram = appPreferences.companyStorage.loyaltyProgram
            val marketingAgreementPoints = companyLoyaltyProgram.marketingAgreementPoints

            if (companyLoyaltyProgram.isLoyaltyProgramEnabled &&
                marketingAgreementPoints > 0 &&
                item.agreementType == ConsentType.MARKETING_AGREEMENT
            ) {
                marketingLoyaltyPointsLayout.isVisible = true

                setLoyaltyPointsText(item.isSelected ?: false, marketingAgreementPoints)
                agreementCheckbox.setOnClickListener {
                    // The text is redrawn with the flipped state before the change is reported, so
                    // the points color updates at once instead of waiting for a rebind.
                    setLoyaltyPointsText(!(item.isSelected ?: false), marketingAgreementPoints)
                    onAgreementCheckboxClicked.invoke(
                        item.copy(
                            isSelected = item.isSelected != true,
                        )
                    )
                }
            } else {
                marketingLoyaltyPointsLayout.isVisible = false

                agreementCheckbox.setOnClickListener {
                    onAgreementCheckboxClicked.invoke(
                        item.copy(
                            isSelected = item.isSelected != true,
                        )
                    )
                }
            }
        }
    }

    /**
     * The main color is used when marketing is agreed and the disabled text color when it is not.
     * The same color also tints the icon.
     */
    private fun setLoyaltyPointsText(
        marketingAgreed: Boolean,
        loyaltyPoints: Int,
    ) {
        with(binding) {
            val pointsTextColor = if (marketingAgreed) {
                styleProvider.mainColor
            } else {
                styleProvider.disabledViewTextColor
            }
            // LinkMovementMethod is needed for the ClickableSpan below to receive taps.
            marketingLoyaltyPointsText.movementMethod = LinkMovementMethod.getInstance()
            val pointsText = context.getString(
                R.string.loyaltyProgramplusPointsAbbreviation,
                loyaltyPoints.formatWithGroupSeparators(appPreferences)
            )
            val boldFont = ResourcesCompat.getFont(context, R.font.black)!!
            // The points amount is drawn in the black font and uses the state color.
            val logoSpanny = Spanny(
                pointsText,
                ForegroundColorSpan(pointsTextColor),
                CustomTypefaceSpan(boldFont)
            )

            // The points text, a space and a clickable phrase in the main color are joined here.
            // Tapping the phrase opens the loyalty program regulations.
            logoSpanny.append(" ")
                .append(
                    context.getString(R.string.loyaltyPrograminLoyaltyProgram),
                    ClickableSpan(true) {
                        onLoyaltyProgramRegulationsClicked()
                    },
                    ForegroundColorSpan(styleProvider.mainColor)
                )

            marketingLoyaltyPointsText.text = logoSpanny
            marketingLoyaltyPointsIcon.imageTintList = ColorStateList.valueOf(pointsTextColor)
        }
    }
}
