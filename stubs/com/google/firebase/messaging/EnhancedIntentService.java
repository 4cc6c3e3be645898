// Stand-in for Firebase Cloud Messaging's EnhancedIntentService (com.google.firebase.messaging; the
// registry serves only versions that need newer Firebase and Play services, see FirebaseMessagingService): the base of the messaging service. The code names only the type (its
// task-completion callback is called under a shrunk name).
package com.google.firebase.messaging;

import android.app.Service;

public abstract class EnhancedIntentService extends Service {
}
