package libversion;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;

/** Factory methods for creating components that publish library version info. */
public class LibraryVersionComponent {

  public interface ContextExtractor<T> {

    /**
     * Extracts the library version from the given input.
     *
     * @param input the object to read the version from
     * @return the extracted version
     */
    String extract(T input);
  }

  /**
   * Returns a component that will publish the given library name and version.
   *
   * @param libraryName The short name of the library.
   * @param libraryVersion The version to publish for this library.
   */
  public static Component<?> libraryVersion(
      String libraryName, String libraryVersion) {
    // AutoValue rejects null properties, so a null name or version fails here.
    return Component.intoSet(
        LibraryVersion.create(libraryName, libraryVersion), LibraryVersion.class);
  }

  /**
   * Returns a component that will publish the given library name, with the given version supplier.
   * @param libraryName The short name of the library.
   * @param versionExtractor object that defines how the library extracts information from Context.
   */
  public static Component<?> component(
      String libraryName, final ContextExtractor<Context> versionExtractor) {
    return Component.intoSetBuilder(LibraryVersion.class)
        .add(Dependency.required(Context.class))
        .factory(container -> createVersion(libraryName, versionExtractor, container))
        .build();
  }

  /**
   * Runs on each factory call with the container's Context. A null result from the extractor fails
   * in LibraryVersion.create.
   */
  private static LibraryVersion createVersion(
      String name, ContextExtractor<Context> versionExtractor, ComponentContainer container) {
    return LibraryVersion.create(
        name, versionExtractor.extract(container.get(Context.class)));
  }
}
