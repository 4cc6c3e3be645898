/*
 * Holds the single app-wide account and device consent and republishes every assignment through
 * BehaviorSubjects. Each setter stores the value and then pushes it, so a new subscriber
 * immediately gets the latest pushed value. The public streams drop repeated equal values. The
 * per-category streams map each consent to one detail object and drop repeats again, so their
 * observers fire only when that category changes.
 */
package fr.m6.m6replay.feature.gdpr.manager

import fr.m6.m6replay.feature.gdpr.model.AccountConsent
import fr.m6.m6replay.feature.gdpr.model.AdConsentDetails
import fr.m6.m6replay.feature.gdpr.model.AnalyticsConsentDetails
import fr.m6.m6replay.feature.gdpr.model.DeviceConsent
import fr.m6.m6replay.feature.gdpr.model.PersonalizeConsentDetails

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

object ConsentManagerImpl : ConsentManager, ConsentManagerProducer {

    override var accountConsent: AccountConsent = AccountConsent()
        set(value) {
            // The field is stored before the value is emitted, so an observer that reads the
            // property during emission sees the new value.
            field = value
            accountConsentSubject.onNext(value)
        }

    override var deviceConsent: DeviceConsent = DeviceConsent()
        set(value) {
            // The field is stored before the value is emitted, so an observer that reads the
            // property during emission sees the new value.
            field = value
            deviceConsentSubject.onNext(value)
        }

    /**
     * Created without an initial value, so subscribers receive nothing until the first assignment,
     * even though the property already holds a default.
     */
    private val accountConsentSubject = BehaviorSubject.create<AccountConsent>()

    private val deviceConsentSubject = BehaviorSubject.create<DeviceConsent>()

    /**
     * Equality decides what counts as a repeat, so assigning a consent equal to the current one
     * emits nothing downstream.
     */
    private val accountConsentObservable: Observable<AccountConsent> =
        accountConsentSubject.distinctUntilChanged()

    override val deviceConsentObservable: Observable<DeviceConsent> =
        deviceConsentSubject.distinctUntilChanged()

    /**
     * For example, if an update changes only the personalize details, this stream stays silent
     * while the personalize stream emits.
     */
    private val accountAdConsentObservable: Observable<AdConsentDetails> =
        accountConsentObservable.map { it.adConsentInfoDetails }.distinctUntilChanged()

    private val accountPersonalizeObservable: Observable<PersonalizeConsentDetails> =
        accountConsentObservable.map { it.personalizeConsentInfoDetails }.distinctUntilChanged()

    private val deviceAdConsentObservable =
        deviceConsentObservable.map { it.adConsentInfoDetails }.distinctUntilChanged()

    private val deviceAnalyticsConsentObservable: Observable<AnalyticsConsentDetails> =
        deviceConsentObservable.map { it.analyticsConsentInfoDetails }.distinctUntilChanged()

    private val devicePersonalizeConsentObservable =
        deviceConsentObservable.map { it.personalizeConsentInfoDetails }.distinctUntilChanged()

    private val deviceMultiDeviceMatchingConsentObservable =
        deviceConsentObservable.map { it.multiDeviceMatchingConsentInfoDetails }.distinctUntilChanged()

    override fun getAccountAdConsentObservable(): Observable<AdConsentDetails> = accountAdConsentObservable

    override fun getAccountPersonalizeObservable(): Observable<PersonalizeConsentDetails> =
        accountPersonalizeObservable

    override fun getDeviceAnalyticsConsentObservable(): Observable<AnalyticsConsentDetails> =
        deviceAnalyticsConsentObservable
}
