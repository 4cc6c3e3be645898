/*
 * Starts analytics monitoring of one playback by collecting stream, program, service, clip and
 * user details into nested option maps and handing them to a plugin that the subclass builds.
 * start() first stops any earlier plugin, so at most one is monitoring through this helper. After
 * createPlugin it passes the player to startMonitoring, turns auto-detection off and calls
 * playHandler. stop() ends monitoring and clears the field, so a later stop or a new start finds
 * nothing left running.
 */
package fr.m6.m6replay.helper.youbora;

import android.content.Context;
import android.net.Uri;

import com.npaw.youbora.plugins.PluginGeneric;
import com.npaw.youbora.youboralib.utils.YBLog;

import hu.welnovik.android.rtlmost.R;
import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.model.replay.Clip;
import fr.m6.m6replay.model.replay.MediaUnit;
import fr.m6.m6replay.model.replay.PlayableLiveUnit;
import fr.m6.m6replay.user.GigyaUser;
import fr.m6.m6replay.user.GigyaUserManager;
import fr.m6.m6replay.util.ApplicationUtils;
import fr.m6.m6replay.user.User;
import fr.m6.m6replay.user.UserManagerLocator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;

public abstract class AbstractV5YouboraHelper<PluginType extends PluginGeneric, PlayerType> extends AbstractYouboraHelper<PlayerType> {

    /**
     * Current plugin: null before start and after stop.
     */
    public PluginType mPlugin;

    public AbstractV5YouboraHelper(Context context, MediaUnit mediaUnit, PlayableLiveUnit liveUnit) {
        super(context, mediaUnit, liveUnit);
    }

    public void start(PlayerType playerType) {
        // Stopping first means a second start replaces the running plugin instead of leaving it
        // monitoring beside the new one.
        stop();

        YBLog.currentLogLevel = 0;

        String duration = null;
        if (mMediaUnit != null && mMediaUnit.clip != null) {
            // Clip duration is in milliseconds and is truncated to whole seconds: 90500 becomes
            // "90". It stays null for live playback or when there is no clip.
            duration = String.valueOf(TimeUnit.MILLISECONDS.toSeconds(mMediaUnit.clip.duration));
        }

        Uri uri = getUri();
        // The empty-string fallback keeps the extension matcher below working on non-null input.
        String resource = uri != null ? uri.toString() : "";
        // String.format writes a null argument as "null", so a missing program code or product
        // title shows up in the title as that text.
        String title = String.format("%s - %s", getProgramCode(), getProductTitle());

        String filename = null;
        uri = getUri();
        if (uri != null) {
            List<String> pathSegments = uri.getPathSegments();
            int pathSegmentsCount = pathSegments != null ? pathSegments.size() : 0;
            // A filename is taken only when the path has at least two segments: "/a/video.mp4"
            // gives "video.mp4", but "/video.mp4" leaves it null.
            if (pathSegments != null && pathSegmentsCount > 1) {
                filename = pathSegments.get(pathSegmentsCount - 1);
            }
        }

        // The located user manager is cast to the concrete account type, and any other type throws
        // ClassCastException; getAccount may return null when nobody is signed in.
        User user = ((GigyaUserManager) UserManagerLocator.getUserManager()).getAccount();

        Service service = null;
        // As with the program code and the URI, a live unit takes precedence over a media unit.
        if (mLiveUnit != null) {
            service = mLiveUnit.getTvProgram().service;
        } else if (mMediaUnit != null) {
            service = mMediaUnit.media.mainService;
        }

        String serviceCode = Service.getCode(service);
        String programCode = getProgramCode();
        String productTitle = getProductTitle();

        String mediaId = "";
        if (mMediaUnit != null && mMediaUnit.media.mediaId != null) {
            // replace removes every occurrence of "clip_", not only a leading one: "clip_12345"
            // becomes "12345". The id stays empty when there is none.
            mediaId = mMediaUnit.media.mediaId.replace("clip_", "");
        }

        String clipType = "live";
        if (mMediaUnit != null && mMediaUnit.clip != null) {
            Clip.Type type = mMediaUnit.clip.type;
            // The clip type code is used when a clip exists. A clip with a null type gets the
            // fallback text, and no clip at all keeps "live".
            clipType = type != null ? type.getCode() : "inconnu";
        }

        String assetType = null;
        if (mLiveUnit != null) {
            if (mLiveUnit.getAsset() != null) {
                // The variable holds the asset URL and is sent as param7; it stays null when there
                // is no asset.
                assetType = mLiveUnit.getAsset().url;
            }
        } else if (mMediaUnit != null) {
            if (mMediaUnit.assetUnit.getAsset() != null) {
                assetType = mMediaUnit.assetUnit.getAsset().url;
            }
        }

        String versionName = ApplicationUtils.getCurrentVersionName(mContext);
        String youboraPlatformCode = mContext.getResources().getString(R.string.youbora_platform_code);
        String customerName = ApplicationUtils.getCustomerName(mContext);
        // Live is decided only by the absence of a media unit, whether or not a live unit is set.
        boolean isLive = mMediaUnit == null;

        // Plugin options
        Map<String, Object> pluginOptions = new HashMap<>(12);
        pluginOptions.put("enableAnalytics", true);

        boolean isHls = false;
        Matcher matcher = sExtRegexPattern.matcher(resource);
        if (matcher.find()) {
            String ext = matcher.toMatchResult().group(2);
            if (ext.endsWith("m3u8") || ext.endsWith("m3u")) {
                isHls = true;
            }
        }
        pluginOptions.put("parseHLS", isHls);

        pluginOptions.put("parseCDNNodeHost", false);
        pluginOptions.put("hashTitle", true);
        pluginOptions.put("httpSecure", true);
        pluginOptions.put("enableNiceBuffer", true);
        pluginOptions.put("enableNiceSeek", true);
        pluginOptions.put("accountCode", mContext.getString(R.string.youbora_account_id));
        // A signed-out user gives an empty username; a signed-in one is cast to the concrete user
        // type to read its id.
        pluginOptions.put("username", user != null ? ((GigyaUser) user).getId() : "");

        // Media options
        Map<String, Object> mediaOptions = new HashMap<>(5);
        mediaOptions.put("isLive", isLive);
        mediaOptions.put("resource", resource);
        mediaOptions.put("title", title);
        mediaOptions.put("duration", duration);
        mediaOptions.put("cdn", null);
        pluginOptions.put("media", mediaOptions);

        // Media properties
        Map<String, Object> propertiesOptions = new HashMap<>(17);
        // Only filename and type carry values; the other keys are put explicitly as null, so the
        // map holds all 17 keys.
        propertiesOptions.put("filename", filename);
        propertiesOptions.put("contentId", null);
        propertiesOptions.put("type", "video");
        propertiesOptions.put("transaction_type", null);
        propertiesOptions.put("genre", null);
        propertiesOptions.put("language", null);
        propertiesOptions.put("year", null);
        propertiesOptions.put("cast", null);
        propertiesOptions.put("director", null);
        propertiesOptions.put("owner", null);
        propertiesOptions.put("parental", null);
        propertiesOptions.put("price", null);
        propertiesOptions.put("rating", null);
        propertiesOptions.put("audioType", null);
        propertiesOptions.put("audioChannels", null);
        propertiesOptions.put("device", null);
        propertiesOptions.put("quality", null);
        pluginOptions.put("properties", propertiesOptions);

        // Parameters
        Map<String, Object> extraParamsOptions = new HashMap<>(10);
        // The ten extra parameters map in order: service code, nothing for param2, program code,
        // product title, media id, clip type, asset URL, app version, platform code and customer
        // name.
        extraParamsOptions.put("param1", serviceCode);
        extraParamsOptions.put("param2", null);
        extraParamsOptions.put("param3", programCode);
        extraParamsOptions.put("param4", productTitle);
        extraParamsOptions.put("param5", mediaId);
        extraParamsOptions.put("param6", clipType);
        extraParamsOptions.put("param7", assetType);
        extraParamsOptions.put("param8", versionName);
        extraParamsOptions.put("param9", youboraPlatformCode);
        extraParamsOptions.put("param10", customerName);
        pluginOptions.put("extraParams", extraParamsOptions);

        // Init plugin
        mPlugin = createPlugin(pluginOptions);
        mPlugin.startMonitoring(playerType);
        mPlugin.startAutoDetectionEnabled = false;
        mPlugin.playHandler();
    }

    /**
     * Builds the concrete plugin from the assembled options. start calls methods on the result
     * right away, so it must not return null.
     */
    public abstract PluginType createPlugin(Map<String, Object> pluginOptions);

    public void stop() {
        // The null check makes stop do nothing before start or after an earlier stop.
        if (mPlugin != null) {
            mPlugin.stopMonitoring();
            mPlugin = null;
        }
    }
}
