/*
 * Reduces the injected version name to a major.minor.patch string and emits it once as a Single.
 */
package fr.m6.m6replay.component.config.domain.usecase

import io.reactivex.Single
import fr.m6.m6replay.common.inject.annotation.VersionName
import javax.inject.Inject
import util.function.Task2

class GetConfigVersionUseCase @Inject
constructor(
    @VersionName private val versionName: String
) : Task2<Single<String>> {

    //return version of application as major.minor.patch, or an empty string if none is found
    override fun execute(): Single<String> {
        // The lazy prefix finds the first digits.digits pair, so "v5.14.2-beta" gives 5, 14 and 2,
        // while "5.14-debug" has no third group and the patch defaults to "0", giving "5.14.0".
        val matchResult = Regex(".*?(?:(\\d+)\\.(\\d+)(?:\\.(\\d+))?).*").matchEntire(versionName)
        val applicationVersion : String = if (matchResult != null) {
            "%s.%s.%s".format(
                matchResult.groups[1]?.value,
                matchResult.groups[2]?.value,
                matchResult.groups[3]?.value ?: "0")
        } else {
            ""
        }

        return Single.just(applicationVersion)
    }
}
