// Stand-in for InAppMessage of the Airship Android SDK, which no registry here serves: an in-app
// message, by id and display type, with its extras; it travels between screens as a Parcelable.
package com.urbanairship.iam;

import android.os.Parcel;
import android.os.Parcelable;
import com.urbanairship.json.JsonException;
import com.urbanairship.json.JsonMap;
import com.urbanairship.json.JsonValue;

/**
 * Keeps only an id, a type and extras, unlike Airship's InAppMessage, which also carries display
 * content, so a parcel here holds just those three, and extras that don't parse come back empty.
 */
public class InAppMessage implements Parcelable {
    public static final String TYPE_BANNER = "banner";
    public static final String TYPE_CUSTOM = "custom";
    public static final String TYPE_FULLSCREEN = "fullscreen";
    public static final String TYPE_MODAL = "modal";
    public static final String TYPE_HTML = "html";
    public static final String TYPE_AIRSHIP_LAYOUT = "layout";

    private final String id;
    private final String type;
    private final JsonMap extras;

    public InAppMessage(String id, String type, JsonMap extras) {
        this.id = id;
        this.type = type;
        this.extras = extras != null ? extras : JsonMap.EMPTY_MAP;
    }

    public String getId() { return id; }
    public String getType() { return type; }
    public JsonMap getExtras() { return extras; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(type);
        dest.writeString(extras.toString());
    }

    public static final Creator<InAppMessage> CREATOR = new Creator<InAppMessage>() {
        @Override
        public InAppMessage createFromParcel(Parcel in) {
            String id = in.readString();
            String type = in.readString();
            JsonMap extras;
            try {
                extras = JsonValue.parseString(in.readString()).optMap();
            } catch (JsonException e) {
                extras = JsonMap.EMPTY_MAP;
            }
            return new InAppMessage(id, type, extras);
        }

        @Override
        public InAppMessage[] newArray(int size) { return new InAppMessage[size]; }
    };
}
