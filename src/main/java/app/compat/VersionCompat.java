package app.compat;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Build;

/** Helper class to provide versioned access to APIs related to package versions. */
@SuppressWarnings("deprecation")
public final class VersionCompat {

  /** Returns the version code of the package, irrespective of API version. */
  public static long getVersionCode(PackageInfo packageInfo) {
    // getLongVersionCode exists only from API 28; older devices fall back to the int versionCode
    // field.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      return SigningApi.getLongVersionCode(packageInfo);
    } else {
      return packageInfo.versionCode;
    }
  }

  /** Calls into package and signing APIs available from API level 28. */
  public static final class SigningApi {
    /**
     * Every method here calls API 28 methods directly, so callers must check the SDK level first.
     */
    public static Signature[] getApkContentsSigners(SigningInfo signingInfo) {
      return signingInfo.getApkContentsSigners();
    }

    public static Signature[] getSigningCertificateHistory(SigningInfo signingInfo) {
      return signingInfo.getSigningCertificateHistory();
    }

    public static boolean hasMultipleSigners(SigningInfo signingInfo) {
      return signingInfo.hasMultipleSigners();
    }

    public static boolean hasSigningCertificate(
        PackageManager pm, String packageName, byte[] certificate, int type) {
      // type is one of the PackageManager CERT_INPUT constants describing how certificate is
      // encoded.
      return pm.hasSigningCertificate(packageName, certificate, type);
    }

    public static long getLongVersionCode(PackageInfo packageInfo) {
      return packageInfo.getLongVersionCode();
    }

  }
}
