package com.evsatro.event

/**
 * The city picked on the city list.
 */
class SearchCitySelectEvent(val selectCity: String)
