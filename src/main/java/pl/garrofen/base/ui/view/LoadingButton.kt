/*
 * Wraps a MaterialButton with a small progress spinner pinned to its end, and switches between
 * them through isLoading. Both children are created lazily but are forced during construction by
 * addViews; after that, the XML lbIsLoading flag sets the starting state. Loading and enabled
 * state are tied together: isLoading drives isEnabled, and the overridden setEnabled keeps the
 * inner button disabled while the spinner shows. Once the first layout gives the spinner a width,
 * the button gets equal horizontal padding wide enough to keep its text clear of the spinner.
 */
package pl.garrofen.base.ui.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.annotation.ColorInt
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.view.isVisible
import com.google.android.material.button.MaterialButton
import pl.garrofen.R
import pl.garrofen.feature.common.extensions.getDp

class LoadingButton @JvmOverloads constructor(
    context: Context,
    private val attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    /**
     * The button receives this view's own attributes, in a context themed by
     * wrapContextWithButtonStyle.
     */
    val button: MaterialButton by lazy { MaterialButton(wrapContextWithButtonStyle(context), attributeSet, 0) }

    val progressBar: ProgressBar by lazy {
        // Built from the same attribute set as the button; its indeterminate tint is forced to
        // white.
        ProgressBar(context, attributeSet).apply {
            indeterminateTintList = ColorStateList.valueOf(Color.WHITE)
        }
    }

    /**
     * Reads the spinner's visibility, which is the only record of the loading state.
     */
    var isLoading: Boolean
        get() = progressBar.isVisible
        set(value) {
            // Visibility must be set before isEnabled, because setEnabled reads isLoading back.
            // For true, the spinner shows and setEnabled(false) disables the button. For false,
            // setEnabled(true) re-enables it, overriding any earlier setEnabled(false) from a
            // caller.
            progressBar.isVisible = value
            isEnabled = value.not()
        }

    init {
        // Forces both lazy children into existence and adds them before the attributes are read,
        // since isLoading touches both.
        addViews()
        val typedArray =
            context.obtainStyledAttributes(attributeSet, R.styleable.LoadingButton, defStyleAttr, 0)
        isLoading = typedArray.getBoolean(R.styleable.LoadingButton_lbIsLoading, false)
        typedArray.recycle()
    }

    /** The call form screens use; the JVM name differs from isLoading's setter, which it would share. */
    @JvmName("loading")
    fun setLoading(isLoading: Boolean) {
        this.isLoading = isLoading
    }

    fun styleBackgroundColor(@ColorInt color: Int) {
        button.setBackgroundColor(color)
    }

    fun styleTextColor(@ColorInt color: Int) {
        button.setTextColor(color)
    }

    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener(l)
        // Set on both this frame and the inner button, because the clickable button takes the
        // touches over its area.
        button.setOnClickListener(l)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Calling setEnabled(true) during loading still leaves the button disabled.
        button.isEnabled = enabled && isLoading.not()
    }

    private fun addViews() {
        addButton()
        addProgressBar()
    }

    private fun addButton() {
        val layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        addView(button, layoutParams)
        // Runs before the spinner is added. During construction the view is not laid out, so the
        // listener branch computes the padding after the first layout, when the spinner has a
        // width.
        increaseButtonHorizontalPaddingToAvoidOverlapTextAndProgress()
    }

    private fun increaseButtonHorizontalPaddingToAvoidOverlapTextAndProgress() {
        this.apply {
            if (isLaidOut && !isLayoutRequested) {
                val padding = getProgressBarWithWithPadding() + 4.getDp()
                button.setPadding(
                    padding,
                    button.paddingTop,
                    padding,
                    button.paddingBottom
                )
            } else {
                addOnLayoutChangeListener(object : OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft1: Int,
                        oldTop1: Int,
                        oldRight1: Int,
                        oldBottom1: Int
                    ) {
                        // Removed first, so the padding is applied once and not on every later
                        // layout.
                        view.removeOnLayoutChangeListener(this)
                        val padding = getProgressBarWithWithPadding() + 4.getDp()
                        button.setPadding(
                            padding,
                            button.paddingTop,
                            padding,
                            button.paddingBottom
                        )
                    }
                })
            }
        }
    }

    /**
     * Sums the spinner width and both margins. With the 24 size, marginEnd 12 and the 4 added by
     * callers, each side gets 24 + 0 + 12 + 4 = 40, all in getDp() values.
     */
    private fun getProgressBarWithWithPadding(): Int {
        return (progressBar.width +
            ((progressBar.layoutParams as? MarginLayoutParams)?.marginStart ?: 0) +
            ((progressBar.layoutParams as? MarginLayoutParams)?.marginEnd ?: 0))
    }

    private fun addProgressBar() {
        val size = 24.getDp()
        val layoutParams = LayoutParams(size, size).apply {
            gravity = Gravity.CENTER_VERTICAL or Gravity.END
            marginEnd = 12.getDp()
        }
        // Raised in Z so the spinner draws over the button even when the button has elevation.
        progressBar.translationZ = getDp(10f)
        addView(progressBar, layoutParams)
    }

    private fun wrapContextWithButtonStyle(context: Context): ContextThemeWrapper {
        val attrsArray = context.obtainStyledAttributes(attributeSet, R.styleable.LoadingButton)
        // Falls back to R.style.ButtonStyle when no buttonStyle attribute is given. The chosen
        // style becomes the theme of the wrapper context.
        val style = attrsArray.getResourceId(R.styleable.LoadingButton_buttonStyle, R.style.ButtonStyle)
        attrsArray.recycle()
        return ContextThemeWrapper(context, style)
    }
}
