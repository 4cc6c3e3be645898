package form.navigation

import sylarex.ConsentRequest

/**
 * Simple interface that acts as a sink for a {@see ConsentRequest} instance.
 *
 */
interface FormStateSink {
  /**
   * Processes a {@see ConsentRequest} instance.
   * @param state New {@see ConsentRequest} instance to process
   */
  fun accept(state: ConsentRequest)
}
