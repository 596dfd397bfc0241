package lazy;

import provider.ValueSupplier;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** Builds its set from the pending suppliers on first access and hands out an unmodifiable view. */
public final class LazySetProvider implements ValueSupplier {
  public volatile Set pendingSuppliers;
  public volatile Set values;

  @Override
  public final Object get() {
    // Double-checked lock: the volatile read skips the monitor once flushPending has cleared
    // pendingSuppliers, and the inner check keeps a second thread from rebuilding the set.
    if (pendingSuppliers != null) {
      synchronized (this) {
        if (values == null) {
          values = Collections.newSetFromMap(new ConcurrentHashMap());
          flushPending();
        }
      }
    }
    // Each call returns a fresh read-only view over the live set.
    return Collections.unmodifiableSet(values);
  }

  /**
   * Expects pendingSuppliers non-null; it is cleared at the end, so this runs once.
   */
  public final synchronized void flushPending() {
    for (Object o : pendingSuppliers) {
      ValueSupplier supplier = (ValueSupplier) o;
      values.add(supplier.get());
    }
    pendingSuppliers = null;
  }
}
