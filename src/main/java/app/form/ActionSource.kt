package app.form

import io.reactivex.Completable

/**
 * Resolves links and actions.
 */
interface ActionSource {

    /**
     * Resolves the given link.
     *
     * @param link Link to resolve
     */

    fun resolveLink(link: String): Completable

    /**
     * Resolves the given action type.
     *
     * @param type Action type
     */

    fun resolveAction(type: String): Completable
}
