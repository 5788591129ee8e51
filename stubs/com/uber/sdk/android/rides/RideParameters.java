/*
 * Stand-in for the Uber rides SDK's RideParameters (the SDK is not available here): the product
 * (ride type) to request, made by its Builder.
 */
package com.uber.sdk.android.rides;

public class RideParameters {

    private String productId;

    public String getProductId() {
        return productId;
    }

    public static class Builder {

        private final RideParameters parameters = new RideParameters();

        public Builder setProductId(String productId) {
            parameters.productId = productId;
            return this;
        }

        public RideParameters build() {
            return parameters;
        }
    }
}
