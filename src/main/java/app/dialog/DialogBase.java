/*
 * Sets up the frame every dialog subclass shares. A subclass supplies only a layout id and can
 * read rootView once onCreateView has run. Dialogs created after a restore dismiss themselves
 * during onCreate, but their views are still inflated.
 */
package app.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

/**
 * Base of the app's dialogs: inflates getLayoutId() on a transparent, title-less window and keeps
 * the root view and a main-thread handler for the subclasses. A dialog restored by the system has
 * lost the fields its caller set, so it sets skipInit and dismisses itself.
 */
public abstract class DialogBase extends DialogFragment {
    public View rootView;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean skipInit;

    public abstract int getLayoutId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme 0 keeps the default dialog theme; the style has to be set here, before the dialog
        // is built.
        setStyle(STYLE_NO_TITLE, 0);
        // onCreateView still inflates when this is set, so subclass setup that reads fields set by
        // the caller has to test skipInit first.
        skipInit = savedInstanceState != null;
        if (skipInit) {
            // The state-loss variant does not throw if the host's state has already been saved.
            dismissAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog is null when the fragment is not shown as a dialog, so both steps are guarded.
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            // A transparent window background lets the layout's own shape and margins show instead
            // of the default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
