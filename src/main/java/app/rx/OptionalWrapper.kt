package app.rx

import java.util.Optional

object OptionalWrapper : (Any?) -> Optional<Any> {
    override fun invoke(value: Any?): Optional<Any> {
        // A null value throws NullPointerException, so callers must pass a non-null value.
        return Optional.of(value!!)
    }
}
