/*
 * Builds the OkHttp requests the app sends to its users, middleware and subscription endpoints,
 * and the JSON payloads for playback heartbeats and user reports. Each URL is assembled from a
 * base URL read from AppConfig, the platform code from DeviceConfig and, for most catalogue calls,
 * a content-rating code. Calls made on a user's behalf tag the builder through attachUserHeader.
 * For POSTs, the body and that tag's query string both come from one JSONObject, through
 * toJsonBody and toQueryString. Every request is finished through the instrumentation wrapper's
 * build rather than Builder.build directly.
 */
package app.ui2;

import android.content.Context;
import android.text.TextUtils;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation;

import app.auth3.AuthenticatedUserInfo;
import app.auth3.AuthenticationRequest;
import app.data.AppConfig;
import app.media.NetworkKtKt;
import app.policy.ContentRatingInitializer;
import app.policy.DeviceConfig;
import app.request.RequestTag;

import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.model.replay.Media;
import fr.m6.m6replay.model.replay.Program;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public final class ApiRequests
{
    /**
     * Static and shared: fetchLiveChannels reads this field rather than a parameter, so it must be
     * set before that call. The serviceCode parameters of userPayload, fetchFolderPrograms,
     * fetchVideo and fetchProgramVideos shadow it and leave it unchanged.
     */
    public static String serviceCode;

    /**
     * Attaches an AuthenticationRequest with the user's authentication type and queryString. The
     * subscription adds pass the body's query string, and other callers pass an empty string.
     * Returns the same builder so calls can chain.
     */
    public static okhttp3.Request.Builder attachUserHeader(okhttp3.Request.Builder httprequestbuilder, AuthenticatedUserInfo authenticateduserinfo, String queryString)
    {
        // The tag is keyed by the AuthenticationRequest class, so a second call on the same
        // builder replaces the first tag instead of adding another.
        httprequestbuilder.tag(AuthenticationRequest.class, new AuthenticationRequest(authenticateduserinfo.getAuthenticationType(), queryString));
        return httprequestbuilder;
    }

    /**
     * Appends name only when every bit of flag is set in flags, comma-separated from earlier
     * entries.
     */
    public static void appendIfFlag(StringBuilder stringbuilder, int flags, int flag, String name)
    {
        boolean isSet;
        if ((flags & flag) == flag)
        {
            isSet = true;
        } else
        {
            isSet = false;
        }
        if (isSet)
        {
            // The comma goes only before the second and later names, so flags 3 in buildWithParams
            // gives "links,rights" with no leading comma.
            if (stringbuilder.length() > 0)
            {
                stringbuilder.append(',');
            }
            stringbuilder.append(name);
        }
    }

    /**
     * Returns null instead of throwing when any put raises JSONException, so callers must cope
     * with a null payload.
     */
    public static JSONObject heartbeatPayload(String sessionId, String uid, String uidType, long tc, long tcRelative, 
            int sequenceNumber, String file, long bitrate, long bufferSize)
    {
        JSONObject jsonobject = null;
        try
        {
            JSONObject jsonobject1 = (new JSONObject()).put("sessionId", sessionId).put("uid", uid).put("uidType", uidType).put("platformCode", getPlatformCode());
            // Times arrive in milliseconds and are sent in seconds
            TimeUnit timeunit = TimeUnit.MILLISECONDS;
            // toSeconds truncates: tc 125999 becomes 125 and bufferSize 1500 becomes 1, while
            // sequenceNumber, file and bitrate are sent unchanged.
            jsonobject = jsonobject1.put("tc", timeunit.toSeconds(tc)).put("tcRelative", timeunit.toSeconds(tcRelative)).put("sequenceNumber", sequenceNumber).put("file", file).put("bitrate", bitrate).put("bufferSize", timeunit.toSeconds(bufferSize));
        }
        catch (JSONException jsonexception)
        {
        }
        return jsonobject;
    }

    /**
     * The serviceCode parameter shadows the static field. Both puts share one try block, so a
     * JSONException in either one, including the connection-type put, makes the whole result null.
     */
    public static JSONObject userPayload(Context context, String uid, String uidType, String serviceCode)
    {
        JSONObject jsonobject = null;
        try
        {
            jsonobject = (new JSONObject()).put("uid", uid).put("uidType", uidType).put("platformCode", getPlatformCode()).put("serviceCode", serviceCode);
            jsonobject.put("connType", NetworkKtKt.getConnectionType(context));
        }
        catch (JSONException jsonexception)
        {
        }
        return jsonobject;
    }

    /**
     * The body is {"interestId": id}. The same object, as a sorted query string, goes into the
     * authentication request, so both must come from one object. If the JSON cannot be built, the
     * body is empty and the string is "".
     */
    public static okhttp3.Request addInterestSubscription(long id, AuthenticatedUserInfo authenticateduserinfo)
    {
        String url = String.format("%s/platforms/%s/users/%s/interestsubscriptions", new Object[] {
            getUsersBaseUrl(), getPlatformCode(), authenticateduserinfo.getUid()
        });
        JSONObject jsonobject;
        try
        {
            jsonobject = (new JSONObject()).put("interestId", id);
        }
        catch (JSONException jsonexception)
        {
            jsonobject = null;
        }
        okhttp3.Request.Builder httprequestbuilder = new okhttp3.Request.Builder();
        httprequestbuilder.url(url);
        httprequestbuilder.post(toJsonBody(jsonobject));
        // The query string is built from the same object that was just serialised into the body:
        // for id 42 the body is {"interestId":42} and the tag carries "interestId=42".
        attachUserHeader(httprequestbuilder, authenticateduserinfo, toQueryString(jsonobject));
        return OkHttp3Instrumentation.build(httprequestbuilder);
    }

    /**
     * Follows the same flow as addInterestSubscription with the key programId: id 42 gives the
     * body {"programId":42} and the query string "programId=42", and a JSON failure gives an empty
     * body and "".
     */
    public static okhttp3.Request addProgramSubscription(long id, AuthenticatedUserInfo authenticateduserinfo)
    {
        String url = String.format("%s/platforms/%s/users/%s/programsubscriptions", new Object[] {
            getUsersBaseUrl(), getPlatformCode(), authenticateduserinfo.getUid()
        });
        JSONObject jsonobject;
        try
        {
            jsonobject = (new JSONObject()).put("programId", id);
        }
        catch (JSONException jsonexception)
        {
            jsonobject = null;
        }
        okhttp3.Request.Builder httprequestbuilder = new okhttp3.Request.Builder();
        httprequestbuilder.url(url);
        httprequestbuilder.post(toJsonBody(jsonobject));
        attachUserHeader(httprequestbuilder, authenticateduserinfo, toQueryString(jsonobject));
        return OkHttp3Instrumentation.build(httprequestbuilder);
    }

    /**
     * Asks for at most 50 of the user's videos. Unlike the other user calls, it carries only the
     * RequestTag marker and no AuthenticationRequest tag.
     */
    public static okhttp3.Request fetchUserVideos(AuthenticatedUserInfo authenticateduserinfo)
    {
        // Locale.US keeps %d in ASCII digits; under some default locales String.format prints
        // other digit forms, which would corrupt the URL.
        String url = String.format(Locale.US, "%1$s/platforms/%2$s/users/%3$s/videos?limit=%4$d", new Object[] {
            getUsersBaseUrl(), getPlatformCode(), authenticateduserinfo.getUid(), Integer.valueOf(50)
        });
        okhttp3.Request.Builder httprequestbuilder = new okhttp3.Request.Builder();
        httprequestbuilder.url(url);
        httprequestbuilder.get();
        httprequestbuilder.tag(RequestTag.class, RequestTag.INSTANCE);
        return OkHttp3Instrumentation.build(httprequestbuilder);
    }

    /**
     * A null type asks for both "vi" and "vc". Only videos read between 5 and 95 percent are
     * requested, up to limit of them.
     */
    public static okhttp3.Request fetchMediaVideos(AuthenticatedUserInfo authenticateduserinfo, Media.Type type, int limit)
    {
        String typeCode;
        if (type != null)
        {
            typeCode = type.getCode();
        } else
        {
            typeCode = "vi|vc";
        }
        // The csa value is the rating that is current when the request is built, so a later rating
        // change needs a new request.
        String url = String.format(Locale.US, "%1$s/platforms/%2$s/services/%3$s/users/%4$s/videos?type=%5$s&percentReadMin=%6$d&percentReadMax=%7$d&limit=%8$d&csa=%9$s", new Object[] {
            getUsersBaseUrl(), getPlatformCode(), Service.getCode(null), authenticateduserinfo.getUid(), typeCode, Integer.valueOf(5), Integer.valueOf(95), Integer.valueOf(limit), ContentRatingInitializer.manager.getCurrentMaxRating().getCode()
        });
        okhttp3.Request.Builder httprequestbuilder = new okhttp3.Request.Builder();
        httprequestbuilder.url(url);
        httprequestbuilder.get();
        attachUserHeader(httprequestbuilder, authenticateduserinfo, "");
        return OkHttp3Instrumentation.build(httprequestbuilder);
    }

    /**
     * withFlags are the flags for buildWithParams. The limit is fixed at 99, the size
     * PagedLoader.loadAll treats as a full page. Optional parameters are added only when they have
     * content.
     */
    public static okhttp3.Request fetchFolderPrograms(String serviceCode, long folderId, Long excludedFolderIds[], int withFlags, int offset)
    {
        // HttpUrl.get throws IllegalArgumentException when the formatted string is not a valid
        // http or https URL, for example when the configured base URL is not absolute.
        okhttp3.HttpUrl.Builder urlbuilder = okhttp3.HttpUrl.get(String.format(Locale.US, "%1$s/platforms/%2$s/services/%3$s/folders/%4$d/programs?offset=%5$d&limit=%6$d&csa=%7$s", new Object[] {
            getMiddlewareBaseUrl(), getPlatformCode(), serviceCode, Long.valueOf(folderId), Integer.valueOf(offset), Integer.valueOf(99), ContentRatingInitializer.manager.getCurrentMaxRating().getCode()
        })).newBuilder();
        // A null or empty array adds nothing; ids {3, 7} are joined into excludeFolderIds=3,7.
        if (excludedFolderIds != null && excludedFolderIds.length > 0)
        {
            urlbuilder.addQueryParameter("excludeFolderIds", TextUtils.join(",", excludedFolderIds));
        }
        if (withFlags > 0)
        {
            // For example, withFlags 5 adds with=links,subcats.
            urlbuilder.addQueryParameter("with", buildWithParams(withFlags));
        }
        okhttp3.Request.Builder httprequestbuilder = new okhttp3.Request.Builder();
        httprequestbuilder.url(urlbuilder.build());
        httprequestbuilder.get();
        return OkHttp3Instrumentation.build(httprequestbuilder);
    }

    public static okhttp3.Request fetchInterestSubscriptions(AuthenticatedUserInfo authenticateduserinfo)
    {
        String url = String.format("%s/platforms/%s/users/%s/interestsubscriptions", new Object[] {
            getUsersBaseUrl(), getPlatformCode(), authenticateduserinfo.getUid()
        });
        okhttp3.Request.Builder requestBuilder = new okhttp3.Request.Builder();
        requestBuilder.url(url);
        requestBuilder.get();
        requestBuilder = attachUserHeader(requestBuilder, authenticateduserinfo, "");
        return OkHttp3Instrumentation.build(requestBuilder);
    }

    /**
     * Collects each channel's code into an array, then builds a single live request for the static
     * serviceCode with the codes as a comma-separated channel list.
     */
    public static okhttp3.Request fetchLiveChannels(Service.ServiceChannel... channels)
    {
        ArrayList arraylist = new ArrayList();
        int count = channels.length;
        for (int index = 0; index < count; index++)
        {
            arraylist.add(channels[index].code);
        }

        String codes[] = (String[])arraylist.toArray(new String[0]);
        Locale locale = Locale.getDefault();
        Object formatArgs[] = new Object[3];
        formatArgs[0] = getMiddlewareBaseUrl();
        formatArgs[1] = getPlatformCode();
        formatArgs[2] = serviceCode;
        String url = String.format(locale, "%s/platforms/%s/services/%s/live?with=realdiffusiondates,extra_data,freemiumpacks", formatArgs);
        StringBuilder stringbuilder = new StringBuilder(url);
        // The channel parameter is appended even when every code is empty, in which case it stays
        // empty.
        stringbuilder.append("&channel=");
        boolean first = true;
        count = codes.length;
        for (int index = 0; index < count; index++)
        {
            String code = codes[index];
            // Null and empty codes are skipped, and first keeps commas only between kept codes:
            // codes "a", "" and "b" give channel=a,b.
            if (!TextUtils.isEmpty(code))
            {
                if (first)
                {
                    first = false;
                } else
                {
                    stringbuilder.append(',');
                }
                stringbuilder.append(code);
            }
        }

        okhttp3.Request.Builder httprequestbuilder = new okhttp3.Request.Builder();
        httprequestbuilder.url(stringbuilder.toString());
        httprequestbuilder.get();
        httprequestbuilder.tag(RequestTag.class, RequestTag.INSTANCE);
        return OkHttp3Instrumentation.build(httprequestbuilder);
    }

    /**
     * Unlike the list calls, csa here is the manager's defaultRating, not the current maximum
     * rating, and the request carries only the RequestTag marker.
     */
    public static okhttp3.Request fetchVideo(String serviceCode, String videoId)
    {
        String url = String.format(Locale.US, "%s/platforms/%s/services/%s/videos/%s?csa=%s&with=clips,tags,freemiumpacks,extra_data", new Object[] {
            getMiddlewareBaseUrl(), getPlatformCode(), serviceCode, videoId, ContentRatingInitializer.manager.defaultRating.getCode()
        });
        okhttp3.Request.Builder httprequestbuilder = new okhttp3.Request.Builder();
        httprequestbuilder.url(url);
        httprequestbuilder.get();
        httprequestbuilder.tag(RequestTag.class, RequestTag.INSTANCE);
        return OkHttp3Instrumentation.build(httprequestbuilder);
    }

    /**
     * Builds a web link from the configured website domain, the program subtitle and id, the media
     * title and a shortened media id. It returns null for media without a program. Subtitle and
     * title are inserted as they are, with no URL encoding.
     */
    public static String buildShareUrl(Media media)
    {
        Program program = media.program;
        if (program != null)
        {
            // replace acts on every occurrence: mediaId "clip_123" becomes "c_123". With subtitle
            // "show", programId 12 and title "ep", the path after the domain is
            // show-p_12/ep-c_123.
            return String.format(Locale.US, "%s/%s-p_%d/%s-%s?from=%s", new Object[] {
                AppConfig.getInstance().getString("domainNameWebSite"), program.subtitle, Long.valueOf(program.programId), media.title, media.mediaId.replace("clip_", "c_").replace("playlist_", "p_"), "tvApp_Sharing"
            });
        } else
        {
            return null;
        }
    }

    public static String getHeartbeatBaseUrl()
    {
        return AppConfig.getInstance().getString("heartbeatBaseUrl");
    }

    public static String getMiddlewareBaseUrl()
    {
        return AppConfig.getInstance().getString("middlewareBaseUrl");
    }

    /**
     * The platform code comes from the default DeviceConfig holder's rating info, and every URL
     * and payload in this class uses it.
     */
    public static String getPlatformCode()
    {
        return DeviceConfig.DefaultConfigHolder.INSTANCE.ratingInfo.getPlatformCode();
    }

    /**
     * Offset and limit are sent only when limit is positive; otherwise offset is ignored. The types
     * are joined by commas.
     */
    public static okhttp3.Request fetchProgramVideos(String serviceCode, long programId, String subcat, int offset, int limit, String... types)
    {
        okhttp3.HttpUrl.Builder urlbuilder = okhttp3.HttpUrl.get(String.format(Locale.US, "%s/platforms/%s/services/%s/programs/%d/videos", new Object[] {
            getMiddlewareBaseUrl(), getPlatformCode(), serviceCode, Long.valueOf(programId)
        })).newBuilder();
        if (limit > 0)
        {
            urlbuilder.addQueryParameter("offset", String.valueOf(offset));
            urlbuilder.addQueryParameter("limit", String.valueOf(limit));
        }
        // A zero-length types array adds no type parameter; types "vi" and "vc" give type=vi,vc.
        if (types.length > 0)
        {
            StringBuilder stringbuilder = new StringBuilder();
            int count = types.length;
            for (int index = 0; index < count; index++)
            {
                String type = types[index];
                if (stringbuilder.length() > 0)
                {
                    stringbuilder.append(',');
                }
                stringbuilder.append(type);
            }

            urlbuilder.addQueryParameter("type", stringbuilder.toString());
        }
        if (!TextUtils.isEmpty(subcat))
        {
            urlbuilder.addQueryParameter("subcat", subcat);
            // subcat is sent whenever it is non-empty, but sort=subcat is added only for a single
            // real value: "news" adds both, while "a,b" and the literal string "null" add only
            // subcat.
            if (!"null".equals(subcat) && !subcat.contains(","))
            {
                urlbuilder.addQueryParameter("sort", "subcat");
            }
        }
        // csa and with are added last and unconditionally, after the optional parameters.
        urlbuilder.addQueryParameter("csa", ContentRatingInitializer.manager.getCurrentMaxRating().getCode());
        urlbuilder.addQueryParameter("with", "clips,tags,freemiumpacks,extra_data");
        okhttp3.Request.Builder httprequestbuilder = new okhttp3.Request.Builder();
        httprequestbuilder.url(urlbuilder.build());
        httprequestbuilder.get();
        return OkHttp3Instrumentation.build(httprequestbuilder);
    }

    /**
     * Asks only for the first five subscribed programs (offset 0, limit 5), filtered by the
     * current rating. The AuthenticationRequest tag carries an empty query string.
     */
    public static okhttp3.Request fetchSubscribedPrograms(AuthenticatedUserInfo authenticateduserinfo)
    {
        String url = String.format(Locale.US, "%1$s/platforms/%2$s/users/%3$s/interestsubscriptions/programs?csa=%4$s&offset=%5$d&limit=%6$d", new Object[] {
            getUsersBaseUrl(), getPlatformCode(), authenticateduserinfo.getUid(), ContentRatingInitializer.manager.getCurrentMaxRating().getCode(), Integer.valueOf(0), Integer.valueOf(5)
        });
        okhttp3.Request.Builder requestBuilder = new okhttp3.Request.Builder();
        requestBuilder.url(url);
        requestBuilder.get();
        requestBuilder = attachUserHeader(requestBuilder, authenticateduserinfo, "");
        return OkHttp3Instrumentation.build(requestBuilder);
    }

    /**
     * Deletes by id under the same interestsubscriptions path that addInterestSubscription posts
     * to.
     */
    public static okhttp3.Request deleteInterestSubscription(long id, AuthenticatedUserInfo authenticateduserinfo)
    {
        String url = String.format(Locale.US, "%s/platforms/%s/users/%s/interestsubscriptions/%d", new Object[] {
            getUsersBaseUrl(), getPlatformCode(), authenticateduserinfo.getUid(), Long.valueOf(id)
        });
        okhttp3.Request.Builder requestBuilder = new okhttp3.Request.Builder();
        requestBuilder.url(url);
        // EMPTY_REQUEST sends the DELETE with a zero-length body.
        requestBuilder.method("DELETE", okhttp3.internal.Util.EMPTY_REQUEST);
        requestBuilder = attachUserHeader(requestBuilder, authenticateduserinfo, "");
        return OkHttp3Instrumentation.build(requestBuilder);
    }

    public static okhttp3.Request deleteProgramSubscription(long id, AuthenticatedUserInfo authenticateduserinfo)
    {
        String url = String.format(Locale.US, "%s/platforms/%s/users/%s/programsubscriptions/%d", new Object[] {
            getUsersBaseUrl(), getPlatformCode(), authenticateduserinfo.getUid(), Long.valueOf(id)
        });
        okhttp3.Request.Builder requestBuilder = new okhttp3.Request.Builder();
        requestBuilder.url(url);
        requestBuilder.method("DELETE", okhttp3.internal.Util.EMPTY_REQUEST);
        requestBuilder = attachUserHeader(requestBuilder, authenticateduserinfo, "");
        return OkHttp3Instrumentation.build(requestBuilder);
    }

    /**
     * Maps single-bit flags to names in a fixed order: 1 links, 2 rights, 4 subcats, 8 services,
     * 16 parentcontext. For example, 10 (2 + 8) gives "rights,services", and 0 gives "".
     */
    public static String buildWithParams(int flags)
    {
        StringBuilder stringbuilder = new StringBuilder();
        appendIfFlag(stringbuilder, flags, 1, "links");
        appendIfFlag(stringbuilder, flags, 2, "rights");
        appendIfFlag(stringbuilder, flags, 4, "subcats");
        appendIfFlag(stringbuilder, flags, 8, "services");
        appendIfFlag(stringbuilder, flags, 16, "parentcontext");
        return stringbuilder.toString();
    }

    /**
     * A null object still produces a body, empty but typed application/json, so post() always
     * receives a non-null body.
     */
    public static okhttp3.RequestBody toJsonBody(JSONObject jsonobject)
    {
        if (jsonobject != null)
        {
            return okhttp3.RequestBody.create(okhttp3.MediaType.get("application/json"), JSONObjectInstrumentation.toString(jsonobject));
        } else
        {
            return okhttp3.RequestBody.create(okhttp3.MediaType.get("application/json"), "");
        }
    }

    // Sorted, url-encoded key=value pairs of the body
    public static String toQueryString(JSONObject jsonobject)
    {
        if (jsonobject == null)
        {
            return "";
        }
        // The keys are copied and sorted so that the result does not depend on JSONObject's key
        // iteration order.
        Object obj = new ArrayList(jsonobject.length());
        Iterator iterator = jsonobject.keys();
        do
        {
            if (!iterator.hasNext())
            {
                break;
            }
            ((ArrayList) (obj)).add((String)iterator.next());
        } while (true);
        Collections.sort(((java.util.List) (obj)));
        obj = ((ArrayList) (obj)).iterator();
        StringBuilder stringbuilder = new StringBuilder();
        do
        {
            if (!((Iterator) (obj)).hasNext())
            {
                break;
            }
            String key = (String)((Iterator) (obj)).next();
            if (stringbuilder.length() > 0)
            {
                stringbuilder.append('&');
            }
            try
            {
                stringbuilder.append(URLEncoder.encode(key, "UTF-8"));
                stringbuilder.append('=');
                // Each value goes through toString and URLEncoder, which encodes spaces as "+":
                // {"b":"x y","a":1} gives "a=1&b=x+y".
                stringbuilder.append(URLEncoder.encode(jsonobject.get(key).toString(), "UTF-8"));
            }
            catch (JSONException jsonexception)
            {
                // Any failure discards the partial output and returns "" rather than a truncated
                // string.
                return "";
            }
            catch (UnsupportedEncodingException unsupportedencodingexception)
            {
                return "";
            }
        } while (true);
        return stringbuilder.toString();
    }

    /**
     * Like the other base-URL getters, this looks the value up in AppConfig on every call; nothing
     * is cached in this class.
     */
    public static String getUsersBaseUrl()
    {
        return AppConfig.getInstance().getString("usersBaseUrl");
    }
}
