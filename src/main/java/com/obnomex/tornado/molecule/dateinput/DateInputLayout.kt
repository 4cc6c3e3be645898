/*
 * Turns a Material text field into a date entry box that reformats typed digits against the
 * controller's pattern and reports the result. Each edit passes through the three TextWatcher
 * callbacks in order. beforeTextChanged snapshots the text into the controller's currentText, and
 * onTextChanged replays the inserted characters onto that snapshot and stores the formatted result
 * in previousText. afterTextChanged then writes that result back, or, once the field already
 * matches it, asks the controller to check the date. The controller answers through a callback
 * that sets the error or helper text and forwards the result to the optional DateTextListener.
 */
package com.obnomex.tornado.molecule.dateinput

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.TextView
import app.date.input.DateInputController
import app.date.input.DateStateMapper
import app.date.input.DateText
import app.date.input.DateTextListener
import com.google.android.material.textfield.TextInputLayout
import java.util.Date

/**
 * The layout acts as its own TextWatcher, so the callbacks below are registered on whichever edit
 * text gets attached.
 */
public class DateInputLayout : TextInputLayout, TextWatcher {

    /**
     * Holds the pattern, the validator and the two DateText states that the watcher callbacks
     * share: currentText is written before each edit and previousText after it.
     */
    private val dateHelper: DateInputController
    /**
     * Stays null until setListener is called, so callbacks before then only update the error and
     * helper text.
     */
    private var listener: DateTextListener? = null

    /**
     * Parsed anew from the field's current text on every read, so it follows whatever the field
     * shows at that moment, including partial text.
     */
    public val date: Date?
        get() = dateHelper.convertTextToDate(dateText)
    /**
     * A null date clears the field. setText runs the watcher callbacks just as typing does: a
     * non-empty string is replayed through the formatter in onTextChanged and then checked in
     * afterTextChanged. With no edit text attached, nothing changes.
     */
    public fun setDate(date: Date?) {
        val dateText: String =
            if (date == null) "" else dateHelper.convertDateToString(date)
        editText?.setText(dateText)
    }

    /**
     * Empty when no edit text is attached.
     */
    private val dateText: String
        get() = editText?.text?.toString() ?: ""

    /**
     * Every constructor builds the same controller callback, and only the superclass call differs,
     * so a change to the callback must be made in all three.
     */
    public constructor(context: Context) : super(context) {
        dateHelper = DateInputController(
            this.context,
            object : DateInputController.DateInputCallback {
                // Invalid text shows the message as the field error and passes it on to the
                // listener.
                override fun onTextChanged(message: String) {
                    error = message
                    listener?.onInvalidText(message)
                }

                // A valid date clears any error and shows the hint as helper text before the
                // listener is notified.
                override fun onDateChanged(date: Date, hint: String) {
                    error = null
                    setHelperText(hint)
                    listener?.onDateSelected(date)
                }
            }
        )
        // The edit text can be attached after construction, so the input type and the watcher are
        // set up on attachment rather than here.
        addOnEditTextAttachedListener { editText.configureEditText() }
    }

    public constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        dateHelper = DateInputController(
            this.context,
            object : DateInputController.DateInputCallback {
                override fun onTextChanged(message: String) {
                    error = message
                    listener?.onInvalidText(message)
                }

                override fun onDateChanged(date: Date, hint: String) {
                    error = null
                    setHelperText(hint)
                    listener?.onDateSelected(date)
                }
            }
        )
        addOnEditTextAttachedListener { editText.configureEditText() }

    }

    public constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        dateHelper = DateInputController(
            this.context,
            object : DateInputController.DateInputCallback {
                override fun onTextChanged(message: String) {
                    error = message
                    listener?.onInvalidText(message)
                }

                override fun onDateChanged(date: Date, hint: String) {
                    error = null
                    setHelperText(hint)
                    listener?.onDateSelected(date)
                }
            }
        )
        addOnEditTextAttachedListener { editText.configureEditText() }

    }

    /**
     * Replaces the controller's stateMapper; no check runs until the next edit.
     */
    public fun setValidator(validator: DateStateMapper) {
        this.dateHelper.stateMapper = validator
    }

    /**
     * The receiver is nullable, so both steps are skipped when no edit text exists.
     */
    private fun TextView?.configureEditText() {
        this?.inputType =
            InputType.TYPE_CLASS_DATETIME or InputType.TYPE_DATETIME_VARIATION_DATE
        this?.addTextChangedListener(this@DateInputLayout)
    }


    override fun afterTextChanged(editable: Editable?) {
        // previousText holds what onTextChanged computed for this edit: the formatted text for
        // insertions, or the text as typed for deletions.
        val (text, position) = dateHelper.previousText
        val editText = editText
        // The text is written back only when it differs, which keeps the nested watcher pass from
        // looping. setText runs all three watcher callbacks again, and that pass checks the date.
        if (editText != null && editText.text.toString() != text) {
            editText.setText(text)
            // The cursor stored with the formatted state was limited to the text length in
            // onTextChanged, so it points inside the new text.
            editText.setSelection(position)
            return
        }
        // Reached only when the field already shows the stored state, which includes the nested
        // pass started by setText above.
        dateHelper.checkDate(dateText)
    }

    /**
     * The text before the edit and the index where the change begins; onTextChanged rebuilds the
     * edit from this snapshot.
     */
    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
        dateHelper.currentText.text = "$text"
        dateHelper.currentText.position = start
    }


    // deletions are kept as typed, insertions are reformatted against the pattern
    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        // A pure deletion (characters removed, none added) is stored as it is, with the cursor at
        // the deletion point, so afterTextChanged finds no difference and only checks the date.
        if (before > 0 && count == 0) {
            dateHelper.previousText.text = "$text"
            dateHelper.previousText.position = start
            return
        }
        // The nested pass from afterTextChanged's setText arrives with exactly previousText, so it
        // returns here instead of reformatting again.
        if (text == null || "$text" == dateHelper.previousText.text) return

        // Only the inserted characters are replayed, one at a time, onto the text captured in
        // beforeTextChanged, less the characters they replace.
        var cleanInsert = text.subSequence(start, start + count).toString()
        // Example: if the text was "1234" and one character replaces two from index 1 (start 1,
        // before 2, count 1), the base is "14" with the cursor at 1, and only the new character is
        // replayed.
        var curDate = DateText(dateHelper.currentText.text.removeRange(start, start + before), start)
        val pattern = dateHelper.pattern
        cleanInsert.forEach { c ->
            val newState = DateText(curDate.text, curDate.position)

            // Separator positions are measured on the state built so far. With separators at 2 and
            // 5 in a 10-character text, dayLength is 5-2-1 = 2 and yearLength is 10-5-1 = 4.
            // Without a second separator, indexOf returns -1, so a first separator at 2 gives a
            // dayLength of -4 and a yearLength equal to the whole text length.
            val indexOfFirstSeparator = curDate.text.indexOfFirst { it == pattern.separator }
            val indexOfSecondSeparator =
                curDate.text.indexOf(pattern.separator, indexOfFirstSeparator + 1)
            val dayLength = indexOfSecondSeparator - indexOfFirstSeparator - 1
            val yearLength = curDate.text.length - indexOfSecondSeparator - 1


            // A non-digit is never written into the text itself. It can only make insertSeparator
            // place a '0' at the start of the first or middle part; otherwise the state is left
            // unchanged.
            if (!c.isDigit()) {
                if (indexOfFirstSeparator == -1 &&
                    (curDate.position > 0) && (curDate.position <= pattern.firstSeparatorIndex - 1)
                ) {
                    // pad the first part with a leading '0'
                    newState.position = curDate.position + 1
                    newState.text = pattern.insertSeparator(curDate.text, '0', 0)

                }
                else if (indexOfFirstSeparator != -1 && indexOfSecondSeparator == -1
                    && curDate.position > indexOfFirstSeparator + 1
                    && curDate.position <= pattern.secondSeparatorIndex - 1
                ) {
                    // pad the middle part with a leading '0'
                    newState.position = curDate.position + 1
                    newState.text = pattern.insertSeparator(
                        curDate.text, '0', indexOfFirstSeparator + 1
                    )
                }
            }

            else if (curDate.position <= indexOfFirstSeparator) {

                // The cursor is in the first part or on the first separator. When that separator
                // is not at pattern.dayIndex, the digit goes to insertSeparator at the cursor.
                // Otherwise it overwrites through replaceCharAt, and when the cursor is on the
                // separator itself the digit lands one place past it and the cursor moves by 2.
                if (indexOfFirstSeparator != pattern.dayIndex) {
                    newState.position = curDate.position + 1
                    newState.text = pattern.insertSeparator(curDate.text, c, curDate.position)
                }
                else if (curDate.position != indexOfFirstSeparator) {
                    newState.position = curDate.position + 1
                    newState.text = pattern.replaceCharAt(curDate.text, c, curDate.position)
                }
                else if (dayLength == pattern.monthLength) {
                    newState.position = curDate.position + 2
                    newState.text = pattern.replaceCharAt(curDate.text, c, curDate.position + 1)
                } else {
                    newState.position = curDate.position + 2
                    newState.text = pattern.insertSeparator(curDate.text, c, curDate.position + 1)
                }
            }

            else if (curDate.position > indexOfFirstSeparator &&
                curDate.position <= indexOfSecondSeparator) {
                // The middle part follows the same scheme, keyed on dayLength against
                // pattern.monthLength and, at the second separator, on yearLength against
                // pattern.yearLength.
                if (dayLength != pattern.monthLength) {
                    newState.position = curDate.position + 1
                    newState.text = pattern.insertSeparator(curDate.text, c, curDate.position)
                } else if (curDate.position != indexOfSecondSeparator) {
                    newState.position = curDate.position + 1
                    newState.text = pattern.replaceCharAt(curDate.text, c, curDate.position)
                }
                else if (yearLength == pattern.yearLength) {
                    newState.position = curDate.position + 2
                    newState.text = pattern.replaceCharAt(curDate.text, c, curDate.position + 1)
                } else {
                    newState.position = curDate.position + 2
                    newState.text = pattern.insertSeparator(curDate.text, c, curDate.position + 1)
                }
            }

            else if (curDate.position > indexOfSecondSeparator && indexOfSecondSeparator > 0) {
                // In the last part a digit is inserted until yearLength reaches
                // pattern.yearLength. After that it overwrites, and a cursor past the end of the
                // year leaves the state unchanged.
                if (yearLength != pattern.yearLength) {
                    newState.position = curDate.position + 1
                    newState.text = pattern.insertSeparator(curDate.text, c, curDate.position)
                } else if (curDate.position > indexOfSecondSeparator + pattern.yearLength) {
                    // do nothing
                } else {
                    newState.position = curDate.position + 1
                    newState.text = pattern.replaceCharAt(curDate.text, c, curDate.position)
                }
            }

            else {
                // no separator yet: replace when the text already holds all digits,
                // insert otherwise
                if (curDate.text.length == pattern.pattern.length - 2) {
                    if (curDate.position < pattern.pattern.length - 2) {
                        newState.position = curDate.position + 1
                        newState.text = pattern.replaceCharAt(curDate.text, c, curDate.position)
                    }
                } else {
                    newState.position = curDate.position + 1
                    newState.text = pattern.insertSeparator(curDate.text, c, curDate.position)
                }
            }

            // replace other separators with the pattern's separator
            val indexOfWrongSeparator = newState.text.indexOf(pattern.separators)
            if (indexOfWrongSeparator != -1) {
                if (newState.position > indexOfWrongSeparator) newState.position--
                newState.text = newState.text.replace(
                    pattern.separators,
                    pattern.separator.toString()
                )
            }


            // if date starts with separator, delete first separator
            if (newState.text.startsWith(pattern.separator)) {
                // A cursor at 0 becomes -1 here and is moved to the end of the text by the check
                // below.
                newState.position--
                newState.text = newState.text.substring(1, newState.text.length)
            }

            // add the first separator when missing, or move it back to its place
            val firstSeparatorIndex = newState.text.indexOf(pattern.separator)
            // Example: with firstSeparatorIndex 2, a separator found at 4 is swapped back to 2,
            // and a cursor at 3 moves to 4.
            newState.text =
                if (firstSeparatorIndex < 0 && newState.text.length >= pattern.dayIndex) {
                    if (newState.position >= pattern.firstSeparatorIndex) newState.position++
                    pattern.insertSeparator(
                        newState.text, pattern.separator, pattern.firstSeparatorIndex
                    )
                } else if (firstSeparatorIndex > pattern.firstSeparatorIndex) {
                    if (newState.position in pattern.firstSeparatorIndex + 1 until firstSeparatorIndex) {
                        newState.position++
                    }
                    pattern.swapChars(newState.text, firstSeparatorIndex, pattern.firstSeparatorIndex)
                } else newState.text

            // add the second separator when missing, or move it back to its place
            val currentFirstSeparatorIndex = newState.text.indexOf(pattern.separator)
            val currentSecondSeparatorIndex =
                newState.text.indexOf(pattern.separator, currentFirstSeparatorIndex + 1)
            // The expected index is measured from where the first separator actually sits: a first
            // separator at 2 and a monthLength of 2 give 5.
            val expectedSecondSeparatorIndex = pattern.monthLength + currentFirstSeparatorIndex + 1
            newState.text =
                if (currentFirstSeparatorIndex > 0 && currentSecondSeparatorIndex < 0 &&
                    newState.text.length >= expectedSecondSeparatorIndex
                ) {
                    if (newState.position >= pattern.secondSeparatorIndex) newState.position++
                    pattern.insertSeparator(
                        newState.text, pattern.separator, expectedSecondSeparatorIndex
                    )
                } else if (currentFirstSeparatorIndex > 0 &&
                    currentSecondSeparatorIndex > pattern.secondSeparatorIndex
                ) {
                    if (newState.position in pattern.secondSeparatorIndex + 1 until currentSecondSeparatorIndex) {
                        newState.position++
                    }
                    pattern.swapChars(
                        newState.text, currentSecondSeparatorIndex, pattern.secondSeparatorIndex
                    )
                } else newState.text

            // The text is capped at the pattern length. The cursor is then clamped, so -1 or any
            // position past the end moves to the end.
            if (newState.text.length > pattern.pattern.length) {
                newState.text = newState.text.substring(0, pattern.pattern.length)
            }
            if (newState.position == -1 || newState.position > newState.text.length) {
                newState.position = newState.text.length
            }
            curDate = newState
        }
        // Stored for afterTextChanged, which writes it into the field when it differs from what
        // the edit produced.
        dateHelper.previousText = curDate

    }

    /**
     * Replaces any earlier listener, since only one is held.
     */
    public fun setListener(listener: DateTextListener) {
        this.listener = listener
    }

}
