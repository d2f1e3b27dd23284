package libversion;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** Process-wide set of library versions registered outside the component graph. */
public class LibraryRegistrar {

  private static final LibraryRegistrar INSTANCE = new LibraryRegistrar();

  /**
   * Guarded by its own monitor; an equal version registered twice is kept once.
   */
  private final Set<LibraryVersion> libraries = new HashSet<>();

  public static LibraryRegistrar getInstance() {
    return INSTANCE;
  }

  public void registerVersion(String name, String version) {
    synchronized (libraries) {
      libraries.add(LibraryVersion.create(name, version));
    }
  }

  /** A copy, so a caller iterating it is not disturbed by later registrations. */
  Set<LibraryVersion> getLibraries() {
    synchronized (libraries) {
      return Collections.unmodifiableSet(new HashSet<>(libraries));
    }
  }
}
