/*
 * Exception whose message reads "itemType : message" from its two arguments.
 */
package com.obnomex.feature.form.data

class FormDslErrorException(itemType: String, message: String) : Exception("$itemType : $message") {
    companion object
}
