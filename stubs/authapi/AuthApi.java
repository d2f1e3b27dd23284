package authapi;

/**
 * Stand-in for the sign-in client library's auth API descriptor.
 */
public final class AuthApi {

    public static final AuthApi API = new AuthApi("Auth.API");

    private final String name;

    private AuthApi(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
