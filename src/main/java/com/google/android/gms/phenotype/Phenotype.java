/*
 * Holds the Api client key and client builder for this API, checking once at class load that both
 * are non-null, and builds content URIs under a fixed phenotype authority by appending a
 * URI-encoded name.
 */
package com.google.android.gms.phenotype;

import android.net.Uri;

import androidx.transition.CanvasUtils;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.internal.phenotype.zze;

public final class Phenotype {
    public static final Api.ClientKey<zze> CLIENT_KEY = new Api.ClientKey<>();
    public static final Api.AbstractClientBuilder<zze, Object> CLIENT_BUILDER = new zzl();

    static {
        CanvasUtils.checkNotNull(CLIENT_BUILDER, "Cannot construct an Api with a null ClientBuilder");
        CanvasUtils.checkNotNull(CLIENT_KEY, "Cannot construct an Api with a null ClientKey");
    }

    public static Uri getContentProviderUri(String name) {
        String encoded = String.valueOf(Uri.encode(name));
        // An empty encoded name yields the bare authority URI ending in a slash; otherwise the
        // encoded name is appended, so "a b" gives a path segment "a%20b".
        return Uri.parse(encoded.length() != 0 ? "content://com.google.android.gms.phenotype/".concat(encoded) : new String("content://com.google.android.gms.phenotype/"));
    }
}
