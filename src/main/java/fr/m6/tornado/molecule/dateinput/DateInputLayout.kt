package fr.m6.tornado.molecule.dateinput

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputLayout
import java.text.ParseException
import java.util.Date

/**
 * Display a label, an editable text field, and a message (error/helper) below the text field
 */
class DateInputLayout(context: Context, attributeSet: AttributeSet?) : TextInputLayout(context, attributeSet), TextWatcher {
    /**
     * Holds the editing state shared by the three TextWatcher callbacks: text and cursor before
     * the change, and the formatted result to apply.
     */
    private val delegate: DateInputLayoutDelegate

    init {
        // Results go to the layout's error or helper text first, then to the listener, which stays
        // null until setListener is called.
        delegate = DateInputLayoutDelegate(this.context, object : DateInputLayoutDelegate.Delegator {
            override fun onDateInvalid(errorMessage: String) {
                error = errorMessage
                listener?.onDateInvalid()
            }

            override fun onDateValid(date: Date, pattern: String) {
                error = null
                helperText = pattern
                listener?.onDateValid(date)
            }
        })

        // The EditText can be attached after construction, so the keyboard type and the watcher
        // are set when it attaches rather than here.
        val attachListener = OnEditTextAttachedListener {
            editText?.apply {
                // Date keyboard for a date input
                inputType = InputType.TYPE_CLASS_DATETIME or
                        InputType.TYPE_DATETIME_VARIATION_DATE
                // Add a listener to this DateInputLayout
                addTextChangedListener(this@DateInputLayout)
            }
        }
        addOnEditTextAttachedListener(attachListener)
    }

    /**
     * Empty when no EditText is attached, which then fails to parse and is reported as invalid.
     */
    private fun getDateText(): String = editText?.text?.toString() ?: ""

    /**
     * Only computes the formatted text into currentDateText; afterTextChanged writes it back to
     * the field.
     */
    override fun onTextChanged(charSequence: CharSequence?, position: Int, p2: Int, insertedCount: Int) {
        // Something was removed and nothing inserted: keep the raw text and cursor without
        // reformatting.
        if (p2 > 0 && insertedCount == 0) {
            // Don't automatically add a separator, a 0 when deleting characters, we won't be able to
            // go back
            delegate.currentDateText.text = charSequence.toString()
            delegate.currentDateText.position = position
        } else if(charSequence == null
                || charSequence.toString() == delegate.currentDateText.text) {
            // No change, do nothing
            /* Do not move forward, or we will have an endless loop of onTextChanged ->
             setText -> onTextChanged */
        } else {
            // The user added some characters
            val insertedText = charSequence.subSequence(position, position + insertedCount).toString()
            // Replays the inserted characters one at a time on the text as it was before the edit,
            // less the replaced characters, so a paste is formatted the same way as typing.
            var dateText = DateText(delegate.beforeDateText.text.removeRange(position, position + p2), position)

            val formatter = delegate.dateTextFormatter

            for (c in insertedText.indices) {
                val char = insertedText[c]
                var tempDateText = DateText(dateText.text, dateText.position)
                with(formatter) {
                    // Separator indexes are -1 when absent. For "31/12/2016": index1 = 2, index2 =
                    // 5, countSection2 = 2, countSection3 = 4.
                    val index1 = dateText.text.indexOf(separator)
                    // +1 to skip the separator
                    val index2 = dateText.text.indexOf(separator, index1 + 1)
                    // -1 to skip the separator
                    val countSection2 = index2 - index1 - 1
                    val countSection3 = dateText.text.length - index2 - 1

                    if (char.isDigit()) {
                        // This can modify the position itself if we want to go outside the delimitation
                        // of the date
                        val positionMetaMorphosis = dateText.position
                        // A cursor sitting on a separator counts as the end of the section before
                        // it. With no first separator, no section matches and the else branch
                        // handles the digit.
                        when {
                            // First section
                            positionMetaMorphosis <= index1 -> {
                                when {
                                    index1 != maxSection1 -> {
                                        // d|__/__/____
                                        // The section hasn't reached (if dd) max value, we just add
                                        // the character.
                                        tempDateText.text = addCharInString(dateText.text, char, dateText.position)
                                        tempDateText.position = positionMetaMorphosis + 1
                                    }
                                    positionMetaMorphosis != index1 -> {
                                        // 12|_/__/____
                                        // The section hasn't reached max value, and cursor is in the
                                        // section, we replace the element on its right.
                                        tempDateText.text = replaceCharInString(dateText.text, char, dateText.position)
                                        tempDateText.position = positionMetaMorphosis + 1
                                    }
                                    countSection2 == maxSection2 -> {
                                        // 31/|2/__/____
                                        // The section has reached max value and cursor is at the end
                                        // of the section, we replace the element on its right and add
                                        // a separator.
                                        tempDateText.text = replaceCharInString(dateText.text, char, dateText.position + 1)
                                        tempDateText.position = positionMetaMorphosis + 2
                                    }
                                    else -> {
                                        // Ex: 31/|__/____
                                        // The section has reached max value, and cursor is at the end
                                        // of the section, we add a character in the next section.
                                        tempDateText.text = addCharInString(dateText.text, char, dateText.position + 1)
                                        tempDateText.position = positionMetaMorphosis + 2
                                    }
                                }
                            }
                            // Second section
                            positionMetaMorphosis in (index1 + 1)..index2 -> {
                                when {
                                    countSection2 != maxSection2 -> {
                                        // 31/1|/__/____
                                        // The section hasn't reached (if MM) max value, we just add
                                        // the character.
                                        tempDateText.text = addCharInString(dateText.text, char, dateText.position)
                                        tempDateText.position = positionMetaMorphosis + 1
                                    }
                                    positionMetaMorphosis != index2 -> {
                                        // 31/12|/____
                                        // The section hasn't reached max value, and cursor is in the
                                        // section, we replace the element on its right.
                                        tempDateText.text = replaceCharInString(dateText.text, char, dateText.position)
                                        tempDateText.position = positionMetaMorphosis + 1
                                    }
                                    countSection3 == maxSection3 -> {
                                        // 31/1|2/2016
                                        // The section has reached max value and cursor is at the end
                                        // of the section, we replace the element on its right and add
                                        // a separator.
                                        tempDateText.text = replaceCharInString(dateText.text, char, dateText.position + 1)
                                        tempDateText.position = positionMetaMorphosis + 2
                                    }
                                    else -> {
                                        // Ex: 31/12|__/____
                                        // The section has reached max value and cursor is at the end
                                        // of the section, we add a character in the third section
                                        tempDateText.text = addCharInString(dateText.text, char, dateText.position + 1)
                                        tempDateText.position = positionMetaMorphosis + 2
                                    }
                                }
                            }
                            // The index2 > 0 check sends text with only one separator to the else
                            // branch.
                            positionMetaMorphosis > index2 && index2 > 0 -> {
                                when {
                                    countSection3 != maxSection3 -> {
                                        // 31/12/1|___
                                        // The section hasn't reached (if yyyy) max value, we just add
                                        // the character.
                                        tempDateText.text = addCharInString(dateText.text, char, dateText.position)
                                        tempDateText.position = positionMetaMorphosis + 1
                                    }
                                    // yyyy: reached the end of the string
                                    positionMetaMorphosis > index2 + maxSection3 -> {
                                        // Do nothing
                                    }
                                    else -> {
                                        // 31/12/2|__
                                        // The section hasn't reached max value, and cursor is in the
                                        // section, we replace the element on its right.
                                        tempDateText.text = replaceCharInString(dateText.text, char, dateText.position)
                                        tempDateText.position = positionMetaMorphosis + 1
                                    }
                                }
                            }
                            else -> {
                                // With no separators, once the text is pattern length minus 2 a
                                // digit overwrites instead of growing the text, and nothing
                                // changes at the last position.
                                if (dateText.text.length == pattern.length - 2) {
                                    // dd/mm/yyyy
                                    if (dateText.position < pattern.length - 2) {
                                        // Allowed only when the length of text is at its max allowed value
                                        // (dd/mm/yyyy = 8 characters), we want to add the digit in the target
                                        // position and not in the last one
                                        tempDateText.position = dateText.position + 1
                                        tempDateText.text = replaceCharInString(dateText.text, char, dateText.position)
                                    }
                                } else {
                                    // Ex: d|
                                    tempDateText.position = dateText.position + 1
                                    tempDateText.text = addCharInString(dateText.text, char, dateText.position)
                                }
                            }
                        }
                    } else {
                        // The char is a separator
                        // If date is not complete automatically complete it
                        val positionMetaMorphosis = dateText.position
                        // The typed separator is never inserted here. It only left-pads the first
                        // section with '0', and the block below then adds the real separator. If
                        // neither condition holds, the separator is dropped.
                        if (index1 == -1 && positionMetaMorphosis > 0
                                && positionMetaMorphosis <= indexSeparator1 - 1) {
                            tempDateText.position = positionMetaMorphosis + 1
                            tempDateText.text = addCharInString(dateText.text, '0', 0)
                        } else if (index1 != -1 && index2 == -1) {
                            // MM format : check that the second section is not full before adding 0
                            if (positionMetaMorphosis > index1 + 1
                                    && positionMetaMorphosis <= indexSeparator2 - 1) {
                                tempDateText.position = positionMetaMorphosis + 1
                                // Pads the second section at its start, just after the first
                                // separator.
                                tempDateText.text = addCharInString(dateText.text, '0', index1 + 1)
                            }
                        }
                    }

                    // Replace 2 consecutive separators with only one
                    val indexSeparator = tempDateText.text.indexOf(duplicateSeparator)
                    // The cursor moves back only if it was after the removed separator.
                    if (indexSeparator != -1) {
                        // If index separator == position, don't decrement the position
                        if (tempDateText.position > indexSeparator) {
                            tempDateText.position = tempDateText.position - 1
                        }
                        tempDateText.text = tempDateText.text.replace(duplicateSeparator, separator.toString())
                    }

                    // If separator at the beginning of the string, delete it and decrement the position
                    if (tempDateText.text.startsWith(separator)) {
                        // Can take the position to -1 when the cursor was at 0. The clamp at the
                        // end of the loop resets it.
                        tempDateText.position--
                        tempDateText.text = tempDateText.text.substring(1)
                    }

                    // If text has already 2 digits for first section (dd/MM/yyyy) and 1 was typed, we add
                    // a separator to the second section
                    // Else If a separator was typed but is not in its right place, move the separators
                    val indexSeparatorSection1 = tempDateText.text.indexOf(separator)
                    val finalText: String
                    // No separator yet but enough digits for the first section: insert it at its
                    // fixed index and push the cursor past it if needed.
                    if (indexSeparatorSection1 < 0
                            && tempDateText.text.length >= maxSection1) {
                        // There is no separator and we have typed 2 digits
                        if (tempDateText.position >= indexSeparator1) {
                            tempDateText.position = tempDateText.position + 1
                        }
                        finalText = addCharInString(tempDateText.text, separator, indexSeparator1)
                    } else if (indexSeparatorSection1 > indexSeparator1) {
                        // A first separator found further right than its fixed index is moved back
                        // there. The cursor shifts only if it lay between the two spots.
                        if (indexSeparator1 + 1 <= tempDateText.position && indexSeparatorSection1 > tempDateText.position) {
                            // Increment index cursor to be 'working' with the metamorphosis
                            // e.g. (dd/MM/yy!y/) the cursor should go from 5 to 6 when the separator
                            // goes from !->/
                            tempDateText.position = tempDateText.position + 1
                        }
                        finalText = moveInString(tempDateText.text, indexSeparatorSection1, indexSeparator1)
                    } else {
                        finalText = tempDateText.text
                    }
                    tempDateText.text = finalText

                    // Check second section for 2nd separator only if we have a first separator
                    val indexSeparatorSection2 = tempDateText.text.indexOf(separator)
                    // When there is no first separator, this searches from 0 and also gets -1, so
                    // both branches below are skipped.
                    val index2SectionFinal = tempDateText.text.indexOf(separator, indexSeparatorSection2 + 1)
                    val lengthForSection2 = indexSeparatorSection2 + 1 + maxSection2
                    val finalText2: String
                    if (indexSeparatorSection2 > 0
                            && index2SectionFinal < 0
                            && tempDateText.text.length >= lengthForSection2) {
                        // There is no 2nd separator and we have typed 2 digits
                        if (tempDateText.position >= indexSeparator2) {
                            tempDateText.position = tempDateText.position + 1
                        }
                        finalText2 = addCharInString(tempDateText.text, separator, lengthForSection2)
                    } else if (indexSeparatorSection2 > 0 && index2SectionFinal > indexSeparator2) {
                        // A separator is present but is not where it should be (e.g dd/1M!2/yy!y/ ->
                        // dd/12/yyyy
                        // Need to take the second separator and move it one char up
                        if (indexSeparator2 + 1 <= tempDateText.position && index2SectionFinal > tempDateText.position) {
                            // Increment index cursor to be 'working' with the metamorphosis
                            // e.g. (dd/1M!2/yy!y/) the cursor should go from 7 to 8 when the separator
                            // goes from !->
                            // /
                            tempDateText.position = tempDateText.position + 1
                        }
                        finalText2 = moveInString(tempDateText.text, index2SectionFinal, indexSeparator2)
                    } else {
                        finalText2 = tempDateText.text
                    }
                    tempDateText.text = finalText2

                    // If the date's length is bigger than the pattern's length, cut it
                    if (tempDateText.text.length > pattern.length) {
                        tempDateText.text = tempDateText.text.substring(0, pattern.length)
                    }
                }

                // If index cursor has been changed because of last modifications and auto completion
                // (adding a 0 for example), replace it

                val cursorPosition = tempDateText.position
                // Clamps a cursor that edits moved out of range, so setSelection in
                // afterTextChanged gets a valid index.
                if (cursorPosition == -1 || cursorPosition > tempDateText.text.length) {
                    tempDateText.position = tempDateText.text.length
                }
                dateText = tempDateText
            }

            // Update the text with the new formatted one
            delegate.currentDateText = dateText
        }
    }

    /**
     * Start of every change, so each replay in onTextChanged begins from the text and cursor
     * before the edit.
     */
    override fun beforeTextChanged(charSequence: CharSequence?, p1: Int, p2: Int, p3: Int) {
        delegate.beforeDateText.text = charSequence.toString()
        delegate.beforeDateText.position = p1
    }

    override fun afterTextChanged(p0: Editable?) {
        // Update the current text & position if necessary (when pasting for example)
        val newDate = delegate.currentDateText
        editText?.apply {
            // setText runs the watcher again. That pass ends in the no-change branch because the
            // text already equals currentDateText, so there is no endless loop.
            if (text.toString() != newDate.text) {
                setText(newDate.text)
                setSelection(newDate.position)
                // The pass run by setText has already parsed and reported the new text.
                return
            }
        }

        val dateText = getDateText()
        val parsedDate = try {
            delegate.dateFormat.parse(dateText)
        } catch (e: ParseException) {
            null
        }
        // Empty or unparseable text reports the localized pattern as the error message.
        if (parsedDate == null) {
            delegate.delegator.onDateInvalid(delegate.translatedPattern)
        } else {
            // With no validator the result is null and the date counts as valid; only DateInvalid
            // rejects it.
            val result = delegate.validator?.validateDate(parsedDate)
            if (result is DateInvalid) {
                delegate.delegator.onDateInvalid(result.error)
            } else {
                delegate.delegator.onDateValid(parsedDate, delegate.translatedPattern)
            }
        }
    }

    /**
     * Null when the field is empty or does not match the strict, non-lenient format.
     */
    fun getDate(): Date? {
        val dateText = getDateText()
        return try {
            delegate.dateFormat.parse(dateText)
        } catch (e: ParseException) {
            null
        }
    }

    /**
     * Null clears the field. setText goes through the watcher, so formatting and the valid or
     * invalid callbacks run as for typing.
     */
    fun setDate(date: Date?) {
        val dateText = when {
            date != null -> delegate.dateFormat.format(date)
            else -> ""
        }
        editText?.setText(dateText)
    }

    fun setListener(listener: DateInputLayoutListener) {
        this.listener = listener
    }

    fun setValidator(validator: DateValidator) {
        delegate.validator = validator
    }

    /**
     * Its null initializer runs after the init block, which never assigns it, so no listener is
     * overwritten.
     */
    private var listener: DateInputLayoutListener? = null
}
