// Stand-in for the navigation SDK's com.tencent.navix.api.model.NavEnlargedMapInfo (not served by any registry): an enlarged junction map.
package com.tencent.navix.api.model;

public class NavEnlargedMapInfo {
}
