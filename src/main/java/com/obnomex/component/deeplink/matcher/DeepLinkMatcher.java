/*
 * Resolves an incoming Uri to a DeepLink that names the Activity class meant to handle it. Routes
 * and rewrite rules are registered on the Builder, and each compiles its template Uri into an
 * anchored regex with one capture group per {placeholder}. match normalizes the input, lets the
 * first accepting rewrite rule turn it into a new Uri, then hands the result to the routes in
 * registration order. The DeepLink carries the route name, request code, activity class name, both
 * Uris and the captured parameters, and can travel inside an Intent as a Parcelable.
 */
package com.obnomex.component.deeplink.matcher;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import text.slug.ParcelHelper;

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

public final class DeepLinkMatcher {

    /**
     * Routes are tried in insertion order, so when templates overlap the one registered first
     * wins.
     */
    @NonNull
    private final List<ActivityRoute> activityRoutes;

    @NonNull
    private final List<RewriteRule> rewriteRules;

    private DeepLinkMatcher(@NonNull List<ActivityRoute> rules, @NonNull List<RewriteRule> rewriteRules) {
        this.activityRoutes = rules;
        this.rewriteRules = rewriteRules;
    }

    @Nullable
    public final DeepLink match(Uri inputUri) {
        if (inputUri != null) {
            Uri normalized = normalize(inputUri);
            // Every rewrite rule is tried on the normalized input; the first match wins, otherwise the input is kept
            Uri uri = normalized;
            for (RewriteRule rule : rewriteRules) {
                Uri rewritten = rule.match(normalized);
                if (rewritten != null) {
                    uri = rewritten;
                    break;
                }
            }

            // Only the first route whose pattern matches is consulted: if its filter rejects the
            // Uri, toDeepLink returns null and match returns null without trying later routes.
            for (ActivityRoute activityRoute : activityRoutes) {
                if (activityRoute.matches(uri)) {
                    // The raw input is passed as originalUri, so the DeepLink keeps the untouched
                    // Uri next to the normalized or rewritten one the route matched.
                    return activityRoute.toDeepLink(uri, inputUri);
                }
            }
        }
        return null;
    }

    /**
     * Names are collected in order of first appearance, and the LinkedHashSet keeps that order so
     * the n-th name pairs with capture group n of the pattern from toPattern. A name used twice is
     * stored once.
     */
    private static Set<String> extractPlaceholders(@NonNull Uri uri) {
        Pattern placeholderPattern = Pattern.compile("\\{([^/]+)\\}");
        Matcher placeholderMatcher = placeholderPattern.matcher(normalizedString(uri));
        Set<String> placeholders = new LinkedHashSet<>();
        while (placeholderMatcher.find()) {
            placeholders.add(placeholderMatcher.group(1));
        }
        return placeholders;
    }

    private static Map<String, String> extractParams(@NonNull Uri uri, Set<String> placeholders, Pattern pattern) {
        Iterator<String> iterator = placeholders.iterator();
        Map<String, String> params = new HashMap<>(placeholders.size());
        Matcher matcher = pattern.matcher(normalizedString(uri));
        if (matcher.matches()) {
            int i = 1;
            while (iterator.hasNext()) {
                String placeholder = iterator.next();
                String match = matcher.group(i++);
                if (match != null && !"".equals(match.trim())) {
                    params.put(placeholder, match);
                }
            }
        }
        return params;
    }

    private static Pattern toPattern(@NonNull Uri uri) {
        Uri normalized = normalize(uri);
        String scheme = normalized.getScheme().replaceAll("\\*", "[^:]*");
        String host = normalized.getHost().replaceAll("\\*", ".*");
        // The pattern is a slash followed by a star, and the optional group lets the wildcard
        // match nothing as well.
        String path = normalized.getPath().replaceAll("/{1}\\*", "(?:/.*)?");
        String anchor = !TextUtils.isEmpty(normalized.getFragment()) ? String.format(Locale.US, "#%s", normalized.getFragment()) : "";

        String regex = "^" + String.format(Locale.US, "%s://%s%s%s", scheme, host, path, anchor)
                .replaceAll("\\{([^/]+)\\}", "([^/]+)") + "$";
        return Pattern.compile(regex);
    }

    /**
     * Only the host is given as authority, so port and user info drop out, and the query is never
     * copied, so rules cannot see query parameters.
     */
    private static Uri normalize(@NonNull Uri uri) {
        Uri.Builder builder = new Uri.Builder()
                .scheme(uri.getScheme())
                .encodedAuthority(uri.getHost());
        for (String seg : uri.getPathSegments()) {
            builder.appendEncodedPath(seg);
        }
        return builder
                .fragment(uri.getFragment())
                .build();
    }

    /**
     * Templates and inputs both pass through here so that they are compared in the same form.
     */
    private static String normalizedString(@NonNull Uri uri) {
        return normalize(uri).toString();
    }

    /**
     * Every route added through one Builder gets the request code passed to its constructor.
     */
    public static final class Builder {
        @NonNull
        private final ArrayList<RewriteRule> rewriteRules = new ArrayList<>();
        @NonNull
        private final ArrayList<ActivityRoute> activityRoutes = new ArrayList<>();
        private final int requestCode;

        public Builder(int requestCode) {
            this.requestCode = requestCode;
        }

        public final Builder addActivity(@NonNull String name, @NonNull String uri, @NonNull Class<? extends Activity> activity,
                                         @Nullable UriFilter uriFilter) {
            activityRoutes.add(new ActivityRoute(name, uri, activity, requestCode, uriFilter));
            return this;
        }

        public final Builder addRewrite(@NonNull String from, @NonNull String to, @Nullable UriFilter filter, @Nullable ParameterTransformer transformer) {
            rewriteRules.add(new RewriteRule(from, to, transformer, filter));
            return this;
        }

        /**
         * The lists are copied, so additions made to the Builder after build do not reach an
         * already built matcher.
         */
        public final DeepLinkMatcher build() {
            return new DeepLinkMatcher(new ArrayList<>(activityRoutes), new ArrayList<>(rewriteRules));
        }
    }

    public static class DeepLink implements Parcelable {

        @NonNull
        public final String routeName;
        public final int requestCode;
        @NonNull
        public final String activityName;
        @NonNull
        public final Uri uri;
        /**
         * originalUri is the input given to match before normalization or rewriting, while uri is
         * the form the route matched.
         */
        @Nullable
        public final Uri originalUri;
        @Nullable
        private final ArrayMap<String, String> params;

        private DeepLink(@NonNull ActivityRoute route, @NonNull Uri mappedUri, @Nullable Uri originalUri, @Nullable Map<String, String> params) {
            this.routeName = route.routeName;
            this.requestCode = route.requestCode;
            this.activityName = route.activity.getName();
            this.uri = mappedUri;
            this.originalUri = originalUri;
            // The params are copied into an ArrayMap, whose keyAt and valueAt indexing
            // writeToParcel uses.
            this.params = new ArrayMap<>();
            this.params.putAll(params);
        }

        public static DeepLink fromIntent(Intent intent) {
            // A null intent or one without the "DEEPLINK_OBJECT" extra yields null.
            boolean hasExtra = intent != null && intent.hasExtra("DEEPLINK_OBJECT");
            if (hasExtra) {
                return intent.getParcelableExtra("DEEPLINK_OBJECT");
            }
            return null;
        }

        /**
         * Return parameter identified by key
         * key should be encapsulated in curly brackets in initial deeplink
         *
         * @param key Key
         * @return Value corresponding to key
         */
        @Nullable
        public final String getParam(String key) {
            return params != null ? params.getOrDefault(key, null) : null;
        }

        /**
         * @param paramName identifier of long parameter
         * @return value of parameter or 0 if it does not exist
         */
        public final long getLong(String paramName) {
            // Zero comes back both for a missing key and for text that is not a decimal long, such
            // as "abc" or "12.5", so callers cannot tell these from a real 0.
            long paramValue = 0;
            String paramString = getParam(paramName);
            if (paramString != null) {
                try {
                    paramValue = Long.parseLong(paramString);
                } catch (NumberFormatException e) {
                    // not a long value
                }
            }
            return paramValue;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Parcel reads are positional, so this order must match the Parcel constructor
            // exactly; the map goes out as a count followed by key and value pairs.
            dest.writeString(routeName);
            dest.writeInt(requestCode);
            dest.writeString(activityName);

            ParcelHelper.writeNullableParcelable(dest, flags, uri);
            ParcelHelper.writeNullableParcelable(dest, flags, originalUri);

            final int paramsSize = params.size();
            dest.writeInt(paramsSize);
            for (int i = 0; i < paramsSize; i++) {
                dest.writeString(params.keyAt(i));
                dest.writeString(params.valueAt(i));
            }
        }

        protected DeepLink(Parcel in) {
            this.routeName = in.readString();
            this.requestCode = in.readInt();
            this.activityName = in.readString();

            this.uri = ParcelHelper.readParcelable(in, Uri.CREATOR);
            this.originalUri = ParcelHelper.readParcelable(in, Uri.CREATOR);

            int paramsSize = in.readInt();
            this.params = new ArrayMap<>(paramsSize);
            for (int i = 0; i < paramsSize; i++) {
                params.put(in.readString(), in.readString());
            }
        }

        public static final Parcelable.Creator<DeepLink> CREATOR = new Parcelable.Creator<DeepLink>() {
            @Override
            public DeepLink createFromParcel(Parcel source) {
                return new DeepLink(source);
            }

            @Override
            public DeepLink[] newArray(int size) {
                return new DeepLink[size];
            }
        };
    }

    /**
     * Holds the optional filter shared by routes and rewrite rules; a null filter accepts every
     * match.
     */
    public static class Rule {

        @Nullable
        protected final UriFilter filter;

        public Rule(@Nullable UriFilter filter) {
            this.filter = filter;
        }
    }

    private final static class ActivityRoute extends Rule {

        @NonNull
        private final Pattern pattern;
        @NonNull
        private final LinkedHashSet<String> placeholders;
        @NonNull
        private final String routeName;
        @NonNull
        private final Class<? extends Activity> activity;
        private final int requestCode;

        private ActivityRoute(@NonNull String routeName, @NonNull String uri, @NonNull Class<? extends Activity> activity, int requestCode,
                @Nullable UriFilter uriFilter) {
            super(uriFilter);
            this.routeName = routeName;
            Uri parsedUri = Uri.parse(uri);
            // The cast holds because extractPlaceholders builds a LinkedHashSet.
            this.placeholders = (LinkedHashSet<String>) DeepLinkMatcher.extractPlaceholders(parsedUri);
            this.pattern = toPattern(parsedUri);
            this.activity = activity;
            this.requestCode = requestCode;
        }

        private boolean matches(@Nullable Uri uri) {
            // The pattern is anchored with ^ and $, so find succeeds only when the whole
            // normalized string matches.
            return uri != null && pattern.matcher(DeepLinkMatcher.normalizedString(uri)).find();
        }

        private DeepLink toDeepLink(@NonNull Uri uri, @NonNull Uri originalUri) {
            if (matches(uri)) {
                Map<String, String> params = extractParams(uri, placeholders, pattern);
                // The filter gets the same mutable map that goes into the DeepLink, so entries it
                // changes or adds end up in the DeepLink's params.
                if (filter == null || filter.accept(uri, params)) {
                    return new DeepLink(this, uri, originalUri, params);
                }
            }
            return null;
        }
    }

    private final static class RewriteRule extends Rule {

        @NonNull
        private final Pattern pattern;

        @NonNull
        private final String replacement;

        @NonNull
        private final LinkedHashSet<String> placeholders;

        @Nullable
        private final ParameterTransformer transformer;

        private RewriteRule(@NonNull String regexp, @NonNull String replacement, @Nullable ParameterTransformer transformer, @Nullable UriFilter uriFilter) {
            super(uriFilter);

            Uri uri = DeepLinkMatcher.normalize(Uri.parse(regexp));
            this.placeholders = (LinkedHashSet<String>) DeepLinkMatcher.extractPlaceholders(uri);
            this.pattern = DeepLinkMatcher.toPattern(uri);
            // The replacement is stored in normalized string form, so its own query part is
            // dropped too.
            this.replacement = DeepLinkMatcher.normalizedString(Uri.parse(replacement));
            this.transformer = transformer;
        }

        private Uri match(@Nullable Uri input) {
            if (input == null) {
                return null;
            }
            if (pattern.matcher(DeepLinkMatcher.normalizedString(input)).find()) {
                Map<String, String> params = extractParams(input, placeholders, pattern);
                // The filter sees the raw captured values; the transformer runs only after it
                // accepts.
                if ((filter == null || filter.accept(input, params))) {
                    if (transformer != null) {
                        for (Map.Entry<String, String> param : params.entrySet()) {
                            param.setValue(transformer.transform(param.getKey(), param.getValue()));
                        }
                    }

                    String candidate = replacement;
                    for (Map.Entry<String, String> param : params.entrySet()) {
                        // Only the first {key} of each name is replaced, and quoteReplacement
                        // keeps $ and \ in values literal. A placeholder with no captured value
                        // stays in the result as {name}.
                        candidate = candidate.replaceFirst(String.format(Locale.US, "\\{%s\\}", param.getKey()), Matcher.quoteReplacement(param.getValue()));
                    }

                    // The result is not normalized here; ActivityRoute.matches normalizes it when
                    // routes compare against it.
                    return Uri.parse(candidate);
                }
            }
            return null;
        }
    }

    /**
     * UriFilter interface can be used to activate, deactivate or modify a deeplink using additional parameters available at runtime.
     */
    public interface UriFilter {

        /**
         * @param uri    incoming uri to be filtered
         * @param params parameters found in the uri
         * @return true if uri is accepted, false otherwise
         */
        boolean accept(@NonNull Uri uri, @NonNull Map<String, String> params);
    }

    /**
     * ParameterTransformer interface can be used to transform all matching parameters of a deeplink using additional functions available at runtime.
     */
    public interface ParameterTransformer {
        /**
         * Called once per captured parameter after the filter accepts, and the returned value
         * replaces the one substituted into the rewrite target.
         */
        String transform(@Nullable String key, @Nullable String value);
    }
}
