package form.navigation

import sylarex.ConsentRequest

/**
 * Simple interface that acts as a source for a {@see ConsentRequest} instance.
 *
 */
interface FormStateSource {
  /**
   * Returns the current {@see ConsentRequest} instance.
   */
  fun currentState(): ConsentRequest
}
