/*
 * Combines a version string fixed at construction with versions registered later in a shared
 * ObjectDelegate set.
 */
package app.library;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class LibraryVersionList {
  public final String versions;

  public final ObjectDelegate holder;

  public LibraryVersionList(Set versions, ObjectDelegate holder) {
    this.versions = joinVersions(versions);

    this.holder = holder;
  }

  /**
   * Writes each entry as name/version, with single spaces between entries and none at the end, in
   * the set's iteration order. Entries a 1 and b 2 can give "a/1 b/2", and an empty set gives an
   * empty string.
   */
  public static String joinVersions(Set libraryVersions) {
    StringBuilder sb = new StringBuilder();
    Iterator iterator = libraryVersions.iterator();

    while (iterator.hasNext()) {
      LibraryVersion v = (LibraryVersion)iterator.next();
      sb.append(v.libraryName);
      sb.append('/');
      sb.append(v.version);
      if (iterator.hasNext()) {
        sb.append(' ');
      }
    }

    String joined = sb.toString();
    return joined;
  }

  public final String describe() {
    ObjectDelegate holder = this.holder;
    Set copy;
    // The holder's delegate must be a HashSet. The copy is taken under its lock only to test for
    // emptiness, so an empty registry returns the fixed string with no trailing space.
    synchronized ((HashSet) holder.delegate) {
      copy = new HashSet((HashSet) holder.delegate);
    }
    boolean empty = copy.isEmpty();
    String versions = this.versions;
    if (empty) {
       return versions;
    } else {
       return versions + " " + joinVersions(holder.snapshotVersions());
    }
  }
}
