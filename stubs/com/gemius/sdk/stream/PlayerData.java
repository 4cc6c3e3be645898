// Stand-in for the Gemius stream player description (com.gemius.sdk.stream.PlayerData), which no
// registry here serves.
package com.gemius.sdk.stream;

import java.util.LinkedHashMap;
import java.util.Map;

public class PlayerData {
    private final Map<String, String> customParameters = new LinkedHashMap<>();

    public void addCustomParameter(String key, String value) {
        customParameters.put(key, value);
    }

    public Map<String, String> getCustomParameters() {
        return customParameters;
    }
}
