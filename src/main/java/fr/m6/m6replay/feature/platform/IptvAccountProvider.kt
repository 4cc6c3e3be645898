/*
 * Exposes the IPTV account as a nullable snapshot and as an RxJava stream.
 */
package fr.m6.m6replay.feature.platform

import fr.m6.m6replay.helper.Optional

import io.reactivex.Observable

interface IptvAccountProvider {
    val accountObservable: Observable<out Optional<out IptvAccount?>>
    val account: IptvAccount?
}
