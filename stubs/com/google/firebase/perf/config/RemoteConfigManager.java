// Stand-in for Firebase Performance's RemoteConfigManager (com.google.firebase.perf.config), which no
// registry here serves: where Performance reads its Remote Config settings. The code names only the
// class (its fetch callbacks are called under shrunk names); nothing is fetched here.
package com.google.firebase.perf.config;

public class RemoteConfigManager {
}
