/*
 * Builds the OkHttp requests for the middleware and users web services, plus the JSON payloads for
 * playback session and report calls. Each endpoint joins a base URL read from AppConfig, the
 * platform code from AppManager's singleton and, on most catalogue calls, the current
 * content-rating code as the csa parameter. Calls made for a user carry an AuthenticationTag with
 * the user's type and a form-encoded copy of the body, built by toFormUrlEncoded from the same
 * JSONObject that makeRequestBody sends. Other calls carry a RequestTag or no tag. All state is
 * static, and init must run before getLiveTvPrograms so that the customer parameter is set.
 */
package fr.m6.m6replay.helper;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.pm.PackageInfoCompat;

import fr.m6.m6replay.common.inject.annotation.CustomerParameter;
import fr.m6.m6replay.feature.authentication.AuthenticatedUserInfo;
import fr.m6.m6replay.feature.authentication.AuthenticationInfo;
import fr.m6.m6replay.feature.authentication.AuthenticationTag;
import app.request.RequestTag;
import fr.m6.m6replay.manager.AppManager;
import app.policy.ContentRatingInitializer;
import app.data.AppConfig;
import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.model.replay.Media;
import fr.m6.m6replay.model.replay.Program;
import app.media.NetworkKtKt;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.internal.Util;

import org.json.JSONException;
import org.json.JSONObject;

import toothpick.Scope;

/**
 * This class provide helper methods to build the requests of the web services.
 */
public class WebServices {
    /**
     * Customer code set only by init and read by getLiveTvPrograms as the services path segment.
     * Until init runs it is null, and String.format writes the literal "null" into the URL.
     */
    public static String sCustomerParameter;

    /**
     * Tags the given builder in place and returns that same builder, so callers may ignore the
     * result. The tag holds the user's type and an empty string because the request carries no
     * payload to encode.
     */
    public static Request.Builder addAuthentication(Request.Builder requestBuilder, AuthenticatedUserInfo userInfo) {
        return requestBuilder.tag(AuthenticationTag.class, new AuthenticationTag(userInfo.getType(), ""));
    }

    /**
     * Utility method used by makePgmWithValue().
     */
    public static void appendStringIfSet(StringBuilder builder, int bitfield, int bitMask, String entry) {
        // The whole mask must be set, not just one of its bits, which matters only if a multi-bit
        // mask is passed. A comma goes before every entry except the first, so params 5 gives
        // "links,subcats".
        if ((bitfield & bitMask) == bitMask) {
            if (builder.length() > 0) {
                builder.append(',');
            }
            builder.append(entry);
        }
    }

    /**
     * Builds the periodic playback report body. Every millisecond value except bitrate becomes
     * whole seconds, truncated, so 1999 ms is sent as 1.
     */
    public static JSONObject createReportPayload(String appSessionId, AuthenticatedUserInfo userInfo,
                                                 long tc, long tcStart,
                                                 int sequenceNumber, String file, long bitrate,
                                                 long bufferLevel) {
        try {
            return new JSONObject()
                    .put("sessionId", appSessionId)
                    .put("uid", userInfo.getUid())
                    .put("uidType", userInfo.getType().getId())
                    .put("platformCode", getPlatform())
                    .put("tc", TimeUnit.MILLISECONDS.toSeconds(tc))
                    .put("tcRelative", TimeUnit.MILLISECONDS.toSeconds(tcStart))
                    .put("sequenceNumber", sequenceNumber)
                    .put("file", file)
                    .put("bitrate", bitrate)
                    .put("bufferSize", TimeUnit.MILLISECONDS.toSeconds(bufferLevel));
        } catch (JSONException e) {
            // A JSON failure gives null rather than a partial object, so callers must handle a
            // null payload.
            return null;
        }
    }

    /**
     * Builds the body that opens a playback session, with the user, platform and service codes
     * and, when known, the connection type.
     */
    public static JSONObject createSessionPayload(Context context, AuthenticatedUserInfo userInfo, Service service) {
        // Stays null if the chained puts throw, because the assignment never happens. If only the
        // connType put throws, the object built so far is returned without connType.
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject()
                    .put("uid", userInfo.getUid())
                    .put("uidType", userInfo.getType().getId())
                    .put("platformCode", getPlatform())
                    .put("serviceCode", Service.getCode(service));
            // The connType key is left out entirely when the connection type is unknown (null),
            // rather than sent empty.
            String connectivityType = NetworkKtKt.getConnectionType(context);
            if (connectivityType != null) {
                jsonObject.put("connType", connectivityType);
            }
        } catch (JSONException e) {
        }
        return jsonObject;
    }

    /**
     * Gets the request that add an interest with the given id.
     *
     * @param interestId The id of the interest to subscribe to.
     * @return The built request.
     */
    @NonNull
    public static Request getAddInterestSubscription(long interestId, @NonNull AuthenticatedUserInfo userInfo) {
        // Uses the default-locale format, which is harmless here because only %s placeholders
        // appear.
        String endpoint = String.format("%s/platforms/%s/users/%s/interestsubscriptions", getUsersBaseUrl(), getPlatform(), userInfo.getUid());
        // One JSONObject feeds both the JSON body and the form-encoded string in the tag. For
        // interestId 42, the body is {"interestId":42} and the tag string is "interestId=42".
        JSONObject payload = null;
        try {
            payload = new JSONObject()
                    .put("interestId", interestId);
        } catch (JSONException ignored) {
        }

        // If the payload could not be built, the body is empty and the tag string is "".
        Request.Builder builder = new Request.Builder()
                .url(endpoint)
                .method("POST", makeRequestBody(payload))
                .tag(AuthenticationTag.class, new AuthenticationTag(userInfo.getType(), toFormUrlEncoded(payload)));

        return builder.build();
    }

    /**
     * Gets the request that add a program with the given id.
     *
     * @param programId The id of the program to subscribe to.
     * @return The built request.
     */
    @NonNull
    public static Request getAddProgramSubscription(long programId, @NonNull AuthenticatedUserInfo userInfo) {
        // Same path as interest subscriptions, but under programsubscriptions.
        String endpoint = String.format("%s/platforms/%s/users/%s/programsubscriptions", getUsersBaseUrl(), getPlatform(), userInfo.getUid());
        // As with interests, the same JSONObject is sent as the body and encoded into the tag. For
        // programId 7, the tag string is "programId=7".
        JSONObject payload = null;
        try {
            payload = new JSONObject()
                    .put("programId", programId);
        } catch (JSONException ignored) {
        }

        Request.Builder builder = new Request.Builder()
                .url(endpoint)
                .method("POST", makeRequestBody(payload))
                .tag(AuthenticationTag.class, new AuthenticationTag(userInfo.getType(), toFormUrlEncoded(payload)));

        return builder.build();
    }

    /**
     * Asks for the three media types "vc", "vi" and "playlist" in the given sub-category. It
     * shares all of its query building with getProgramMedias.
     */
    public static Request getCategorizedProgramMediaList(String serviceCode, long programId, String subCatId, int offset, int limit) {
        return getProgramMedias(serviceCode, programId, subCatId, offset, limit, "vc", "vi", "playlist");
    }

    @NonNull
    public static Request getClipTimecodes(@NonNull AuthenticatedUserInfo userInfo, int limit) {
        // Locale.US keeps the %d limit in ASCII digits whatever the device locale. Unlike the
        // other per-user calls, this one carries a RequestTag and no AuthenticationTag.
        String endpointUrl = String.format(Locale.US, "%1$s/platforms/%2$s/users/%3$s/videos?limit=%4$d",
                getUsersBaseUrl(), getPlatform(), userInfo.getUid(), limit);

        return new Request.Builder()
                .url(endpointUrl)
                .get()
                .tag(RequestTag.class, RequestTag.INSTANCE)
                .build();
    }

    /**
     * Gets the special URL used to get a user's clips history.
     *
     * @param service        A Service.
     * @param userInfo       A UserInfo.
     * @param mediaType      The type of the clips to return.
     * @param percentReadMin The minimum percent read of the clips to return.
     * @param percentReadMax The maximum percent read of the clips to return.
     * @param limit          The maximum number of items to return.
     * @return The built request.
     */
    @NonNull
    public static Request getClipsHistory(Service service, @NonNull AuthenticatedUserInfo userInfo, @NonNull Media.Type mediaType, int percentReadMin, int percentReadMax, int limit) {
        // The nine positional arguments fill the path and query in order. The csa value is the
        // current maximum content-rating code, read at the moment the request is built.
        String endpoint = String.format(Locale.US, "%1$s/platforms/%2$s/services/%3$s/users/%4$s/videos"
                + "?type=%5$s"
                + "&percentReadMin=%6$d"
                + "&percentReadMax=%7$d"
                + "&limit=%8$d"
                + "&csa=%9$s", getUsersBaseUrl(), getPlatform(), Service.getCode(service), userInfo.getUid(), mediaType.getCode(), percentReadMin, percentReadMax, limit, ContentRatingInitializer.manager.getCurrentMaxRating().getCode());

        Request.Builder builder = new Request.Builder()
                .url(endpoint)
                .get()
                .tag(AuthenticationTag.class, new AuthenticationTag(userInfo.getType(), ""));

        return builder.build();
    }

    /**
     * The with argument is a bitfield that makePgmWithValue expands. For example, 9 gives
     * "links,services". A value of zero or less leaves the with parameter out.
     */
    public static Request getFolderPrograms(String serviceCode, long folderId, Long[] excludeFolderIds, int with, int offset, int limit) {
        String endpoint = String.format(Locale.US, "%1$s/platforms/%2$s/services/%3$s/folders/%4$d/programs?offset=%5$d&limit=%6$d&csa=%7$s", getMiddlewareBaseUrl(), getPlatform(), serviceCode, folderId, offset, limit, ContentRatingInitializer.manager.getCurrentMaxRating().getCode());
        // HttpUrl.get rejects a malformed URL with an exception, so a missing middleware base URL
        // fails here rather than when the request is sent.
        HttpUrl.Builder urlBuilder = HttpUrl.get(endpoint).newBuilder();

        // Add excluded folder ids parameter
        if (excludeFolderIds != null && excludeFolderIds.length > 0) {
            // Joins the ids with commas, so {3, 7} becomes "3,7". A null or empty array adds no
            // parameter at all.
            urlBuilder.addQueryParameter("excludeFolderIds", TextUtils.join(",", excludeFolderIds));
        }

        // Add "with"
        if (with > 0) {
            urlBuilder.addQueryParameter("with", makePgmWithValue(with));
        }

        Request.Builder requestBuilder = new Request.Builder()
                .url(urlBuilder.build())
                .get();

        return requestBuilder.build();
    }

    /** The request for a page of the service's tags; with onlyMenu, only the tags shown in its menu. */
    public static Request getTags(String serviceCode, int offset, int limit, boolean onlyMenu) {
        // %b writes onlyMenu as the literal true or false in the only_menu query parameter.
        String endpoint = String.format(Locale.US, "%1$s/platforms/%2$s/services/%3$s/tags?offset=%4$d&limit=%5$d&only_menu=%6$b", getMiddlewareBaseUrl(), getPlatform(), serviceCode, offset, limit, onlyMenu);
        return new Request.Builder().url(endpoint).get().build();
    }

    /** The request for the media carrying the tag tagCode in the service homeCode, from offset start. */
    public static Request getTagMediaList(String homeCode, String tagCode, int start, int limit) {
        // The start argument is sent as offset. The with list is fixed and matches the one used by
        // getProgramMedias and getMediaFromId.
        String endpoint = String.format(Locale.US, "%1$s/platforms/%2$s/services/%3$s/tags/%4$s/videos?offset=%5$d&limit=%6$d&csa=%7$s&with=clips,tags,freemiumpacks,extra_data", getMiddlewareBaseUrl(), getPlatform(), homeCode, tagCode, start, limit, ContentRatingInitializer.manager.getCurrentMaxRating().getCode());
        return new Request.Builder().url(endpoint).get().build();
    }

    /**
     * Returns whatever the heartbeatBaseUrl config key holds, with no fallback. Nothing else in
     * this class calls it.
     */
    public static String getHeartbeatBaseUrl() {
        return AppConfig.getConfig().get("heartbeatBaseUrl");
    }

    /**
     * Gets the request that returns the list of the user's interests.
     *
     * @param userInfo A UserInfo.
     * @return The built request.
     */
    @NonNull
    public static Request getInterests(@NonNull AuthenticatedUserInfo userInfo) {
        // Same path as getAddInterestSubscription, sent as a GET with an empty tag string because
        // there is no body.
        String endpoint = String.format("%s/platforms/%s/users/%s/interestsubscriptions", getUsersBaseUrl(), getPlatform(), userInfo.getUid());
        Request.Builder builder = new Request.Builder()
                .url(endpoint)
                .get()
                .tag(AuthenticationTag.class, new AuthenticationTag(userInfo.getType(), ""));

        return builder.build();
    }

    /**
     * Gets the request that returns the specified services live program.
     *
     * @param services Some Service.
     * @return The built request.
     */
    @NonNull
    public static Request getLiveTvPrograms(@NonNull Service... services) {
        // The services segment is sCustomerParameter, not any of the given services, so init must
        // have run first.
        String endpoint = String.format(Locale.getDefault(), "%s/platforms/%s/services/%s/live?with=realdiffusiondates,extra_data,freemiumpacks", getMiddlewareBaseUrl(), getPlatform(), sCustomerParameter);
        StringBuilder endpointBuilder = new StringBuilder(endpoint);
        endpointBuilder.append("&channel=");

        // Channel codes are comma-joined and null or empty ones are skipped. Codes "a", "" and "b"
        // give "&channel=a,b". If every code is empty, the URL ends in "&channel=" with no value.
        boolean isFirstChannel = true;
        for (Service service : services) {
            String code = Service.getChannelCode(service);
            if (!TextUtils.isEmpty(code)) {
                if (isFirstChannel) {
                    isFirstChannel = false;
                } else {
                    endpointBuilder.append(',');
                }
                endpointBuilder.append(code);
            }
        }

        Request.Builder requestBuilder = new Request.Builder()
                .url(endpointBuilder.toString())
                .get()
                .tag(RequestTag.class, RequestTag.INSTANCE);

        return requestBuilder.build();
    }

    /**
     * Gets the request that returns a Media from it's id.
     *
     * @param serviceCode        The service code of the Media.
     * @param mediaId            The id of the Media.
     * @param authenticationInfo A AuthenticationInfo.
     * @return The built request.
     */
    @NonNull
    public static Request getMediaFromId(@NonNull String serviceCode, @NonNull String mediaId, @NonNull AuthenticationInfo authenticationInfo) {
        // Reads the rating code from the manager's maxRating field, whereas the other builders
        // call getCurrentMaxRating().
        String endpoint = String.format(Locale.US, "%s/platforms/%s/services/%s/videos/%s?csa=%s&with=clips,tags,freemiumpacks,extra_data", getMiddlewareBaseUrl(), getPlatform(), serviceCode, mediaId, ContentRatingInitializer.manager.maxRating.getCode());
        Request.Builder builder = new Request.Builder()
                .url(endpoint)
                .get();

        // If there is a user, add its authentication information
        if (authenticationInfo instanceof AuthenticatedUserInfo) {
            AuthenticatedUserInfo user = (AuthenticatedUserInfo) authenticationInfo;
            WebServices.addAuthentication(builder, user);
        }

        return builder.build();
    }

    /**
     * Gets the sharing url of a certain media.
     *
     * @param media The media for which we want the sharing url.
     * @return The sharing url.
     */
    public static String getMediaSharingUrl(Media media) {
        // Stays null when the media has no program, so callers must handle a null URL.
        String sharingUrl = null;
        Program program = media.program;

        if (program != null) {
            // The id segment comes from media.mediaId, which must not be null. replace changes
            // every match, not just a leading prefix. So "clip_12" becomes "c_12" and "playlist_5"
            // becomes "p_5".
            sharingUrl = String.format(Locale.US, "%s/%s-p_%d/%s-%s?from=%s",
                    AppConfig.getConfig().get("domainNameWebSite"),
                    program.code,
                    program.programId,
                    media.code,
                    media.mediaId.replace("clip_", "c_").replace("playlist_", "p_"),
                    "6playApp_Sharing");
        }

        return sharingUrl;
    }

    /**
     * Returns whatever the middlewareBaseUrl config key holds. Almost every catalogue request
     * starts from this value.
     */
    public static String getMiddlewareBaseUrl() {
        return AppConfig.getConfig().get("middlewareBaseUrl");
    }

    public static String getPlatform() {
        // Reads the platform held by AppManager's singleton instance, which must exist with its
        // platform set before any request here is built.
        return AppManager.SingletonHolder.sInstance.mPlatform.getCode();
    }

    /**
     * The shared builder for a program's video lists. Each parameter is added only when it carries
     * a value, and csa and with are always added.
     */
    public static Request getProgramMedias(String serviceCode, long programId, String subCatId, int offset, int limit, String... mediaTypes) {
        String endpoint = String.format(Locale.US, "%s/platforms/%s/services/%s/programs/%d/videos", getMiddlewareBaseUrl(), getPlatform(), serviceCode, programId);
        HttpUrl.Builder urlBuilder = HttpUrl.get(endpoint).newBuilder();

        // Offset & limit parameters
        if (limit > 0) {
            urlBuilder.addQueryParameter("offset", String.valueOf(offset));
            urlBuilder.addQueryParameter("limit", String.valueOf(limit));
        }

        // Media types parameter
        if (mediaTypes.length > 0) {
            // Types are comma-joined in the given order, so ("vi", "playlist") gives
            // type=vi,playlist. With no varargs, no type parameter is sent.
            StringBuilder mediaTypeStringBuilder = new StringBuilder();
            for (String mediaType : mediaTypes) {
                if (mediaTypeStringBuilder.length() > 0) {
                    mediaTypeStringBuilder.append(',');
                }
                mediaTypeStringBuilder.append(mediaType);
            }
            urlBuilder.addQueryParameter("type", mediaTypeStringBuilder.toString());
        }

        // Sub category ID parameter
        if (!TextUtils.isEmpty(subCatId)) {
            urlBuilder.addQueryParameter("subcat", subCatId);
            if (!"null".equals(subCatId) && !subCatId.contains(",")) {
                urlBuilder.addQueryParameter("sort", "subcat");
            }
        }

        // CSA parameter
        urlBuilder.addQueryParameter("csa", ContentRatingInitializer.manager.getCurrentMaxRating().getCode());

        // With parameter
        urlBuilder.addQueryParameter("with", "clips,tags,freemiumpacks,extra_data");

        Request.Builder requestBuilder = new Request.Builder()
                .url(urlBuilder.build())
                .get();

        return requestBuilder.build();
    }

    /**
     * Gets the request that returns the programs of the user's interests.
     *
     * @param userInfo A UserInfo.
     * @return The built request.
     */
    @NonNull
    public static Request getProgramsOfInterest(@NonNull AuthenticatedUserInfo userInfo, int offset, int limit) {
        // Paged by offset and limit, and filtered by the current content-rating code.
        String endpoint = String.format(Locale.US, "%1$s/platforms/%2$s/users/%3$s/interestsubscriptions/programs?csa=%4$s&offset=%5$d&limit=%6$d", getUsersBaseUrl(), getPlatform(), userInfo.getUid(), ContentRatingInitializer.manager.getCurrentMaxRating().getCode(), offset, limit);
        Request.Builder builder = new Request.Builder()
                .url(endpoint)
                .get()
                .tag(AuthenticationTag.class, new AuthenticationTag(userInfo.getType(), ""));

        return builder.build();
    }

    /**
     * Gets the request that removes an interest with the given id.
     *
     * @param interestId The id of the interest to unsubscribe from.
     * @return The built request.
     */
    @NonNull
    public static Request getRemoveInterestSubscription(long interestId, @NonNull AuthenticatedUserInfo userInfo) {
        // DELETE is sent with OkHttp's empty body. The tag string is "" since nothing is encoded,
        // and Locale.US keeps the %d id in ASCII digits.
        String endpoint = String.format(Locale.US, "%s/platforms/%s/users/%s/interestsubscriptions/%d", getUsersBaseUrl(), getPlatform(), userInfo.getUid(), interestId);
        Request.Builder builder = new Request.Builder()
                .url(endpoint)
                .method("DELETE", Util.EMPTY_REQUEST)
                .tag(AuthenticationTag.class, new AuthenticationTag(userInfo.getType(), ""));

        return builder.build();
    }

    /**
     * Gets the request that removes a program with the given id.
     *
     * @param programId The id of the program to unsubscribe from.
     * @return The built request.
     */
    @NonNull
    public static Request getRemoveProgramSubscription(long programId, @NonNull AuthenticatedUserInfo userInfo) {
        // Mirrors getRemoveInterestSubscription on the programsubscriptions path.
        String endpoint = String.format(Locale.US, "%s/platforms/%s/users/%s/programsubscriptions/%d", getUsersBaseUrl(), getPlatform(), userInfo.getUid(), programId);
        Request.Builder builder = new Request.Builder()
                .url(endpoint)
                .method("DELETE", Util.EMPTY_REQUEST)
                .tag(AuthenticationTag.class, new AuthenticationTag(userInfo.getType(), ""));

        return builder.build();
    }

    public static Request getUnCategorizedProgramLongMediaList(String serviceCode, long programId, int offset, int limit) {
        // Passes the literal "null" as the sub-category, so only subcat=null is sent, and asks for
        // "vi" media only.
        return getProgramMedias(serviceCode, programId, "null", offset, limit, "vi");
    }

    public static Request getUnCategorizedProgramMediaList(String serviceCode, long programId, int offset, int limit) {
        // Like getUnCategorizedProgramLongMediaList, but asks for "vi" and "playlist".
        return getProgramMedias(serviceCode, programId, "null", offset, limit, "vi", "playlist");
    }

    public static Request getUnCategorizedProgramPlaylists(String serviceCode, long programId, int offset, int limit) {
        // Like getUnCategorizedProgramLongMediaList, but asks for "playlist" only.
        return getProgramMedias(serviceCode, programId, "null", offset, limit, "playlist");
    }

    /**
     * Produces "appName/versionCode/sdkInt/model".
     */
    public static String getUserAgent(Context context, String appName) {
        long appVersionCode;
        try {
            appVersionCode = PackageInfoCompat.getLongVersionCode(context.getPackageManager().getPackageInfo(context.getPackageName(), 0));
        } catch (PackageManager.NameNotFoundException e) {
            // If the app's own package info cannot be found, the version part becomes 0 instead of
            // failing the whole string.
            appVersionCode = 0;
        }

        return String.format(Locale.getDefault(),
                "%s/%d/%d/%s",
                appName,
                appVersionCode,
                Build.VERSION.SDK_INT,
                Build.MODEL);
    }

    public static String getUsersBaseUrl() {
        return AppConfig.getConfig().get("usersBaseUrl");
    }

    public static void init(Scope scope) {
        // Fetches the String bound under the CustomerParameter name in the given Toothpick scope.
        // Calling init again overwrites the value.
        sCustomerParameter = scope.getInstance(String.class, CustomerParameter.class.getName());
    }

    // REST Calls - Utils

    /**
     * Returns a string containing the requested data field, for "with".
     *
     * @param params Bitfield of requested fields
     * @return Comma delimited string, to be directly fed to the with parameter
     */
    public static String makePgmWithValue(int params) {
        // Bit values map to entries as 1 links, 2 rights, 4 subcats, 8 services and 16
        // parentcontext, and the output follows that order. So 18 gives "rights,parentcontext".
        // Higher bits are ignored, and 0 gives "".
        StringBuilder strBuilder = new StringBuilder();

        appendStringIfSet(strBuilder, params, 1, "links");
        appendStringIfSet(strBuilder, params, 2, "rights");
        appendStringIfSet(strBuilder, params, 4, "subcats");
        appendStringIfSet(strBuilder, params, 8, "services");
        appendStringIfSet(strBuilder, params, 16, "parentcontext");

        return strBuilder.toString();
    }

    /**
     * A null payload gives an empty body that still has the application/json media type.
     */
    public static RequestBody makeRequestBody(JSONObject payload) {
        return RequestBody.create(
                MediaType.parse("application/json"),
                payload != null ? payload.toString() : "");
    }

    /**
     * The same JSONObject is sent as the JSON body by the subscription builders. This string is
     * the copy stored in their AuthenticationTag.
     */
    public static String toFormUrlEncoded(JSONObject object) {
        if (null == object) {
            return "";
        }

        ArrayList<String> keys = new ArrayList<>(object.length());
        Iterator<String> it = object.keys();
        while (it.hasNext()) {
            keys.add(it.next());
        }
        // Keys are sorted so that the encoded string does not depend on JSONObject's iteration
        // order.
        Collections.sort(keys);

        StringBuilder s = new StringBuilder();
        for (String key : keys) {
            if (s.length() > 0) {
                s.append('&');
            }
            try {
                // Keys and values are UTF-8 URL-encoded, and spaces become "+". So {"b":2,"a":"x
                // y"} gives "a=x+y&b=2".
                s.append(URLEncoder.encode(key, "UTF-8"))
                        .append('=')
                        .append(URLEncoder.encode(object.get(key).toString(), "UTF-8"));
            } catch (JSONException | UnsupportedEncodingException e) {
                // Any failure discards the pairs already built and returns "", the same result as
                // a null object.
                return "";
            }
        }

        return s.toString();
    }
}
