/*
 * Value object that pairs a library name with a version. Equality and hashing use both fields, so
 * instances can be kept in hash sets.
 */
package app.library;

public final class LibraryVersion {
  public final String libraryName;
  public final String version;

  public LibraryVersion(String name, String version) {
    this.libraryName = name;
    // Only the version is checked here, so a null version fails at construction.
    if (version == null) {
      throw new NullPointerException("Null version");
    } else {
      this.version = version;
    }
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof LibraryVersion) {
      LibraryVersion other = (LibraryVersion)o;
      String otherName = other.libraryName;
      if (this.libraryName.equals(otherName) && this.version.equals(other.version)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Mixes both hashes with the multiplier 1000003, so equal objects hash alike.
    return (this.libraryName.hashCode() ^ 1000003) * 1000003 ^ this.version.hashCode();
  }

  @Override
  public final String toString() {
    return new StringBuilder("LibraryVersion{libraryName=").append(this.libraryName).append(", version=").append(this.version).append("}").toString();
  }
}
