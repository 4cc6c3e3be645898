package app.form

import a60.a_2

/**
 * Resolves links and actions.
 */
interface ActionSource {

    /**
     * Resolves the given link.
     *
     * @param link Link to resolve
     */

    fun resolveLink(link: String): a_2

    /**
     * Resolves the given action type.
     *
     * @param type Action type
     */

    fun resolveAction(type: String): a_2
}
