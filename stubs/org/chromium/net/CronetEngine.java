// Stand-in for Cronet's API (org.chromium.net:cronet-api, CronetEngine), which no registry here
// serves: an engine comes only from an installed Cronet provider (see CronetProvider).
package org.chromium.net;

public abstract class CronetEngine {
    public abstract static class Builder {
        public abstract Builder setUserAgent(String userAgent);

        public abstract CronetEngine build();
    }
}
