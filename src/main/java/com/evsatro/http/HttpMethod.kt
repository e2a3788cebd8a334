/*
 * The request verb callers hand to doHttp: GET or POST.
 */
package com.evsatro.http

enum class HttpMethod {
    GET, POST
}
