package initialization;

/**
 * Stand-in for the mobile ads SDK's initialization status.
 */
public class InitializationStatus {
}
