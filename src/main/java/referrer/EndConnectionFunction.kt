/*
 * Closes an install referrer client's connection; any other argument fails the cast.
 */
package referrer

import com.android.installreferrer.api.InstallReferrerClient

object EndConnectionFunction : Function1<Any?, Unit> {
  override fun invoke(client: Any?) {
    (client as InstallReferrerClient).endConnection()
  }
}
