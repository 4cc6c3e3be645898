package splash

// Scope configuration that adds nothing.
object IgnoreScopeFunction : Function1<ScopeHolder, Unit> {
    /**
     * The scope and its bindings are left untouched.
     */
    override fun invoke(scopeHolder: ScopeHolder) {}
}
