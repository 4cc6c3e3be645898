/*
 * Builds an SSLContext limited to TLS 1.2 with the platform's default X509 trust manager. It then
 * installs TlsSocketFactory, so every socket the client opens has TLS 1.2 enabled. Connection
 * specs offer a TLS 1.2 modern spec first, then the compatible spec, then cleartext.
 */
@file:JvmName("OkHttpClientBuilderExtension")

package fr.m6.m6replay.helper.ssl

import android.os.Build
import android.util.Log
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.TlsVersion
import java.net.InetAddress
import java.net.Socket
import java.security.GeneralSecurityException
import java.security.KeyStore
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * Before Lollipop MR1 (API 22) TLS 1.2 is supported but not enabled on sockets: turn it on, so
 * that servers that only accept TLS 1.2 can be reached. Later versions keep the builder unchanged.
 */
fun OkHttpClient.Builder.enableTlsPreLollipopMR1(): OkHttpClient.Builder {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
        try {
            val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            // A null KeyStore makes the factory use the system's default trusted certificates.
            trustManagerFactory.init(null as KeyStore?)
            val trustManager = trustManagerFactory.trustManagers.first { it is X509TrustManager } as X509TrustManager
            val sslContext = SSLContext.getInstance("TLSv1.2")
            sslContext.init(null, arrayOf(trustManager), null)
            // OkHttp's two-argument form takes the trust manager with the factory, so the manager
            // picked above is reused here.
            sslSocketFactory(TlsSocketFactory(sslContext.socketFactory), trustManager)
            // Uses MODERN_TLS cipher suites restricted to TLS 1.2. OkHttp tries the specs in list
            // order, and CLEARTEXT still allows plain http.
            val tls12 = ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS).tlsVersions(TlsVersion.TLS_1_2).build()
            connectionSpecs(listOf(tls12, ConnectionSpec.COMPATIBLE_TLS, ConnectionSpec.CLEARTEXT))
        } catch (e: GeneralSecurityException) {
            // The error is only logged and the builder is still returned. A failure before
            // sslSocketFactory leaves the client's defaults untouched.
            Log.e("OkHttpTLSCompat", "Error while setting TLS 1.2", e)
        }
    }
    return this
}

/** Enables TLS 1.2 on every socket that the wrapped factory creates. */
class TlsSocketFactory(private val delegate: SSLSocketFactory) : SSLSocketFactory() {

    /**
     * Cipher suites pass straight through. Only the enabled protocols change.
     */
    override fun getDefaultCipherSuites(): Array<String> = delegate.defaultCipherSuites

    override fun getSupportedCipherSuites(): Array<String> = delegate.supportedCipherSuites

    override fun createSocket(s: Socket, host: String, port: Int, autoClose: Boolean): Socket =
        patch(delegate.createSocket(s, host, port, autoClose))

    override fun createSocket(host: String, port: Int): Socket = patch(delegate.createSocket(host, port))

    override fun createSocket(host: String, port: Int, localHost: InetAddress, localPort: Int): Socket =
        patch(delegate.createSocket(host, port, localHost, localPort))

    override fun createSocket(host: InetAddress, port: Int): Socket = patch(delegate.createSocket(host, port))

    override fun createSocket(address: InetAddress, port: Int, localAddress: InetAddress, localPort: Int): Socket =
        patch(delegate.createSocket(address, port, localAddress, localPort))

    private fun patch(socket: Socket): Socket {
        if (socket is SSLSocket) {
            // Replaces the enabled list, so TLS 1.2 becomes the only enabled protocol. Sockets
            // that are not SSLSockets are returned as they are.
            socket.enabledProtocols = arrayOf(TlsVersion.TLS_1_2.javaName)
        }
        return socket
    }
}
