// Stand-in for Jetpack Compose's @Composable (androidx.compose.runtime), which no registry here serves and whose compiler plugin does not fit this build's Kotlin 1.9:
// a plain marker; nothing composes what it marks.
package androidx.compose.runtime

@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@Target(
    AnnotationTarget.FUNCTION,
    AnnotationTarget.TYPE,
    AnnotationTarget.TYPE_PARAMETER,
    AnnotationTarget.PROPERTY_GETTER
)
annotation class Composable
