/*
 * Wraps a non-null Program in an Optional for Optional-based downstream steps.
 */
package premium.subscription.status

import fr.m6.m6replay.model.replay.Program
import java.util.Optional

object ProgramToOptionalFunction : (Program) -> Optional<Program> {
    override fun invoke(program: Program): Optional<Program> = Optional.of(program)
}
