/*
 * Supplies consent-screen text: a fixed title and button labels, plus purpose and description text
 * derived from consent details.
 */
package consent.labels

import com.obnomex.feature.consent.common.model.ConsentDetails

interface ConsentLabels {
    val title: String
    val acceptLabel: String
    val saveLabel: String
    val refuseLabel: String

    fun getPurposesText(consentDetails: ConsentDetails): String

    fun getDescription(consentDetails: ConsentDetails): String
}
