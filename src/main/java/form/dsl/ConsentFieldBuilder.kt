/*
 * Base for consent field builders, holding the ConsentPurpose that
 * AccountConsentSwitchFieldBuilder requires.
 */
package form.dsl

import privacy.purpose.ConsentPurpose

sealed class ConsentFieldBuilder : FieldBuilder() {
    var consentType: ConsentPurpose? = null
}
