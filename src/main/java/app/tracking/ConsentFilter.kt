package app.tracking

import com.obnomex.feature.consent.common.model.ConsentDetails
import consent.ConsentData

private object ConsentFilter : (ConsentData) -> ConsentData {

    /**
     * Drops details whose form is NOT_SET and keeps the rest in order.
     */
    override fun invoke(value: ConsentData): ConsentData =
        ConsentData(value.details.filter { it.form != ConsentDetails.ConsentForm.NOT_SET })
}
