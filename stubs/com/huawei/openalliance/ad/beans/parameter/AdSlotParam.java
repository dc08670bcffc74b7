// Stand-in for the ad service's SDK (com.huawei.openalliance.ad): serves an ad for a non-empty ad id, fails for a null or empty one.
package com.huawei.openalliance.ad.beans.parameter;

import java.util.List;

/** What a splash request asks for. */
public class AdSlotParam {
    private List<String> adIds;
    private int deviceType;
    private int orientation;
    private boolean test;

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
        private final AdSlotParam param = new AdSlotParam();

        public Builder setAdIds(List<String> adIds) {
            param.adIds = adIds;
            return this;
        }

        public Builder setDeviceType(int deviceType) {
            param.deviceType = deviceType;
            return this;
        }

        public Builder setOrientation(int orientation) {
            param.orientation = orientation;
            return this;
        }

        public Builder setTest(boolean test) {
            param.test = test;
            return this;
        }

        public AdSlotParam build() {
            AdSlotParam built = new AdSlotParam();
            built.adIds = param.adIds;
            built.deviceType = param.deviceType;
            built.orientation = param.orientation;
            built.test = param.test;
            return built;
        }
    }
}
