// Stand-in for FormInfo of the Airship Android SDK, which no registry here serves: the form a
// layout event happened in.
package com.urbanairship.android.layout.reporting;

public class FormInfo {
    private final String identifier;
    private final String formType;
    private final String formResponseType;
    private final Boolean formSubmitted;

    public FormInfo(String identifier, String formType, String formResponseType, Boolean formSubmitted) {
        this.identifier = identifier;
        this.formType = formType;
        this.formResponseType = formResponseType;
        this.formSubmitted = formSubmitted;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getFormType() {
        return formType;
    }

    public String getFormResponseType() {
        return formResponseType;
    }

    public Boolean getFormSubmitted() {
        return formSubmitted;
    }
}
