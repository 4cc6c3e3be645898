package com.obnomex.component.bundle.domain.usecase

import fr.m6.m6replay.helper.BundlePath
import fr.m6.m6replay.provider.BundleProvider
import java.io.FileNotFoundException
import javax.inject.Inject

/**
 * The bundle's strings file as text, read from the bundle the program loaded (BundleProvider);
 * FileNotFoundException when no bundle is loaded or it has no strings file.
 */
class GetBundleStringsSourceUseCase @Inject constructor() {

    operator fun invoke(version: Int): String =
        BundleProvider.openBundleStream(BundlePath.stringsJson)?.bufferedReader()?.use { it.readText() }
            ?: throw FileNotFoundException(BundlePath.stringsJson)
}
