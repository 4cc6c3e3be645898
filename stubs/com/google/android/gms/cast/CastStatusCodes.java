// Stand-in for CastStatusCodes of the Google Cast SDK (com.google.android.gms:play-services-cast),
// which no registry here serves: the status codes that cast requests end with.
package com.google.android.gms.cast;

public final class CastStatusCodes {
    public static final int SUCCESS = 0;
    public static final int NETWORK_ERROR = 7;
    public static final int INTERNAL_ERROR = 8;
    public static final int INTERRUPTED = 14;
    public static final int TIMEOUT = 15;
    public static final int NOT_ALLOWED = 2000;
    public static final int INVALID_REQUEST = 2001;
    public static final int CANCELED = 2002;
    public static final int FAILED = 2100;

    private CastStatusCodes() {}
}
