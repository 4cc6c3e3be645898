/*
 * Replaces a media's program only when none is set yet or the program IDs match.
 */
@file:JvmName("MediaExtension")

package fr.m6.m6replay.parser.replay

import fr.m6.m6replay.model.replay.Media
import fr.m6.m6replay.model.replay.Program

fun Media.updateProgramIfNeeded(program: Program) {
    if (this.program == null || this.program!!.programId == program.programId) {
        this.program = program
    }
}
