/*
 * Base view for a fixed-length code entered across separate cells. Changing codeSize or
 * forbiddenChars rebuilds the input filters, and changing codeSize also asks the subclass to
 * refresh its cells. Subclasses decide where the filters go and how cells are built. updateCells
 * renders the current input across those cells.
 */
package app.widget2

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

abstract class CodeInputView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var codeSize = 0
        set(value) {
            if (field != value) {
                field = value

                applyFilters()
                refreshCells()
            }
        }

    var forbiddenChars: Regex? = null
        set(value) {
            if (field != value) {
                field = value

                applyFilters()
            }
        }

    /**
     * Filters run in order: forbidden characters are removed first, then the text is upper-cased,
     * then it is cut to codeSize. With codeSize 0, no text is accepted.
     */
    private fun applyFilters() {
        val maxLength = codeSize
        val forbiddenChars = forbiddenChars

        setFilters(
            listOfNotNull(
                forbiddenChars?.let(::ForbiddenCharFilter),
                InputFilter.AllCaps(),
                InputFilter.LengthFilter(maxLength)
            ).toTypedArray()
        )
    }

    abstract fun setFilters(filters: Array<InputFilter>)
    abstract fun refreshCells()

    // Shows the typed characters and enables only the first cell that is still to be filled
    fun updateCells(currentInput: String?, cells: List<Cell>?) {
        // Example: input "AB" with four cells shows A and B in disabled cells 0 and 1, enables
        // empty cell 2, and disables cell 3. When the input fills every cell, no cell is enabled.
        val inputLength = currentInput?.length ?: 0

        var foundNextCell = false
        cells?.forEachIndexed { index, cell ->
            when {
                // Null or empty input enables only the first cell and clears and disables the
                // rest.
                currentInput.isNullOrEmpty() -> {
                    cell.textView.text = null

                    if (!foundNextCell) {
                        foundNextCell = true

                        cell.view.isEnabled = true
                        cell.view.isSelected = false
                    } else {
                        disableView(cell.view)
                    }
                }

                index > inputLength -> {
                    cell.textView.text = null
                    disableView(cell.view)
                }

                index == inputLength && !foundNextCell -> {
                    foundNextCell = true

                    cell.textView.text = null
                    cell.view.isEnabled = true
                    cell.view.isSelected = false
                }

                index < inputLength -> {
                    cell.textView.text = currentInput[index].toString()

                    disableView(cell.view)
                }
            }
        }
    }

    fun disableViews(cells: List<Cell>?) {
        cells?.forEach {
            disableView(it.view)
        }
    }

    private fun disableView(view: View) {
        view.isEnabled = false
        view.isSelected = false
    }

    abstract class Cell(val view: View, val textView: TextView)
}
