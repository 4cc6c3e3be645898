/*
 * Moshi adapter that turns a pipe-separated string of Android input type names into the Int flag
 * mask for fields tagged with the @IntInputType qualifier. Each token is mapped to InputType
 * constants and the results are ORed together, so tokens combine like the android:inputType XML
 * attribute.
 */
package com.obnomex.feature.form.data

import android.text.InputType
import com.obnomex.feature.form.domain.annotation.IntInputType
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class InputTypeJsonAdapter {
    @FromJson
    @IntInputType
    fun fromJson(value: String?): Int {
        // Null or empty input yields TYPE_CLASS_TEXT, whereas a non-empty string made only of
        // unknown tokens yields 0, which is TYPE_NULL.
        if (value.isNullOrEmpty()) return InputType.TYPE_CLASS_TEXT
        // Tokens are matched exactly and case-sensitively with no trimming, so in "text| number"
        // the token " number" is unmatched; unknown or empty tokens add 0 and are silently
        // ignored. Variation entries already include their class bit, so "textPassword" works
        // alone, while flag entries such as "textCapWords" need "text" beside them. Example:
        // "text|textCapWords|textPassword" gives 0x1 or 0x2000 or (0x1 or 0x80) = 0x2081.
        return value.split("|")
            .fold(0) { acc, type ->
                acc or when (type) {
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

    @ToJson
    fun toJson(@IntInputType value: Int): String {
        throw NotImplementedError()
    }
}
