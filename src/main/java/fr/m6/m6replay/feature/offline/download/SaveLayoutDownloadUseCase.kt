/*
 * Turns a layout download into the stored Content2 record. The two extension functions map layout
 * icons and images to their storage forms, with icon positions kept as indexes. saveLayout passes
 * this object and its arguments to DownloadOrRevokeTask inside Single.fromCallable, so nothing
 * runs until subscription and each subscription runs the task again. The task's result is cast to
 * Content2, so a result of another type fails the Single with a ClassCastException.
 */
package fr.m6.m6replay.feature.offline.download

import com.obnomex.component.layout.model.Icon
import com.obnomex.component.layout.model.Image
import app.content3.ContentImage as ContentImageSpec
import app.content3.Content2
import app.content3.Icon2
import app.content3.IconEntry as IconEntryDto
import fr.m6.m6replay.media.manager.AssetManager
import navigation.ValueSource
import app.storage.StorageDao
import fr.m6.m6replay.user.UserManager2
import fr.m6.m6replay.feature.layout.model.LayoutDownload
import io.reactivex.Single
import layout.task.DownloadOrRevokeTask
import javax.inject.Inject

class SaveLayoutDownloadUseCase
@Inject
constructor(
    val downloadApi: StorageDao,
    val extractPlayerMetadataUseCase: ExtractPlayerMetadataUseCase,
    val userManager: UserManager2,
    val profileStoreSupplier: ValueSource,
    val assetManager: AssetManager,
    val synchronizeImagesUseCase: SynchronizeImagesUseCase
) {

    // Each entry records the icon's position in the source list, so [a, b] gives entries with
    // index 0 and 1; the icon type is stored by its name string.
    fun List<Icon>.toDownloadItems(): List<IconEntryDto> =
        this.mapIndexedNotNull { index, icon ->
            icon?.let {
                IconEntryDto(
                    index = index,
                    icon = Icon2(
                        type = icon.type.name,
                        name = icon.name,
                        caption = icon.caption
                    )
                )
            }
        }

    // Copies id, ratio and caption one to one; no other image fields are stored.
    fun Image.toImageSpec(): ContentImageSpec =
        ContentImageSpec(
            id = id,
            ratio = ratio,
            caption = caption
        )

    // Builds the stored content from the layout download and saves it.
    fun saveLayout(layoutDownload: LayoutDownload, contentId: String, section: String, type: String): Single<Content2> =
        Single.fromCallable(DownloadOrRevokeTask(this, layoutDownload, contentId, section, type)).cast(Content2::class.java)
}
