// Stand-in for Firebase Remote Config's FirebaseRemoteConfigClientException
// (com.google.firebase.remoteconfig), which no registry here serves: a failure on the device's side.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigClientException extends FirebaseRemoteConfigException {
    public FirebaseRemoteConfigClientException(String message) {
        super(message);
    }

    public FirebaseRemoteConfigClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
