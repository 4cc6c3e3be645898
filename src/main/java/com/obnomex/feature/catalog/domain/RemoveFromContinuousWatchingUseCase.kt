/*
 * Groups the server and layout side-effect consumer that ContextualRemoveContentViewModel reads to
 * carry out a removal, along with a tagging plan. It has no methods of its own.
 */
package com.obnomex.feature.catalog.domain

import com.obnomex.feature.catalog.data.api.ContinuousWatchingServer
import javax.inject.Inject
import sideeffect.LayoutSideEffectConsumer
import continuouswatching.ContinuousWatchingTaggingPlan

class RemoveFromContinuousWatchingUseCase @Inject constructor(
    val server: ContinuousWatchingServer,
    val continuousWatchingTaggingPlan: ContinuousWatchingTaggingPlan,
    val layoutSideEffectConsumer: LayoutSideEffectConsumer,
)
