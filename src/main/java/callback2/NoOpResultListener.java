/*
 * A ResultListener whose onResult ignores the item it receives.
 */
package callback2;

import tasks.PendingItem;

public final class NoOpResultListener implements ResultListener {
	@Override
	public final void onResult(PendingItem context) {
	}
}
