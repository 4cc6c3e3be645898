/*
 * Lists the consent types the app offers by reading the account_consent string array and
 * converting each entry with ConsentDetails.Type.fromValue; the order and any duplicates follow
 * the resource array.
 */
package fr.m6.m6replay.feature.consent.account.domain.usecase

import android.content.Context
import fr.m6.m6replay.feature.consent.common.model.ConsentDetails
import hu.welnovik.android.rtlmost.R
import fr.m6.m6replay.common.usecase.NoParamUseCase

class GetSupportedAccountConsentUseCase(private val context: Context) : NoParamUseCase<List<ConsentDetails.Type>> {

    override fun execute(): List<ConsentDetails.Type> = context.resources.getStringArray(R.array.account_consent)
        .map { type -> ConsentDetails.Type.fromValue(type) }
}
