/*
 * Ends a view effect by id: 0 hides the view, and any other id animates its scale back to 1 over
 * 300 ms.
 */
package app.gameui;

import android.view.View;

public final class ViewFadeRunnable implements Runnable {
    public final int actionId;
    public final View view;

    public ViewFadeRunnable(View view, int actionId) {
        this.actionId = actionId;
        this.view = view;
    }

    @Override
    public final void run() {
        View viewVal = view;
        switch (actionId) {
            case 0:
                viewVal.setVisibility(View.INVISIBLE);
                break;
            default:
                // The start delay is set to zero because ViewPropertyAnimator keeps a delay set
                // earlier for later animations on the same view.
                viewVal.animate().scaleX(1.0F).scaleY(1.0F).setStartDelay((long)0).setDuration((long)300).start();
                break;
        }
    }
}
