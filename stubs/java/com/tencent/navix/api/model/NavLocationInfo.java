// Stand-in for the navigation SDK's com.tencent.navix.api.model.NavLocationInfo (not served by any registry): the matched position during navigation.
package com.tencent.navix.api.model;

public class NavLocationInfo {
}
