/*
 * Stand-in for the Uber rides SDK's SessionConfiguration (the SDK is not available here): the
 * app's client id, server token, redirect URI and scopes, made by its Builder.
 */
package com.uber.sdk.rides.client;

import com.uber.sdk.core.auth.Scope;

import java.util.Collection;

public class SessionConfiguration {

    private String clientId;
    private String serverToken;
    private String redirectUri;
    private Collection<Scope> scopes;

    public String getClientId() {
        return clientId;
    }

    public static class Builder {

        private final SessionConfiguration configuration = new SessionConfiguration();

        public Builder setRedirectUri(String redirectUri) {
            configuration.redirectUri = redirectUri;
            return this;
        }

        public Builder setClientId(String clientId) {
            configuration.clientId = clientId;
            return this;
        }

        public Builder setServerToken(String serverToken) {
            configuration.serverToken = serverToken;
            return this;
        }

        public Builder setScopes(Collection<Scope> scopes) {
            configuration.scopes = scopes;
            return this;
        }

        public SessionConfiguration build() {
            return configuration;
        }
    }
}
