/*
 * Applies one brand color, mainColor, and a foreground color to Android widgets and drawables.
 * mainColor comes from company storage, with an app color resource as the fallback, and
 * foregroundColor can be forced through overrideForegroundColor. The derived colors are getters
 * that re-read mainColor and resources on every access, so changing mainColor or the override
 * affects only views styled afterwards; views already styled keep their colors. Drawable helpers
 * load or take a drawable, mutate it, then apply both a tint and a SRC_ATOP color filter in the
 * same color. Widget helpers build two-entry ColorStateLists that pair a neutral color with
 * mainColor.
 */
package pl.garrofen.base.ui.style

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.VectorDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.get

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import com.willy.ratingbar.BaseRatingBar

import pl.garrofen.R
import pl.garrofen.base.ui.view.CardRowButton
import pl.garrofen.base.ui.view.CustomPageIndicator
import pl.garrofen.base.ui.view.CustomToolbar
import pl.garrofen.base.ui.view.webview.ProgressWebView
import pl.garrofen.feature.common.extensions.requireEditText
import pl.garrofen.feature.sharedpreferences.AppPreferences

/**
 * Uses context for every resource and drawable lookup, and reads background and font colors from
 * appPreferences.companyStorage.
 */
class StyleProvider(private val context: Context, private val appPreferences: AppPreferences) {

    companion object {
        /**
         * Alpha values on the 0 to 255 scale: 30 gives about 12% opacity for disclaimers and 120
         * about 47% for the light variant.
         */
        const val DISCLAIMER_COLOR_ALPHA = 30
        const val LIGHT_COLOR_ALPHA = 120
    }

    /**
     * Evaluated once at construction, and a null company color falls back to R.color.appMainColor;
     * reassigning it changes every later styling call because the derived getters read it live.
     */
    var mainColor =  appPreferences.companyStorage.backgroundColor ?: ContextCompat.getColor(context, R.color.appMainColor)

    /**
     * When non-null, foregroundColor returns this value ahead of the company font color.
     */
    var overrideForegroundColor: Int? = null

    /**
     * Resolved from resources on every access rather than cached.
     */
    val disabledViewBackgroundColor: Int
        get() = ContextCompat.getColor(context, R.color.disabledViewBackgroundColor)

    val disabledViewTextColor: Int
        get() = ContextCompat.getColor(context, R.color.disabledViewTextColor)

    val inactiveViewTextColor: Int
        get() = ContextCompat.getColor(context, R.color.inactiveColor)

    /**
     * setAlphaComponent replaces the alpha and keeps RGB; for example 0xFF1E88E5 becomes
     * 0x781E88E5, since 120 is 0x78.
     */
    private val mainColorLight: Int
        get() = ColorUtils.setAlphaComponent(mainColor, LIGHT_COLOR_ALPHA)

    /**
     * Same RGB as mainColor with alpha 30 (0x1E), so 0xFF1E88E5 becomes 0x1E1E88E5.
     */
    val disclaimerColor: Int
        get() = ColorUtils.setAlphaComponent(mainColor, DISCLAIMER_COLOR_ALPHA)

    private val bottomNavUnselectedItemColor: Int
        get() = ContextCompat.getColor(context, R.color.bottomNavUnselectedItemColor)

    private val errorColor: Int
        get() = ContextCompat.getColor(context, R.color.error)

    /**
     * Throws on the !! if the resource yields no drawable. Mutating before tinting keeps the color
     * from reaching other drawables loaded from the same resource. The tint and the SRC_ATOP
     * filter use the same color, so the result is that color whichever mechanism the drawable
     * honours.
     */
    fun styledDrawable(@DrawableRes drawableRes: Int): Drawable {
        var unwrappedDrawable: Drawable = context.getDrawable(drawableRes)!!.mutate()
        unwrappedDrawable = DrawableCompat.wrap(unwrappedDrawable)
        DrawableCompat.setTint(unwrappedDrawable, mainColor)
        unwrappedDrawable.mutate().setColorFilter(mainColor, PorterDuff.Mode.SRC_ATOP)
        return unwrappedDrawable
    }

    /**
     * Recolors the ImageView's current drawable in place, so the view must already hold a
     * drawable.
     */
    fun styleDrawableWithMainColor(imageView: ImageView) {
        val part = imageView.drawable.mutate()
        part.setTint(mainColor)
        part.setColorFilter(mainColor, PorterDuff.Mode.SRC_ATOP)
        imageView.setImageDrawable(part)
    }

    /**
     * Same as styleDrawableWithMainColor, but with a caller-supplied color int instead of
     * mainColor.
     */
    fun styleDrawableWithColor(mainVector: ImageView, @ColorInt colorMain: Int) {
        val part = mainVector.drawable.mutate()
        part.setTint(colorMain)
        part.setColorFilter(colorMain, PorterDuff.Mode.SRC_ATOP)
        mainVector.setImageDrawable(part)
    }

    /**
     * Same steps as styledDrawable, but with the semi-transparent mainColorLight.
     */
    fun styledDrawableWithMainColorLight(@DrawableRes drawableRes: Int): Drawable {
        var unwrappedDrawable: Drawable = context.getDrawable(drawableRes)!!.mutate()
        unwrappedDrawable = DrawableCompat.wrap(unwrappedDrawable)
        DrawableCompat.setTint(unwrappedDrawable, mainColorLight)
        unwrappedDrawable.mutate().setColorFilter(mainColorLight, PorterDuff.Mode.SRC_ATOP)
        return unwrappedDrawable
    }

    /**
     * The color resource is resolved once for the tint and once for the filter; both values are
     * the same color.
     */
    fun styledDrawable(@DrawableRes drawableRes: Int, @ColorRes customColorRes: Int): Drawable {
        var unwrappedDrawable: Drawable = context.getDrawable(drawableRes)!!.mutate()
        unwrappedDrawable = DrawableCompat.wrap(unwrappedDrawable)
        DrawableCompat.setTint(unwrappedDrawable, ContextCompat.getColor(context, customColorRes))
        unwrappedDrawable.mutate()
            .setColorFilter(ContextCompat.getColor(context, customColorRes), PorterDuff.Mode.SRC_ATOP)
        return unwrappedDrawable
    }

    /**
     * Colors only the layer at index layerNumber, and only if the drawable is a LayerDrawable
     * whose layer is a vector, shape or gradient drawable; otherwise the mutated drawable is
     * returned uncolored. A null customColorRes means mainColor. There is no DrawableCompat.wrap
     * here, so the returned object is the mutated drawable itself.
     */
    fun styledLayerDrawableFirstLayer(@DrawableRes drawableRes: Int, layerNumber: Int, @ColorRes customColorRes: Int? = null): Drawable {
        val unwrappedDrawable: Drawable = ContextCompat.getDrawable(context, drawableRes)!!
        val part: Drawable = unwrappedDrawable.mutate()
        val color = if (customColorRes != null) {
            ContextCompat.getColor(context, customColorRes)
        } else {
            mainColor
        }
        if (part is LayerDrawable) {
            val firstLayerDrawable: Drawable = part.getDrawable(layerNumber)
            if (firstLayerDrawable is VectorDrawable || firstLayerDrawable is ShapeDrawable || firstLayerDrawable is GradientDrawable) {
                firstLayerDrawable.mutate()
                firstLayerDrawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
                firstLayerDrawable.setTint(color)
            }
        }
        return part
    }

    /**
     * Uses foregroundColor (override, company font color or button text color), not the textColor
     * property.
     */
    fun styleDrawableWithTextColor(imageView: ImageView) {
        val part = imageView.drawable.mutate()
        part.setTint(foregroundColor)
        part.setColorFilter(foregroundColor, PorterDuff.Mode.SRC_ATOP)
        imageView.setImageDrawable(part)
    }

    fun styleTabLayout(tabs: TabLayout) {
        // Unselected tabs use the defaultText resource and the selected tab uses mainColor.
        tabs.setTabTextColors(ContextCompat.getColor(context, R.color.defaultText), mainColor)
    }

    fun styleProgressBar(progressBar: ProgressBar) {
        // Only the indeterminate drawable is tinted; a determinate progress drawable keeps its own
        // colors.
        progressBar.indeterminateDrawable.setTint(mainColor)
    }

    /**
     * Fills the card with mainColor and returns a separate mutated icon tinted with
     * foregroundColor; placing the icon is left to the caller.
     */
    fun styledHomeMenuItems(@DrawableRes iconRes: Int, background: CardView): Drawable {
        background.setCardBackgroundColor(mainColor)
        return context.getDrawable(iconRes)!!.mutate().apply {
            setTint(foregroundColor)
        }
    }

    fun styleToolbar(toolbar: CustomToolbar) {
        toolbar.getRightActionIcon().setColorFilter(mainColor)
        toolbar.getLeftActionIcon().setColorFilter(mainColor)
        toolbar.getRightActionText().setTextColor(mainColor)
        toolbar.getRightSecondaryActionIcon().setColorFilter(mainColor)
    }

    /**
     * The unchecked spec is listed first, so off gives a disabled-gray track and thumb, and on
     * gives a mainColorLight track with a mainColor thumb.
     */
    fun styleSwitch(switch: SwitchMaterial) {
        val stateList = arrayOf(intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked))
        val trackTintColor = intArrayOf(disabledViewBackgroundColor, mainColorLight)
        val thumbTintColor = intArrayOf(disabledViewTextColor, mainColor)
        switch.trackTintList = ColorStateList(stateList, trackTintColor)
        switch.thumbTintList = ColorStateList(stateList, thumbTintColor)
    }

    /**
     * Uses a single color for every state, so disabled buttons look the same as enabled ones;
     * styleButtonColorState handles that case.
     */
    fun styleButtonColor(button: Button) {
        button.backgroundTintList = ColorStateList.valueOf(mainColor)
        button.setTextColor(foregroundColor)
    }

    fun styleButtonColorState(button: Button) {
        // The disabled spec is listed first: disabled buttons get the disabled background and text
        // colors, and enabled ones get mainColor and foregroundColor.
        val stateList = arrayOf(intArrayOf(-android.R.attr.state_enabled), intArrayOf(android.R.attr.state_enabled))
        val backgroundTint = intArrayOf(disabledViewBackgroundColor, mainColor)
        val textTint = intArrayOf(disabledViewTextColor, foregroundColor)
        button.backgroundTintList = ColorStateList(stateList, backgroundTint)
        button.setTextColor(ColorStateList(stateList, textTint))
    }

    /**
     * getButton returns null until the dialog has been created or shown, so this must run after
     * that.
     */
    fun styleAlertDialog(alertDialog: AlertDialog) {
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(mainColor)
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(mainColor)
    }

    fun styleSpinner(spinner: Spinner) {
        // Each call to styledDrawable loads and mutates its own copy, so the field and the popup
        // do not share drawable state.
        spinner.background = styledDrawable(R.drawable.spinner_background)
        spinner.setPopupBackgroundDrawable(styledDrawable(R.drawable.spinner_background))
    }

    fun styleSpinnerWhiteBackground(spinner: Spinner) {
        // Loads from the spinner's own context and applies no brand color.
        spinner.background = ContextCompat.getDrawable(spinner.context, R.drawable.spinner_white_background)
        spinner.setPopupBackgroundDrawable(ContextCompat.getDrawable(spinner.context, R.drawable.spinner_white_background))
    }

    fun stylePageIndicator(indicator: CustomPageIndicator) {
        // Passes the light variant first and the full mainColor second.
        indicator.changeDotColors(mainColorLight, mainColor)
    }

    fun styleLargeIcon(iconContainer: RelativeLayout) {
        iconContainer.background = styledDrawable(R.drawable.round_shape_with_shadow)
        // Expects the container's first child to be an ImageView; any other view type fails this
        // cast.
        val icon = iconContainer[0] as ImageView
        icon.setColorFilter(foregroundColor)
    }

    fun styleLargeIconCard(iconContainer: MaterialCardView) {
        // Expects the card's first child to be a ViewGroup whose children at 0 and 1 are an
        // ImageView and a TextView.
        val icon = iconContainer[0] as ViewGroup
        icon.setBackgroundColor(mainColor)
        val stamp = icon[0] as ImageView
        stamp.setColorFilter(foregroundColor)
        val name = icon[1] as TextView
        name.setTextColor(foregroundColor)
    }

    fun styleCheckBox(checkBox: CheckBox) {
        // An unchecked box gets the disabled background color and a checked box gets mainColor.
        val stateList = arrayOf(intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked))
        val color = intArrayOf(disabledViewBackgroundColor, mainColor)
        checkBox.buttonTintList = ColorStateList(stateList, color)
    }

    fun styleCheckBoxByEnabled(checkBox: CheckBox) {
        // Keyed on the enabled state, not the checked state: an enabled box gets mainColor with
        // textColor and a disabled box gets the disabled colors.
        val stateList = arrayOf(intArrayOf(-android.R.attr.state_enabled), intArrayOf(android.R.attr.state_enabled))
        val textColor = intArrayOf(disabledViewTextColor, textColor)
        val buttonColor = intArrayOf(disabledViewBackgroundColor, mainColor)
        checkBox.buttonTintList = ColorStateList(stateList, buttonColor)
        checkBox.setTextColor(ColorStateList(stateList, textColor))
    }

    /**
     * Each call adds another TextWatcher to the field. Hint and stroke colors change only in
     * afterTextChanged, so until the text first changes (setText included) the layout keeps its
     * XML colors.
     */
    fun styleTextInputLayout(textInputLayout: TextInputLayout) {
        textInputLayout.setErrorTextColor(ColorStateList.valueOf(errorColor))
        val states = arrayOf(intArrayOf(-android.R.attr.state_enabled), intArrayOf(android.R.attr.state_enabled))
        val textColors = intArrayOf(textColorLight, textColor)
        val textColorStateList = ColorStateList(states, textColors)
        textInputLayout.requireEditText().setTextColor(textColorStateList)
        textInputLayout.requireEditText().addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(text: Editable?) {
                // Whitespace-only input counts as blank, so "   " still gets the light hint and
                // stroke colors.
                if (text.isNullOrBlank()) {
                    textInputLayout.defaultHintTextColor = ColorStateList.valueOf(textColorLight)
                    textInputLayout.setHintTextColor(ColorStateList.valueOf(textColorLight))
                    textInputLayout.boxStrokeColor = textColorLight
                } else {
                    // The text appearance is set before the color calls so that they override any
                    // color the style carries.
                    textInputLayout.setHintTextAppearance(R.style.TextInputLayoutHint)
                    textInputLayout.defaultHintTextColor = ColorStateList.valueOf(mainColor)
                    textInputLayout.setHintTextColor(ColorStateList.valueOf(mainColor))
                    textInputLayout.boxStrokeColor = mainColor
                }
            }

            override fun beforeTextChanged(text: CharSequence?, extStart: Int, count: Int, after: Int) {
                // ignore
            }

            override fun onTextChanged(text: CharSequence?, extStart: Int, before: Int, count: Int) {
                //ignore
            }
        })
    }

    fun styleEditText(editText: AppCompatEditText) {
        // The underline tint follows focus: gray when unfocused and mainColor when focused. The
        // selection highlight is also mainColor.
        val stateList = arrayOf(intArrayOf(-android.R.attr.state_focused), intArrayOf(android.R.attr.state_focused))
        val color = intArrayOf(disabledViewBackgroundColor, mainColor)
        editText.highlightColor = mainColor
        editText.supportBackgroundTintList = ColorStateList(stateList, color)
    }

    fun styleBottomNavigation(bottomNav: BottomNavigationView) {
        val activatedColor = mainColor
        val deactivatedColor = bottomNavUnselectedItemColor
        // The checked spec comes first here, the reverse of the other helpers; the two specs are
        // mutually exclusive, so the result is unaffected.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_checked),
            intArrayOf(-android.R.attr.state_checked)
        )
        val colors = intArrayOf(activatedColor, deactivatedColor)
        val colorStateList = ColorStateList(states, colors)
        // Icons and labels share one list, so a selected item shows mainColor on both.
        bottomNav.itemIconTintList = colorStateList
        bottomNav.itemTextColor = colorStateList
    }

    fun styleRadioButton(radioButton: AppCompatRadioButton) {
        val stateList = arrayOf(intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked))
        // Same checked and unchecked mapping as styleCheckBox.
        val color = intArrayOf(disabledViewBackgroundColor, mainColor)
        radioButton.buttonTintList = ColorStateList(stateList, color)
    }

    //Text styling
    fun styleDisclaimer(disclaimerTextView: TextView) {
        // Fills the background with mainColor at alpha 30 instead of changing the text color.
        disclaimerTextView.setBackgroundColor(disclaimerColor)
    }

    fun styleTextViewWithMainColor(textView: TextView) {
        textView.setTextColor(mainColor)
    }

    fun styleTextViewWithTextColor(textView: TextView) {
        textView.setTextColor(foregroundColor)
    }

    fun styleTextViewWithColor(textView: TextView, color: Int) {
        textView.setTextColor(color)
    }

    fun styleTextViewBackgroundColor(textView: TextView) {
        // Both helpers use a freshly tinted rounded_background, so no two views share one drawable
        // instance.
        textView.setBackgroundDrawable(styledDrawable(R.drawable.rounded_background))
    }

    fun styleViewBackgroundColor(view: View) {
        view.background = styledDrawable(R.drawable.rounded_background)
    }

    fun styleRangesSelectedDaysProgress(rangeDaysProgress: View) {
        // Uses the left-corners shape, tinted with mainColor.
        rangeDaysProgress.background = styledDrawable(R.drawable.rounded_background_left_corners)
    }

    fun styleDividerView(drawable: View) {
        drawable.setBackgroundColor(mainColor)
    }

    fun styleTextViewDrawableWithTextColor(
        drawable: Drawable,
        textView: TextView,
        startDrawable: Drawable?,
        topDrawable: Drawable?,
        endDrawable: Drawable?,
        bottomDrawable: Drawable?
    ) {
        // Tints drawable as given, without mutating or copying it, and then installs the four slot
        // drawables. The tint is visible only where drawable is also one of those slots.
        DrawableCompat.setTint(drawable, foregroundColor)
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
            startDrawable,
            topDrawable,
            endDrawable,
            bottomDrawable
        )
    }

    fun styleTextViewDrawableWithMainColor(
        drawable: Drawable,
        textView: TextView,
        startDrawable: Drawable?,
        topDrawable: Drawable?,
        endDrawable: Drawable?,
        bottomDrawable: Drawable?
    ) {
        // Same as the text-color variant, but tinted with mainColor.
        DrawableCompat.setTint(drawable, mainColor)
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
            startDrawable,
            topDrawable,
            endDrawable,
            bottomDrawable
        )
    }

    fun styleRatingBar(
        ratingBar: BaseRatingBar
    ) {
        // The filled star is fully recolored. For the empty star only layer 0 is recolored, and
        // any other layers keep their own colors.
        ratingBar.setFilledDrawable(
            styledDrawable(R.drawable.ic_star_filled)
        )
        ratingBar.setEmptyDrawable(
            styledLayerDrawableFirstLayer(R.drawable.ic_star_empty, 0)
        )
    }

    fun styleWebViewBackgroundColor(webView: WebView) {
        // Applies a flat color directly to the WebView.
        webView.setBackgroundColor(disclaimerColor)
    }
    fun styleWebViewBackgroundColor(webView: ProgressWebView) {
        // Goes through resolveBackgroundAndSetColor, so a shaped background keeps its shape and
        // only its fill changes.
        resolveBackgroundAndSetColor(webView, disclaimerColor)
    }

    fun styleCardRowButton(view: CardRowButton) {
        // Recolors only the left icon, with mainColor.
        styleDrawableWithMainColor(view.leftIcon)
    }

    fun styleBackgroundTint(view: View) {
        // One color for all states, applied as a tint over the existing background.
        view.backgroundTintList = ColorStateList.valueOf(mainColor)
    }

    fun setBorderColor(view: View, strokeWidth: Int, color: Int = mainColor) {
        // The background must be a GradientDrawable, or the cast fails. It is not mutated, so the
        // new stroke also reaches any view sharing that drawable's state.
        val gradientDrawable = view.background as GradientDrawable
        gradientDrawable.setStroke(strokeWidth, color)
        view.background = gradientDrawable
    }

    /**
     * Precedence is the override, then the company font color, then R.color.buttonTextColor.
     */
    val foregroundColor : Int
      get(){
          // The local copy allows the null check to smart-cast; a mutable property cannot be
          // smart-cast.
          val overrideForegroundColor = overrideForegroundColor
          if (overrideForegroundColor != null) {
              return overrideForegroundColor
          }
          return appPreferences.companyStorage.fontColor ?: ContextCompat.getColor(context, R.color.buttonTextColor)
      }

    val textColor: Int
        get() = ContextCompat.getColor(context, R.color.defaultTextColor)

    internal val textColorLight: Int
        get() = ContextCompat.getColor(context, R.color.textColorLight)

}

/**
 * Mutating first keeps the color from reaching other views that share the background's state. A
 * GradientDrawable keeps its corners and stroke and gets only a new fill. A ColorDrawable is
 * replaced through setBackgroundColor. Any other drawable is tinted and reassigned. With no
 * background, null is reassigned and the color is never applied.
 */
fun resolveBackgroundAndSetColor(view: View, color: Int) {
    val mutableBackground = view.background?.mutate()

    if (mutableBackground is GradientDrawable) {
        mutableBackground.setColor(color)
    } else if (mutableBackground is ColorDrawable) {
        view.setBackgroundColor(color)
    } else {
        mutableBackground?.apply {
            setTint(color)
        }
        view.background = mutableBackground
    }
}
