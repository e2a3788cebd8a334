package com.example.core_map.entity;

/**
 * 地图创建参数. Callers both assign cameraPosition and call setCameraPosition(..), so this one
 * stays a Java bean.
 */
public class MMapOptions {
    private MCameraPosition cameraPosition;

    public MCameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void setCameraPosition(MCameraPosition cameraPosition) {
        this.cameraPosition = cameraPosition;
    }
}
