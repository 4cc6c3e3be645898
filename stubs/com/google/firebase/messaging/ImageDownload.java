// Stand-in for Firebase Cloud Messaging's ImageDownload (com.google.firebase.messaging; the
// registry serves only versions that need newer Firebase and Play services, see FirebaseMessagingService): a notification image's download. The code names only the type (its one call
// is under a shrunk name); no notification image is downloaded here.
package com.google.firebase.messaging;

public class ImageDownload {
}
