/*
 * Implements PairingCodeFormUseCase, with a LinkBoxUseCase, the pairing tagging plan and a flash
 * message consumer injected as private properties. The class body itself declares only the
 * companion constant DEFAULT_VALUE, set to 0.
 */
package com.obnomex.feature.pairing.domain.mobile.usecase

import com.obnomex.component.flashmessage.FlashMessageConsumer
import com.obnomex.feature.pairing.domain.common.analytics.SettingsPairingTaggingPlan
import form.PairingCodeFormUseCase
import javax.inject.Inject

class MobileSubmitPairingCodeFormUseCase @Inject constructor(
    private val linkBoxUseCase: LinkBoxUseCase,
    private val taggingPlan: SettingsPairingTaggingPlan,
    private val flashMessageConsumer: FlashMessageConsumer
) : PairingCodeFormUseCase {

    companion object {
        const val DEFAULT_VALUE = 0
    }

}
