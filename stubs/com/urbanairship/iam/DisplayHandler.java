// Stand-in for DisplayHandler of the Airship Android SDK, which no registry here serves: the handle
// that a displayed in-app message reports back through, by schedule id; a Parcelable. Its end is
// logged once; no schedule runs here.
package com.urbanairship.iam;

import android.os.Parcel;
import android.os.Parcelable;

public class DisplayHandler implements Parcelable {
    private final String scheduleId;

    public DisplayHandler(String scheduleId) {
        this.scheduleId = scheduleId;
    }

    public String getScheduleId() { return scheduleId; }

    /** Reports how the message ended, after displayTime milliseconds on screen. */
    public void finished(ResolutionInfo resolutionInfo, long displayTime) {
        android.util.Log.d("DisplayHandler", "In-app message " + scheduleId + " finished: " + resolutionInfo + " after " + displayTime + " ms");
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { dest.writeString(scheduleId); }

    public static final Creator<DisplayHandler> CREATOR = new Creator<DisplayHandler>() {
        @Override
        public DisplayHandler createFromParcel(Parcel in) { return new DisplayHandler(in.readString()); }

        @Override
        public DisplayHandler[] newArray(int size) { return new DisplayHandler[size]; }
    };
}
