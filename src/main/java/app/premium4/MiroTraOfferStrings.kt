/*
 * Adds a title, description, action label and error message to the premium dialog strings.
 */
package app.premium4

import app.premium.offer.PremiumDialogStrings

interface MiroTraOfferStrings : PremiumDialogStrings {

    fun getTitle2(): String

    fun getDescription(): String

    fun getActionLabel(): String

    fun getErrorMessage(): String
}
