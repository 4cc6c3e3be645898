/*
 * Parses the bundle's strings text into BundleStrings once and shares the result through a cached
 * Single.
 */
package com.obnomex.component.bundle.domain.usecase

import com.squareup.moshi.Moshi
import javax.inject.Inject
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

class GetBundleStringsUseCase @Inject constructor(
    private val getBundleStringsSourceUseCase: GetBundleStringsSourceUseCase
) {

    /**
     * The Moshi adapter is built on first use, not at construction.
     */
    private val strings = lazy { Moshi.Builder().build().adapter(BundleStrings::class.java) }

    /**
     * The source is read and parsed on the io scheduler at the first subscription; cache() replays
     * that value, or that error, to every later subscriber.
     */
    val stringsSource =
        Single.fromCallable {
            strings.value.fromJson(getBundleStringsSourceUseCase(0))!!
        }
            .subscribeOn(Schedulers.io())
            .cache()
}
