/*
 * Keeps only the test devices and the content rating, without the SDK's child-directed and
 * under-age-of-consent tags.
 */
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the mobile ads SDK's request configuration: test devices and the maximum content
 * rating.
 */
public class RequestConfiguration {
    private final List<String> testDeviceIds;
    private final String maxAdContentRating;

    private RequestConfiguration(Builder builder) {
        testDeviceIds = builder.testDeviceIds;
        maxAdContentRating = builder.maxAdContentRating;
    }

    public List<String> getTestDeviceIds() {
        return testDeviceIds;
    }

    public String getMaxAdContentRating() {
        return maxAdContentRating;
    }

    public static class Builder {
        private List<String> testDeviceIds = new ArrayList<>();
        private String maxAdContentRating;

        public Builder setTestDeviceIds(List<String> testDeviceIds) {
            this.testDeviceIds = new ArrayList<>(testDeviceIds);
            return this;
        }

        public Builder setMaxAdContentRating(String maxAdContentRating) {
            this.maxAdContentRating = maxAdContentRating;
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration(this);
        }
    }
}
