// Stand-in for the navigation SDK's com.tencent.navix.api.model.NavLaneItem (not served by any registry): one lane of a lane guide.
package com.tencent.navix.api.model;

public class NavLaneItem {
}
