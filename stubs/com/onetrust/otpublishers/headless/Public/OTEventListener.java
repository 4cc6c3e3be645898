// Stand-in for OTEventListener of the OneTrust headless SDK, which no registry here serves: told of
// what the user does in OneTrust's consent screens. The stand-in shows no consent screen, so no
// event is ever sent to it.
package com.onetrust.otpublishers.headless.Public;

public abstract class OTEventListener {
    /** Called once the user has closed every consent screen, with how they left it. */
    public abstract void allSDKViewsDismissed(String interactionType);
}
