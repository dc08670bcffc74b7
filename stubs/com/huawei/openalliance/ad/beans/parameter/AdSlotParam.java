// Stand-in for the ad service's SDK (com.huawei.openalliance.ad): serves an ad for a non-empty ad id, fails for a null or empty one.
package com.huawei.openalliance.ad.beans.parameter;

import java.util.List;

/** What a splash request asks for. */
public class AdSlotParam {
    private final List<String> adIds;
    private final int orientation;
    private final boolean test;

    private AdSlotParam(List<String> adIds, int orientation, boolean test) {
        this.adIds = adIds;
        this.orientation = orientation;
        this.test = test;
    }

    public List<String> getAdIds() {
        return adIds;
    }

    /** 0 is landscape, 1 portrait. */
    public int getOrientation() {
        return orientation;
    }

    public boolean isTest() {
        return test;
    }

    public static class Builder {
        private List<String> adIds;
        private int orientation;
        private boolean test;

        public Builder setAdIds(List<String> adIds) {
            this.adIds = adIds;
            return this;
        }

        /** The stand-in serves every device type alike. */
        public Builder setDeviceType(int deviceType) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public Builder setTest(boolean test) {
            this.test = test;
            return this;
        }

        public AdSlotParam build() {
            return new AdSlotParam(adIds, orientation, test);
        }
    }
}
