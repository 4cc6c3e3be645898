// Stand-in for the NPAW Youbora v6 helpers (com.npaw.youbora.lib6.YouboraUtil), which no registry
// here serves: builds the parameter map an error is reported with.
package com.npaw.youbora.lib6;

import java.util.HashMap;
import java.util.Map;

public class YouboraUtil {
    /** The error's given values under their names; a null value is left out. */
    public static Map<String, String> buildErrorParams(String error, String errorMsg, String errorCode) {
        Map<String, String> params = new HashMap<>();
        if (error != null) params.put("error", error);
        if (errorMsg != null) params.put("errorMsg", errorMsg);
        if (errorCode != null) params.put("errorCode", errorCode);
        return params;
    }
}
