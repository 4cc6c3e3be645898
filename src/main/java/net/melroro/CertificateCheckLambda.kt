package net.melroro

import java.security.cert.Certificate
import kotlin.jvm.internal.Lambda
import q80.a_2
import q80.g_2
import q80.t_2

class CertificateCheckLambda(private val state: g_2, private val request: t_2, private val address: a_2) :
    Lambda<List<Certificate>>(0), Function0<List<@JvmSuppressWildcards Certificate>> {

    override fun invoke(): List<Certificate> {
        // Fails with NullPointerException if state.b is null; nothing is computed until invoke
        // runs.
        val certificateChainCleaner = this.state.b!!
        return certificateChainCleaner.a(this.request.b(), address.a.e)
    }
}
