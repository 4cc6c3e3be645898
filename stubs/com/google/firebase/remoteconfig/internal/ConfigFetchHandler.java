// Stand-in for Firebase Remote Config's ConfigFetchHandler (com.google.firebase.remoteconfig
// .internal), which no registry here serves. No Firebase project is reached here, so it fetches
// nothing; its callers read only members under shrunk names, which it doesn't take.
package com.google.firebase.remoteconfig.internal;

public class ConfigFetchHandler {
}
