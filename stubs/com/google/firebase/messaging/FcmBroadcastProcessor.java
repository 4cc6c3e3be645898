// Stand-in for Firebase Cloud Messaging's FcmBroadcastProcessor (com.google.firebase.messaging), which
// no registry here serves: what hands a received broadcast to the messaging service. The code names
// only the type (its one call is under a shrunk name).
package com.google.firebase.messaging;

public class FcmBroadcastProcessor {
}
