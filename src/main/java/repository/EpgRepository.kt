package repository

import com.obnomex.feature.epg.domain.EpgBlock
import outcome.Outcome
import request.EpgParams

/** Source of the EPG grid block: the channels of a day with their programmes. */
interface EpgRepository {
    suspend fun fetch(id: String, params: EpgParams): Outcome<EpgBlock>
}
