/*
 * Replaces the process-wide default HTTPS socket factory with a TlsSocketFactory wrapper, only on
 * older API levels.
 */
package fr.m6.m6replay.helper.ssl

import android.os.Build

import javax.net.ssl.HttpsURLConnection

object SslHelper {

    @Suppress("unused")
    @JvmStatic
    fun enableURLConnectionTlsOnPreLollipopMR1() {
        // Wrap the default socket factory with TlsSocketFactory on JELLY_BEAN to LOLLIPOP
        if (Build.VERSION.SDK_INT in Build.VERSION_CODES.JELLY_BEAN..Build.VERSION_CODES.LOLLIPOP) {
            // The wrapper takes the current default, so a second call nests one TlsSocketFactory
            // inside another.
            HttpsURLConnection.setDefaultSSLSocketFactory(
                TlsSocketFactory(
                    HttpsURLConnection.getDefaultSSLSocketFactory()
                )
            )
        }
    }
}
