/*
 * Builds a toolbar row from an inflated binding that holds a title, left and right icons, a right
 * text action and a secondary right icon. Each element can be shown, hidden or restyled through
 * this class. When the view is inflated from XML, the constructor reads icon and title resource
 * ids and hides the left icon, right icon or title whose id is missing; when it is created in
 * code, nothing is hidden. Clicks pass from the four views to four nullable callback properties,
 * which callers may assign at any time. Accessor methods and properties hand out the underlying
 * views for changes this class does not wrap.
 */
package pl.garrofen.base.ui.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import pl.garrofen.R
import pl.garrofen.databinding.CustomToolbarBinding
import pl.garrofen.utils.getString

class CustomToolbar : ConstraintLayout {
    /**
     * Inflated with attachToParent true, so the views are children of this layout before any
     * constructor body runs, and init relies on that.
     */
    val binding: CustomToolbarBinding = CustomToolbarBinding.inflate(LayoutInflater.from(context), this, true)

    var onLeftActionClick: (() -> Unit)? = null
    var onRightActionClick: (() -> Unit)? = null
    /**
     * Has no JvmName helper like the other callbacks, so callers assign this property directly.
     */
    var onRightActionTextClick: (() -> Unit)? = null
    var onRightSecondaryActionClick: (() -> Unit)? = null

    /**
     * The call form screens use; the JVM name differs from the property's setter, whose signature
     * it would otherwise share.
     */
    @JvmName("onLeftActionClick")
    fun setOnLeftActionClick(action: () -> Unit) {
        onLeftActionClick = action
    }

    @JvmName("onRightActionClick")
    fun setOnRightActionClick(action: () -> Unit) {
        onRightActionClick = action
    }

    @JvmName("onRightSecondaryActionClick")
    fun setOnRightSecondaryActionClick(action: () -> Unit) {
        onRightSecondaryActionClick = action
    }

    /**
     * Reports false for both GONE and INVISIBLE. The setter goes through isVisible, so false gives
     * GONE.
     */
    var isTitleVisible: Boolean
        get() = binding.toolbarTitle.visibility == View.VISIBLE
        set(isVisible) {
            binding.toolbarTitle.isVisible = isVisible
        }

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        init(context, attributeSet)
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyle: Int) : super(context, attributeSet, defStyle) {
        init(context, attributeSet)
    }

    private fun init(
        context: Context,
        attributeSet: AttributeSet?
    ) {
        // Cloned from the children before any attribute-driven change, and applied back only in
        // the XML path.
        val constraintSet = ConstraintSet().apply {
            clone(this@CustomToolbar)
        }

        attributeSet?.let { attr ->
            val ta = context.obtainStyledAttributes(
                attr,
                R.styleable.CustomToolbar,
                0,
                0
            )
            val leftImage = ta.getResourceId(R.styleable.CustomToolbar_left_action_icon, 0)
            val rightImage = ta.getResourceId(R.styleable.CustomToolbar_right_action_icon, 0)
            // getResourceId returns 0 when the attribute is absent or holds a literal string
            // rather than a resource reference. Below, 0 hides the matching view, so a literally
            // written title is hidden.
            val toolbarTitle = ta.getResourceId(R.styleable.CustomToolbar_toolbar_title, 0)

            // Hiding uses isVisible = false, which is GONE, so a missing icon gives up its space
            // in the layout.
            if (leftImage != 0) binding.leftActionIcon.setImageDrawable(context.getDrawable(leftImage)) else binding.leftActionIcon.isVisible =
                false
            if (rightImage != 0) binding.rightActionIcon.setImageDrawable(context.getDrawable(rightImage)) else binding.rightActionIcon.isVisible =
                false
            if (toolbarTitle != 0) binding.toolbarTitle.text = context.getString(toolbarTitle) else binding.toolbarTitle.isVisible =
                false

            constraintSet.applyTo(this@CustomToolbar)

            // Recycled only after every read, because the TypedArray must not be used afterwards.
            ta.recycle()
        }

        // Each listener looks up its callback at click time, so a callback set after inflation
        // still fires. These listeners are attached with or without an AttributeSet.
        binding.leftActionIcon.setOnClickListener { onLeftActionClick?.invoke() }
        binding.rightActionIcon.setOnClickListener { onRightActionClick?.invoke() }
        binding.rightActionText.setOnClickListener { onRightActionTextClick?.invoke() }
        binding.rightSecondaryActionIcon.setOnClickListener { onRightSecondaryActionClick?.invoke() }
    }

    fun setToolbarTitle(@StringRes stringRes: Int) {
        // Delegates to the String overload, so a resource title is also made visible.
        setToolbarTitle(getString(stringRes))
    }

    /**
     * Sets the text and forces the title visible, which undoes a hide from init when no title
     * attribute was given.
     */
    fun setToolbarTitle(title: String) {
        binding.toolbarTitle.apply {
            text = title
            isVisible = true
        }
    }

    var isLeftActionVisible: Boolean
        get() = binding.leftActionIcon.visibility == View.VISIBLE
        set(isVisible) {
            // Unlike the other visibility setters, this uses INVISIBLE, so the hidden left icon
            // keeps its space in the layout.
            binding.leftActionIcon.visibility = if (!isVisible) View.INVISIBLE else View.VISIBLE
        }

    var isRightActionVisible: Boolean
        get() = binding.rightActionIcon.visibility == View.VISIBLE
        set(isVisible) {
            binding.rightActionIcon.isVisible = isVisible
        }

    fun setRightActionTextVisible(isVisible: Boolean) {
        binding.rightActionText.isVisible = isVisible
    }

    fun setRightActinText(@StringRes stringRes: Int) {
        binding.rightActionText.text = context.getString(stringRes)
    }

    fun setRightSecondaryActionVisibility(isVisible: Boolean) {
        binding.rightSecondaryActionIcon.isVisible = isVisible
    }

    /**
     * null hides the icon. A non-null id is loaded through ContextCompat and the icon is shown.
     */
    fun setLeftActionIcon(icon: Int?) {
        binding.leftActionIcon.apply {
            if (icon != null) {
                setImageDrawable(ContextCompat.getDrawable(context, icon))
                isVisible = true
            } else {
                isVisible = false
            }
        }
    }

    fun setRightActionIconAndSetVisible(icon: Int) {
        binding.rightActionIcon.apply {
            setImageDrawable(ContextCompat.getDrawable(context, icon))
            isVisible = true
        }
    }

    /**
     * Changes the drawable only; visibility is left to setRightSecondaryActionVisibility.
     */
    fun setRightSecondaryActionIcon(icon: Int) {
        binding.rightSecondaryActionIcon.setImageDrawable(ContextCompat.getDrawable(context, icon))
    }

    /**
     * Unlike the Int? overload, this leaves visibility as it is, so an icon hidden in init stays
     * hidden.
     */
    fun setLeftActionIcon(icon: Drawable) {
        binding.leftActionIcon.setImageDrawable(icon)
    }

    /**
     * Leaves visibility unchanged. setRightActionIconAndSetVisible also shows the icon.
     */
    fun setRightActionIcon(icon: Int) {
        binding.rightActionIcon.setImageDrawable(ContextCompat.getDrawable(context, icon))
    }

    fun setTextTitleTextSize(dimension: Float) {
        binding.toolbarTitle.textSize = dimension
    }

    fun getToolbarTitle() = binding.toolbarTitle

    fun getLeftActionIcon() = binding.leftActionIcon

    fun getRightActionIcon() = binding.rightActionIcon

    /** The title and icons as properties, the form most screens read them in. */
    val toolbarTitle: TextView
        /**
         * The getter needs its own JVM name because getToolbarTitle() above already has the
         * signature this property getter would compile to. The same applies to the two icon
         * properties below.
         */
        @JvmName("toolbarTitleView") get() = binding.toolbarTitle

    val leftActionIcon: ImageView
        @JvmName("leftActionIconView") get() = binding.leftActionIcon

    val rightActionIcon: ImageView
        @JvmName("rightActionIconView") get() = binding.rightActionIcon

    fun getRightActionText() = binding.rightActionText

    fun getRightSecondaryActionIcon() = binding.rightSecondaryActionIcon
}
