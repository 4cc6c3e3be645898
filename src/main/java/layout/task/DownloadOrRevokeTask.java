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

import playback.DrmSecurityLevel;
import playback.VideoQuality;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Callable;

import r70.q_2;

import app.content3.Advisory;
import app.content3.Asset2;
import app.content3.Chapter2;
import app.content3.Content2;
import app.content3.ContentImage;
import app.content3.Drm2;
import app.content3.DrmValidity;
import app.content3.IconEntry;
import app.content3.Program2;

import xk.g0_2;

import z60.e0_2;
import z60.f0_2;
import z60.o0_2;
import z60.t_2;
import z60.v_2;

import fr.m6.m6replay.user.User;

import devices.DeviceType;

/**
 * Runs one of two unrelated jobs, picked by kind. The five shared fields change meaning with kind,
 * so each constructor must fill them exactly as its branch reads them back.
 */
public final class DownloadOrRevokeTask implements Callable {

    // 0 builds the revoke device form, 1 saves a layout download
    public final int kind;
    /**
     * For kind 0 these hold, in order: the repository, device id, device name, device type and
     * target. For kind 1 they hold the use case, content id, section, layout download and the type
     * string.
     */
    public final Object receiver;
    public final String idArg;
    public final String labelArg;
    public final Object payload;
    public final Object extraArg;

    @Override // java.util.concurrent.Callable
    public final Object call() {
        // Any kind other than 0 runs the download branch. If a field holds the wrong type, a cast
        // throws ClassCastException before any work is done.
        switch (this.kind) {
            case 0: {
                RevokeDeviceConfirmationFormRepository revokeDeviceConfirmationFormRepository = (RevokeDeviceConfirmationFormRepository) this.receiver;
                String deviceId = this.idArg;
                String deviceName = this.labelArg;
                DeviceType deviceType = (DeviceType) this.payload;
                Target target = (Target) this.extraArg;
                RevokeDeviceConfirmationFormRepository.Companion companion = RevokeDeviceConfirmationFormRepository.INSTANCE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(revokeDeviceConfirmationFormRepository, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(deviceId, "$deviceId");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(deviceName, "$deviceName");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(deviceType, "$originScreen");
                // The target is passed on to the form factory without the check the other four
                // values get.
                return revokeDeviceConfirmationFormRepository.formFactory.create(deviceId, deviceName, deviceType, target);
            }
            default: {
                SaveLayoutDownloadUseCase saveLayoutDownloadUseCase = (SaveLayoutDownloadUseCase) this.receiver;
                LayoutDownload layoutDownload = (LayoutDownload) this.payload;
                String contentId = this.idArg;
                String section = this.labelArg;
                String type = (String) this.extraArg;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(saveLayoutDownloadUseCase, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(layoutDownload, "$layoutDownload");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(contentId, "$contentId");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(section, "$section");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(type, "$type");
                AssetManager assetManager = saveLayoutDownloadUseCase.assetManager;
                // This chain reads several nested links. A null at any point throws
                // NullPointerException before an asset is chosen.
                List<Asset> assets = layoutDownload.videoContent.video.video.assets;
                Objects.requireNonNull(assetManager);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(assets, "assets");
                // Assets are first filtered by config, then by the SOFTWARE DRM security level,
                // and only then searched for HD. A null result stops the whole save.
                Asset assetByQuality = assetManager.findAssetByQuality(assetManager.filterByDrmType(assetManager.filterAssetsByConfig(assets), DrmSecurityLevel.SOFTWARE), VideoQuality.HD);
                if (assetByQuality == null) {
                    // The message lists the full unfiltered asset list, not the filtered one that
                    // was searched.
                    throw new IllegalArgumentException("No asset found for " + layoutDownload.videoContent.video.video.assets);
                }
                String downloadId = layoutDownload.id;
                String ownerId = layoutDownload.ownerId;
                User user = saveLayoutDownloadUseCase.userManager.getUser();
                String userId;
                // A missing user or user id is stored as an empty string, so this field is never
                // null in the saved content.
                if (user == null || (userId = user.getId()) == null) {
                    userId = "";
                }
                String profileId = saveLayoutDownloadUseCase.profileStoreSupplier.get();
                VideoContent videoContent = layoutDownload.videoContent;
                Integer episode = videoContent.episode;
                Integer season = videoContent.season;
                ContentAdvisory contentAdvisory = videoContent.video.contentAdvisory;
                YouboraData youboraData = null;
                Advisory advisory;
                if (contentAdvisory != null) {
                    String advisoryTitle = contentAdvisory.title;
                    String advisoryDescription = contentAdvisory.description;
                    List<Icon> pictos = contentAdvisory.pictos;
                    List pictoItems = pictos != null ? saveLayoutDownloadUseCase.toDownloadItems(pictos) : e0_2.o;
                    advisory = new Advisory(advisoryTitle, advisoryDescription, pictoItems);
                } else {
                    advisory = null;
                }
                ProgramContent programContent = layoutDownload.programContent;
                String programId = programContent.id;
                String programTitle = programContent.title;
                String programExtraTitle = programContent.extraTitle;
                String programDescription = programContent.description;
                Image programImage = programContent.image;
                List programImages = programImage != null ? t_2.b(saveLayoutDownloadUseCase.toImageSpec(programImage)) : e0_2.o;
                List<IconEntry> programIcons = saveLayoutDownloadUseCase.toDownloadItems(programContent.icons);
                Program2 program = new Program2(programId, programTitle, programExtraTitle, programDescription, programImages, programIcons);
                VideoContent content = layoutDownload.videoContent;
                String title = content.title;
                String extraTitle = content.extraTitle;
                String description = content.description;
                Image contentImage = content.image;
                List contentImages = contentImage != null ? t_2.b(saveLayoutDownloadUseCase.toImageSpec(contentImage)) : e0_2.o;
                List<IconEntry> contentIcons = saveLayoutDownloadUseCase.toDownloadItems(layoutDownload.videoContent.icons);
                VideoItem videoItem = layoutDownload.videoContent.video;
                String videoTitle = videoItem.title;
                String videoExtraTitle = videoItem.extraTitle;
                String videoDescription = videoItem.description;
                // The end card is read with no null check, so every layout download must carry
                // one.
                String endCardTitle = videoItem.video.endCard.title;
                Image videoImage = videoItem.image;
                Map videoImages;
                if (videoImage != null) {
                    String imageId = videoImage.id;
                    ContentImage imageSpec = saveLayoutDownloadUseCase.toImageSpec(videoImage);
                    // Video images are keyed by the image's own id, so this builds at most one
                    // entry.
                    videoImages = o0_2.b(new kotlin.Pair<>(imageId, imageSpec));
                } else {
                    videoImages = f0_2.o;
                }
                List<IconEntry> videoIcons = saveLayoutDownloadUseCase.toDownloadItems(layoutDownload.videoContent.video.icons);
                List<Icon> persistentIcons = layoutDownload.videoContent.video.video.persistentIcons;
                List persistentIconItems = persistentIcons != null ? saveLayoutDownloadUseCase.toDownloadItems(persistentIcons) : e0_2.o;
                Iterable chapters = layoutDownload.videoContent.video.video.chapters;
                int chapterCount = v_2.m(chapters, 10);
                ArrayList<Chapter2> chapterList = new ArrayList<>(chapterCount);
                for (Chapter chapter : (Iterable<Chapter>) chapters) {
                    int start = chapter.start;
                    int end = chapter.end;
                    // The chapter type, asset quality and DRM type are stored as enum constant
                    // names. Renaming a constant changes the string that gets saved.
                    String chapterType = chapter.type.name();
                    chapterList.add(new Chapter2(start, end, chapterType));
                }
                String reference = assetByQuality.reference;
                String quality = assetByQuality.quality.name();
                Drm drm = assetByQuality.drm;
                Drm2 downloadDrm;
                if (drm != null) {
                    String drmType = drm.type.name();
                    DrmConfig config = drm.config;
                    String customerCode = config.customerCode;
                    String platform = config.platform;
                    String serviceCode = config.serviceCode;
                    String contentType = config.contentType;
                    String uid = config.uid;
                    String uidType = config.uidType;
                    // every validity field keeps its default value
                    DrmValidity validity = new DrmValidity(null, null, null, 7, null);
                    // The DRM record takes the task's contentId, not an id taken from the asset.
                    downloadDrm = new Drm2(contentId, drmType, customerCode, platform, serviceCode, contentType, uid, uidType, validity);
                } else {
                    downloadDrm = null;
                }
                Asset2 asset = new Asset2(reference, quality, downloadDrm);
                Action action = layoutDownload.videoContent.video.action;
                // Lock actions come only from the action's target. Entries are extracted, kept if
                // LockTargetPredicate matches, then mapped by ContentRatingLockActionMapper. With
                // no action, the fallback value is used.
                List lockActions = action == null ? e0_2.o
                        : z60.u_2.j(q_2.k(q_2.i(q_2.e(r70.l_2.c(action.target, LockTargetExtractor.INSTANCE), LockTargetPredicate.INSTANCE), new ContentRatingLockActionMapper(action, saveLayoutDownloadUseCase))));
                Objects.requireNonNull(saveLayoutDownloadUseCase.extractPlayerMetadataUseCase);
                Action playerAction = layoutDownload.videoContent.video.action;
                if (playerAction != null) {
                    Bag bag = playerAction.bag;
                    if (bag != null) {
                        // youboraData stays null when there is no action, no bag or no entry. That
                        // null is still converted and stored.
                        youboraData = bag.get(YouboraData.class);
                    }
                }
                g0_2.a_2 builder = new g0_2.a_2();
                String youboraJson = new g0_2(builder).a(YouboraData.class).f(youboraData);
                // Extras hold a single entry, "youbora_data", whose value is the string built from
                // youboraData.
                Map extras = o0_2.b(new kotlin.Pair<>("youbora_data", youboraJson));
                boolean live = layoutDownload.videoContent.video.video.flags.live;
                Content2 download = new Content2(contentId, section, type, downloadId, ownerId, userId, profileId, episode, season, advisory, program,
                        title, extraTitle, description, contentImages, contentIcons, videoTitle, videoExtraTitle, videoDescription,
                        endCardTitle, videoImages, videoIcons, persistentIconItems, chapterList, asset, lockActions, extras, live);
                // The content is saved just before it is returned, and every earlier check throws
                // before this point. So a failed check saves nothing, and if save throws, the
                // caller gets no content.
                saveLayoutDownloadUseCase.downloadApi.save(download);
                return download;
            }
        }
    }

    /**
     * Sets kind 0, the revoke device form branch.
     */
    public DownloadOrRevokeTask(RevokeDeviceConfirmationFormRepository revokeDeviceConfirmationFormRepository, String deviceId, String deviceName, DeviceType deviceType, Target target) {
        this.kind = 0;
        this.receiver = revokeDeviceConfirmationFormRepository;
        this.idArg = deviceId;
        this.labelArg = deviceName;
        this.payload = deviceType;
        this.extraArg = target;
    }

    /**
     * Sets kind 1. The parameter order differs from the field order: payload holds the layout
     * download, while idArg, labelArg and extraArg hold contentId, section and type.
     */
    public DownloadOrRevokeTask(SaveLayoutDownloadUseCase saveLayoutDownloadUseCase, LayoutDownload layoutDownload, String contentId, String section, String type) {
        this.kind = 1;
        this.receiver = saveLayoutDownloadUseCase;
        this.payload = layoutDownload;
        this.idArg = contentId;
        this.labelArg = section;
        this.extraArg = type;
    }
}
