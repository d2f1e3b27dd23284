/*
 * Builds a user-agent string out of name/version tokens. The component factory collects every
 * LibraryVersion published into the container's set and passes it, with the LibraryRegistrar
 * singleton, to the constructor. The constructor formats that set once. getUserAgent then appends
 * the registrar's libraries, formatted the same way, each time it is called.
 */
package libversion;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;

import java.util.Iterator;
import java.util.Set;

/** Generates a User-Agent string from the published library versions. */
public class UserAgentPublisher implements UserAgentProvider {

  /** The formatted versions of the libraries published as components. */
  private final String userAgent;
  /**
   * The registrar is read on every getUserAgent call rather than captured at construction, so its
   * current libraries are always the ones reported.
   */
  private final LibraryRegistrar register;

  UserAgentPublisher(Set<LibraryVersion> libraries, LibraryRegistrar registrar) {
    this.userAgent = formatLibraries(libraries);
    this.register = registrar;
  }

  public static Component<UserAgentProvider> component() {
    return Component.builder(UserAgentProvider.class)
        .add(Dependency.setOf(LibraryVersion.class))
        .factory(holder -> UserAgentPublisher.createInstance(holder))
        .build();
  }

  private static UserAgentProvider createInstance(ComponentContainer holder) {
    return new UserAgentPublisher(
        holder.setOf(LibraryVersion.class), LibraryRegistrar.getInstance());
  }

  private static String formatLibraries(Set<LibraryVersion> libraryVersions) {
    StringBuilder sb = new StringBuilder();
    // Entries are written as name/version and separated by single spaces, with no trailing space:
    // {a/1, b/2} gives "a/1 b/2", and an empty set gives "". The order is the set's iteration
    // order.
    for (Iterator<LibraryVersion> it = libraryVersions.iterator(); it.hasNext(); ) {
      LibraryVersion info = it.next();
      sb.append(info.getName()).append('/').append(info.getVersion());
      if (it.hasNext()) {
        sb.append(' ');
      }
    }
    return sb.toString();
  }

  @Override
  public String getUserAgent() {
    if (register.getLibraries().isEmpty()) {
      return userAgent;
    }
    return userAgent + " " + formatLibraries(register.getLibraries());
  }
}
