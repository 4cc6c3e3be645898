package form.navigation

import fr.m6.m6replay.feature.tcf.model.ConsentString

/**
 * Simple interface that acts as a sink for a {@see ConsentRequest} instance.
 *
 */
interface FormStateSink {
  /**
   * Processes a {@see ConsentRequest} instance.
   * @param state New {@see ConsentRequest} instance to process
   */
  fun accept(state: ConsentString)
}
