/*
 * Wraps a Material text field so that typed dates are kept in a separator mask and checked on
 * every edit. Once an EditText is attached, the layout registers itself as its TextWatcher.
 * beforeTextChanged stores a snapshot in the shared DateFieldController, and onTextChanged
 * rebuilds the masked text and cursor into the controller's currentState. afterTextChanged then
 * writes that state back into the field or, once field and state agree, parses the text and
 * reports either an error or a valid date through the listener. The controller also supplies the
 * date format, mask rules, validator and error display.
 */
package com.obnomex.tornado.mobile.molecule.dateinput

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet

import hu.welnovik.android.rtlmost.R
import com.google.android.material.textfield.TextInputLayout

import datelayout.DateInputLayoutRef

import java.text.ParseException
import java.util.Date

import datefield.DateFieldController
import datefield.DateInputListener
import fr.m6.tornado.molecule.dateinput.DateInvalid
import datefield.DateTextState
import fr.m6.tornado.molecule.dateinput.DateValidator

class DateInputLayout : TextInputLayout, TextWatcher {

    /**
     * Holds the before and current text states that the three TextWatcher callbacks share, so
     * every callback must read and write through this one instance.
     */
    private val controller = DateFieldController(getContext(), DateInputLayoutRef(this))

    private var listener: DateInputListener? = null

    /**
     * Falls back to an empty string while no EditText is attached.
     */
    private val dateText: String
        get() = editText?.text?.toString() ?: ""

    /**
     * Reading parses the field text with the controller's format and yields null when parsing
     * throws; writing puts the formatted text into the field, which runs the TextWatcher callbacks
     * below.
     */
    var date: Date?
        get() = controller.run {
            val text = dateText
            try {
                dateFormat.parse(text)
            } catch (e: ParseException) {
                null
            }
        }
        set(value) {
            val text = if (value == null) "" else controller.dateFormat.format(value)
            editText?.setText(text)
        }

    constructor(context: Context) : super(context) {
        // The EditText may be attached after construction, so configuration waits for it; each
        // constructor registers the same callback.
        addOnEditTextAttachedListener { configureEditText() }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        addOnEditTextAttachedListener { configureEditText() }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        addOnEditTextAttachedListener { configureEditText() }
    }

    fun setListener(listener: DateInputListener) {
        this.listener = listener
    }

    /**
     * The validator is consulted in afterTextChanged only after the text parses; with none set,
     * any parsable date counts as valid.
     */
    fun setValidator(validator: DateValidator) {
        controller.validator = validator
    }

    private fun configureEditText() {
        editText?.apply {
            inputType = InputType.TYPE_CLASS_DATETIME or InputType.TYPE_DATETIME_VARIATION_DATE
            // Registering the layout itself means this class's beforeTextChanged, onTextChanged
            // and afterTextChanged see every edit, including the text written back by
            // afterTextChanged.
            addTextChangedListener(this@DateInputLayout)
        }
    }

    /**
     * Snapshot taken before the edit. onTextChanged replays the inserted characters starting from
     * this text, less the replaced characters, not from the already-changed text.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        controller.beforeState.apply {
            text = s.toString()
            cursor = start
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int): Unit = controller.run {
        // A pure deletion is kept as typed, with the cursor at the edit start and no mask
        // reformatting. Any other change is replayed unless the new text already equals
        // currentState.text, which is what stops the pass triggered when afterTextChanged writes
        // the masked text back.
        if (before > 0 && count == 0) {
            currentState.apply {
                // Manage deletion
                text = s.toString()
                cursor = start
            }
        } else if (s != null && s.toString() != currentState.text) {
            // manage addition in the date input
            val textChanged = s.subSequence(start, start + count).toString()
            // each typed character starts from the state left by the previous one
            var previousState = DateTextState(beforeState.text.removeRange(start, start + before), start)
            textChanged.forEach { key ->
                val state = DateTextState(previousState.text, previousState.cursor)

                with(maskUtils) {
                    val first = state.text.indexOf(separator, startIndex = 0)
                    // When no separator exists, first is -1, so this search also starts at 0 and
                    // second is -1 as well.
                    val second: Int = state.text.indexOf(separator, startIndex = first + 1)
                    // Counts the characters between the two separators; with separators at indices
                    // 2 and 5 of a ten-character text this is 2, and secondRange is 10 - 5 - 1 =
                    // 4.
                    val rangeBeBetweenFirstPartOfDateAndTheSecond: Int = second - first - 1
                    val secondRange: Int = state.text.length - second - 1

                    // A non-digit key is never inserted itself; at most it pads the current part
                    // with a leading '0'. For example, text "5" with cursor 1 and no separator
                    // becomes "05" with cursor 2, provided firstPartOfDateMaxSize is at least 2.
                    if (!key.isDigit()) {
                        // manage separator input
                        when {
                            first == -1 && state.cursor <= firstPartOfDateMaxSize - 1 && state.cursor > 0 -> {
                                state.cursor += 1
                                state.text = insertChar(state.text, 0, '0')
                            }
                            first != -1 && second == -1 && state.cursor <= firstPartOfDate - 1 && state.cursor > first + 1 -> {
                                state.cursor += 1
                                state.text = insertChar(state.text, first + 1, '0')
                            }
                        }
                    } else {
                        when {
                            // Manage add of first part
                            state.cursor <= first -> {
                                // While the first separator is not at firstSeparatorIndex, digits
                                // are inserted; once it is, they overwrite. A cursor sitting on
                                // the separator jumps two places so the digit lands just after it,
                                // e.g. cursor 2 becomes 4 and index 3 is written.
                                if (first != firstSeparatorIndex) {
                                    state.cursor += 1
                                    state.text = insertChar(state.text, state.cursor - 1, key)
                                } else {
                                    if (state.cursor != first) {
                                        state.cursor += 1
                                        state.text = replaceChar(state.text, state.cursor - 1, key)
                                    } else {
                                        if (rangeBeBetweenFirstPartOfDateAndTheSecond == separatorRange) {
                                            state.cursor += 2
                                            state.text = replaceChar(state.text, state.cursor - 1, key)
                                        } else {
                                            state.cursor += 2
                                            state.text = insertChar(state.text, state.cursor - 1, key)
                                        }
                                    }
                                }
                            }

                            // Manage add of second part
                            state.cursor > first && state.cursor <= second -> {
                                // The second part takes inserts until it holds separatorRange
                                // characters; after that, digits overwrite and the cursor skips
                                // the second separator in the same way as for the first part.
                                if (rangeBeBetweenFirstPartOfDateAndTheSecond != separatorRange) {
                                    state.cursor += 1
                                    state.text = insertChar(state.text, state.cursor - 1, key)
                                } else {
                                    if (state.cursor != second) {
                                        state.cursor += 1
                                        state.text = replaceChar(state.text, state.cursor - 1, key)
                                    } else {
                                        if (secondRange == secondPartOfDate) {
                                            state.cursor += 2
                                            state.text = replaceChar(state.text, state.cursor - 1, key)
                                        } else {
                                            state.cursor += 2
                                            state.text = insertChar(state.text, state.cursor - 1, key)
                                        }
                                    }
                                }
                            }

                            // Manage add of rest of date
                            state.cursor > second && second > 0 -> {
                                // A full last part is overwritten only up to second +
                                // secondPartOfDate; a digit typed beyond that is dropped.
                                if (secondRange != secondPartOfDate) {
                                    state.cursor++
                                    state.text = insertChar(state.text, state.cursor - 1, key)
                                } else {
                                    val updateCursor: () -> Unit = { state.cursor++ }
                                    if (state.cursor <= second + secondPartOfDate) {
                                        updateCursor.invoke()
                                        state.text = replaceChar(state.text, state.cursor - 1, key)
                                    }
                                }
                            }
                            // add character in mask
                            else -> {
                                // Reached when fewer than two separators exist and the cursor is
                                // past the last one. At mask.length - 2 characters, digits
                                // overwrite instead of growing the text, and nothing changes once
                                // the cursor reaches that length.
                                if (state.text.length == mask.length - 2) {
                                    if (state.cursor < mask.length - 2) {
                                        state.cursor += 1
                                        state.text = replaceChar(state.text, state.cursor - 1, key)
                                    }
                                } else {
                                    state.cursor++
                                    state.text = insertChar(state.text, state.cursor - 1, key)
                                }
                            }
                        }
                    }

                    // replace placeholder characters with the separator
                    var charPosition = state.text.indexOf(charReplacement)
                    // Only the first placeholder's position decides the cursor shift: a cursor
                    // after it moves back by one, while every occurrence is replaced.
                    if (charPosition != -1) {
                        if (state.cursor > charPosition) {
                            state.cursor -= 1
                        }
                        state.text = state.text.replace(charReplacement, separator.toString())
                    }

                    // remove a separator at the first index
                    if (state.text.startsWith(separator)) {
                        // Drops a leading separator and moves the cursor back one, which can leave
                        // it at -1 until the clamp below.
                        state.cursor--
                        state.text = state.text.substring(1, state.text.length)
                    }

                    // Update separator position
                    charPosition = state.text.indexOf(separator)

                    // With no separator yet and enough text, one is inserted at
                    // firstPartOfDateMaxSize. A separator found further right is moved back there,
                    // shifting a cursor that lay between the two positions.
                    if (charPosition == -1 && state.text.length >= firstSeparatorIndex) {
                        if (state.cursor >= firstPartOfDateMaxSize) {
                            state.cursor += 1
                        }
                        state.text = insertChar(state.text, firstPartOfDateMaxSize, separator)
                    } else if (charPosition > firstPartOfDateMaxSize) {
                        if (firstPartOfDateMaxSize + 1 <= state.cursor && state.cursor < charPosition) {
                            state.cursor += 1
                        }
                        state.text = moveSeparator(charPosition, firstPartOfDateMaxSize, state.text)
                    }

                    charPosition = state.text.indexOf(separator)
                    val secondCharPosition = state.text.indexOf(separator, startIndex = charPosition + 1)

                    // The second separator belongs separatorRange + 1 places after the first; for
                    // instance, a first separator at 2 with a range of 2 puts it at index 5. If it
                    // already sits beyond firstPartOfDate, it is moved there instead.
                    if (charPosition > 0 && secondCharPosition < 0 && state.text.length >= separatorRange + charPosition + 1) {
                        if (state.cursor >= firstPartOfDate) {
                            state.cursor += 1
                        }
                        state.text = insertChar(state.text, separatorRange + charPosition + 1, separator)
                    } else if (charPosition > 0 && secondCharPosition > firstPartOfDate) {
                        if (firstPartOfDate + 1 <= state.cursor && state.cursor < secondCharPosition) {
                            state.cursor += 1
                        }
                        state.text = moveSeparator(secondCharPosition, firstPartOfDate, state.text)
                    }

                    // remove char if date text overflow mask
                    if (state.text.length > mask.length) {
                        // Truncation runs before the cursor clamp below, so the cursor never ends
                        // past the shortened text.
                        state.text = state.text.substring(0, mask.length)
                    }
                }

                // return in the correct position if out of index range
                if (state.cursor == -1 || state.cursor > state.text.length) {
                    // Keeps the cursor inside the text for setSelection in afterTextChanged.
                    state.cursor = state.text.length
                }
                previousState = state
            }
            // afterTextChanged reads this as the text the field must show.
            currentState = previousState
        }
    }

    override fun afterTextChanged(s: Editable?): Unit = controller.run {
        val state = currentState
        editText?.let {
            // Writing the masked text runs the watcher again; that nested pass finds matching
            // texts and performs validation, so returning here keeps validation from running twice
            // for one edit.
            if (it.text.toString() != state.text) {
                it.setText(state.text)
                it.setSelection(state.cursor)
                return@run
            }
        }

        val text = dateText

        var date: Date? = null

        try {
            // A failed parse leaves date null, which reports the format error built with the
            // controller's pattern.
            date = dateFormat.parse(text)
        } catch (e: ParseException) {
            // an unparsable input leaves the date empty
        }

        val patternDateFormat = pattern
        errorHandler.run {
            if (date == null) {
                val errorMessage = context.getString(R.string.dateInputLayout_formatError_text, patternDateFormat)
                showError(errorMessage)
                listener?.onError(errorMessage)
            } else {
                // A null validator gives a null result, which falls to the valid branch.
                when (val validationResult = validator?.validateDate(date)) {
                    is DateInvalid -> {
                        showError(validationResult.error)
                        listener?.onError(validationResult.error)
                    }
                    else -> {
                        // Reset error
                        clearError(patternDateFormat)
                        // Send date to the listener
                        listener?.onValidDate(date)
                    }
                }
            }
        }
    }

}
