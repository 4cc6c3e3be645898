package com.npaw.plugin;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Build;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Class that contains all data about media content that is going to be played.
 */
public class YouboraMetadata {

    // Metadata to get media info.
    private String resource;
    private String streamerType;
    private boolean live;
    /**
     * Defaults to true. This class has no setter for it.
     */
    private boolean isHashTitle = true;
    private Map<String, String> mediaMetadata;
    private String user;
    private String transaction;
    private String resourceError;
    private boolean secure = false;
    private String cdn;
    private String ip;
    private String isp;
    private Context context;
    /**
     * Player and param1..param10 default to "" rather than null. Their setters still accept null.
     */
    private String player = "";
    private boolean playHeadSeekDetection = false;
    private MediaMetadataRetriever retriever;
    private String param1 = "";
    private String param2 = "";
    private String param3 = "";
    private String param4 = "";
    private String param5 = "";
    private String param6 = "";
    private String param7 = "";
    private String param8 = "";
    private String param9 = "";
    private String param10 = "";

    // Properties map.
    private Map<String,Object> properties;

    /**
     * Leaves resource, user, transaction and properties null. Only player and the param fields
     * start as "", and isHashTitle starts true.
     */
    public YouboraMetadata() {

    }
    /**
     * Constructor
     * @param resource Url that we want to know metadata.
     */
    public YouboraMetadata(String resource) {
        // Delegates to the two-argument form with live set to false.
        this(resource, false);
    }

    /**
     * Constructor
     * @param resource Url that we want to know metadata.
     * @param live Set if the asset is a live stream.
     */
    public YouboraMetadata(String resource, boolean live) {
        this(resource, live, null);
    }

    /**
     * Constructor
     * @param resource Url that we want to know metadata.
     * @param live Set if the asset is a live stream.
     * @param properties Properties that should be sent in the plugin. These params can be custom or reserved.
     */
    public YouboraMetadata(String resource, boolean live, Map<String, Object> properties) {
        // Ends the constructor chain with an empty user and an empty transaction.
        this(resource, live, properties, "", "");
    }

    /**
     *
     * @param resource Url that we want to know metadata.
     * @param live Set if the asset is a live stream.
     * @param properties Properties that should be sent in the plugin. These params can be custom or reserved.
     * @param user User of the player.
     * @param trans Transaction code.
     */
    public YouboraMetadata(String resource, boolean live, Map<String, Object> properties, String user, String trans) {
        // Resource defaults to an empty string if missing.
        if (resource == null) {
            // A null resource is stored as "", so getResource is non-null after these
            // constructors. setResource itself stores null as given.
            setResource("");
        } else {
            setResource(resource);
        }
        setLive(live);
        setUser(user);
        setTransaction(trans);
        // Keeps the caller's map object itself, so later changes the caller makes to it show up
        // here.
        setProperties(properties);
    }

    /**
     * Get resource name.
     * @return Resource name.
     */
    public String getResource() {
        return resource;
    }

    /**
     * Set resource name.
     * @param resource Url to be analyzed.
     */
    public void setResource(String resource) {
        this.resource = resource;
    }

    /**
     * The map is created on the first setBitrate or setDuration call. Values are stored as
     * strings, so 1500000.0 becomes "1500000.0". A repeat call overwrites the "key_bitrate" entry.
     */
    public void setBitrate(double bitrate) {
        if (mediaMetadata == null) {
            mediaMetadata = new HashMap<String, String>();
        }
        mediaMetadata.put("key_bitrate",Double.toString(bitrate));
    }


    /**
     * Stored as a string under "duration", so 120 becomes "120". A repeat call overwrites it.
     */
    public void setDuration(int duration) {
        if (mediaMetadata == null) {
            mediaMetadata = new HashMap<String, String>();
        }
        mediaMetadata.put("duration",Integer.toString(duration));
    }

    /**
     * Indicates if the stream is a live stream or not.
     * @return Indicates if the stream is a live stream or not.
     */
    public boolean isLive() {
        return live;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    public String getStreamerType() {
        return streamerType;
    }

    public void setStreamerType(String streamerType) {
        this.streamerType = streamerType;
    }

    public void setUser(String user) { this.user = user;}

    public String getUser() {return user; }

    public void setTransaction(String trans) {this.transaction = trans;}

    public String getTransaction() {return this.transaction;}

    /**
     * Gets properties associated with the plugin.
     *
     * @return Properties Map.
     */
    public Map<String, Object> getProperties() {
        return properties;
    }

    /**
     * Sets properties associated with the plugin.
     *
     * @param properties The Map with properties.
     */
    public void setProperties(Map<String, Object> properties) {
        this.properties = properties;
    }

    /**
     * Returns null until setBitrate or setDuration has been called. It returns the live map, not a
     * copy.
     */
    public Map<String, String> getMediaMetadata() {
        return mediaMetadata;
    }

    /**
     * Returns "" when no map exists yet, but null when the map exists without a bitrate, for
     * example after only setDuration.
     */
    public String getBitrate() {
        return mediaMetadata != null ? mediaMetadata.get("key_bitrate") : "";
    }

    /**
     * A null map or null field prints as "null".
     */
    @Override
    public String toString() {
        return "[resource=" + resource + ", live=" + live + ", streamerType=" + streamerType + ", properties="
                + properties + ", mediaMetadata=" + mediaMetadata + "]";
    }

    public String getParam1() {
        return param1;
    }

    public String getParam10() {
        return param10;
    }

    public String getParam2() {
        return param2;
    }

    public String getParam3() {
        return param3;
    }

    public String getParam4() {
        return param4;
    }

    public String getParam5() {
        return param5;
    }

    public String getParam6() {
        return param6;
    }

    public String getParam7() {
        return param7;
    }

    public String getParam8() {
        return param8;
    }

    public String getParam9() {
        return param9;
    }
    public void setParam1(String param1) {
        this.param1 = param1;
    }

    public void setParam10(String param10) {
        this.param10 = param10;
    }

    public void setParam2(String param2) {
        this.param2 = param2;
    }

    public void setParam3(String param3) {
        this.param3 = param3;
    }

    public void setParam4(String param4) {
        this.param4 = param4;
    }

    public void setParam5(String param5) {
        this.param5 = param5;
    }

    public void setParam6(String param6) {
        this.param6 = param6;
    }

    public void setParam7(String param7) {
        this.param7 = param7;
    }

    public void setParam8(String param8) {
        this.param8 = param8;
    }

    public void setParam9(String param9) {
        this.param9 = param9;
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD_MR1)
    public void stopRetriever() throws IOException {
        if (retriever!=null) retriever.release();
    }

    public boolean isHashTitle() {
        return isHashTitle;
    }

    public String getCdn() {
        return cdn;
    }

    public Context getContext() {
        return context;
    }

    public String getIp() {
        return ip;
    }

    public String getIsp() {
        return isp;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getResourceError() {
        return resourceError;
    }

    public boolean isSecure() {
        return secure;
    }

    public void setSecure(boolean secure) {
        this.secure = secure;
    }

    public void setPlayer(String player) {
        this.player = player;
    }

    public String getPlayer() {
        return player;
    }

    public void setPlayHeadSeekDetection(boolean playHeadSeekDetection) {
        this.playHeadSeekDetection = playHeadSeekDetection;
    }

    public boolean isPlayHeadSeekDetection() {
        return playHeadSeekDetection;
    }
}
