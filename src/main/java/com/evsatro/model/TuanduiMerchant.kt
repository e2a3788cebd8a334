package com.evsatro.model

import java.io.Serializable

/**
 * A merchant of the team in Tuanduidata; no screen reads its parts.
 */
class TuanduiMerchant : Serializable
