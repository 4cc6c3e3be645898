/*
 * Builds a new device consent that keeps only the details whose form is set, dropping those marked
 * NOT_SET.
 */
package app.tracking

import com.obnomex.feature.consent.common.model.ConsentDetails
import fr.m6.m6replay.feature.gdpr.model.DeviceConsent as ConsentData

private object ConsentFilter : (ConsentData) -> ConsentData {

    override fun invoke(value: ConsentData): ConsentData =
        ConsentData(value.details.filter { it.form != ConsentDetails.ConsentForm.NOT_SET })
}
