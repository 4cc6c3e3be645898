// Stand-in for Firebase Cloud Messaging's EnhancedIntentService (com.google.firebase.messaging), which
// no registry here serves: the base of the messaging service. The code names only the type (its
// task-completion callback is called under a shrunk name).
package com.google.firebase.messaging;

import android.app.Service;

public abstract class EnhancedIntentService extends Service {
}
