package com.obnomex.component.bundle.domain.usecase

import com.obnomex.component.bundle.provider.BundleResourceProvider
import com.obnomex.component.bundle.repository.BundleRepository
import javax.inject.Inject

class GetBundleStringsSourceUseCase @Inject constructor(
    private val bundleRepository: BundleRepository,
    private val bundleResourceProvider: BundleResourceProvider
) {

    /**
     * Reads the "strings" entry for the given version, handing the repository the app resources
     * and package name.
     */
    operator fun invoke(version: Int) = bundleRepository.continuousStrings(
        "strings",
        version,
        bundleResourceProvider.getResources(),
        bundleResourceProvider.getPackageName()
    )
}
