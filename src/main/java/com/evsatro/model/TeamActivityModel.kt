/*
 * Holds rank reward rules and rank reward entries, both starting as empty lists.
 */
package com.evsatro.model

import java.util.ArrayList

data class TeamActivityModel(
    val rankRewardRule: ArrayList<RankRewardRule> = ArrayList(),
    val rankRewardList: ArrayList<RankRewardListItem> = ArrayList(),
)
