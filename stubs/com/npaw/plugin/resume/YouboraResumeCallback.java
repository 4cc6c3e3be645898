// Stand-in for the NPAW Youbora resume callback (com.npaw.plugin.resume.YouboraResumeCallback),
// which no registry here serves.
package com.npaw.plugin.resume;

public interface YouboraResumeCallback {
    /** Asks the player to resume from this many seconds. */
    void resume(int seconds);
}
