// Stand-in for the IAB Open Measurement SDK (partner build com.iab.omid.library.acmemedia), which no
// registry here serves. Plain: it keeps the session state and logs events; it runs no script and
// sends nothing.
package com.iab.omid.library.acmemedia.adsession;

public enum FriendlyObstructionPurpose {
    VIDEO_CONTROLS
}
