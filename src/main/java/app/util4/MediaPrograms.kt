@file:JvmName("MediaPrograms")

package app.util4

import fr.m6.m6replay.model.replay.Media
import fr.m6.m6replay.model.replay.Program

/**
 * Replaces the program only when none is set or the new one has the same programId; a different
 * program is kept.
 */
fun Media.setProgramIfNewer(program: Program) {
    val currentProgram = this.program
    if (currentProgram == null || currentProgram.programId == program.programId) {
        this.program = program
    }
}
