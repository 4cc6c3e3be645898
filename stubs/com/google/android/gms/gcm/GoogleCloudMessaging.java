// Stand-in for Google Cloud Messaging (com.google.android.gms:play-services-gcm,
// GoogleCloudMessaging), which no registry here serves: the scope that instance-id tokens for
// GCM are asked under.
package com.google.android.gms.gcm;

public class GoogleCloudMessaging {
    public static final String INSTANCE_ID_SCOPE = "GCM";
}
