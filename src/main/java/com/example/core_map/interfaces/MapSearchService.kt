/*
 * Defines the search contract for providers: input tips, POI search, geocoding in both directions,
 * and route planning, each reporting through its own listener. The async ride, drive and walk
 * calls take no listener of their own. The route listener is passed only to createRouteSearch,
 * whose Boolean result the caller should check before starting one of those calls.
 */
package com.example.core_map.interfaces

import com.example.core_map.entity.MLatLng
import com.example.core_map.entity.MPoiSearchAddress
import com.example.core_map.entity.MRouteSearchParams
import com.example.core_map.entity.MRouteSearchResult
import com.example.core_map.entity.MapSearchParameters

/**
 * 地图搜索服务接口
 *
 */
interface MapSearchService {

    fun inputTips(
        mapSearchParameters: MapSearchParameters,
        onInputTipsResultListener: OnInputTipsResultListener
    )

    fun poiSearch(
        mapSearchParameters: MapSearchParameters,
        onSearchResultListener: OnPoiSearchResultListener
    )

    fun geocode(address: String, cityName: String, onGeocodeResultListener: OnGeocodeResultListener)

    fun reverseGeocode(
        latLng: MLatLng,
        radius: Float = 500f,
        onReverseGeocodeResultListener: OnReverseGeocodeResultListener
    )

    fun createRouteSearch(
        mapSearchParameters: MapSearchParameters,
        onRouteSearchResultListener: OnRouteSearchResultListener
    ): Boolean

    /**
     * key defaults to an empty string, so each route call can run without a per-call key.
     */
    fun asyncRideRouteSearch(
        routeSearchParams: MRouteSearchParams,
        key: String = ""
    )

    fun asyncDriveRouteSearch(
        routeSearchParams: MRouteSearchParams,
        key: String = ""
    )

    fun asyncWalkRouteSearch(
        routeSearchParams: MRouteSearchParams,
        key: String = ""
    )

    /**
     * Has an empty default, so providers with nothing to release need not override it.
     */
    fun destroy() {}

    interface OnInputTipsResultListener {
        /**
         * Tips may arrive as null, unlike the non-null list given to POI results, so handlers must
         * cope with both null and empty lists.
         */
        fun onInputTipsResult(result: List<MPoiSearchAddress>?)
        fun onInputTipsError(msg: String?)
    }


    interface OnPoiSearchResultListener {
        fun onPoiSearchedSuccess(result: List<MPoiSearchAddress>)
        fun onPoiSearchedError(msg: String)

    }

    /**
     * 地址转经纬度
     */
    interface OnGeocodeResultListener {
        fun onGeocodeResult(result: MLatLng)
        fun onGeocodeError(msg: String)
    }

    /**
     * 经纬度转字符串地址
     */
    interface OnReverseGeocodeResultListener {
        fun onReverseGeocodeResult(address: String)
        fun onReverseGeocodeError(msg: String)
    }
    /**
     * A single listener receives drive, walk and ride results through separate methods, so one
     * instance can serve every route type.
     */
    interface OnRouteSearchResultListener {
        fun onRouteSearchError(msg: String)
        fun onDriveRouteSearchResult(result: MRouteSearchResult)
        fun onWalkRouteSearchResult(result: MRouteSearchResult)
        fun onRideRouteSearchResult(result: MRouteSearchResult)
    }
}
