package libversion;

import com.google.auto.value.AutoValue;

/** Tuple class that holds a library's name and version. */
@AutoValue
abstract class LibraryVersion {

  /**
   * AutoValue gives value equality, so duplicate name/version pairs collapse in a Set.
   */
  static LibraryVersion create(String name, String version) {
    return new AutoValue_LibraryVersion(name, version);
  }

  public abstract String getName();

  public abstract String getVersion();
}
