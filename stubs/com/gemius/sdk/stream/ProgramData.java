// Stand-in for the Gemius stream program description (com.gemius.sdk.stream.ProgramData), which
// no registry here serves. Setters keep their values.
package com.gemius.sdk.stream;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds a stream program's description for Player.newProgram; its setters only store values, and
 * toString joins every field and custom parameter for the stub's log line.
 */
public class ProgramData {
    public enum ProgramType {
        AUDIO, VIDEO
    }

    private final Map<String, String> customParameters = new LinkedHashMap<>();
    private String name;
    private Integer duration;
    private ProgramType programType;
    private String premiereDate;
    private String series;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public ProgramType getProgramType() {
        return programType;
    }

    public void setProgramType(ProgramType programType) {
        this.programType = programType;
    }

    public String getPremiereDate() {
        return premiereDate;
    }

    public void setPremiereDate(String premiereDate) {
        this.premiereDate = premiereDate;
    }

    public String getSeries() {
        return series;
    }

    public void setSeries(String series) {
        this.series = series;
    }

    public void addCustomParameter(String key, String value) {
        customParameters.put(key, value);
    }

    public Map<String, String> getCustomParameters() {
        return customParameters;
    }

    @Override
    public String toString() {
        return "ProgramData{name=" + name + ", duration=" + duration + ", type=" + programType
                + ", premiereDate=" + premiereDate + ", series=" + series + ", " + customParameters + "}";
    }
}
