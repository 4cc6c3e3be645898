package app.rx

import java.util.Optional

object OptionalWrapper : (Any?) -> Optional<Any?> {
    override fun invoke(value: Any?): Optional<Any?> {
        // Optional.of throws NullPointerException for null, so callers must pass a non-null value.
        return Optional.of(value)
    }
}
