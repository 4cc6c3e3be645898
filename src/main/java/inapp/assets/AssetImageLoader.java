/*
 * Downloads the images an in-app message shows into its asset store and records each image's pixel
 * size. prepareAssets picks the image URLs by message type, skips files already present and
 * downloads the rest through downloadImage. downloadImage writes the file, decodes only its
 * bounds, stores the width and height for the URL and schedules a MetadataWriter. prepareAssets
 * returns 0 when all images are in place, 2 on a 4xx download status and 1 on any other failure.
 */
package inapp.assets;

import android.graphics.BitmapFactory;

import banner.BannerMessage;

import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.urbanairship.iam.InAppMessage;
import com.urbanairship.iam.assets.Assets;
import com.urbanairship.iam.layout.AirshipLayoutDisplayContent;
import com.urbanairship.json.JsonValue;
import com.urbanairship.util.FileUtils;

import content.ImageInfo;

import fullscreen.FullscreenMessage;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import json.MapValue;

import layoutinfo.UrlDescriptor;

import logging.LogHelper;

import modal.ModalMessage;

@Instrumented
public final class AssetImageLoader {

    public AssetImageLoader() {}

    /**
     * Returns the URL only for media whose type is "image"; null media or any other type gives
     * null, so such media is never downloaded.
     */
    public static String getImageUrl(ImageInfo image) {
        if (image != null && image.type.equals("image")) {
            return image.url;
        }

        return null;
    }

    /**
     * Downloads url into the file the assets object gives for it and records its size only on
     * success; the result is returned in both cases, so callers can read isSuccess and statusCode.
     */
    public final FileUtils.DownloadResult downloadImage(Assets assets, String url) throws IOException {
        File file = assets.file(url);
        // new URL throws MalformedURLException for a bad string, and prepareAssets treats that as
        // failure 1.
        FileUtils.DownloadResult result = FileUtils.downloadFile(new URL(url), file);
        if (result.isSuccess) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Decodes only the header, so no bitmap is allocated and just outWidth and outHeight
            // are filled; they are -1 if the file can't be decoded.
            options.inJustDecodeBounds = true;
            BitmapFactoryInstrumentation.decodeFile(file.getAbsolutePath(), options);
            MapValue empty = MapValue.EMPTY;
            MapValue.Builder builder = new MapValue.Builder();
            builder.put("width", options.outWidth);
            builder.put("height", options.outHeight);
            MapValue size = builder.build();
            Object obj = assets.t;
            // The size entry and the MetadataWriter hand-off happen under one lock object, so
            // concurrent downloads record their sizes one at a time.
            synchronized (obj) {
                assets.s.put(url, JsonValue.wrapOpt(size));
                assets.o.execute(new MetadataWriter(assets));
            }
        }
        return result;
    }

    public final int prepareAssets(InAppMessage inAppMessage, Assets assets) {
        final List list;

        // Banner, modal and fullscreen messages give at most one image, from their media. Layout
        // messages can give many. Unknown types and missing display content give none.
        switch (inAppMessage.getType()) {
            case "banner":
                BannerMessage bannerMessage = (BannerMessage) inAppMessage.getDisplayContent();
                if (bannerMessage != null) {
                    ImageInfo image = bannerMessage.media;

                    String imageUrl = getImageUrl(image);

                    if (imageUrl != null) {
                        list = Collections.singletonList(imageUrl);
                    } else {list = Collections.emptyList();}
                } else {list = Collections.emptyList();}
                break;
            case "modal":
                ModalMessage modalMessage = (ModalMessage) inAppMessage.getDisplayContent();
                if (modalMessage != null) {
                    ImageInfo image2 = modalMessage.media;

                    String imageUrl = getImageUrl(image2);

                    if (imageUrl != null) {
                        list = Collections.singletonList(imageUrl);
                    } else {list = Collections.emptyList();}
                } else {list = Collections.emptyList();}
                break;

            case "fullscreen":
                FullscreenMessage fullscreen = (FullscreenMessage) inAppMessage.getDisplayContent();

                if (fullscreen != null) {
                    ImageInfo media = fullscreen.media;

                    String imageUrl = getImageUrl(media);

                    if (imageUrl != null) {
                        list = Collections.singletonList(imageUrl);
                    } else {list = Collections.emptyList();}
                } else {list = Collections.emptyList();}
                break;
            case "layout":
                AirshipLayoutDisplayContent layout = (AirshipLayoutDisplayContent) inAppMessage.getDisplayContent();
                if (layout != null) {
                    ArrayList arrayList = new ArrayList();

                    // Keeps only the collected descriptors whose type is 2.
                    ArrayList<UrlDescriptor> descriptorList = (ArrayList<UrlDescriptor>) (ArrayList) UrlDescriptor.collect(layout.p.c);
                    for (UrlDescriptor descriptor : descriptorList) {
                        if (descriptor.type == 2) {
                            arrayList.add(descriptor.url);
                        }
                    }
                    list = arrayList;
                } else {list = Collections.emptyList();}
                break;
            default:
                list = Collections.emptyList();
        }

        // Existing files are not downloaded again. The first failure returns at once, so later
        // URLs stay unfetched while earlier files remain.
        for (Object item : list) {
            String url = (String) item;

            File file = assets.file(url);
            if (!file.exists()) {
                try {
                    FileUtils.DownloadResult downloadImage = downloadImage(assets, url);
                    if (!downloadImage.isSuccess) {
                        // Uses the hundreds digit of a failed status: 404 gives 404/100 = 4 and
                        // returns 2, while 503 gives 5 and returns 1.
                        return downloadImage.statusCode / 100 == 4 ? 2 : 1;
                    }
                } catch (Exception e) {
                    LogHelper.error(e, "Unable to download file: %s ", url);
                    return 1;
                }
            }
        }
        // 0 means every image file is present.
        return 0;
    }
}
