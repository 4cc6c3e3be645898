/*
 * Holds the repository, tagging plan and layout side-effect consumer used for continuous-watching
 * removal, all received through the injected constructor.
 */
package com.obnomex.feature.catalog.domain.feature.continuouswatching

import continuouswatching.ContinuousWatchingTaggingPlan

import continuouswatching.ContinuousWatchingRepository

import javax.inject.Inject

import sideeffect.LayoutSideEffectConsumer

class RemoveFromContinuousWatchingUseCase @Inject constructor(
    val continuousWatchingRepository: ContinuousWatchingRepository,
    val continuousWatchingTaggingPlan: ContinuousWatchingTaggingPlan,
    val layoutSideEffectConsumer: LayoutSideEffectConsumer
)
