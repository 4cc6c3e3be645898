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

/**
 * Static builders for the app's API requests. Paths are formatted with Locale.US except in
 * fetchLiveChannels. serviceCode must be set before fetchLiveChannels, or the path holds the text
 * "null".
 */
@Instrumented
public final class ApiRequests
{
    public static String serviceCode;

    /**
     * Attaches an AuthenticationRequest with the user's authentication type and s. The
     * subscription adds pass the body's query string, and other callers pass an empty string.
     * Returns the same builder so calls can chain.
     */
    public static okhttp3.Request.Builder attachUserHeader(okhttp3.Request.Builder httprequestbuilder, AuthenticatedUserInfo authenticateduserinfo, String s)
    {
        httprequestbuilder.tag(AuthenticationRequest.class, new AuthenticationRequest(authenticateduserinfo.getAuthenticationType(), s));
        return httprequestbuilder;
    }

    /**
     * Appends s only when every bit of j is set in i, comma-separated from earlier entries.
     */
    public static void appendIfFlag(StringBuilder stringbuilder, int i, int j, String s)
    {
        boolean flag;
        if ((i & j) == j)
        {
            flag = true;
        } else
        {
            flag = false;
        }
        if (flag)
        {
            if (stringbuilder.length() > 0)
            {
                stringbuilder.append(',');
            }
            stringbuilder.append(s);
        }
    }

    /**
     * Returns null if any put throws JSONException, so callers must handle a missing payload.
     */
    public static JSONObject heartbeatPayload(String s, String s1, String s2, long l, long l1, 
            int i, String s3, long l2, long l3)
    {
        JSONObject jsonobject = null;
        try
        {
            JSONObject jsonobject1 = (new JSONObject()).put("sessionId", s).put("uid", s1).put("uidType", s2).put("platformCode", getPlatformCode());
            // Times arrive in milliseconds and are sent in seconds
            TimeUnit timeunit = TimeUnit.MILLISECONDS;
            // The conversion truncates, so 1999 ms becomes 1. The bitrate is sent unconverted.
            jsonobject = jsonobject1.put("tc", timeunit.toSeconds(l)).put("tcRelative", timeunit.toSeconds(l1)).put("sequenceNumber", i).put("file", s3).put("bitrate", l2).put("bufferSize", timeunit.toSeconds(l3));
        }
        catch (JSONException jsonexception)
        {
        }
        return jsonobject;
    }

    /**
     * Returns null if building the base fields fails.
     */
    public static JSONObject userPayload(Context context, String s, String s1, String s2)
    {
        JSONObject jsonobject = null;
        try
        {
            jsonobject = (new JSONObject()).put("uid", s).put("uidType", s1).put("platformCode", getPlatformCode()).put("serviceCode", s2);
            // If only this put fails, the object is still returned, without connType.
            jsonobject.put("connType", NetworkKtKt.getConnectionType(context));
        }
        catch (JSONException jsonexception)
        {
        }
        return jsonobject;
    }

    /**
     * The body is {"interestId": l}. The same object, as a sorted query string, goes into the
     * authentication request, so both must come from one object. If the JSON cannot be built, the
     * body is empty and the string is "".
     */
    public static okhttp3.Request addInterestSubscription(long l, AuthenticatedUserInfo authenticateduserinfo)
    {
        String s = String.format("%s/platforms/%s/users/%s/interestsubscriptions", new Object[] {
            getUsersBaseUrl(), getPlatformCode(), authenticateduserinfo.getUid()
        });
        JSONObject jsonobject;
        try
        {
            jsonobject = (new JSONObject()).put("interestId", l);
        }
        catch (JSONException jsonexception)
        {
            jsonobject = null;
        }
        okhttp3.Request.Builder httprequestbuilder = new okhttp3.Request.Builder();
        httprequestbuilder.url(s);
        httprequestbuilder.post(toJsonBody(jsonobject));
        attachUserHeader(httprequestbuilder, authenticateduserinfo, toQueryString(jsonobject));
        return OkHttp3Instrumentation.build(httprequestbuilder);
    }

    /**
     * Same shape as addInterestSubscription, with programId in place of interestId.
     */
    public static okhttp3.Request addProgramSubscription(long l, AuthenticatedUserInfo authenticateduserinfo)
    {
        String s = String.format("%s/platforms/%s/users/%s/programsubscriptions", new Object[] {
            getUsersBaseUrl(), getPlatformCode(), authenticateduserinfo.getUid()
        });
        JSONObject jsonobject;
        try
        {
            jsonobject = (new JSONObject()).put("programId", l);
        }
        catch (JSONException jsonexception)
        {
            jsonobject = null;
        }
        okhttp3.Request.Builder httprequestbuilder = new okhttp3.Request.Builder();
        httprequestbuilder.url(s);
        httprequestbuilder.post(toJsonBody(jsonobject));
        attachUserHeader(httprequestbuilder, authenticateduserinfo, toQueryString(jsonobject));
        return OkHttp3Instrumentation.build(httprequestbuilder);
    }

    /**
     * Uses a fixed limit of 50. Carries the default RequestTag rather than the user's
     * authentication request.
     */
    public static okhttp3.Request fetchUserVideos(AuthenticatedUserInfo authenticateduserinfo)
    {
        String s = String.format(Locale.US, "%1$s/platforms/%2$s/users/%3$s/videos?limit=%4$d", new Object[] {
            getUsersBaseUrl(), getPlatformCode(), authenticateduserinfo.getUid(), Integer.valueOf(50)
        });
        okhttp3.Request.Builder httprequestbuilder = new okhttp3.Request.Builder();
        httprequestbuilder.url(s);
        httprequestbuilder.get();
        httprequestbuilder.tag(RequestTag.class, RequestTag.INSTANCE);
        return OkHttp3Instrumentation.build(httprequestbuilder);
    }

    /**
     * A null type asks for both "vi" and "vc". Only videos read between 5 and 95 percent are
     * requested, with i as the limit.
     */
    public static okhttp3.Request fetchMediaVideos(AuthenticatedUserInfo authenticateduserinfo, Media.Type type, int i)
    {
        String s;
        if (type != null)
        {
            s = type.getCode();
        } else
        {
            s = "vi|vc";
        }
        String s1 = String.format(Locale.US, "%1$s/platforms/%2$s/services/%3$s/users/%4$s/videos?type=%5$s&percentReadMin=%6$d&percentReadMax=%7$d&limit=%8$d&csa=%9$s", new Object[] {
            getUsersBaseUrl(), getPlatformCode(), Service.getCode(null), authenticateduserinfo.getUid(), s, Integer.valueOf(5), Integer.valueOf(95), Integer.valueOf(i), ContentRatingInitializer.manager.getCurrentMaxRating().getCode()
        });
        okhttp3.Request.Builder httprequestbuilder = new okhttp3.Request.Builder();
        httprequestbuilder.url(s1);
        httprequestbuilder.get();
        attachUserHeader(httprequestbuilder, authenticateduserinfo, "");
        return OkHttp3Instrumentation.build(httprequestbuilder);
    }

    /**
     * s is the service code, l the folder id, al the folder ids to exclude, i the flags for
     * buildWithParams and j the offset. The limit is fixed at 99, the size PagedLoader.loadAll
     * treats as a full page. Optional parameters are added only when they have content.
     */
    public static okhttp3.Request fetchFolderPrograms(String s, long l, Long al[], int i, int j)
    {
        okhttp3.HttpUrl.Builder urlbuilder = okhttp3.HttpUrl.get(String.format(Locale.US, "%1$s/platforms/%2$s/services/%3$s/folders/%4$d/programs?offset=%5$d&limit=%6$d&csa=%7$s", new Object[] {
            getMiddlewareBaseUrl(), getPlatformCode(), s, Long.valueOf(l), Integer.valueOf(j), Integer.valueOf(99), ContentRatingInitializer.manager.getCurrentMaxRating().getCode()
        })).newBuilder();
        if (al != null && al.length > 0)
        {
            urlbuilder.addQueryParameter("excludeFolderIds", TextUtils.join(",", ((Object []) (al))));
        }
        if (i > 0)
        {
            urlbuilder.addQueryParameter("with", buildWithParams(i));
        }
        okhttp3.Request.Builder httprequestbuilder = new okhttp3.Request.Builder();
        httprequestbuilder.url(urlbuilder.build());
        httprequestbuilder.get();
        return OkHttp3Instrumentation.build(httprequestbuilder);
    }

    public static okhttp3.Request fetchInterestSubscriptions(AuthenticatedUserInfo authenticateduserinfo)
    {
        String s = String.format("%s/platforms/%s/users/%s/interestsubscriptions", new Object[] {
            getUsersBaseUrl(), getPlatformCode(), authenticateduserinfo.getUid()
        });
        okhttp3.Request.Builder obj = new okhttp3.Request.Builder();
        obj.url(s);
        obj.get();
        obj = attachUserHeader(obj, authenticateduserinfo, "");
        return OkHttp3Instrumentation.build(obj);
    }

    /**
     * Channel titles are joined by commas, and null or empty titles are skipped. If none remain,
     * the url ends with "&channel=" and nothing after it.
     */
    public static okhttp3.Request fetchLiveChannels(Service.ServiceChannel... aservicechannel)
    {
        ArrayList arraylist = new ArrayList();
        int j = aservicechannel.length;
        for (int i = 0; i < j; i++)
        {
            arraylist.add(aservicechannel[i].code);
        }

        String as[] = (String[])arraylist.toArray(new String[0]);
        Locale locale = Locale.getDefault();
        Object aobj[] = new Object[3];
        aobj[0] = getMiddlewareBaseUrl();
        aobj[1] = getPlatformCode();
        aobj[2] = serviceCode;
        String s = String.format(locale, "%s/platforms/%s/services/%s/live?with=realdiffusiondates,extra_data,freemiumpacks", aobj);
        StringBuilder stringbuilder = new StringBuilder(s);
        stringbuilder.append("&channel=");
        boolean flag = true;
        j = as.length;
        for (int k = 0; k < j; k++)
        {
            String s1 = as[k];
            if (!TextUtils.isEmpty(s1))
            {
                if (flag)
                {
                    flag = false;
                } else
                {
                    stringbuilder.append(',');
                }
                stringbuilder.append(s1);
            }
        }

        okhttp3.Request.Builder httprequestbuilder = new okhttp3.Request.Builder();
        httprequestbuilder.url(stringbuilder.toString());
        httprequestbuilder.get();
        httprequestbuilder.tag(RequestTag.class, RequestTag.INSTANCE);
        return OkHttp3Instrumentation.build(httprequestbuilder);
    }

    /**
     * Uses the default rating rather than the current one used by the other fetches.
     */
    public static okhttp3.Request fetchVideo(String s, String s1)
    {
        String s2 = String.format(Locale.US, "%s/platforms/%s/services/%s/videos/%s?csa=%s&with=clips,tags,freemiumpacks,extra_data", new Object[] {
            getMiddlewareBaseUrl(), getPlatformCode(), s, s1, ContentRatingInitializer.manager.defaultRating.getCode()
        });
        okhttp3.Request.Builder httprequestbuilder = new okhttp3.Request.Builder();
        httprequestbuilder.url(s2);
        httprequestbuilder.get();
        httprequestbuilder.tag(RequestTag.class, RequestTag.INSTANCE);
        return OkHttp3Instrumentation.build(httprequestbuilder);
    }

    /**
     * Returns null when the media has no program. Every "clip_" and "playlist_" in the id is
     * shortened, so "clip_12" becomes "c_12".
     */
    public static String buildShareUrl(Media media)
    {
        Program program = media.program;
        if (program != null)
        {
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

    public static String getPlatformCode()
    {
        return DeviceConfig.DefaultConfigHolder.INSTANCE.ratingInfo.getPlatformCode();
    }

    /**
     * Offset and limit are sent only when j is positive; otherwise i is ignored. The types in as
     * are joined by commas.
     */
    public static okhttp3.Request fetchProgramVideos(String s, long l, String s1, int i, int j, String... as)
    {
        okhttp3.HttpUrl.Builder urlbuilder = okhttp3.HttpUrl.get(String.format(Locale.US, "%s/platforms/%s/services/%s/programs/%d/videos", new Object[] {
            getMiddlewareBaseUrl(), getPlatformCode(), s, Long.valueOf(l)
        })).newBuilder();
        if (j > 0)
        {
            urlbuilder.addQueryParameter("offset", String.valueOf(i));
            urlbuilder.addQueryParameter("limit", String.valueOf(j));
        }
        if (as.length > 0)
        {
            StringBuilder stringbuilder = new StringBuilder();
            int k = as.length;
            for (int i1 = 0; i1 < k; i1++)
            {
                String s2 = as[i1];
                if (stringbuilder.length() > 0)
                {
                    stringbuilder.append(',');
                }
                stringbuilder.append(s2);
            }

            urlbuilder.addQueryParameter("type", stringbuilder.toString());
        }
        if (!TextUtils.isEmpty(s1))
        {
            urlbuilder.addQueryParameter("subcat", s1);
            // Sorting by subcat is requested only for a single subcat that is not the literal
            // "null".
            if (!"null".equals(s1) && !s1.contains(","))
            {
                urlbuilder.addQueryParameter("sort", "subcat");
            }
        }
        urlbuilder.addQueryParameter("csa", ContentRatingInitializer.manager.getCurrentMaxRating().getCode());
        urlbuilder.addQueryParameter("with", "clips,tags,freemiumpacks,extra_data");
        okhttp3.Request.Builder httprequestbuilder = new okhttp3.Request.Builder();
        httprequestbuilder.url(urlbuilder.build());
        httprequestbuilder.get();
        return OkHttp3Instrumentation.build(httprequestbuilder);
    }

    /**
     * Always requests the first five subscribed programs.
     */
    public static okhttp3.Request fetchSubscribedPrograms(AuthenticatedUserInfo authenticateduserinfo)
    {
        String s = String.format(Locale.US, "%1$s/platforms/%2$s/users/%3$s/interestsubscriptions/programs?csa=%4$s&offset=%5$d&limit=%6$d", new Object[] {
            getUsersBaseUrl(), getPlatformCode(), authenticateduserinfo.getUid(), ContentRatingInitializer.manager.getCurrentMaxRating().getCode(), Integer.valueOf(0), Integer.valueOf(5)
        });
        okhttp3.Request.Builder obj = new okhttp3.Request.Builder();
        obj.url(s);
        obj.get();
        obj = attachUserHeader(obj, authenticateduserinfo, "");
        return OkHttp3Instrumentation.build(obj);
    }

    /**
     * Deletes carry an empty string in the authentication request.
     */
    public static okhttp3.Request deleteInterestSubscription(long l, AuthenticatedUserInfo authenticateduserinfo)
    {
        String s = String.format(Locale.US, "%s/platforms/%s/users/%s/interestsubscriptions/%d", new Object[] {
            getUsersBaseUrl(), getPlatformCode(), authenticateduserinfo.getUid(), Long.valueOf(l)
        });
        okhttp3.Request.Builder obj = new okhttp3.Request.Builder();
        obj.url(s);
        obj.method("DELETE", okhttp3.internal.Util.EMPTY_REQUEST);
        obj = attachUserHeader(obj, authenticateduserinfo, "");
        return OkHttp3Instrumentation.build(obj);
    }

    public static okhttp3.Request deleteProgramSubscription(long l, AuthenticatedUserInfo authenticateduserinfo)
    {
        String s = String.format(Locale.US, "%s/platforms/%s/users/%s/programsubscriptions/%d", new Object[] {
            getUsersBaseUrl(), getPlatformCode(), authenticateduserinfo.getUid(), Long.valueOf(l)
        });
        okhttp3.Request.Builder obj = new okhttp3.Request.Builder();
        obj.url(s);
        obj.method("DELETE", okhttp3.internal.Util.EMPTY_REQUEST);
        obj = attachUserHeader(obj, authenticateduserinfo, "");
        return OkHttp3Instrumentation.build(obj);
    }

    /**
     * Maps bit flags to names in a fixed order, so 5 gives "links,subcats" and 0 gives "".
     */
    public static String buildWithParams(int i)
    {
        StringBuilder stringbuilder = new StringBuilder();
        appendIfFlag(stringbuilder, i, 1, "links");
        appendIfFlag(stringbuilder, i, 2, "rights");
        appendIfFlag(stringbuilder, i, 4, "subcats");
        appendIfFlag(stringbuilder, i, 8, "services");
        appendIfFlag(stringbuilder, i, 16, "parentcontext");
        return stringbuilder.toString();
    }

    /**
     * A null object still yields a JSON-typed body, with empty content.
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
        // Sorting makes the output independent of the JSONObject's key order. {"programId":42}
        // gives "programId=42".
        Collections.sort(((java.util.List) (obj)));
        obj = ((ArrayList) (obj)).iterator();
        StringBuilder stringbuilder = new StringBuilder();
        do
        {
            if (!((Iterator) (obj)).hasNext())
            {
                break;
            }
            String s = (String)((Iterator) (obj)).next();
            if (stringbuilder.length() > 0)
            {
                stringbuilder.append('&');
            }
            try
            {
                stringbuilder.append(URLEncoder.encode(s, "UTF-8"));
                stringbuilder.append('=');
                stringbuilder.append(URLEncoder.encode(jsonobject.get(s).toString(), "UTF-8"));
            }
            catch (JSONException jsonexception)
            {
                // Any failure discards the whole string and returns "".
                return "";
            }
            catch (UnsupportedEncodingException unsupportedencodingexception)
            {
                return "";
            }
        } while (true);
        return stringbuilder.toString();
    }

    public static String getUsersBaseUrl()
    {
        return AppConfig.getInstance().getString("usersBaseUrl");
    }
}
