/*
 * Updates a text view, optionally scaling it back first. Id 0 animates the scale to 1 and, when
 * that ends, runs a copy with id 1, which sets the text; any other id sets the text at once.
 */
package app.gameui;

import android.widget.TextView;

public final class TextUpdateRunnable implements Runnable {
    public final int actionId;
    public final TextView textView;
    public final String text;

    public TextUpdateRunnable(TextView textView, String text, int actionId) {
        this.actionId = actionId;
        this.textView = textView;
        this.text = text;
    }

    @Override
    public final void run() {
        TextView view = textView;
        String vStr = text;
        switch (actionId) {
            case 0:
                view.animate().scaleX(1.0F).scaleY(1.0F).withEndAction(new TextUpdateRunnable(view, vStr, 1)).start();
                break;
            default:
                view.setText(vStr);
                break;
        }
    }
}
