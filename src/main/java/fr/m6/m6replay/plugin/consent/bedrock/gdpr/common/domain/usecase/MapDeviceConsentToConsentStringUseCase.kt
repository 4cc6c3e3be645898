/*
 * Holds tables that map each consent type to purpose ids and to legitimate ids, plus set helpers
 * that narrow vendor ids. Its five constructor dependencies are supplied by injection. The helpers
 * read only their arguments and receiver, not instance state.
 */
package fr.m6.m6replay.plugin.consent.bedrock.gdpr.common.domain.usecase

import com.obnomex.feature.consent.common.model.ConsentDetails.ConsentType
import fr.m6.m6replay.plugin.consent.bedrock.tcf.common.api.TcfServer
import fr.m6.m6replay.plugin.consent.bedrock.tcf.common.domain.InitialTcfStateFactory
import fr.m6.m6replay.plugin.consent.bedrock.tcf.common.domain.usecase.GetTcfConfigUseCase
import fr.m6.m6replay.plugin.consent.bedrock.tcf.common.model.PublisherData
import form.navigation.FormStateSource
import config.Config as Config2
import javax.inject.Inject

class MapDeviceConsentToConsentStringUseCase @Inject constructor(
    private val getTcfConfigUseCase: GetTcfConfigUseCase,
    private val tcfServer: TcfServer,
    private val initialTcfStateFactory: InitialTcfStateFactory,
    private val tcStringSupplier: FormStateSource,
    private val config: Config2
) {

    /**
     * MULTIDEVICE_MATCHING maps to an empty list, so it carries no purpose ids.
     */
    private val purposeIdsByConsent: Map<ConsentType, List<Int>> = mapOf(
        ConsentType.AD_TARGETING to listOf(1, 2, 3, 4, 7, 10),
        ConsentType.ANALYTICS to listOf(8, 9),
        ConsentType.PERSONALIZATION to listOf(5, 6),
        ConsentType.MULTIDEVICE_MATCHING to listOf()
    )

    /**
     * Has the same keys as purposeIdsByConsent; only ANALYTICS has ids here, 1 and 2.
     */
    private val legitimateIdsByConsent: Map<ConsentType, List<Int>> = mapOf(
        ConsentType.AD_TARGETING to listOf(),
        ConsentType.ANALYTICS to listOf(1, 2),
        ConsentType.PERSONALIZATION to listOf(),
        ConsentType.MULTIDEVICE_MATCHING to listOf()
    )

    companion object {

        const val INITIAL_INDEX = 0
    }

    /**
     * Joins the publisher's four vendor id groups and keeps only ids present in allVendorIds. For
     * example, adTargeting {1,5} and analytics {5,9} with allVendorIds {5,9,12} give {5,9}. Ids
     * repeated across groups appear once because the result is a set.
     */
    fun getAllowedVendorIds(publisher: PublisherData, allVendorIds: Set<Int>): Set<Int> {
        return (publisher.multiDeviceMatching + publisher.analytics + publisher.personalization + publisher.adTargeting)
            .intersect(allVendorIds)
    }

    // Keeps, in iteration order, the ids of this set that are also in elements
    fun Set<Int>.filterContainedIn(elements: Set<Int>): Set<Int> {
        // Building a list and then calling toSet keeps the receiver's iteration order. An empty
        // receiver or empty elements yields an empty set.
        val iterator = iterator()
        val list = arrayListOf<Int>()

        while (iterator.hasNext()) {
            val it = iterator.next()

            if (elements.contains(it)) {
                list.add(it)
            }
        }

        return list.toSet()
    }
}
