// Stand-in for the navigation SDK's com.tencent.navix.api.model.NavIdleSectionInfo (not served by any registry): a section without guidance.
package com.tencent.navix.api.model;

public class NavIdleSectionInfo {
}
