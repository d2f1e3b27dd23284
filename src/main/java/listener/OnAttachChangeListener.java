package listener;

/**
 * Accepted by ConfigurationLinearLayout, which delivers no attach callback to it.
 */
public interface OnAttachChangeListener {
}
