package form.navigation

import fr.m6.m6replay.feature.tcf.model.ConsentString

/**
 * Simple interface that acts as a source for a {@see ConsentRequest} instance.
 *
 */
interface FormStateSource {
  /**
   * Returns the current {@see ConsentRequest} instance.
   */
  fun currentState(): ConsentString
}
