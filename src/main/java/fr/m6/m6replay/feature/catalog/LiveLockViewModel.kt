package fr.m6.m6replay.feature.catalog

import androidx.lifecycle.ViewModel

import io.reactivex.disposables.CompositeDisposable

import java.time.Instant
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.time.temporal.ChronoUnit
import java.util.Optional
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import livedata.toLiveData

import io.reactivex.Observable

import io.reactivex.schedulers.Schedulers

import io.reactivex.subjects.BehaviorSubject

import fr.m6.m6replay.feature.time.api.TimeRepository

/**
 *  View model controlling the timing logic behind the live lock.
 */
class LiveLockViewModel @Inject constructor(private val timeRepository: TimeRepository) : ViewModel() {

    private val disposables = CompositeDisposable()
    /**
     * Holds the latest next-diffusion time, where an empty Optional means nothing is scheduled.
     * Because it is a BehaviorSubject, a late observer still receives the last value.
     */
    internal val nextDiffusionSubject = BehaviorSubject.create<Optional<Instant>>()

    // Handles the timing logic that will start the live programmes if they exist
    // Maps the logic to a live state that can be observed and translated into a message for the user
    val state = nextDiffusionSubject
        .switchMap { nextDiffusion ->
            val nextDiffusionInstant = nextDiffusion.orElse(null)
            // Now is read each time a new value arrives. switchMap drops any earlier pending
            // delay, so only the latest diffusion can emit Live.
            val now = Instant.ofEpochMilli(timeRepository.currentTimeMillis())

            // An instant exactly equal to now falls through to the else branch with a zero delay,
            // so it emits Scheduled and then Live at once.
            when {
                // No future programme available
                nextDiffusionInstant == null -> Observable.just<State>(State.NotScheduled)

                // Case a program has already started, we should unlock and let that handle the rest
                nextDiffusionInstant < now -> Observable.just<State>(State.Live)

                // Otherwise we must be waiting for a future programme and should start with an initial message
                else -> Observable.just<State>(State.Live).delay(
                    now.until(nextDiffusionInstant, ChronoUnit.MILLIS),
                    TimeUnit.MILLISECONDS,
                    Schedulers.io()
                ).startWith(run {
                    val nextDiffusionAsZone = nextDiffusionInstant.atZone(timeRepository.getTimeZone().toZoneId())
                    // Now is read a second time here. Both instants must use the same zone, or the
                    // same-day test can be off near midnight.
                    val nowAsZone = Instant.ofEpochMilli(timeRepository.currentTimeMillis()).atZone(timeRepository.getTimeZone().toZoneId())

                    // formatter holds the text itself, not a formatter. On the same local day only
                    // the time is shown; otherwise the date is included too.
                    val formatter = if (nowAsZone.toLocalDate().isEqual(nextDiffusionAsZone.toLocalDate())) {
                        nextDiffusionAsZone.format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT))
                    } else {
                        nextDiffusionAsZone.format(DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM, FormatStyle.SHORT))
                    }

                    State.Scheduled(formatter)
                })
            }
        }
        .toLiveData(disposables, initialValueAsLoading = true)

    /**
     * Releases everything collected in disposables when the view model is destroyed.
     */
    override fun onCleared() {
        disposables.clear()
    }

    sealed class State {
        data class Scheduled(
            val formattedNextDiffusion: String
        ) : State()
        object NotScheduled : State()
        object Live : State()
    }
}
