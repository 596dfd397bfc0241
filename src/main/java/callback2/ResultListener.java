/*
 * Single-method callback interface that hands a PendingItem to its implementer.
 */
package callback2;

import tasks.PendingItem;

public interface ResultListener {
	void onResult(PendingItem context);
}
