/*
 * Integer ids of bindable properties; 0, named _all, means every property.
 */
package com.chad.library;

public class BR {
  public static final int _all = 0;

  public static final int clickHelper = 1;

  public static final int loginDeviceBean = 2;
}
