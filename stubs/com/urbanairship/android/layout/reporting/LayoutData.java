// Stand-in for LayoutData of the Airship Android SDK, which no registry here serves: where in a
// layout an event happened (its form, its pager and the button pressed, each null when none).
package com.urbanairship.android.layout.reporting;

public class LayoutData {
    private final FormInfo formInfo;
    private final PagerData pagerData;
    private final String buttonIdentifier;

    public LayoutData(FormInfo formInfo, PagerData pagerData, String buttonIdentifier) {
        this.formInfo = formInfo;
        this.pagerData = pagerData;
        this.buttonIdentifier = buttonIdentifier;
    }

    /** Data for an event outside any form, pager or button. */
    public static LayoutData empty() {
        return new LayoutData(null, null, null);
    }

    public FormInfo getFormInfo() {
        return formInfo;
    }

    public PagerData getPagerData() {
        return pagerData;
    }

    public String getButtonIdentifier() {
        return buttonIdentifier;
    }
}
