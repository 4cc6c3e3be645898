// Stand-in for AirshipLayoutDisplayContent of the Airship Android SDK, which no registry here
// serves: the display content of a "layout" in-app message. Its callers read only members under
// shrunk names, which it doesn't take.
package com.urbanairship.iam.layout;

public class AirshipLayoutDisplayContent {
}
