package com.obnomex.component.config.domain.usecase

import fr.m6.m6replay.common.inject.annotation.VersionName
import ge0.x_2
import ii0.q_2
import javax.inject.Inject
import ue0.c0_2

class GetConfigVersionUseCase @Inject constructor(@VersionName val versionName: String) {

  // Keeps the "major.minor.patch" part of the version name, the patch defaulting to 0.
  operator fun invoke(): c0_2<String> {
    // The first "digits.digits" pair wins. For example, "build 10.4.2-rc" gives "10.4.2", and
    // "5.12" gives "5.12.0".
    val groups = q_2(""".*?(?:(\d+)\.(\d+)(?:\.(\d+))?).*""").d(versionName)?.c
    val version = if (groups != null) {
      "%s.%s.%s".format(groups.f(1)?.a, groups.f(2)?.a, groups.f(3)?.a ?: "0")
    } else {
      ""
    }
    return x_2.h(version)
  }
}
