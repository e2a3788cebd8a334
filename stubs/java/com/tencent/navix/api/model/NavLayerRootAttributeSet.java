// Stand-in for the navigation SDK's com.tencent.navix.api.model.NavLayerRootAttributeSet (not served by any registry): the options of a navigation view.
package com.tencent.navix.api.model;

public class NavLayerRootAttributeSet {
    public enum NavMapViewType implements NavEnum {
        MAP_VIEW,
        TEXTURE_MAP_VIEW;

        @Override
        public int asValue() {
            return ordinal();
        }
    }

    private final NavMapViewType mapViewType;

    private NavLayerRootAttributeSet(Builder builder) {
        mapViewType = builder.mapViewType;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public NavMapViewType getMapViewType() {
        return mapViewType;
    }

    public static class Builder {
        private NavMapViewType mapViewType;

        public Builder setMapViewType(NavMapViewType mapViewType) {
            this.mapViewType = mapViewType;
            return this;
        }

        public NavLayerRootAttributeSet build() {
            return new NavLayerRootAttributeSet(this);
        }
    }
}
