/*
 * Moshi adapter that reads an input type written as names joined by "|" and turns it into the
 * Android InputType bit mask, for Int properties tagged with the IntInputType qualifier. Reading
 * goes through fromJson, which maps each name to its class, variation or flag bits and ORs them
 * together.
 */
package fr.m6.m6replay.feature.fields.adapter

import android.text.InputType

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class InputTypeJsonAdapter {

    @ToJson
    @Suppress("UNUSED_PARAMETER")
    fun toJson(@IntInputType inputType: Int): String = TODO()

    @FromJson
    @IntInputType
    fun fromJson(inputType: String?): Int {
        // Null and an empty string both fall back to the plain text class. A string of only
        // separators, such as "|", does not: it splits into empty names that each give 0.
        if (inputType.isNullOrEmpty()) {
            return InputType.TYPE_CLASS_TEXT
        }
        // Each name is matched exactly, with no trimming, and its bits are ORed into an
        // accumulator that starts at 0. Order and repeats therefore make no difference, and
        // unknown names add nothing. For "textEmailAddress|textNoSuggestions" the result is
        // TYPE_CLASS_TEXT or TYPE_TEXT_VARIATION_EMAIL_ADDRESS or TYPE_TEXT_FLAG_NO_SUGGESTIONS.
        // Flag-only names such as "textCapWords" carry no class bit, so the class must come from
        // another name such as "text".
        return inputType.split("|").fold(0) { result, next ->
            result or when (next) {
                "text" -> InputType.TYPE_CLASS_TEXT
                "textCapCharacters" -> InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
                "textCapWords" -> InputType.TYPE_TEXT_FLAG_CAP_WORDS
                "textCapSentences" -> InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                "textAutoCorrect" -> InputType.TYPE_TEXT_FLAG_AUTO_CORRECT
                "textAutoComplete" -> InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE
                "textMultiLine" -> InputType.TYPE_TEXT_FLAG_MULTI_LINE
                "textImeMultiLine" -> InputType.TYPE_TEXT_FLAG_IME_MULTI_LINE
                "textNoSuggestions" -> InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                "textUri" -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_URI
                "textEmailAddress" -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                "textEmailSubject" -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_SUBJECT
                "textShortMessage" -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_SHORT_MESSAGE
                "textLongMessage" -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_LONG_MESSAGE
                "textPersonName" -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME
                "textPostalAddress" -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS
                "textPassword" -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                "textVisiblePassword" -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                "textWebEditText" -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_WEB_EDIT_TEXT
                "textFilter" -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_FILTER
                "textPhonetic" -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PHONETIC
                "textWebEmailAddress" -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS
                "textWebPassword" -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD
                "number" -> InputType.TYPE_CLASS_NUMBER
                "numberSigned" -> InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED
                "numberDecimal" -> InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                "numberPassword" -> InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
                "phone" -> InputType.TYPE_CLASS_PHONE
                "datetime" -> InputType.TYPE_CLASS_DATETIME
                "date" -> InputType.TYPE_CLASS_DATETIME or InputType.TYPE_DATETIME_VARIATION_DATE
                "time" -> InputType.TYPE_CLASS_DATETIME or InputType.TYPE_DATETIME_VARIATION_TIME
                else -> 0
            }
        }
    }
}
