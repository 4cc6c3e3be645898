/*
 * Declares a spinner whose default style comes from the dropdownSelectorStyle theme attribute,
 * adding no behavior of its own.
 */
package com.obnomex.tornado.tv.molecule

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSpinner
import hu.welnovik.android.rtlmost.R

class DropdownSelectorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatSpinner(context, attrs, R.attr.dropdownSelectorStyle)
