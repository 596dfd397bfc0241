// Stand-in for Crashlytics internal metadata write task, so that the copied SDK code compiles; nothing in the app reaches it.
package crash;

import androidx.appcompat.widget.Q1_2;

import java.util.List;

public final class MetadataTask implements Runnable {
    public MetadataTask(int kind, Q1_2 metadata, List list) {}

    @Override
    public void run() {}
}
