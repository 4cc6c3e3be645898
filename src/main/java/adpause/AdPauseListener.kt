package adpause

/** The pause ad's listener that AdPauseControlViewHandler holds (pauseListener); the handler only stores it. */
interface AdPauseListener
