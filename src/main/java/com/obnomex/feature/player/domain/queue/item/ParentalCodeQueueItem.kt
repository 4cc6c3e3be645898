/*
 * Runs a parental-code prompt as a queue step. start shows a ParentalCodeComponent bound to the
 * injected config and check use case. Results go to the current component, and stop clears it and
 * disposes any held subscription. Every player call is null-safe, so without a player only the
 * base class calls run.
 */
package com.obnomex.feature.player.domain.queue.item

import config.Config
import com.obnomex.feature.parentalcontrol.domain.usecase.CheckParentalCodeUseCase

import javax.inject.Inject

import io.reactivex.rxjava3.internal.disposables.DisposableHelper

import io.reactivex.rxjava3.disposables.Disposable

import playercomponent.ParentalCodeComponent
import playercomponent.ParentalCodeResultView

import playerqueue.ParentalCodeListener
import fr.m6.m6replay.media.queue.item.QueueItem

class ParentalCodeQueueItem @Inject constructor(
    val config: Config,
    val checkParentalCodeUseCase: CheckParentalCodeUseCase
) : QueueItem(), ParentalCodeListener {

    var disposable: Disposable? = null

    /**
     * The cast is to a nullable type, so a missing player or component just skips showResult. A
     * current component of any other type throws ClassCastException.
     */
    override fun onParentalCodeResult(success: Boolean) {
        (player?.currentComponent as ParentalCodeResultView?)?.showResult(success)
    }

    override fun stop() {
        super.stop()
        player?.clearComponent()
        disposable?.let { it.dispose() }
        disposable = null
    }

    override fun isPlayable(): Boolean {
        return false
    }

    override fun start() {
        super.start()

        player?.showComponentForItem(
            ParentalCodeComponent::class.java,
            this
        ) { component ->
            component.bind(config, checkParentalCodeUseCase)
        }
    }
}
