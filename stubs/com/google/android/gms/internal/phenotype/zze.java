// Stand-in for the client type of the Phenotype API in Play services (play-services-phenotype, an
// internal class there under its shrunk name), which no registry here serves: only the type that the
// API's client key and builder name; no client is built and nothing connects to Play services.
package com.google.android.gms.internal.phenotype;

import com.google.android.gms.common.api.Api;

public abstract class zze implements Api.Client {
}
