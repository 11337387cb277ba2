/*
 * Stand-in for SimpleRatingBar (see BaseRatingBar): the concrete rating bar the layouts name.
 */
package com.willy.ratingbar

import android.content.Context
import android.util.AttributeSet

class ScaleRatingBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseRatingBar(context, attrs, defStyleAttr)
