package fr.m6.m6replay.feature.authentication

import app.policy.DeviceConfig
import crypto.HashUtils
import java.nio.charset.Charset
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.util.concurrent.TimeUnit
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import okhttp3.Request

object AuthenticationTokenCreator {
    @JvmStatic
    fun create(request: Request): AuthenticationToken {
        val authTag = request.tag(AuthenticationTag::class.java)
        // A request with no AuthenticationTag signs with an empty payload.
        val payload = authTag?.payload ?: ""

        // Remove everything before the request path and remove url parameters for a GET
        val url = request.url
        val host = url.host
        var targetPath = url.toString()
        if (request.method == "GET") {
            // The query is dropped only for GET; other methods sign both path and query.
            targetPath = targetPath.split("?").first()
        }
        targetPath = targetPath.substring(targetPath.indexOf(host) + host.length)

        // The signature is computed with the time in minutes, the token carries the time in seconds
        val timeInSeconds = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
        // This counts whole minutes since the epoch, so 125 seconds gives 2.
        val timestamp = timeInSeconds / 60

        // The order is fixed as path, then payload, then minutes; reordering changes the
        // signature.
        val rawSignature = "$targetPath$payload$timestamp"
        val secretKey = DeviceConfig.DefaultConfigHolder.INSTANCE.ratingInfo.platformSecretKey
        val signature = sha1(rawSignature, secretKey)
        return AuthenticationToken(String(HashUtils.toHex(signature!!)), timeInSeconds.toString())
    }

    // HMAC-SHA1 of the data with the given key, or null when it can't be computed
    private fun sha1(data: String, key: String): ByteArray? {
        return try {
            val spec = SecretKeySpec(key.toByteArray(Charset.defaultCharset()), "HmacSHA1")
            val mac = Mac.getInstance("HmacSHA1")
            mac.init(spec)
            mac.doFinal(data.toByteArray(Charset.defaultCharset()))
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            null
        } catch (e: IllegalStateException) {
            e.printStackTrace()
            null
        } catch (e: InvalidKeyException) {
            e.printStackTrace()
            null
        }
    }
}
