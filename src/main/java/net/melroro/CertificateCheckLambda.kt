/*
 * Deferred step of certificate checking. When invoked, it cleans the handshake's peer certificate
 * chain for the address's host, using the pinner's chain cleaner, and returns the cleaned list.
 */
package net.melroro

import java.security.cert.Certificate
import kotlin.jvm.internal.Lambda
import okhttp3.Address
import okhttp3.CertificatePinner
import okhttp3.Handshake

class CertificateCheckLambda(private val state: CertificatePinner, private val request: Handshake, private val address: Address) :
    Lambda<List<Certificate>>(0), Function0<List<@JvmSuppressWildcards Certificate>> {

    override fun invoke(): List<Certificate> {
        // Forced non-null, so invoking this when the pinner has no chain cleaner throws
        // NullPointerException.
        val certificateChainCleaner = this.state.certificateChainCleaner!!
        return certificateChainCleaner.clean(this.request.peerCertificates, address.url.host)
    }
}
