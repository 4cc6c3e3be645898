// Stand-in for the Gemius stream event details (com.gemius.sdk.stream.EventProgramData), which no
// registry here serves. Setters keep their values.
package com.gemius.sdk.stream;

public class EventProgramData {
    private Boolean autoPlay;
    private Integer volume;
    private Integer partID;

    public Boolean getAutoPlay() {
        return autoPlay;
    }

    public void setAutoPlay(Boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public Integer getVolume() {
        return volume;
    }

    public void setVolume(Integer volume) {
        this.volume = volume;
    }

    public Integer getPartID() {
        return partID;
    }

    public void setPartID(Integer partID) {
        this.partID = partID;
    }

    @Override
    public String toString() {
        return "EventProgramData{autoPlay=" + autoPlay + ", volume=" + volume + ", partID=" + partID + "}";
    }
}
