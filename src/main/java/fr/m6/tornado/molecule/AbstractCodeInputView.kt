/*
 * Base layout for code-entry views that show one character per cell. Subclasses supply setFilters
 * and redrawView. Changing forbiddenChars or codeSize rebuilds the input filters, and changing
 * codeSize also redraws. updateAndPaintTextViews fills the cells from the input and marks the next
 * empty cell as the active one.
 */
package fr.m6.tornado.molecule

import android.content.Context
import android.text.InputFilter
import app.widget2.ForbiddenCharFilter
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

abstract class AbstractCodeInputView
  : ConstraintLayout {

  protected abstract class ViewHolder(
    val view: View,
    val textView: TextView
  )

  var forbiddenChars: Regex? = null
    set(value) {
      // The setters return early on an unchanged value, so no filters are pushed until one of them
      // changes.
      if (field == value) return

      field = value
      updateFilters()
    }

  var codeSize = 0
    set(value) {
      if (field == value) return
      field = value
      updateFilters()
      redrawView()
    }

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

  protected abstract fun redrawView()

  protected abstract fun setFilters(filters: Array<InputFilter>)

  protected fun paintDefault(view: View) {
    // The default look is disabled and unselected. The active cell is enabled instead.
    view.isEnabled = false
    view.isSelected = false
  }

  protected fun paintTextViewForDefault(holders: List<ViewHolder>?) {
    holders?.forEach { paintDefault(it.view) }
  }

  protected fun updateAndPaintTextViews(input: String?, holders: List<ViewHolder>?) {
    val inputLength = input?.length ?: 0
    val holdersLength = holders?.size ?: 0
    var activeSet = false

    // For input "AB" and four cells, cells 0 and 1 show A and B in the default look. Cell 2 is
    // empty and enabled as the active cell, and cell 3 is empty and default. When the input fills
    // every cell, no cell is active.
    holders?.forEachIndexed { index, holder ->
      when {
        index < inputLength -> {
          holder.textView.text = input?.getOrNull(index)?.toString() ?: ""
          paintDefault(holder.view)
        }

        index == inputLength && inputLength != holdersLength -> {
          holder.textView.text = ""
          holder.view.apply {
            isSelected = false
            isEnabled = true
          }
          activeSet = true
        }

        else -> {
          holder.textView.text = ""
          if (activeSet) {
            paintDefault(holder.view)
          } else {
            holder.view.apply {
              isSelected = false
              isEnabled = true
            }
            activeSet = true
          }
        }
      }
    }
  }

  private fun updateFilters() {
    // A null forbiddenChars leaves out that filter. The other two uppercase the input and cap it
    // at codeSize characters.
    setFilters(arrayOf(
      forbiddenChars?.let { ForbiddenCharFilter(it) },
      InputFilter.AllCaps(),
      InputFilter.LengthFilter(codeSize)
    ).filterNotNull().toTypedArray())
  }

}
