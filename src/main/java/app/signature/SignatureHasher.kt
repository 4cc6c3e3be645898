/*
 * Builds a colon-separated string of Base64 SHA-1 hashes of the app's own signing signatures. It
 * returns an empty string when the package lookup or the SHA-1 lookup fails.
 */
package app.signature

import android.content.Context
import android.content.pm.PackageManager
import android.util.Base64
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object SignatureHasher {

    fun getSignatureHashes(context: Context): String {
        return try {
            val packageInfo = context.packageManager
                .getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
            val signatures = packageInfo.signatures
            val builder = StringBuilder()
            val instance: MessageDigest = MessageDigest.getInstance("SHA1")
            // digest() resets the MessageDigest, so each signature is hashed on its own; two
            // signatures give "hashA:hashB:" before trimming.
            for (i in signatures.indices) {
                instance.update(signatures[i].toByteArray())
                builder.append(Base64.encodeToString(instance.digest(), Base64.DEFAULT))
                builder.append(":")
            }
            // Drops the trailing colon; with no signatures the builder stays empty.
            if (builder.isNotEmpty()) {
                builder.setLength(builder.length - 1)
            }
            builder.toString()
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        } catch (e2: NoSuchAlgorithmException) {
            ""
        }
    }
}
