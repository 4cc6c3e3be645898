/*
 * Collects a fixed-length code through one EditText inflated from a layout and shows it as a row
 * of card cells built by refreshCells. Focus changes and text edits on the EditText are routed
 * into the inherited updateCells, so the cells follow the typed text while focused, and edits and
 * editor actions are forwarded to the optional callbacks. Cell styling (tints, stroke width,
 * corner radius) and the input type are read once from styled attributes in init and reused for
 * every cell. Filters, IME options, content description and values set on this view are passed on
 * to the inner EditText.
 */
package com.obnomex.tornado.mobile.molecule.pairing

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import app.widget2.CodeInputView2
import app.widget2.CodeInputView2.Cell as CodeCell

import com.google.android.material.card.MaterialCardView

import hu.welnovik.android.rtlmost.R

import com.obnomex.tornado.molecule.pairing.CodeInputView.CodeInputCallbacks
import com.obnomex.tornado.molecule.pairing.CodeInputView.CodeCell as CodeInputCell

import fr.m6.tornado.drawable.getColorStateListCompat
import fr.m6.tornado.drawable.parseTintMode
import app.ui2.setTextOrHide

/**
 * A view that displays a series of cells to input a code of a given length.
 */
class CodeInputView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.codeInputViewStyle
) :
    CodeInputView2(context, attrs, defStyleAttr) {

    private val codeContainer: LinearLayout
    private val editText: EditText
    private val errorView: TextView

    /**
     * Null until refreshCells runs with a positive codeSize; every cell operation uses a safe
     * call, so before that it does nothing.
     */
    private var cells: ArrayList<CodeCell>? = null

    private val backgroundTint: ColorStateList?
    private val strokeTint: ColorStateList?
    private val strokeWidth: Int
    private val cornerRadius: Float
    private var layoutInflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Set only at the end of init; setContentDescription can run from the base View constructor,
     * before editText is assigned, and checks this flag first.
     */
    private var initialized: Boolean = false
    var callbacks: CodeInputCallbacks? = null

    init {
        layoutInflater.inflate(R.layout.view_code_input, this, true)

        codeContainer = findViewById(R.id.input_code_container)
        editText = findViewById(R.id.code_input_edit_text)
        errorView = findViewById(R.id.code_input_error)

        val ta = context.obtainStyledAttributes(
            attrs, R.styleable.CodeInputView, defStyleAttr, 0
        )

        strokeTint = ta.getColorStateListCompat(
            context, R.styleable.CodeInputView_cellStrokeTint
        )
        backgroundTint = ta.getColorStateListCompat(
            context, R.styleable.CodeInputView_cellBackgroundTint
        )
        parseTintMode(
            ta.getInt(R.styleable.CodeInputView_backgroundTintMode, -1),
            PorterDuff.Mode.SRC_IN
        )
        strokeWidth = ta.getDimension(
            R.styleable.CodeInputView_cellStrokeWidth, 1f
        ).toInt()
        cornerRadius = ta.getDimension(
            R.styleable.CodeInputView_cellCornerRadius, 0f
        )
        val currentImeType = ta.getInt(R.styleable.CodeInputView_android_inputType, 0)
        ta.recycle()

        // Make sure this view becomes focusable
        isFocusable = true
        // The container itself takes focus only when no child, such as the EditText, wants it.
        descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS

        editText.movementMethod = null
        editText.inputType = currentImeType
        // Copies a description the base constructor may already have read from attributes, because
        // the earlier override call skipped the EditText.
        editText.contentDescription = contentDescription

        editText.onFocusChangeListener =
            View.OnFocusChangeListener { view: View, hasFocus: Boolean ->
                onFocusChanged(editText, hasFocus)
            }
        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                onTextChanged(s)
            }

            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int, after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?, start: Int, before: Int, count: Int
            ) {
            }
        })
        // Returning true marks the action as handled, so the default IME action handling does not
        // also run.
        editText.setOnEditorActionListener { _: TextView?, _: Int, _: KeyEvent? ->
            onEditorAction()

            true
        }

        initialized = true
    }

    override fun refreshCells() {
        val code_size = codeSize

        // With codeSize zero or negative the old cells and their views are kept as they are; only
        // a positive size rebuilds the row, e.g. 6 gives six fresh cards.
        if (code_size > 0) {
            codeContainer.removeAllViews()
            val newCells: ArrayList<CodeCell> = ArrayList()

            for (i in 0 until code_size) {
                val view =
                    layoutInflater.inflate(R.layout.view_code_input_cell, codeContainer, false)
                val card = (view as MaterialCardView)
                card.setCardBackgroundColor(backgroundTint)
                card.setStrokeColor(strokeTint)
                card.strokeWidth = strokeWidth
                card.radius = cornerRadius

                val label: TextView = card.findViewById(R.id.input_code_textview)

                newCells.add(CodeInputCell(card, label))
                codeContainer.addView(card)
            }
            cells = newCells
        }


        // Every cell is reset to disabled and unselected, whether it was rebuilt or kept.
        cells?.apply {
            for (cell in this) {
                val view: View = cell.view
                view.isEnabled = false
                view.isSelected = false
            }
        }

        // Runs after the reset so a focused field shows the current text again; without focus the
        // cells stay blank.
        if (editText.isFocused) {
            updateCells(editText.text?.toString(), cells)
        }
    }

    /**
     * The cells mirror the text while the EditText holds focus, and are disabled once it loses it.
     */
    private fun onFocusChanged(view: View, hasFocus: Boolean) {
        if (hasFocus) updateCells(editText.text?.toString(), cells) else disableViews(cells)
    }

    private fun onTextChanged(s: Editable?) {
        updateCells(s?.toString(), cells)
        callbacks?.onCodeChanged(s)
    }

    private fun onEditorAction() {
        callbacks?.onEditorAction(editText.text)
    }

    /**
     * Programmatically indicate that all cells are filled
     */
    fun markAllFilled() {
        cells?.forEach { cell: CodeCell ->
            val view: View = cell.view
            view.isEnabled = false
            view.isSelected = true
        }
    }

    /**
     * Clearing the text fires the TextWatcher, which calls updateCells and onCodeChanged; the loop
     * after it then resets all cells to disabled and unselected.
     */
    fun clear() {
        editText.text.clear()
        cells?.forEach { cell: CodeCell ->
            val view: View = cell.view
            view.isEnabled = false
            view.isSelected = false
        }
    }

    override fun clearFocus() {
        super.clearFocus()
        editText.clearFocus()
    }

    override fun setContentDescription(contentDescription: CharSequence?) {
        super.setContentDescription(contentDescription)
        if (initialized) {
            editText.contentDescription = contentDescription
        }
    }

    /**
     * Sets the error message shown by this [CodeInputView].
     *
     * @param errorString Error message to display
     */
    fun setError(errorString: CharSequence?) {
        setTextOrHide(errorView, errorString)
    }

    /**
     * Filters go to the inner EditText, which is what holds the typed text.
     */
    override fun setFilters(filters: Array<InputFilter>) {
        editText.filters = filters
    }

    fun setImeOption(option: Int) {
        // The option is ORed into the current flags, so repeated calls add flags and never remove
        // any.
        editText.imeOptions = editText.imeOptions or option
    }

    fun setValue(code: String) {
        editText.setText(code)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
