package listener;

/**
 * Accepted by the configuration layouts and ad containers, which deliver no size callback to it.
 */
public interface OnViewSizeChangeListener {
}
