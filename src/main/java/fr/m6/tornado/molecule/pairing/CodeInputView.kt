/*
 * Shows a row of card cells that mirror what is typed into one EditText holding the whole code.
 * The init block reads cell styling from styled attributes and hooks the EditText: gaining focus
 * and every text change repaint the cells through updateAndPaintTextViews, and text changes and
 * the IME Done action are forwarded to Callbacks. cells stays null until redrawView builds it from
 * getCodeSize, so earlier painting calls receive null.
 */
package fr.m6.tornado.molecule.pairing

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.google.android.material.card.MaterialCardView

import hu.welnovik.android.rtlmost.R.layout
import hu.welnovik.android.rtlmost.R.styleable
import fr.m6.tornado.molecule.AbstractCodeInputView

import hu.welnovik.android.rtlmost.R

/**
 * CodeInputView component allows to input code from the keyboard.
 */
class CodeInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : AbstractCodeInputView(context, attrs, R.attr.codeInputViewStyle) {

    /**
     * onTextChanged fires after each edit, once the cells are repainted;
     * onValidateInputFromKeyboard fires only for the Done editor action, with the current text.
     */
    interface Callbacks {
        fun onTextChanged(text: Editable?)
        fun onValidateInputFromKeyboard(text: Editable?)
    }

    class ViewHolder(view: View, textView: TextView) : AbstractCodeInputView.ViewHolder(view, textView)

    private val inflater = LayoutInflater.from(context)
    private val codeContainer: LinearLayout
    private val editText: EditText

    var callbacks: Callbacks? = null
    /**
     * Null until redrawView runs with a code size above zero; each such redraw replaces the whole
     * list.
     */
    private var cells: List<ViewHolder>? = null

    private var cellStrokeTint: ColorStateList? = null

    private var cellBackgroundTint: ColorStateList? = null

    private var cellStrokeWidth: Int = 0

    private var cellCornerRadius: Float = 0f

    private var inputType: Int = 0

    init {
        inflater.inflate(R.layout.view_code_input, this, true)

        codeContainer = findViewById(R.id.input_code_container)
        editText = findViewById(R.id.code_input_edit_text)

        // Reads styling with codeInputViewStyle as the default style; the typed array must be
        // recycled once read, hence recycle at the end.
        context.obtainStyledAttributes(attrs, styleable.CodeInputView, R.attr.codeInputViewStyle, 0).apply {
            cellStrokeTint = layout.getColorStateListCompat(this, context, 4)
            cellBackgroundTint = layout.getColorStateListCompat(this, context, 2)
            layout.parseTintMode(getInt(1, -1), PorterDuff.Mode.SRC_IN)
            // Falls back to a 1 pixel stroke when unset; fractional sizes are truncated, so 1.5
            // becomes 1.
            cellStrokeWidth = getDimension(5, 1f).toInt()
            cellCornerRadius = getDimension(3, 0f)
            inputType = getInt(0, 0)

            recycle()
        }

        // FOCUS_AFTER_DESCENDANTS offers focus to the EditText first, so typing lands in it; this
        // view takes focus only when no child does.
        isFocusable = true
        descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS

        editText.apply {
            movementMethod = null
            //restore from styled attribute
            this@CodeInputView.inputType.run {
                setInputType(this)
            }
            onFocusChangeListener = View.OnFocusChangeListener { _, isFocused ->
                //Update appearance of each TextView on focus
                if (isFocused) {
                    updateAndPaintTextViews(editText.text?.toString(), cells)
                }
            }
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                override fun afterTextChanged(s: Editable?) {
                    //Update each TextView after new character validated
                    updateAndPaintTextViews(s?.toString(), cells)
                    callbacks?.onTextChanged(s)
                }
            })
            setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    callbacks?.onValidateInputFromKeyboard(editText.text)
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                false
            }
        }
    }

    override fun clearFocus() {
        super.clearFocus()
        editText.clearFocus()
    }

    /**
     * Marks every cell disabled and selected; does nothing while cells is null.
     */
    fun paintTextViewForError() {
        cells?.forEach { viewHolder ->
            viewHolder.view.isEnabled = false
            viewHolder.view.isSelected = true
        }
    }

    override fun redrawView() {
        val codeSize = getCodeSize()

        // A size of zero or less keeps any existing cells instead of clearing them. For a size of
        // 6, six cells are inflated unattached, styled, then added in order.
        if (codeSize > 0) {
            codeContainer.removeAllViews()

            cells = mutableListOf<ViewHolder>().also { list ->
                for (i in 0 until codeSize) {
                    val view = inflater.inflate(R.layout.view_code_input_cell, codeContainer, false) as MaterialCardView
                    view.setCardBackgroundColor(cellBackgroundTint)
                    view.setStrokeColor(cellStrokeTint)
                    view.strokeWidth = cellStrokeWidth
                    view.radius = cellCornerRadius

                    val viewHolder = ViewHolder(
                        view = view,
                        textView = view.findViewById(R.id.input_code_textview)
                    )
                    list += viewHolder
                    codeContainer.addView(viewHolder.view)
                }
            }
        }

        //Fresh Start
        paintTextViewForDefault(cells)

        // Only a focused field paints the typed text into the new cells; otherwise just the
        // default painting applies.
        if (editText.isFocused) {
            updateAndPaintTextViews(editText.text?.toString(), cells)
        }
    }

    fun resetValue() {
        // Clearing fires afterTextChanged, which repaints and notifies callbacks with the empty
        // text before the default painting here.
        editText.text.clear()
        paintTextViewForDefault(cells)
    }

    /**
     * Replaces the EditText's filters entirely; a LengthFilter of 6, for example, stops input past
     * six characters.
     */
    override fun setFilters(filters: Array<InputFilter>) {
        editText.filters = filters
    }

    fun setImeOption(option: Int) {
        // ORs the option into the current flags, keeping those already set.
        editText.imeOptions = editText.imeOptions or option
    }
}
