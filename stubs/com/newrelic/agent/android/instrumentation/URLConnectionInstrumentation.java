// Stand-in for the New Relic Android agent (com.newrelic.agent.android), which no registry here serves.
// The agent's wrapper around URL connections: hands the connection back as it is.
package com.newrelic.agent.android.instrumentation;

import java.net.URLConnection;

public class URLConnectionInstrumentation {
    public static URLConnection openConnection(URLConnection connection) {
        return connection;
    }
}
