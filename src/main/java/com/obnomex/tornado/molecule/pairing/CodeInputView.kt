/*
 * Builds a row of card cells for a code of codeSize characters and drives them from a single
 * EditText that holds the actual text. Text changes, focus changes and editor actions on that
 * EditText flow through its listeners. The text and focus paths refresh the shared cells list, and
 * the text and action paths report to the optional CodeInputCallbacks. refreshCells rebuilds the
 * cells using the tint, stroke and radius fields read in init. Filters, IME options, value, error
 * text and content description set on this view are passed on to the EditText or to the error
 * view.
 */
package com.obnomex.tornado.molecule.pairing

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.ui2.setTextOrHide
import app.widget2.CodeInputView2
import app.widget2.CodeInputView2.Cell
import com.google.android.material.card.MaterialCardView
import fr.m6.tornado.drawable.getColorStateListCompat
import fr.m6.tornado.drawable.parseTintMode
import hu.welnovik.android.rtlmost.R

/**
 * When the layout sets no style, the default style comes from the codeInputViewStyle theme
 * attribute, which obtainStyledAttributes consults.
 */
class CodeInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.codeInputViewStyle
) : CodeInputView2(context, attrs, defStyleAttr) {

    private val inflater: LayoutInflater

    private val codeContainer: LinearLayout
    val editText: EditText
    private val errorView: TextView

    private var cellStrokeTint: ColorStateList? = null
    private var cellBackgroundTint: ColorStateList? = null
    private var cellStrokeWidth = 0
    private var cellCornerRadius = 0f
    private var inputType = 0

    /**
     * Stays false while the superclass constructors run, because View's constructor can call
     * setContentDescription before editText is assigned; init sets it to true only once editText
     * exists.
     */
    private var mirrorContentDescription: Boolean = false

    /**
     * Null until refreshCells builds a non-empty set; every use passes it on as nullable, and
     * disableCells does nothing while it is null.
     */
    private var cells: MutableList<Cell>? = null

    var callbacks: CodeInputCallbacks? = null

    init {
        inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.view_code_input, this, true)

        codeContainer = findViewById(R.id.input_code_container)
        editText = findViewById(R.id.code_input_edit_text)
        errorView = findViewById(R.id.code_input_error)

        // Load attributes.
        val a = context.obtainStyledAttributes(attrs, R.styleable.CodeInputView, defStyleAttr, 0)
        // Values come from the XML attrs first, then from the theme's codeInputViewStyle; the
        // array is recycled below and must not be read after that.
        cellStrokeTint = a.getColorStateListCompat(context, R.styleable.CodeInputView_cellStrokeTint)
        cellBackgroundTint = a.getColorStateListCompat(context, R.styleable.CodeInputView_cellBackgroundTint)
        parseTintMode(a.getInt(R.styleable.CodeInputView_backgroundTintMode, -1), PorterDuff.Mode.SRC_IN)
        // The dimension is in pixels and is truncated toward zero, so 1.5px becomes 1; without the
        // attribute the stroke is 1px.
        cellStrokeWidth = a.getDimension(R.styleable.CodeInputView_cellStrokeWidth, 1f).toInt()
        cellCornerRadius = a.getDimension(R.styleable.CodeInputView_cellCornerRadius, 0f)
        // Without android:inputType this is 0, which is InputType.TYPE_NULL, and it is passed to
        // the EditText as is.
        inputType = a.getInt(R.styleable.CodeInputView_android_inputType, 0)
        a.recycle()

        // Configure.
        isFocusable = true
        // Focus requests land on the EditText first; this group takes focus only when no
        // descendant accepts it.
        descendantFocusability = FOCUS_AFTER_DESCENDANTS
        with(editText) {
            movementMethod = null
            setInputType(this@CodeInputView.inputType)
            // Copied here directly because mirrorContentDescription is still false at this point,
            // so setContentDescription would not forward it.
            contentDescription = this@CodeInputView.contentDescription
            // The cells mirror the text while the EditText holds focus, and are disabled once it
            // loses it.
            onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) updateCells(editText.text?.toString(), cells) else disableViews(cells)
            }
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Runs for every change, including those made by setValue and clearCode; a
                    // null callbacks skips only the report, not the cell update.
                    updateCells(s?.toString(), cells)
                    callbacks?.onCodeChanged(s)
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
            // Every editor action goes to the callbacks with the current code and counts as handled.
            setOnEditorActionListener { _, _, _ ->
                callbacks?.onEditorAction(editText.text)
                true
            }
        }
        mirrorContentDescription = true
    }

    override fun refreshCells() {
        val cellCount = codeSize
        if (cellCount > 0) {
            // Old cells are dropped only when a positive size is known; with codeSize 0 or less,
            // any previous cells stay in place.
            codeContainer.removeAllViews()
            val newCells = mutableListOf<Cell>()
            repeat(cellCount) {
                // attachToRoot is false, so the card itself is returned and can be styled before
                // addView; with codeSize 4 the container ends with four cards in creation order,
                // matching newCells.
                val cellView = inflater.inflate(
                    R.layout.view_code_input_cell,
                    codeContainer,
                    false
                ) as MaterialCardView
                with(cellView) {
                    setCardBackgroundColor(cellBackgroundTint)
                    setStrokeColor(cellStrokeTint)
                    strokeWidth = cellStrokeWidth
                    radius = cellCornerRadius
                }
                val cellTextView = cellView.findViewById<TextView>(R.id.input_code_textview)
                newCells.add(CodeCell(cellView, cellTextView))
                codeContainer.addView(cellView)
            }
            cells = newCells
        }
        // Cells start disabled and show the text only if the EditText already has focus, the same
        // states the focus listener produces.
        disableViews(cells)
        if (editText.isFocused) {
            updateCells(editText.text?.toString(), cells)
        }
    }

    /**
     * Shows the typed characters again and enables the next cell to fill, as on gaining focus.
     */
    fun enableCells() {
        updateCells(editText.text?.toString(), cells)
    }

    /**
     * Marks each cell disabled yet selected; with no cells built yet it does nothing.
     */
    fun disableCells() {
        cells?.forEach {
            it.view.isEnabled = false
            it.view.isSelected = true
        }
    }

    fun clearCode() {
        // Clearing fires afterTextChanged, so onCodeChanged gets empty text first; the cells are
        // then disabled here whether or not the EditText has focus.
        editText.text.clear()
        disableViews(cells)
    }

    override fun clearFocus() {
        // Under FOCUS_AFTER_DESCENDANTS the EditText is the descendant that takes focus, so it is
        // cleared explicitly as well.
        super.clearFocus()
        editText.clearFocus()
    }

    override fun setContentDescription(contentDescription: CharSequence?) {
        super.setContentDescription(contentDescription)
        if (mirrorContentDescription) {
            editText.contentDescription = contentDescription
        }
    }

    fun setError(text: CharSequence?) {
        errorView.setTextOrHide(text)
    }

    /**
     * Filters go only to the EditText and replace any it had, for example a length filter that
     * caps input at the cell count.
     */
    override fun setFilters(filters: Array<InputFilter>) {
        editText.filters = filters
    }

    fun setImeOption(option: Int) {
        // The flag is ORed in, so earlier options are kept and repeated calls only add bits; no
        // bit can be removed through this method.
        editText.imeOptions = editText.imeOptions or option
    }

    fun setValue(code: String) {
        // Goes through the TextWatcher, so the cells refresh and onCodeChanged fires just as for
        // typed input.
        editText.setText(code)
    }

    /**
     * Concrete Cell that pairs each card with its text view.
     */
    class CodeCell(view: View, textView: TextView) : Cell(view, textView)

    /**
     * Both methods receive the EditText's live Editable, which may be null in onCodeChanged.
     */
    interface CodeInputCallbacks {
        fun onEditorAction(editable: Editable?)
        fun onCodeChanged(editable: Editable?)
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
