package interests2

import app.widget2.CellState

data class InterestUi(val id: Int, val title: String, val imageKey: String?, var state: CellState) {

    // Two interests are the same interest when their ids match, whatever their other values.
    override fun equals(other: Any?): Boolean {
        return other is InterestUi && id == other.id
    }

    /**
     * Must agree with equals by using only the id, so a changed state keeps the same hash.
     */
    override fun hashCode(): Int {
        return id
    }
}
