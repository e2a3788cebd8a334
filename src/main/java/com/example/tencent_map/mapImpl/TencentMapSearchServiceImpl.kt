/*
 * Adapts the Tencent location-search and navigation SDKs to the app's MapSearchService interface.
 * It covers keyword and nearby POI search, reverse and forward geocoding, input suggestions, and
 * ride, drive and walk route planning. Each search builds an SDK parameter object from the
 * caller's MapSearchParameters or coordinates, sends it through one shared TencentSearch client,
 * and maps the response into MLatLng and MPoiSearchAddress objects for the listener passed with
 * that call. Route searches work differently: createRouteSearch must run first to store a single
 * shared listener, then each async route method lazily creates a navigator for its travel mode and
 * converts the plan through dealRouteResult. SDK failures are also sent to
 * KeloopMapConfig.logProxy when it is set, and most methods do nothing, calling no listener, if no
 * application context was obtained at construction.
 */
package com.example.tencent_map.mapImpl

import android.content.Context
import com.example.core_map.config.KeloopMapConfig
import com.example.core_map.entity.MLatLng
import com.example.core_map.entity.MPoiSearchAddress
import com.example.core_map.entity.MRouteSearchParams
import com.example.core_map.entity.MRouteSearchResult
import com.example.core_map.entity.MapSearchParameters
import com.example.core_map.interfaces.MapSearchService
import com.tencent.lbssearch.httpresponse.HttpResponseListener
import com.tencent.lbssearch.TencentSearch
import com.tencent.lbssearch.httpresponse.BaseObject
import com.tencent.lbssearch.httpresponse.Poi
import com.tencent.lbssearch.`object`.param.Address2GeoParam
import com.tencent.lbssearch.`object`.param.Geo2AddressParam
import com.tencent.lbssearch.`object`.param.SearchParam
import com.tencent.lbssearch.`object`.param.SuggestionParam
import com.tencent.lbssearch.`object`.result.Address2GeoResultObject
import com.tencent.lbssearch.`object`.result.Geo2AddressResultObject
import com.tencent.lbssearch.`object`.result.SearchResultObject
import com.tencent.lbssearch.`object`.result.SuggestionResultObject
import com.tencent.navix.api.NavigatorZygote
import com.tencent.navix.api.model.NavDriveRoute
import com.tencent.navix.api.model.NavNonMotorRoute
import com.tencent.navix.api.model.NavRoutePlan
import com.tencent.navix.api.model.NavRouteReqParam
import com.tencent.navix.api.model.NavSearchPoint
import com.tencent.navix.api.navigator.NavigatorDrive
import com.tencent.navix.api.navigator.NavigatorRide
import com.tencent.navix.api.navigator.NavigatorWalk
import com.tencent.navix.api.plan.DriveRoutePlanRequestCallback
import com.tencent.navix.api.plan.RoutePlanRequester
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import java.lang.ref.WeakReference

class TencentMapSearchServiceImpl(context: Context) : MapSearchService {
    /**
     * Read only once, in init, to reach the constructor's context; nothing later goes through it.
     */
    private var mContextRef: WeakReference<Context?>? = null
    /**
     * The application context is held strongly and checked by the public methods; when it is null
     * they return early without a callback (createRouteSearch returns false), and the route
     * methods never build a navigator.
     */
    private var mContext: Context? = null
    private var geo2AddressParam: Geo2AddressParam? = null
    /**
     * One client built in init and reused for every POI, geocode and suggestion request.
     */
    private var tencentSearch: TencentSearch? = null
    /**
     * The field holds the last keyword search built by poiSearch, and each keyword call replaces
     * it.
     */
    private var searchParam: SearchParam? = null
    private var region: SearchParam.Region? = null
    /**
     * The single route listener shared by ride, drive and walk searches; it stays null until
     * createRouteSearch succeeds, and route results that arrive while it is null are dropped
     * through the safe calls.
     */
    private var mOnRouteSearchResultListener: MapSearchService.OnRouteSearchResultListener? = null
    /**
     * Each navigator is created on the first route request of its mode and reused afterwards.
     */
    private var navigatorRide: NavigatorRide? = null
    private var navigatorDrive:NavigatorDrive ?= null
    private var navigatorWalk:NavigatorWalk ?= null
    
    init {
        // The application context is taken right away, so the caller's context, such as an
        // Activity, is not kept beyond this block.
        mContextRef = WeakReference<Context?>(context)
        mContext = mContextRef?.get()?.getApplicationContext()
        tencentSearch = TencentSearch(mContext)
    }
    
    override fun poiSearch(
        mapSearchParameters: MapSearchParameters,
        onSearchResultListener: MapSearchService.OnPoiSearchResultListener
    ) {
        if (mContext == null) {
            return
        }
        
        // A non-empty keyword selects a keyword search inside cityName; an empty keyword switches
        // to nearby POIs around latLng, and if latLng is also null no request is sent and the
        // listener is never called.
        if (mapSearchParameters.keyword.length > 0) {
            // The region is built from the caller's city with autoExtend turned off, and it is
            // stored in a field that the next keyword call overwrites.
            region = SearchParam.Region(mapSearchParameters.cityName)
                .autoExtend(false);
            searchParam = SearchParams.keywordInRegion(mapSearchParameters.keyword, region)
            searchParam?.pageSize(mapSearchParameters.pageSize)
            searchParam?.pageIndex(mapSearchParameters.pageNum)
            tencentSearch?.search(searchParam, object : HttpResponseListener<BaseObject> {
                override fun onSuccess(statusCode: Int, rsp: BaseObject?) {
                    try {
                        // A response of any other type, or null or empty data, is reported as an
                        // error with the status code appended, so an empty result never reaches
                        // onPoiSearchedSuccess as an empty list.
                        if (rsp !is SearchResultObject || rsp == null || rsp.data == null || rsp.data.isEmpty()) {
                            onSearchResultListener.onPoiSearchedError("没有搜索到数据" + statusCode)
                            return
                        }
                        val list = ArrayList<MPoiSearchAddress>()
                        // Items are mapped in the order the SDK returns them, keeping only title,
                        // address and coordinates.
                        rsp.data.forEach {
                            val searchBean = MPoiSearchAddress()
                            searchBean.name = it.title
                            searchBean.address = it.address
                            searchBean.latLng = MLatLng(it.latLng.latitude, it.latLng.longitude)
                            list.add(searchBean)
                        }
                        onSearchResultListener.onPoiSearchedSuccess(list)
                    } catch (e: Exception) {
                        // An exception while mapping, such as a null latLng on an item, is
                        // printed and reported to the listener as an error for this request.
                        e.printStackTrace()
                        onSearchResultListener.onPoiSearchedError("没有搜索到数据" + statusCode)
                    }
                }
                
                // The error text is built as msg, a colon and the status code, so msg "timeout"
                // with status 500 gives "timeout:500", and a null msg gives "null:500".
                override fun onFailure(statusCode: Int, msg: String?, p2: Throwable?) {
                    onSearchResultListener.onPoiSearchedError(msg + ":" + statusCode);
                    // 上报搜索错误
                    KeloopMapConfig.logProxy?.let { logProxy ->
                        logProxy.reportMapError(
                            "TENCENT",
                            "SEARCH",
                            "poiSearch",
                            statusCode.toString(),
                            "腾讯POI搜索失败: $msg"
                        )
                    }
                }
            })
            
        } else {
            // 根据经纬度获取周边兴趣点
            val latLng = mapSearchParameters.latLng
            if (latLng != null) {
                // The nearby search asks geo2address to include POIs, pages with the caller's
                // pageNum and pageSize, and always uses radius 1000 and policy 2, unlike
                // reverseGeocode, which takes the radius from its caller.
                geo2AddressParam = Geo2AddressParam(LatLng(latLng.latitude, latLng.longitude)).getPoi(true)
                    .setPoiOptions(
                        Geo2AddressParam.PoiOptions()
                            .setPageIndex(mapSearchParameters.pageNum)
                            .setPageSize(mapSearchParameters.pageSize)
                            .setRadius(1000)
                            .setPolicy(2)
                    )
                tencentSearch?.geo2address(geo2AddressParam, object : HttpResponseListener<BaseObject> {
                    override fun onSuccess(statusCode: Int, rsp: BaseObject?) {
                        try {
                            // The same empty check as the keyword branch, applied to result.pois,
                            // so no nearby POIs is reported as an error.
                            if (rsp !is Geo2AddressResultObject || rsp == null || rsp.result.pois == null || rsp.result.pois.isEmpty()) {
                                onSearchResultListener.onPoiSearchedError("没有搜索到数据" + statusCode)
                                return
                            }
                            val list = ArrayList<MPoiSearchAddress>()
                            // Each POI's latLng is dereferenced directly; a null there throws
                            // inside the try and ends as the no-data error below.
                            val pois: MutableList<Poi> = rsp.result.pois
                            pois.forEach {
                                val searchBean = MPoiSearchAddress()
                                searchBean.name = it.title
                                searchBean.address = it.address
                                searchBean.latLng = MLatLng(it.latLng.latitude, it.latLng.longitude)
                                list.add(searchBean)
                            }
                            onSearchResultListener.onPoiSearchedSuccess(list)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            onSearchResultListener.onPoiSearchedError("没有搜索到数据" + statusCode)
                        }
                        
                    }
                    
                    override fun onFailure(statusCode: Int, msg: String?, p2: Throwable?) {
                        onSearchResultListener.onPoiSearchedError(msg + ":" + statusCode)
                        // 上报搜索错误
                        KeloopMapConfig.logProxy?.let { logProxy ->
                            logProxy.reportMapError(
                                "TENCENT",
                                "SEARCH",
                                "geo2address",
                                statusCode.toString(),
                                "腾讯周边POI搜索失败: $msg"
                            )
                        }
                    }
                })
            }
        }
    }
    
    /**
     * Turns one coordinate into a single recommended address string, using the caller's radius for
     * the POI options.
     */
    override fun reverseGeocode(
        latLng: MLatLng,
        radius: Float,
        onReverseGeocodeResultListener: MapSearchService.OnReverseGeocodeResultListener
    ) {
        if (mContext == null) {
            return
        }
        // The Float radius is truncated by toInt, so 250.9 becomes 250 and any value below 1
        // becomes 0.
        val param = Geo2AddressParam(LatLng(latLng.latitude, latLng.longitude))
            .setPoiOptions(
                Geo2AddressParam.PoiOptions()
                .setRadius(radius.toInt())
                .setPolicy(2)
            )
        
        tencentSearch?.geo2address(param,object : HttpResponseListener<BaseObject> {
            override fun onSuccess(statusCode: Int, rsp: BaseObject?) {
                // A null response is reported with the same fixed message as a network failure, so
                // the listener cannot tell the two apart.
                if (rsp == null) {
                    onReverseGeocodeResultListener.onReverseGeocodeError("获取地址失败")
                    return
                }
                rsp as Geo2AddressResultObject
                // Only formatted_addresses.recommend is passed on, and a missing
                // formatted_addresses counts as an error.
                if (rsp.result.formatted_addresses != null) {
                    val address = rsp.result.formatted_addresses.recommend
                    onReverseGeocodeResultListener.onReverseGeocodeResult(address)
                } else {
                    onReverseGeocodeResultListener.onReverseGeocodeError("获取地址失败")
                }
            }
            
            override fun onFailure(statusCode: Int, msg: String?, p2: Throwable?) {
                onReverseGeocodeResultListener.onReverseGeocodeError("获取地址失败")
                // 上报逆地理编码错误
                KeloopMapConfig.logProxy?.let { logProxy ->
                    logProxy.reportMapError(
                        "TENCENT",
                        "REVERSE_GEO",
                        "geo2address",
                        statusCode.toString(),
                        "腾讯逆地理编码失败: $msg"
                    )
                }
            }
        })
    }
    
    /**
     * Resolves a text address, limited to cityName, to one coordinate.
     */
    override fun geocode(
        address: String,
        cityName: String,
        onGeocodeResultListener: MapSearchService.OnGeocodeResultListener
    ) {
        if (mContext == null) {
            return
        }
        val param = Address2GeoParam(address).region(cityName)
        tencentSearch?.address2geo(param,object : HttpResponseListener<BaseObject> {
            override fun onSuccess(statusCode: Int, rsp: BaseObject?) {
                if (rsp == null) {
                    onGeocodeResultListener.onGeocodeError("没有原坐标")
                    return
                }
                rsp as Address2GeoResultObject
                // Only result.latLng is used; when it is absent the listener gets the same fixed
                // error as a failed request.
                if (rsp.result.latLng != null) {
                    val latLng = rsp.result.latLng
                    onGeocodeResultListener.onGeocodeResult(MLatLng(latLng.latitude, latLng.longitude))
                } else {
                    onGeocodeResultListener.onGeocodeError("没有原坐标")
                }
            }
            
            override fun onFailure(statusCode: Int, msg: String?, p2: Throwable?) {
                // The listener always gets the fixed message here; the SDK's msg and status code
                // go only to the log proxy.
                onGeocodeResultListener.onGeocodeError("没有原坐标")
                // 上报地理编码错误
                KeloopMapConfig.logProxy?.let { logProxy ->
                    logProxy.reportMapError(
                        "TENCENT",
                        "GEO",
                        "address2geo",
                        statusCode.toString(),
                        "腾讯地理编码失败: $msg"
                    )
                }
            }
        })
    }
    
    override fun inputTips(
        mapSearchParameters: MapSearchParameters,
        onInputTipsResultListener: MapSearchService.OnInputTipsResultListener
    ) {
        // An empty keyword returns at once, and no success or error callback is made for it.
        if (mContext == null || mapSearchParameters.keyword.length == 0) {
            return
        }
        //获取输入提示（POI联想）请求实例
        val param = SuggestionParam(mapSearchParameters.keyword,mapSearchParameters.cityName)
        // The location is attached only when the caller supplied one; the two !! reads depend on
        // this check.
        if (mapSearchParameters.latLng != null ) {
            param.location(LatLng(mapSearchParameters.latLng!!.latitude,mapSearchParameters.latLng!!.longitude))
        }
        // 第几页
        param.pageIndex(mapSearchParameters.pageNum)
        // 每页最大数量
        param.pageSize(mapSearchParameters.pageSize)
        tencentSearch?.suggestion(param,object : HttpResponseListener<BaseObject> {
            override fun onSuccess(statusCode: Int, rsp: BaseObject?) {
                if (rsp == null) {
                    onInputTipsResultListener.onInputTipsError("获取输入提示失败")
                    return
                }
                val response = rsp as SuggestionResultObject
                // An empty suggestion list is reported as an error, not delivered as an empty
                // list.
                if (response.data.isEmpty()) {
                    onInputTipsResultListener.onInputTipsError("获取输入提示失败")
                    return
                }
                val list = ArrayList<MPoiSearchAddress>()
                response.data.forEach {
                    val searchBean = MPoiSearchAddress()
                    searchBean.name = it.title
                    searchBean.address = it.address
                    searchBean.latLng = MLatLng(it.latLng.latitude, it.latLng.longitude)
                    list.add(searchBean)
                }
                onInputTipsResultListener.onInputTipsResult(list)
            }
            
            override fun onFailure(statusCode: Int, msg: String?, p2: Throwable?) {
                // When msg is null the fixed fallback text is sent instead, unlike poiSearch,
                // which sends "null:" plus the code.
                onInputTipsResultListener.onInputTipsError(msg?:"获取输入提示失败")
                // 上报输入提示搜索错误
                KeloopMapConfig.logProxy?.let { logProxy ->
                    logProxy.reportMapError(
                        "TENCENT",
                        "SUGGESTION",
                        "suggestion",
                        statusCode.toString(),
                        "腾讯输入提示搜索失败: $msg"
                    )
                }
            }
        })
    }
    
    /**
     * Must be called before any async route search, because those methods report only through the
     * listener stored here. Each call replaces it, so a request still in flight delivers to the
     * newest listener.
     */
    override fun createRouteSearch(
        mapSearchParameters: MapSearchParameters,
        onRouteSearchResultListener: MapSearchService.OnRouteSearchResultListener
    ): Boolean {
        if (mContext == null) {
            return false
        }
        mOnRouteSearchResultListener = onRouteSearchResultListener
        return true
    }
    
    /**
     * Plans a riding route between the given start and end and reports through the listener stored
     * by createRouteSearch; key is copied into the result so callers can match it to their
     * request.
     */
    override fun asyncRideRouteSearch(routeSearchParams: MRouteSearchParams, key: String) {
        // Without a context no navigator is created, so searchRoute below is skipped and nothing
        // is reported.
        mContext?.let {
            if (null == navigatorRide) {
                navigatorRide = NavigatorZygote.with(it).navigator(
                    NavigatorRide::class.java
                )
            }
        }
        
        // A missing start or end falls back to latitude and longitude 0.0, so the request is still
        // sent.
        navigatorRide?.searchRoute(
            RoutePlanRequester.newBuilder(NavRouteReqParam.TravelMode.TravelModeRiding)
                .start(
                    NavSearchPoint(
                        routeSearchParams.start?.latitude ?: 0.0,
                        routeSearchParams.start?.longitude ?: 0.0,
                    )
                )
                .end(
                    NavSearchPoint(
                        routeSearchParams.end?.latitude ?: 0.0,
                        routeSearchParams.end?.longitude ?: 0.0,
                    ),
                )
                .build()
        ) { rp, navError ->
            if (navError != null) {
                // The message includes the SDK error code, and the full SDK message goes only to
                // the log proxy.
                val message = "无法生成路线，请手动导航，若地址有误请联系调度: ${navError.errorCode}"
                mOnRouteSearchResultListener?.onRouteSearchError(message)
                // 上报路线规划错误
                KeloopMapConfig.logProxy?.let { logProxy ->
                    logProxy.reportMapError(
                        "TENCENT",
                        "ROUTE",
                        "asyncRideRouteSearch",
                        navError.errorCode.toString(),
                        "腾讯骑行路线规划失败: ${navError.message}"
                    )
                }
            } else {
                // A plan succeeds only if dealRouteResult extracted at least one point; otherwise
                // the listener gets an empty-route error instead of a result.
                val mapRouteResult = dealRouteResult(rp, key)
                if (mapRouteResult != null && mapRouteResult.pointline.isNotEmpty()) {
                    mOnRouteSearchResultListener?.onRideRouteSearchResult(mapRouteResult);
                } else {
                    mOnRouteSearchResultListener?.onRouteSearchError("骑行路线为空");
                }
            }
        }
    }
    
    /**
     * Same flow as the riding search, but with the driving navigator, driving travel mode, and
     * onDriveRouteSearchResult on success.
     */
    override fun asyncDriveRouteSearch(routeSearchParams: MRouteSearchParams, key: String) {
        mContext?.let {
            if (null == navigatorDrive) {
                navigatorDrive = NavigatorZygote.with(it).navigator(
                    NavigatorDrive::class.java
                )
            }
        }
        
        // The callback is wrapped explicitly as DriveRoutePlanRequestCallback, while the ride and
        // walk calls pass a trailing lambda.
        navigatorDrive?.searchRoute(
            RoutePlanRequester.newBuilder(NavRouteReqParam.TravelMode.TravelModeDriving)
                .start(
                    NavSearchPoint(
                        routeSearchParams.start?.latitude ?: 0.0,
                        routeSearchParams.start?.longitude ?: 0.0,
                    )
                )
                .end(
                    NavSearchPoint(
                        routeSearchParams.end?.latitude ?: 0.0,
                        routeSearchParams.end?.longitude ?: 0.0,
                    ),
                )
                .build(),
            DriveRoutePlanRequestCallback { rp, navError ->
                if (navError != null) {
                    val message = "无法生成路线，请手动导航，若地址有误请联系调度: ${navError.errorCode}"
                    mOnRouteSearchResultListener?.onRouteSearchError(message)
                    // 上报路线规划错误
                    KeloopMapConfig.logProxy?.let { logProxy ->
                        logProxy.reportMapError(
                            "TENCENT",
                            "ROUTE",
                            "asyncDriveRouteSearch",
                            navError.errorCode.toString(),
                            "腾讯驾车路线规划失败: ${navError.message}"
                        )
                    }
                } else {
                    val mapRouteResult = dealRouteResult(rp, key)
                    if (mapRouteResult != null && mapRouteResult.pointline.isNotEmpty()) {
                        mOnRouteSearchResultListener?.onDriveRouteSearchResult(mapRouteResult);
                    } else {
                        mOnRouteSearchResultListener?.onRouteSearchError("驾车路线为空");
                    }
                }
            }
        )
    }
    
    /**
     * Same flow as the riding search, but with the walking navigator, walking travel mode, and
     * onWalkRouteSearchResult on success.
     */
    override fun asyncWalkRouteSearch(routeSearchParams: MRouteSearchParams, key: String) {
        mContext?.let {
            if (null == navigatorWalk) {
                navigatorWalk = NavigatorZygote.with(it).navigator(
                    NavigatorWalk::class.java
                )
            }
        }
        
        navigatorWalk?.searchRoute(
            RoutePlanRequester.newBuilder(NavRouteReqParam.TravelMode.TravelModeWalking)
                .start(
                    NavSearchPoint(
                        routeSearchParams.start?.latitude ?: 0.0,
                        routeSearchParams.start?.longitude ?: 0.0,
                    )
                )
                .end(
                    NavSearchPoint(
                        routeSearchParams.end?.latitude ?: 0.0,
                        routeSearchParams.end?.longitude ?: 0.0,
                    ),
                )
                .build()
        ) { rp, navError ->
            if (navError != null) {
                val message = "无法生成路线，请手动导航，若地址有误请联系调度: ${navError.errorCode}"
                mOnRouteSearchResultListener?.onRouteSearchError(message)
                // 上报路线规划错误
                KeloopMapConfig.logProxy?.let { logProxy ->
                    logProxy.reportMapError(
                        "TENCENT",
                        "ROUTE",
                        "asyncWalkRouteSearch",
                        navError.errorCode.toString(),
                        "腾讯步行路线规划失败: ${navError.message}"
                    )
                }
            } else {
                val mapRouteResult = dealRouteResult(rp, key)
                if (mapRouteResult != null && mapRouteResult.pointline.isNotEmpty()) {
                    mOnRouteSearchResultListener?.onWalkRouteSearchResult(mapRouteResult);
                } else {
                    mOnRouteSearchResultListener?.onRouteSearchError("步行路线为空");
                }
            }
        }
    }
    
    /**
     * Converts an SDK route plan into an MRouteSearchResult; with a null plan or an empty route
     * list, a new result is returned with pointline left at its initial value.
     */
    private fun dealRouteResult(navRoutePlan: NavRoutePlan<*>?, key: String): MRouteSearchResult {
        val mRouteSearchResult = MRouteSearchResult()
        if (null != navRoutePlan && null != navRoutePlan.routes && navRoutePlan.routes.isNotEmpty()) {
            // Each matching route overwrites pointline, startPos, targetPos and key, so only the
            // last one counts: routes of 10 then 5 points leave a 5-point result.
            navRoutePlan.routes.forEach {
                // Drive routes and non-motor routes, which cover riding and walking, are copied
                // the same way; routes of any other type are skipped.
                if (it is NavDriveRoute) {
                    mRouteSearchResult.pointline = it.routePoints.map { point ->
                        MLatLng(point.latitude, point.longitude)
                    }.toMutableList()
                    // startPos and targetPos are the first and last polyline points, not the
                    // requested endpoints, and they stay unset when the route has no points.
                    if (mRouteSearchResult.pointline.isNotEmpty()) {
                        mRouteSearchResult.startPos = mRouteSearchResult.pointline.first()
                        mRouteSearchResult.targetPos = mRouteSearchResult.pointline.last()
                    }
                    mRouteSearchResult.key = key
                } else if (it is NavNonMotorRoute) {
                    mRouteSearchResult.pointline = it.routePoints.map { point ->
                        MLatLng(point.latitude, point.longitude)
                    }.toMutableList()
                    if (mRouteSearchResult.pointline.isNotEmpty()) {
                        mRouteSearchResult.startPos = mRouteSearchResult.pointline.first()
                        mRouteSearchResult.targetPos = mRouteSearchResult.pointline.last()
                    }
                    mRouteSearchResult.key = key
                }
            }
        }
        return mRouteSearchResult;
    }
    
    /**
     * The body is empty, so the cached navigators and the route listener stay referenced after
     * this call.
     */
    override fun destroy() {
    
    }
}
