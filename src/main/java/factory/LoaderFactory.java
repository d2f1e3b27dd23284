package factory;

/**
 * The loader factory AdvConfig hands to AnalyticsTracker; no member of it is called.
 */
public interface LoaderFactory {
}
