package client;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import authapi.AuthApi;

/**
 * Stand-in for the sign-in client library's client settings: the account and the scopes asked
 * for, in all and per API.
 */
public class ClientSettings {
    private final String accountName;
    private final Set<String> requiredScopes;
    private final Map<AuthApi, Set<String>> apiScopes;

    public ClientSettings(String accountName, Set<String> requiredScopes, Map<AuthApi, Set<String>> apiScopes) {
        this.accountName = accountName;
        this.requiredScopes = requiredScopes;
        this.apiScopes = apiScopes;
    }

    public String getAccountName() {
        return accountName;
    }

    /** The required scopes together with the ones asked for this API. */
    public Set<String> getApplicableScopes(AuthApi api) {
        Set<String> scopes = new HashSet<>(requiredScopes);
        Set<String> own = apiScopes.get(api);
        if (own != null) {
            scopes.addAll(own);
        }
        return scopes;
    }
}
