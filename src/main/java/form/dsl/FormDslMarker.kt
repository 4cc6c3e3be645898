package form.dsl

/**
 * DSL marker of the form builders: inside a nested block, the receivers of the outer blocks are
 * not reachable implicitly.
 */
@DslMarker
annotation class FormDslMarker
