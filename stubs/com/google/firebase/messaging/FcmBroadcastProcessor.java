// Stand-in for Firebase Cloud Messaging's FcmBroadcastProcessor (com.google.firebase.messaging; the
// registry serves only versions that need newer Firebase and Play services, see FirebaseMessagingService): what hands a received broadcast to the messaging service. The code names
// only the type (its one call is under a shrunk name).
package com.google.firebase.messaging;

public class FcmBroadcastProcessor {
}
