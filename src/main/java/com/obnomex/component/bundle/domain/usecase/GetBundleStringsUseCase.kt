package com.obnomex.component.bundle.domain.usecase

import com.squareup.moshi.Moshi
import df0.e_2
import javax.inject.Inject
import ue0.b_2
import ue0.z_2

class GetBundleStringsUseCase @Inject constructor(
    private val getBundleStringsSourceUseCase: GetBundleStringsSourceUseCase
) {

    /**
     * The adapter is built lazily, once, on first use.
     */
    private val strings = lazy { Moshi.Builder().build().adapter(BundleStrings::class.java) }

    val stringsSource = b_2(
        z_2 {
            // Always reads version 0 of the strings source.
            strings.value.fromJson(getBundleStringsSourceUseCase(0))
        }
            .q(e_2.c)
    )
}
