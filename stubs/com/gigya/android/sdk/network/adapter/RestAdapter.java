// Stand-in for RestAdapter of the Gigya Android SDK, which no registry here serves: only the HTTP
// method codes that calls name.
package com.gigya.android.sdk.network.adapter;

public class RestAdapter {
    public enum HttpMethod {
        GET(0), POST(1);

        private final int value;

        HttpMethod(int value) {
            this.value = value;
        }

        public int intValue() {
            return value;
        }
    }
}
