/*
 * Formats a video rendition as width x height @ bitrate text; the usage example below gives
 * "500x200@500Kbps", since 500000 is under 1000000 and becomes 500000 / 1000 = 500.
 */
package com.npaw.youbora.youboralib.utils;

import java.util.Locale;

/**
 * Set of usefull functions used in the whole project.
 *
 */
public class Utils {
    //USAGE EXAMPLE: Utils.buildRenditionString(500,200,500000);
    public static String buildRenditionString(int width, int height, double bitrate){
        String ret = "";
        // Dimensions appear only when both are positive, so width 0 with bitrate 2500000 gives
        // just "2.50Mbps". Non-positive values everywhere give "".
        if(width > 0 && height > 0){
            ret =   Integer.toString(width);
            ret += "x";
            ret += Integer.toString(height);
            if(bitrate > 0){
                ret += "@";
            }
        }
        String bitrateString = null;
        if(bitrate > 0) {
            // Locale.US keeps a dot as the decimal separator.
            if (bitrate < 1000) {
                bitrateString = String.format(Locale.US, "%.0fbps", bitrate);
            } else if (bitrate < 1000000) {
                bitrateString = String.format(Locale.US, "%.0fKbps", (double)bitrate / 1000);
            } else {
                bitrateString = String.format(Locale.US, "%.2fMbps", (double)bitrate / 1000000);
            }
        }

        if (bitrateString != null) ret += bitrateString;

        return ret;
    }
}
