/*
 * Reads the device's DRM security level through MediaDrm and maps it to an Asset.Protection value.
 * querySecurityLevel turns each failure into an Unknown carrying a reason string, and
 * getProtection maps only L1 and L3 to known protections, with every other outcome giving UNKNOWN.
 */
package app.media

import android.annotation.SuppressLint
import android.media.MediaDrm
import android.media.UnsupportedSchemeException
import android.os.Build
import fr.m6.m6replay.model.replay.Asset
import java.util.UUID

sealed class SecurityLevel {
  class Known(val level: String) : SecurityLevel()
  class Unknown(val reason: String) : SecurityLevel()
}

@SuppressLint("WrongConstant")
fun querySecurityLevel(): SecurityLevel {
  val widevine = UUID(-0x121074568629b532L, -0x5c37d8232ae2de13L)
  val mediaDrm: MediaDrm
  try {
    mediaDrm = MediaDrm(widevine)
  } catch (error: UnsupportedSchemeException) {
    return SecurityLevel.Unknown("cryptoSchemeUnsupported")
  }
  try {
    val securityLevelProperty = mediaDrm.getPropertyString("securityLevel")
    return if (securityLevelProperty.isNotEmpty()) {
      SecurityLevel.Known(securityLevelProperty)
    } else {
      SecurityLevel.Unknown("emptyDrmProperty")
    }
  } catch (error: java.lang.IllegalStateException) {
    return SecurityLevel.Unknown("unknownDrmProperty")
  } finally {
    // This runs after the return value is built, so the MediaDrm is freed on every path that
    // created it; close is used from API 28 (P) and release below it.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      mediaDrm.close()
    } else {
      mediaDrm.release()
    }
  }
}

fun getProtection(): Asset.Protection {
  val level = querySecurityLevel()
  return if (level is SecurityLevel.Known) {
    when (level.level) {
      "L1" -> Asset.Protection.HARDWARE
      "L3" -> Asset.Protection.SOFTWARE
      else -> Asset.Protection.UNKNOWN
    }
  } else {
    Asset.Protection.UNKNOWN
  }
}
