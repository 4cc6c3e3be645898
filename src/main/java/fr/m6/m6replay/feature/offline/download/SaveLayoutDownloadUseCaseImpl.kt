/*
 * Injectable SaveLayoutDownloadUseCase implementation receiving six collaborators: storage, player
 * metadata extraction, user manager, profile store supplier, asset lookup for download and image
 * synchronization. Its companion holds private helpers that map layout domain Image and Icon
 * models into the storage content types ContentImage, Icon2 and IconEntry.
 */
package fr.m6.m6replay.feature.offline.download

import com.obnomex.component.layout.domain.core.model.Icon
import com.obnomex.component.layout.domain.core.model.Image
import com.obnomex.feature.offline.domain.mobile.download.SynchronizeImagesUseCase
import com.obnomex.feature.player.domain.asset.GetAssetForDownloadUseCase

import fr.m6.m6replay.feature.offline.download.SaveLayoutDownloadUseCase

import javax.inject.Inject

import app.storage.StorageDao as DownloadApi

import fr.m6.m6replay.user.UserManager2

import profilestore.ProfileStoreSupplier

import app.content3.Icon2 as IconData
import app.content3.IconEntry as IndexedIcon
import app.content3.ContentImage as ImageData

class SaveLayoutDownloadUseCaseImpl @Inject constructor(
    private val downloadApi: DownloadApi,
    private val extractPlayerMetadataUseCase: ExtractPlayerMetadataUseCase,
    private val userManager: UserManager2,
    private val profileStoreSupplier: ProfileStoreSupplier,
    private val getAssetForDownloadUseCase: GetAssetForDownloadUseCase,
    private val synchronizeImagesUseCase: SynchronizeImagesUseCase
) : SaveLayoutDownloadUseCase {

    companion object {

        /**
         * Copies only id, ratio and caption from the layout Image into a storage ContentImage; no
         * other Image data carries over.
         */
        private fun Image.toImageData() = ImageData(
            id = id,
            ratio = ratio,
            caption = caption
        )

        /**
         * Null entries are dropped but each kept icon keeps its original list position as its
         * index, e.g. [a, null, b] yields entries indexed 0 and 2; the icon type is stored by its
         * name property.
         */
        private fun List<Icon?>.toIndexedIcons() = mapIndexedNotNull { index, icon ->
            icon?.let { IndexedIcon(index, IconData(it.type.name, it.name, it.caption)) }
        }
    }
}
