package com.evsatro.model

/**
 * A team the courier works with; selected "1" marks the current one, appeal_status "0" under review.
 */
data class CooperationMerchant(
    var team_id: String? = null,
    var team_name: String? = null,
    var login_name: String? = null,
    var tel: String? = null,
    var address: String? = null,
    var selected: String? = null,
    var backup_contact_tel: String? = null,
    var appeal_status: String? = null
)
