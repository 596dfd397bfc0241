/*
 * Turns a tap on a picture card into a PickResult published through AppState, using the static
 * HotPicHolder.clicked flag so that only one tap is taken until the flag is cleared.
 */
package ui.holder;

import android.view.View;
import android.widget.ImageView;

import analytics.Analytics;

import app.dialog.ActionRunnable;

import state.AppState;

import app.pick.PickResult;

public final class ItemClickListener implements View.OnClickListener {
    public final HotPicHolder holder;
    public final long id;

    public ItemClickListener(HotPicHolder holder, long id) {
        this.holder = holder;
        this.id = id;
    }

    @Override
    public final void onClick(View view) {
        HotPicHolder holder = this.holder;
        long j = this.id;
        // The flag is set before the pick is published, so taps during handling are ignored.
        // ActionRunnable(2) is then posted with the same level-based delay that scheduleFetch
        // uses: 2000, 1500 or 1000 ms.
        if (!HotPicHolder.clicked) {
            HotPicHolder.clicked = true;
            PickResult pickResult = new PickResult(
                    holder.item,
                    holder.tag,
                    holder.cover.getDrawable(),
                    holder.position,
                    j);
            AppState.instance.setValue(pickResult);
            ImageView imageView = holder.cover;
            ActionRunnable actionRunnable = new ActionRunnable(2);
            imageView.postDelayed(actionRunnable, Analytics.level <= 3 ? 2000 : Analytics.level <= 4 ? 1500 : 1000);
        }
    }
}
