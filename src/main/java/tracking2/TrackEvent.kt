/*
 * Runtime-visible function annotation; by default pattern matches any non-empty line.
 */
package tracking2

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class TrackEvent(

    val key: String = "",

    val pattern: String = "^.+$",
)
