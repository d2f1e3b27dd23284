package options;

/**
 * Stand-in for the sign-in client library's marker type of an API's options.
 */
public interface ApiOptions {
}
