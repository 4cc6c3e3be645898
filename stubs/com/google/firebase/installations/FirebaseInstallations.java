// Stand-in for Firebase Installations (com.google.firebase:firebase-installations), which no
// registry here serves. No Firebase project is configured on this machine, so asking for the
// installation id fails, and callers fall back to their own id.
package com.google.firebase.installations;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

public class FirebaseInstallations {
    private static final FirebaseInstallations INSTANCE = new FirebaseInstallations();

    public static FirebaseInstallations getInstance() {
        return INSTANCE;
    }

    public Task<String> getId() {
        return Tasks.forException(new IOException("Firebase Installations Service is unavailable"));
    }
}
