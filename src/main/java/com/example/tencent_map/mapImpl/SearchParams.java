package com.example.tencent_map.mapImpl;

import com.tencent.lbssearch.object.param.SearchParam;

/**
 * SearchParam's boundary parameter has a type the SDK keeps package-private; Kotlin casts to it at
 * the call and fails with IllegalAccessError, Java passes the region as it is.
 */
final class SearchParams {
    private SearchParams() {
    }

    static SearchParam keywordInRegion(String keyword, SearchParam.Region region) {
        return new SearchParam(keyword, region);
    }
}
