package connection;

/**
 * Stand-in for the sign-in client library's connection failure listener.
 */
public interface ConnectionFailedListener {

    /** Code 1: the service could not be bound. */
    void onConnectionFailed(int errorCode);
}
