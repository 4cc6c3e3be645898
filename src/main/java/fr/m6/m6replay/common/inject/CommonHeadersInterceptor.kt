package fr.m6.m6replay.common.inject

import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation
import fr.m6.m6replay.common.inject.annotation.CustomerName
import fr.m6.m6replay.common.inject.annotation.VersionName
import q80.b0_2
import q80.e0_2
import q80.w_2
import w80.f_2
import javax.inject.Inject

@Instrumented
class CommonHeadersInterceptor @Inject constructor(@CustomerName private val customerName: String,
                                                   @VersionName private val versionName: String)
    : w_2 {

    companion object

    override fun a(chain: w_2.a_2): e0_2 {
        // Any chain that is not an f_2 makes this cast throw.
        chain as f_2
        val request = chain.f
        val builder = b0_2.a_2(request)

        // customerName and versionName are fixed when the interceptor is built, so every request
        // through one instance gets the same two values.
        builder.e("X-Customer-Name", customerName)
        builder.e("X-Client-Release", versionName)

        // Finally build the request and execute it
        return chain.b(OkHttp3Instrumentation.build(builder))
    }
}
