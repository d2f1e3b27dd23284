package libversion;

/** Gives the User-Agent string built from the published library versions. */
public interface UserAgentProvider {

  String getUserAgent();
}
