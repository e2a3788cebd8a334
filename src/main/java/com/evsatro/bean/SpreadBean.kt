package com.evsatro.bean

/**
 * The promotion (spread) settings of the courier's team.
 */
class SpreadBean {
    /**
     * openSpread 1 turns promotion on.
     */
    data class Data(
        var openSpread: Int = 0,
        var config: Config? = null
    )

    data class Config(
        var teamConfig: TeamConfig? = null,
        var agiomoId: String? = null
    )

    data class TeamConfig(var publicCoutierTel: String? = null)
}
