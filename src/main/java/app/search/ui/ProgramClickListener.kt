/*
 * Callback that receives the Program a user clicked in a search list.
 */
package app.search.ui

import fr.m6.m6replay.model.replay.Program

interface ProgramClickListener {
    fun onProgramClick(program: Program)
}
