/*
 * Derives a three-part version string from the injected version name and emits it once as a
 * Single.
 */
package com.obnomex.component.config.domain.usecase

import fr.m6.m6replay.common.inject.annotation.VersionName
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

class GetConfigVersionUseCase @Inject constructor(@VersionName val versionName: String) {

  // Keeps the "major.minor.patch" part of the version name, the patch defaulting to 0.
  operator fun invoke(): Single<String> {
    val groups = Regex(""".*?(?:(\d+)\.(\d+)(?:\.(\d+))?).*""").matchEntire(versionName)?.groups
    // For "1.2-beta" the groups are 1, 2 and null, so the result is "1.2.0". A name without two
    // dot-separated numbers gives an empty string.
    val version = if (groups != null) {
      "%s.%s.%s".format(groups[1]?.value, groups[2]?.value, groups[3]?.value ?: "0")
    } else {
      ""
    }
    return Single.just(version)
  }
}
