/*
 * Declares an internal PlatformSocketAdapter built from a socket class, a socket factory class and
 * a further class.
 */
package tls.platform

import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

internal class AndroidSocketAdapter(
    sslSocketClass: Class<in SSLSocket>,
    sslSocketFactoryClass: Class<in SSLSocketFactory>,
    paramClass: Class<*>
) : PlatformSocketAdapter(sslSocketClass) {

    companion object
}
