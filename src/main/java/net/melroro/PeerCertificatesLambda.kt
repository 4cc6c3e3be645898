/*
 * When invoked, reads the peer certificates from the connection's handshake and returns them as a
 * new list of X509Certificate in the same order.
 */
package net.melroro

import java.security.cert.Certificate
import java.security.cert.X509Certificate
import kotlin.jvm.internal.Lambda
import okhttp3.internal.connection.RealConnection

class PeerCertificatesLambda(private val connection: RealConnection) :
    Lambda<List<X509Certificate>>(0), Function0<List<X509Certificate>> {

    override fun invoke(): List<X509Certificate> {
        // Throws NullPointerException if the connection has no handshake.
        val peerCertificates = this.connection.handshake()!!
        val certificateList: List<Certificate> = peerCertificates.peerCertificates
        val result = mutableListOf<X509Certificate>()
        for (certificate in certificateList) {
            // Every entry is cast, so a certificate that is not X.509 throws ClassCastException;
            // an empty chain yields an empty list.
            result.add(certificate as X509Certificate)
        }
        return result
    }
}
