/*
 * Packs one of two deferred jobs into a Callable, so the work runs only when call() is invoked.
 * Each constructor fixes kind and stores its arguments in five shared fields, which call() casts
 * back according to kind. Kind 0 null-checks a device id, name and type, then asks the
 * repository's form factory for a revoke confirmation form. Any other kind picks one asset from a
 * LayoutDownload and copies program, video, chapter, DRM, lock and analytics data into a Content2.
 * It then inserts that object through the use case's download API and returns it.
 */
package layout.task;

import com.obnomex.component.layout.model.Action;
import com.obnomex.component.layout.model.Bag;
import com.obnomex.component.layout.model.ContentAdvisory;
import com.obnomex.component.layout.model.Icon;
import com.obnomex.component.layout.model.Image;
import com.obnomex.component.layout.model.Target;
import com.obnomex.component.layout.model.VideoItem;
import com.obnomex.component.layout.model.player.Asset;
import com.obnomex.component.layout.model.player.Chapter;
import com.obnomex.component.layout.model.player.Drm;
import com.obnomex.component.layout.model.player.DrmConfig;
import com.obnomex.feature.devicesmanagementcenter.data.repository.RevokeDeviceConfirmationFormRepository;

import fr.m6.m6replay.feature.layout.model.LayoutDownload;
import fr.m6.m6replay.feature.layout.model.ProgramContent;
import fr.m6.m6replay.feature.layout.model.VideoContent;
import fr.m6.m6replay.feature.offline.download.SaveLayoutDownloadUseCase;
import fr.m6.m6replay.media.manager.AssetManager;
import fr.m6.m6replay.media.youbora.YouboraData;

import app.glue.ContentRatingLockActionMapper;
import app.glue.LockTargetExtractor;
import app.glue.LockTargetPredicate;

import com.obnomex.component.layout.domain.core.model.player.DrmType;
import com.obnomex.component.layout.domain.core.model.player.Quality;

import com.squareup.moshi.Moshi;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.sequences.SequencesKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Callable;

import app.content3.Advisory;
import app.content3.Asset2;
import app.content3.Chapter2;
import app.content3.Content2;
import app.content3.ContentImage;
import app.content3.Drm2;
import app.content3.DrmValidity;
import app.content3.IconEntry;
import app.content3.Program2;

import fr.m6.m6replay.user.User;

import devices.DeviceType2;

/**
 * The same five fields serve both jobs, so a reader of these public fields must check kind before
 * interpreting them.
 */
public final class DownloadOrRevokeTask implements Callable {

    // 0 builds the revoke device form, 1 saves a layout download
    public final int kind;
    /**
     * Either the revoke form repository or the save use case; call() reads every collaborator
     * through this object's getters.
     */
    public final Object receiver;
    /**
     * Device id for kind 0, content id for kind 1; the content id is also written into the saved
     * Drm2.
     */
    public final String idArg;
    /**
     * Device name for kind 0, section for kind 1.
     */
    public final String labelArg;
    /**
     * DeviceType2 for kind 0; for kind 1, the LayoutDownload that supplies nearly all saved data.
     */
    public final Object payload;
    /**
     * Target for kind 0, passed on without a null check; type string for kind 1.
     */
    public final Object extraArg;

    @Override // java.util.concurrent.Callable
    public final Object call() {
        // Only case 0 and default exist, so any kind other than 0 takes the save path.
        switch (this.kind) {
            case 0: {
                RevokeDeviceConfirmationFormRepository revokeDeviceConfirmationFormRepository = (RevokeDeviceConfirmationFormRepository) this.receiver;
                String deviceId = this.idArg;
                String deviceName = this.labelArg;
                DeviceType2 deviceType = (DeviceType2) this.payload;
                Target target = (Target) this.extraArg;
                // These checks run before the factory is touched, so a null repository, id, name
                // or type fails the call without building a form.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(revokeDeviceConfirmationFormRepository, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(deviceId, "$deviceId");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(deviceName, "$deviceName");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(deviceType, "$originScreen");
                return revokeDeviceConfirmationFormRepository.getFormFactory().createForm(deviceId, deviceName, deviceType, target);
            }
            default: {
                SaveLayoutDownloadUseCase saveLayoutDownloadUseCase = (SaveLayoutDownloadUseCase) this.receiver;
                LayoutDownload layoutDownload = (LayoutDownload) this.payload;
                String contentId = this.idArg;
                String section = this.labelArg;
                String type = (String) this.extraArg;
                // All five inputs are checked up front, so a null fails the call before any asset
                // lookup or insert.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(saveLayoutDownloadUseCase, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(layoutDownload, "$layoutDownload");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(contentId, "$contentId");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(section, "$section");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(type, "$type");
                AssetManager assetManager = saveLayoutDownloadUseCase.getAssetManager();
                List<Asset> assets = layoutDownload.getVideoContent().getVideo().getVideo().getAssets();
                Objects.requireNonNull(assetManager);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(assets, "assets");
                // The asset list passes through three AssetManager calls in order: the config
                // filter, the DrmType.SOFTWARE filter, then the Quality.HD lookup. A null result
                // throws IllegalArgumentException naming the original assets, and nothing is
                // inserted.
                Asset assetByQuality = assetManager.findAssetByQuality(assetManager.filterByDrmType(assetManager.filterAssetsByConfig(assets), DrmType.SOFTWARE), Quality.HD);
                if (assetByQuality == null) {
                    throw new IllegalArgumentException("No asset found for " + layoutDownload.getVideoContent().getVideo().getVideo().getAssets());
                }
                String downloadId = layoutDownload.getDownloadId();
                String ownerId = layoutDownload.getOwnerId();
                User user = saveLayoutDownloadUseCase.getUserManager().getAccount();
                String userId;
                // A missing account and an account with a null id both leave userId as an empty
                // string, so Content2 never receives null here.
                if (user == null || (userId = user.getId()) == null) {
                    userId = "";
                }
                String profileId = saveLayoutDownloadUseCase.getProfileStoreSupplier().getValue();
                VideoContent videoContent = layoutDownload.getVideoContent();
                Integer episode = videoContent.getEpisode();
                Integer season = videoContent.getSeason();
                ContentAdvisory contentAdvisory = videoContent.getVideo().getContentAdvisory();
                YouboraData youboraData = null;
                Advisory advisory;
                // The advisory stays null when the video has none. When an advisory exists but has
                // no pictos, its icon list is empty rather than null.
                if (contentAdvisory != null) {
                    String advisoryTitle = contentAdvisory.getTitle();
                    String advisoryDescription = contentAdvisory.getDescription();
                    List<Icon> pictos = contentAdvisory.getPictos();
                    List pictoItems = pictos != null ? saveLayoutDownloadUseCase.toDownloadItems(pictos) : CollectionsKt.emptyList();
                    advisory = new Advisory(advisoryTitle, advisoryDescription, pictoItems);
                } else {
                    advisory = null;
                }
                ProgramContent programContent = layoutDownload.getProgramContent();
                String programId = programContent.getId();
                String programTitle = programContent.getTitle();
                String programExtraTitle = programContent.getExtraTitle();
                String programDescription = programContent.getDescription();
                Image programImage = programContent.getImage();
                // The program image becomes a list of zero or one ContentImage. Program icons are
                // converted without a null check.
                List programImages = programImage != null ? CollectionsKt.listOf(saveLayoutDownloadUseCase.toImageSpec(programImage)) : CollectionsKt.emptyList();
                List<IconEntry> programIcons = saveLayoutDownloadUseCase.toDownloadItems(programContent.getIcons());
                Program2 program = new Program2(programId, programTitle, programExtraTitle, programDescription, programImages, programIcons);
                VideoContent content = layoutDownload.getVideoContent();
                String title = content.getTitle();
                String extraTitle = content.getExtraTitle();
                String description = content.getDescription();
                Image contentImage = content.getImage();
                List contentImages = contentImage != null ? CollectionsKt.listOf(saveLayoutDownloadUseCase.toImageSpec(contentImage)) : CollectionsKt.emptyList();
                List<IconEntry> contentIcons = saveLayoutDownloadUseCase.toDownloadItems(layoutDownload.getVideoContent().getIcons());
                VideoItem videoItem = layoutDownload.getVideoContent().getVideo();
                String videoTitle = videoItem.getTitle();
                String videoExtraTitle = videoItem.getExtraTitle();
                String videoDescription = videoItem.getDescription();
                // The progress is read with no null check, so every layout download must carry
                // one.
                String endCardTitle = videoItem.getVideo().getProgress().getEndTitle();
                Image videoImage = videoItem.getImage();
                Map videoImages;
                // Video images are keyed by image id, giving a map with zero or one entry.
                if (videoImage != null) {
                    String imageId = videoImage.getId();
                    ContentImage imageSpec = saveLayoutDownloadUseCase.toImageSpec(videoImage);
                    videoImages = MapsKt.mapOf(new kotlin.Pair<>(imageId, imageSpec));
                } else {
                    videoImages = MapsKt.emptyMap();
                }
                List<IconEntry> videoIcons = saveLayoutDownloadUseCase.toDownloadItems(layoutDownload.getVideoContent().getVideo().getIcons());
                List<Icon> persistentIcons = layoutDownload.getVideoContent().getVideo().getVideo().getPersistentIcons();
                List persistentIconItems = persistentIcons != null ? saveLayoutDownloadUseCase.toDownloadItems(persistentIcons) : CollectionsKt.emptyList();
                Iterable chapters = layoutDownload.getVideoContent().getVideo().getVideo().getChapters();
                // Presizes the list to the chapter count when chapters is a Collection, otherwise
                // to 10. For example, 3 chapters give an initial capacity of 3.
                int chapterCount = chapters instanceof java.util.Collection ? ((java.util.Collection) chapters).size() : 10;
                ArrayList<Chapter2> chapterList = new ArrayList<>(chapterCount);
                for (Chapter chapter : (Iterable<Chapter>) chapters) {
                    int start = chapter.getTcStart();
                    int end = chapter.getTcEnd();
                    // Chapter type, and below it asset quality, are stored by enum name(), so
                    // renaming an enum constant changes the saved string.
                    String chapterType = chapter.getType().name();
                    chapterList.add(new Chapter2(start, end, chapterType));
                }
                String reference = assetByQuality.getReference();
                String quality = assetByQuality.getQuality().name();
                Drm drm = assetByQuality.getDrm();
                Drm2 downloadDrm;
                // An asset without DRM saves a null Drm2. An asset with DRM has its config read
                // without a null check.
                if (drm != null) {
                    String drmType = drm.getType().name();
                    DrmConfig config = drm.getConfig();
                    String customerCode = config.getCustomerCode();
                    String platform = config.getPlatform();
                    String serviceCode = config.getServiceCode();
                    String contentType = config.getContentType();
                    String uid = config.getUid();
                    String uidType = config.getUidType();
                    // every validity field keeps its default value
                    DrmValidity validity = new DrmValidity();
                    downloadDrm = new Drm2(contentId, drmType, customerCode, platform, serviceCode, contentType, uid, uidType, validity);
                } else {
                    downloadDrm = null;
                }
                Asset2 asset = new Asset2(reference, quality, downloadDrm);
                Action action = layoutDownload.getVideoContent().getVideo().getAction();
                // Starts from the action's target and follows LockTargetExtractor to each next
                // element until it returns null. Elements passing LockTargetPredicate are mapped
                // by ContentRatingLockActionMapper and null results are dropped. A missing action
                // or a null target gives an empty list.
                List lockActions = action == null ? CollectionsKt.emptyList()
                        : SequencesKt.toList(SequencesKt.mapNotNull(SequencesKt.filter(SequencesKt.generateSequence((Object) action.getTarget(), LockTargetExtractor.INSTANCE), LockTargetPredicate.INSTANCE), new ContentRatingLockActionMapper(action, saveLayoutDownloadUseCase)));
                Objects.requireNonNull(saveLayoutDownloadUseCase.getExtractPlayerMetadataUseCase());
                Action playerAction = layoutDownload.getVideoContent().getVideo().getAction();
                // Youbora data stays null unless the action has an analytics bag holding a
                // YouboraData. Its Moshi JSON becomes the only entry in extras, under
                // youbora_data.
                if (playerAction != null) {
                    Bag bag = playerAction.getAnalytics();
                    if (bag != null) {
                        youboraData = bag.firstOfType(YouboraData.class);
                    }
                }
                String youboraJson = new Moshi.Builder().build().adapter(YouboraData.class).toJson(youboraData);
                Map extras = MapsKt.mapOf(new kotlin.Pair<>("youbora_data", youboraJson));
                boolean pictureInPicture = layoutDownload.getVideoContent().getVideo().getVideo().getFeatures().getPictureInPicture();
                Content2 download = new Content2(contentId, section, type, downloadId, ownerId, userId, profileId, episode, season, advisory, program,
                        title, extraTitle, description, contentImages, contentIcons, videoTitle, videoExtraTitle, videoDescription,
                        endCardTitle, videoImages, videoIcons, persistentIconItems, chapterList, asset, lockActions, extras, pictureInPicture);
                // The insert comes last, so any exception above leaves nothing inserted. The
                // inserted object is also the return value.
                saveLayoutDownloadUseCase.getDownloadApi().insert(download);
                return download;
            }
        }
    }

    public DownloadOrRevokeTask(RevokeDeviceConfirmationFormRepository revokeDeviceConfirmationFormRepository, String deviceId, String deviceName, DeviceType2 deviceType, Target target) {
        // Maps device id, name, type and target to idArg, labelArg, payload and extraArg, the
        // order case 0 reads them back.
        this.kind = 0;
        this.receiver = revokeDeviceConfirmationFormRepository;
        this.idArg = deviceId;
        this.labelArg = deviceName;
        this.payload = deviceType;
        this.extraArg = target;
    }

    public DownloadOrRevokeTask(SaveLayoutDownloadUseCase saveLayoutDownloadUseCase, LayoutDownload layoutDownload, String contentId, String section, String type) {
        // Stores the LayoutDownload in payload and content id, section and type in idArg, labelArg
        // and extraArg, matching the casts in the default branch.
        this.kind = 1;
        this.receiver = saveLayoutDownloadUseCase;
        this.payload = layoutDownload;
        this.idArg = contentId;
        this.labelArg = section;
        this.extraArg = type;
    }
}
