// Stand-in for Firebase Remote Config's ConfigContainer (com.google.firebase.remoteconfig
// .internal), which no registry here serves: a config as kept in its file, a JSON object holding
// the config values ("configs_key"), the fetch time ("fetch_time_key") and the A/B experiments
// ("abt_experiments_key").
package com.google.firebase.remoteconfig.internal;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigContainer {
    private final JSONObject containerJson;
    private final JSONArray abtExperiments;

    private ConfigContainer(JSONObject containerJson) throws JSONException {
        this.containerJson = containerJson;
        this.abtExperiments = containerJson.has("abt_experiments_key")
                ? containerJson.getJSONArray("abt_experiments_key") : new JSONArray();
    }

    public static ConfigContainer copyOf(JSONObject containerJson) throws JSONException {
        return new ConfigContainer(new JSONObject(containerJson.toString()));
    }

    public JSONArray getAbtExperiments() {
        return abtExperiments;
    }

    @Override
    public String toString() {
        return containerJson.toString();
    }
}
