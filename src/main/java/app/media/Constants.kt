/*
 * Declares an empty class whose only member is a bare companion object.
 */
package app.media

class Constants {

    companion object
}
