// Stand-in for Play services Tasks, so that the copied SDK code compiles; nothing in the app reaches it.
package com.google.android.gms.tasks;

public interface OnCanceledListener {
    void onCanceled();
}
