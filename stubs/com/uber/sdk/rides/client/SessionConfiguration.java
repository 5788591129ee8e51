/*
 * Stand-in for the Uber rides SDK's SessionConfiguration (the SDK is not available here): made by
 * its Builder, it keeps the app's client id, which the ride deep link carries.
 */
package com.uber.sdk.rides.client;

import com.uber.sdk.core.auth.Scope;

import java.util.Collection;

public class SessionConfiguration {

    private String clientId;

    public String getClientId() {
        return clientId;
    }

    public static class Builder {

        private final SessionConfiguration configuration = new SessionConfiguration();

        public Builder setRedirectUri(String redirectUri) {
            return this;
        }

        public Builder setClientId(String clientId) {
            configuration.clientId = clientId;
            return this;
        }

        public Builder setServerToken(String serverToken) {
            return this;
        }

        public Builder setScopes(Collection<Scope> scopes) {
            return this;
        }

        public SessionConfiguration build() {
            return configuration;
        }
    }
}
