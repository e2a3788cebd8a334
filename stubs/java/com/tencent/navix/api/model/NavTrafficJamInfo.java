// Stand-in for the navigation SDK's com.tencent.navix.api.model.NavTrafficJamInfo (not served by any registry): a traffic jam ahead.
package com.tencent.navix.api.model;

public class NavTrafficJamInfo {
}
