/*
 * Gives the SourceContentProvider base the process-wide bundleSource that BundleRepository sets.
 * That source stays null until a bundle file has been opened.
 */
package com.obnomex.component.bundle.provider

import bundlesource.BundleSource
import sourceprovider.SourceContentProvider

class BundleContentProvider : SourceContentProvider() {

    companion object {
        var bundleSource: BundleSource? = null
    }

    override fun getSource(): BundleSource? {
        return bundleSource
    }
}
