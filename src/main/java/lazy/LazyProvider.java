package lazy;

import config.ConfigLoader;

import provider.ValueReceiver;
import provider.ValueSupplier;

import listener.ListenerNode;

import marker.PendingMarker;

/** Supplier whose delegate may still be pending; receivers added meanwhile are queued. */
public final class LazyProvider implements ValueSupplier {

  public static final PendingMarker PENDING = new PendingMarker(2);
  public static final ConfigLoader INITIAL_LIST = new ConfigLoader(18);

  /** Receivers queued while the delegate is pending. */
  public ValueReceiver listeners;
  /** The underlying delegate, or PENDING while it is not yet available. */
  public volatile ValueSupplier delegate;

  public LazyProvider(ConfigLoader listeners, ValueSupplier delegate) {
    this.listeners = listeners;
    this.delegate = delegate;
  }

  public final void addListener(ValueReceiver listener) {
    ValueSupplier localDelegate = delegate;
    // Fast path: one volatile read, no lock, once the delegate is no longer PENDING.
    if (localDelegate != PENDING) {
      listener.receive(localDelegate);
    } else {
      boolean justAdded = false;
      synchronized (this) {
        // Re-read under the lock because the delegate may have been replaced between the check and
        // acquiring the monitor.
        localDelegate = delegate;
        if (localDelegate != PENDING) {
          justAdded = true;
        } else {
          ValueReceiver previous = listeners;
          // Chains the new receiver onto the earlier queue.
          listeners = new ListenerNode(9, previous, listener);
        }
      }
      // The receiver is called outside the lock, and a null delegate is never passed on.
      if (justAdded && localDelegate != null) {
        listener.receive(localDelegate);
      }
    }
  }

  @Override
  public final Object get() {
    return delegate.get();
  }


}
