package privacy;

/**
 * UmpHelper reports only 0 or 2 through this callback.
 */
public interface ResultCallback {

    /**
     * Callback when check result
     *
     * @param status indicate the privacy status
     */
    void onResult(int status);
}
