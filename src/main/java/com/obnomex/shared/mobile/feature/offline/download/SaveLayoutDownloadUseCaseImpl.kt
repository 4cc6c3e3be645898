/*
 * Declares the implementation of SaveLayoutDownloadUseCase with six injected collaborators. Its
 * class body holds only two companion mappers. The mappers turn layout-domain icons and images
 * into the storage model types LayoutIcon, IndexedLayoutIcon and LayoutImage.
 */
package com.obnomex.shared.mobile.feature.offline.download

import fr.m6.m6replay.feature.offline.download.ExtractPlayerMetadataUseCase
import app.storage.StorageDao as DownloadApi
import com.obnomex.component.layout.domain.core.model.Icon
import com.obnomex.component.layout.domain.core.model.Image
import com.obnomex.feature.offline.domain.mobile.download.SynchronizeImagesUseCase
import com.obnomex.feature.player.domain.asset.GetAssetForDownloadUseCase
import javax.inject.Inject
import model.IndexedLayoutIcon
import model.LayoutIcon
import model.LayoutImage
import profilestore.ProfileStoreSupplier
import fr.m6.m6replay.feature.offline.download.SaveLayoutDownloadUseCase
import fr.m6.m6replay.user.UserManager2 as UserManager

class SaveLayoutDownloadUseCaseImpl @Inject internal constructor(
    private val downloadApi: DownloadApi,
    private val extractPlayerMetadataUseCase: ExtractPlayerMetadataUseCase,
    private val userManager: UserManager,
    private val profileStoreSupplier: ProfileStoreSupplier,
    private val getAssetForDownloadUseCase: GetAssetForDownloadUseCase,
    private val synchronizeImagesUseCase: SynchronizeImagesUseCase,
) : SaveLayoutDownloadUseCase {

    companion object {
        /**
         * Each non-null icon keeps its position in the input list: [a, null, b] gives indexes 0
         * and 2. The icon type is stored by its enum name.
         */
        @JvmStatic
        fun mapIcons(icons: List<Icon?>) = icons.mapIndexedNotNull { index, icon ->
            if (icon == null) return@mapIndexedNotNull null
            IndexedLayoutIcon(index, LayoutIcon(icon.type.name, icon.key, icon.title))
        }

        /**
         * Copies caption, ratio and key as they are, and stores missing parameters as an empty map
         * instead of null.
         */
        @JvmStatic
        fun mapImage(image: Image) = LayoutImage(
            image.caption,
            image.ratio,
            image.key,
            image.parameters ?: emptyMap(),
        )
    }
}
