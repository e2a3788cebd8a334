/*
 * Declares an empty subclass of JPush's JCommonService that adds no behaviour.
 */
package com.evsatro.push.jpush

import cn.jpush.android.service.JCommonService

class PushService : JCommonService()
