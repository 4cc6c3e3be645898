package fr.m6.m6replay.helper.deeplink;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.obnomex.component.deeplink.model.DeepLinkDestination;
import com.sollevia.common.util.ParcelUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A matcher which is built with descriptors and is able to:
 * - match an <code>Uri</code> against descriptors
 * - transforms and then match an <code>Uri</code> against descriptors
 */
public class DeepLinkMatcher implements matcher.DeepLinkMatcher
{
    /**
     * Rules are tried in insertion order, and the first one whose pattern matches decides the
     * result.
     */
    private final List<Rule> mDescriptors;
    private final List<Transformer> mTransformers;

    private DeepLinkMatcher(List<Rule> descriptors, List<Transformer> transformers)
    {
        mDescriptors = descriptors;
        mTransformers = transformers;
    }

    /**
     * Returns null for a null uri, when no rule matches, or when the first matching rule's filter
     * rejects it. The returned link keeps both the matched uri and the uri as received.
     */
    public DeepLink match(@Nullable Uri uri)
    {
        if (uri != null)
        {
            // The query is dropped here, so transformers, rules and filters never see it.
            Uri deepLinkUri = schemeHostPathAndFragmentUri(uri);

            for (Transformer transformer : mTransformers)
            {
                // A transformer returns null when its pattern doesn't match or its filter rejects,
                // and the next one is then tried. Only the first non-null result is used, and it
                // is not passed to later transformers.
                Uri transformedDeepUri = transformer.transform(deepLinkUri);
                if (transformedDeepUri != null)
                {
                    deepLinkUri = transformedDeepUri;
                    break;
                }
            }

            for (Rule rule : mDescriptors)
            {
                if (rule.matches(deepLinkUri))
                {
                    // Only the first matching rule is considered, its filter decides the result
                    Map<String, String> params = extractParameters(deepLinkUri, rule.mParameters, rule.mRegExp);
                    if (rule.mFilter == null || rule.mFilter.filter(deepLinkUri, params))
                    {
                        return new DeepLink(rule, deepLinkUri, uri, params);
                    }
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * The link that {@link #match} finds, with the destination that its rule key names.
     */
    @Nullable
    @Override
    public com.obnomex.component.deeplink.model.DeepLink findDeepLink(@NonNull Uri uri)
    {
        DeepLink deepLink = match(uri);
        if (deepLink == null)
        {
            return null;
        }
        return new com.obnomex.component.deeplink.model.DeepLink(deepLink.mUri, deepLink.mOriginalUri, deepLink.getDestination());
    }

    /**
     * Maps the n-th name in keys to capture group n. Returns an empty map when the uri doesn't
     * match. A value that is missing or only whitespace is left out rather than stored.
     */
    private static Map<String, String> extractParameters(Uri uri, Set<String> keys, Pattern regExp)
    {
        Iterator<String> paramNames = keys.iterator();
        Map<String, String> params = new HashMap<>(keys.size());
        Matcher groupMatcher = regExp.matcher(schemeHostPathAndFragment(uri));
        if (groupMatcher.matches())
        {
            int groupIndex = 1; // group 0 is the whole expression
            while (paramNames.hasNext())
            {
                String paramName = paramNames.next();
                String paramValue = groupMatcher.group(groupIndex++);
                // Suppress empty parameters
                if (paramValue != null && !"".equals(paramValue.trim()))
                {
                    params.put(paramName, paramValue);
                }
            }
        }
        return params;
    }

    private static Set<String> extractParameterNames(Uri pattern)
    {
        Matcher paramMatcher = Pattern.compile("\\{([^/]+)\\}")
                                      .matcher(schemeHostPathAndFragment(pattern));

        // Names keep their order of first appearance so that they line up with the capture groups
        // toRegExp creates for each {name}.
        Set<String> params = new LinkedHashSet<>();
        while (paramMatcher.find())
        {
            params.add(paramMatcher.group(1));
        }
        return params;
    }

    private static Pattern toRegExp(Uri pattern)
    {
        // Keep only scheme, host, path and fragment to build the regular expression
        pattern = schemeHostPathAndFragmentUri(pattern);
        // A scheme wildcard can't match ':', so it stops at the scheme separator.
        String scheme = pattern.getScheme().replaceAll("\\*", "[^:]*");
        String host = pattern.getHost().replaceAll("\\*", ".*");
        // The group is non-capturing, so a wildcard doesn't shift the group numbers used for
        // parameters.
        String path = pattern.getPath().replaceAll("/{1}\\*", "(?:/.*)?"); // optional group so the wildcard may match nothing
        String fragment = !TextUtils.isEmpty(pattern.getFragment()) ? String.format(Locale.US, "#%s", pattern.getFragment()) : "";
        String regexp = String.format(Locale.US, "%s://%s%s%s", scheme, host, path, fragment);
        // Each {name} captures one non-empty run without '/', so at most one path segment. The
        // anchors force the whole normalized uri to match.
        regexp = "^" + regexp.replaceAll("\\{([^/]+)\\}", "([^/]+)") + "$";
        return Pattern.compile(regexp);
    }

    private static String schemeHostPathAndFragment(@NonNull Uri uri)
    {
        return schemeHostPathAndFragmentUri(uri).toString();
    }

    /**
     * Segments come back decoded and are appended as already encoded. The result therefore holds
     * decoded text (a%20b turns into a b), and parameters come out decoded. Empty segments,
     * including the one after a trailing slash, are dropped.
     */
    private static Uri schemeHostPathAndFragmentUri(@NonNull Uri uri)
    {
        Uri.Builder builder = new Uri.Builder();
        // Giving only the host as authority drops any port and user info.
        builder.scheme(uri.getScheme())
                .encodedAuthority(uri.getHost());
        for (String path : uri.getPathSegments())
        {
            builder.appendEncodedPath(path);
        }
        builder.fragment(uri.getFragment());

        return builder.build();
    }

    public interface ParamTransformer
    {
        @Nullable
        String transform(@NonNull String name, @NonNull String value);
    }

    public interface Filter
    {
        boolean filter(@NonNull Uri uri, @NonNull Map<String, String> params);
    }

    private static class Filterable
    {
        final Filter mFilter;

        Filterable(@Nullable final Filter filter)
        {
            mFilter = filter;
        }
    }

    /**
     * An object used to validate an <tt>Uri</tt> against a descriptor.
     */
    private static class Rule extends Filterable
    {
        private final String mKey;
        private final Class<? extends Activity> mActivityClass;
        private final int mFlags;

        private final Set<String> mParameters;
        private final Pattern mRegExp;

        Rule(@NonNull String key, @NonNull String pattern, @NonNull Class<? extends Activity> activityClass, int flags, @Nullable Filter filter)
        {
            super(filter);
            mKey = key;
            Uri patternUri = Uri.parse(pattern);
            mParameters = DeepLinkMatcher.extractParameterNames(patternUri);
            mRegExp = DeepLinkMatcher.toRegExp(patternUri);
            mActivityClass = activityClass;
            mFlags = flags;
        }

        private boolean matches(@Nullable Uri uri)
        {
            // find() acts as a full match because the pattern is anchored with ^ and $.
            return uri != null && mRegExp.matcher(DeepLinkMatcher.schemeHostPathAndFragment(uri)).find();
        }
    }

    /**
     * An object used to validate an <tt>Uri</tt> then transform it.
     */
    private static class Transformer extends Filterable
    {
        private final Set<String> mFromParameters;
        private final Pattern mFromRegExp;
        private final String mToPattern;
        private final ParamTransformer mParamTransform;

        Transformer(@NonNull String fromPattern, @NonNull String toPattern, @Nullable ParamTransformer paramTransform, @Nullable Filter filter)
        {
            super(filter);
            Uri patternUri = Uri.parse(fromPattern);
            patternUri = DeepLinkMatcher.schemeHostPathAndFragmentUri(patternUri);
            mFromParameters = DeepLinkMatcher.extractParameterNames(patternUri);
            mFromRegExp = DeepLinkMatcher.toRegExp(patternUri);
            // The target is normalized as well, so any query or port written in it is dropped.
            mToPattern = DeepLinkMatcher.schemeHostPathAndFragment(Uri.parse(toPattern));
            mParamTransform = paramTransform;
        }

        @Nullable
        private Uri transform(@Nullable Uri uri)
        {
            if (uri != null && mFromRegExp.matcher(DeepLinkMatcher.schemeHostPathAndFragment(uri)).find())
            {
                Map<String, String> params = DeepLinkMatcher.extractParameters(uri, mFromParameters, mFromRegExp);

                // Apply the optional filter
                boolean isValid;
                if (mFilter != null)
                {
                    // The filter sees the values before the parameter transformer changes them.
                    isValid = mFilter.filter(uri, params);
                }
                else
                {
                    isValid = true;
                }

                // A rejected match falls through to null, which lets match() try the next
                // transformer.
                if (isValid)
                {
                    // Apply the optional transformation
                    if (mParamTransform != null)
                    {
                        for (Map.Entry<String, String> entry : params.entrySet())
                        {
                            entry.setValue(mParamTransform.transform(entry.getKey(), entry.getValue()));
                        }
                    }

                    String destUri = mToPattern;
                    for (Map.Entry<String, String> entry : params.entrySet())
                    {
                        if (entry.getValue() == null)
                        {
                            continue;
                        }
                        // Only the first occurrence of each {name} is replaced. A placeholder with
                        // no extracted value stays as literal {name} text. quoteReplacement keeps
                        // '$' and '\' in values literal.
                        destUri = destUri.replaceFirst(String.format(Locale.US, "\\{%s\\}", entry.getKey()),
                                Matcher.quoteReplacement(entry.getValue()));
                    }
                    return Uri.parse(destUri);
                }
            }
            return null;
        }
    }

    /**
     * Builds a <code>DeepLinkMatcher</code>.
     */
    public static class Builder
    {
        private final List<Rule> mDescriptors = new ArrayList<>();
        private final List<Transformer> mTransformers = new ArrayList<>();
        private final int mDefaultFlags;

        public Builder(int defaultFlags)
        {
            mDefaultFlags = defaultFlags;
        }

        /**
         * @param key An arbitrary identifier
         * @param pattern URI pattern, using {param_name} to define parameters. Allow wildcards starting at a path segment.
         * @param activityClass The activity to start
         * @param filter The optional filter
         * @return The builder
         */
        public Builder addRule(@NonNull String key,
                               @NonNull String pattern,
                               @NonNull Class<? extends Activity> activityClass,
                               @Nullable Filter filter)
        {
            // Every rule gets the builder's default flags.
            mDescriptors.add(new Rule(key, pattern, activityClass, mDefaultFlags, filter));
            return this;
        }

        public Builder addRule(@NonNull String key,
                               @NonNull String pattern,
                               @NonNull Class<? extends Activity> activityClass)
        {
            return addRule(key, pattern, activityClass, null);
        }

        public Builder addTransformer(@NonNull String from, @NonNull String to)
        {
            return addTransformer(from, to, null, null);
        }

        public Builder addTransformer(@NonNull String from, @NonNull String to, @Nullable Filter filter)
        {
            return addTransformer(from, to, filter, null);
        }

        /**
         * @param from URI pattern, using {param_name} to define parameters. Allow wildcards starting at a path segment.
         * @param to Replacement URI.
         * @param filter The optional filter
         * @param paramTransform The optional parameter transformer
         * @return The builder
         */
        public Builder addTransformer(@NonNull String from,
                               @NonNull String to,
                               @Nullable Filter filter,
                               @Nullable DeepLinkMatcher.ParamTransformer paramTransform)
        {
            mTransformers.add(new Transformer(from, to, paramTransform, filter));
            return this;
        }

        /**
         * @return A matcher which is built with descriptors and is able to validate an <tt>Uri</tt> creating <code>DeepLink</code> objects.
         */
        public DeepLinkMatcher build()
        {
            // The lists are copied, so rules or transformers added later don't change a matcher
            // that is already built.
            return new DeepLinkMatcher(new ArrayList<>(mDescriptors), new ArrayList<>(mTransformers));
        }
    }

    /**
     * An object used to describe a deep link match.
     * <p>
     * It is parcelable in order to be attached as an intent extra.
     * <p>
     * Such a link can be retrieved thanks to {@link #getDeepLink(Intent)}.
     */
    public static class DeepLink implements Parcelable
    {
        public static final Creator<DeepLink> CREATOR = new Creator<DeepLink>()
        {
            @Override
            @NonNull
            public DeepLink createFromParcel(Parcel in)
            {
                return new DeepLink(in);
            }

            @Override
            @NonNull
            public DeepLink[] newArray(int size)
            {
                return new DeepLink[size];
            }
        };

        /**
         * @param intent The intent to read the deep link extra from
         * @return The deep link if such an intent extra was found or <code>null</code>
         */
        @Nullable
        public static DeepLink getDeepLink(@Nullable Intent intent)
        {
            // Only a link stored under this exact extra key is found.
            if (intent != null && intent.hasExtra("DEEPLINK_OBJECT"))
            {
                return intent.getParcelableExtra("DEEPLINK_OBJECT");
            }
            return null;
        }

        /**
         * An arbitrary identifier.
         */
        public final String mKey;

        public final int mFlags;

        /**
         * The activity to start.
         */
        public final String mActivityClassName;

        /**
         * The matched uri.
         */
        public final Uri mUri;

        /**
         * The uri as received, before transformation.
         */
        public final Uri mOriginalUri;

        /**
         * The extracted parameters.
         */
        public final ArrayMap<String, String> mParams;

        /**
         * Constructor.<br>
         * <strong>Note:</strong> You shouldn't instantiate a <code>DeepLink</code> intentionally.<br>
         */
        DeepLink(@NonNull Rule rule, @NonNull Uri uri, @NonNull Uri originalUri, Map<String, String> params)
        {
            mKey = rule.mKey;
            mFlags = rule.mFlags;
            mActivityClassName = rule.mActivityClass.getName();
            mUri = uri;
            mOriginalUri = originalUri;
            // The parameters are copied into a map this link owns.
            mParams = new ArrayMap<>();
            mParams.putAll(params);
        }

        /**
         * Parcel constructor
         */
        protected DeepLink(Parcel in)
        {
            // Reads must follow the exact order and types written by writeToParcel.
            mKey = in.readString();
            mFlags = in.readInt();
            mActivityClassName = in.readString();
            mUri = ParcelUtils.readParcelable(in, Uri.CREATOR);
            mOriginalUri = ParcelUtils.readParcelable(in, Uri.CREATOR);
            int newSize = in.readInt();
            mParams = new ArrayMap<>(newSize);
            for (int i = 0; i < newSize; i++)
            {
                mParams.put(in.readString(), in.readString());
            }
        }

        /**
         * @return The value as a long, or 0 if none exists or it is not a number.
         */
        public long getLong(@NonNull String key)
        {
            String value = getStringParam(key);
            if (value != null)
            {
                try
                {
                    return Long.parseLong(value);
                }
                catch (NumberFormatException e)
                {
                    // not a long value
                }
            }
            return 0;
        }

        /**
         * @param key The name of the parameter to retrieve.
         * @return The value as a String, or null if none exists.
         */
        @Nullable
        public String getStringParam(@NonNull String key)
        {
            String value;

            if (mParams != null)
            {
                // Returns null for an absent key. Empty parameters were never stored, so they also
                // read as null.
                value = mParams.getOrDefault(key, null);
            }
            else
            {
                value = null;
            }

            return value;
        }

        /**
         * The intent that opens this link's activity: its uri as data, its flags, and the link
         * itself under the extra that {@link #getDeepLink(Intent)} reads.
         */
        @NonNull
        public Intent createIntent(@NonNull android.content.Context context, boolean firstOpening)
        {
            Intent intent = new Intent(Intent.ACTION_VIEW, mUri);
            intent.setClassName(context, mActivityClassName);
            intent.setFlags(mFlags);
            intent.putExtra("DEEPLINK_OBJECT", this);
            return intent;
        }

        /**
         * @return Where the rule key leads: a layout and its parameters, an offer or a pairing
         * code, a screen, or the fallback for any other key.
         */
        @NonNull
        public DeepLinkDestination getDestination()
        {
            switch (mKey)
            {
                case "layout":
                    return new DeepLinkDestination.Layout(getStringParam("section"), getStringParam("type"), getStringParam("id"));
                case "offer":
                    String offerCode = getStringParam("offerCode");
                    return new DeepLinkDestination.Offer(offerCode != null ? offerCode : "", null, null);
                case "pairing":
                    return new DeepLinkDestination.Pairing(getStringParam("pairingCode"), null, null);
                case "home":
                    return DeepLinkDestination.Home.INSTANCE;
                case "downloads":
                    return DeepLinkDestination.Downloads.INSTANCE;
                case "search":
                    return DeepLinkDestination.Search.INSTANCE;
                case "bookmarks":
                    return DeepLinkDestination.Bookmarks.INSTANCE;
                case "folders":
                    return DeepLinkDestination.Folders.INSTANCE;
                case "services":
                    return DeepLinkDestination.Services.INSTANCE;
                case "account":
                    return DeepLinkDestination.Account.INSTANCE;
                case "settings-communications":
                    return DeepLinkDestination.SettingsCommunications.INSTANCE;
                case "settings-information":
                    return DeepLinkDestination.SettingsInformation.INSTANCE;
                case "settings":
                    return DeepLinkDestination.Settings.INSTANCE;
                case "profiles-gate":
                    return DeepLinkDestination.ProfilesGate.INSTANCE;
                case "device-consent":
                    return DeepLinkDestination.DeviceConsent.INSTANCE;
                default:
                    return DeepLinkDestination.Fallback.INSTANCE;
            }
        }

        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            dest.writeString(mKey);
            dest.writeInt(mFlags);
            dest.writeString(mActivityClassName);
            ParcelUtils.writeParcelable(dest, flags, mUri);
            ParcelUtils.writeParcelable(dest, flags, mOriginalUri);
            // The parameters are written as a count followed by a key and a value for each entry.
            // The parcel constructor reads them back in that order.
            dest.writeInt(mParams.size());
            for (int i = 0; i < mParams.size(); i++)
            {
                dest.writeString(mParams.keyAt(i));
                dest.writeString(mParams.valueAt(i));
            }
        }

        @Override
        public int describeContents()
        {
            return 0;
        }

    }
}
