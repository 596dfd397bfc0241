/*
 * Orders objects in one of several ways, chosen by the type code given at construction. Type 0
 * ranks Runnables by the attempt count of the upload task they carry. Type 1 treats every pair as
 * equal. Types 2, 3 and 4 sort ascending by an int weight, by the first array element and by a
 * size. Type 5 sorts views by elevation with the highest Z first, and any other code compares
 * ChainId ids.
 */
package app.core;

import android.view.View;

import java.util.Comparator;

import ranking.Weighted;
import sizing.SizedItem;
import solver.ChainId;
import androidx.core.view.ViewCompat;

public final class PriorityComparator implements Comparator {
   /**
    * Selects which case of compare runs; it cannot change after construction.
    */
   public final int type;
    public PriorityComparator(int type) {
        this.type = type;
    }
    /**
     * Gets the attempt count of the upload task behind a Runnable, unwrapping a TaskWrapper's
     * reference first, so tasks with fewer attempts sort first. A null task, a Runnable of another
     * class, or a wrapper whose reference yields null all get Integer.MAX_VALUE and sort last.
     */
    public static int priorityOf(Runnable task) {
        ReportUploader uploader = null;
        if (task != null) {
            if (task instanceof TaskWrapper) {
                uploader = (ReportUploader) ((TaskWrapper) task).taskRef.get();
            } else if (task instanceof ReportUploader) {
                uploader = ((ReportUploader) task);
            }

            if (uploader != null) {
                return uploader.attemptCount;
            }
        }
        return Integer.MAX_VALUE;
    }
    @Override
    public final int compare(Object first, Object second) {
        switch(this.type) {
            case 0: { // comparator of Runnables
                Runnable firstTask = (Runnable) first;
                Runnable secondTask = (Runnable) second;
                int p1 = priorityOf(firstTask);
                int p2 = priorityOf(secondTask);
                if (p1 < p2) {
                    return -1;
                } else if (p1 <= p2) {
                    return 0;
                }
                return 1;
            }
            case 1:
                // Every pair counts as equal, so a stable sort keeps the input order.
                return 0;
            case 2:
                return ((Weighted)first).weight - ((Weighted)second).weight;
            case 3: {
                int[] firstArray = (int[])first;
                int[] secondArray = (int[])second;
                // Only the first element is compared; an empty array throws
                // ArrayIndexOutOfBoundsException.
                return firstArray[0] - secondArray[0];
            }
            case 4:
                return ((SizedItem)first).size - ((SizedItem)second).size;
            case 5: {
                View firstView = (View)first;
                View secondView = (View)second;
                float firstZ = ViewCompat.getZ(firstView);
                float secondZ = ViewCompat.getZ(secondView);
                // Reversed order: a view at Z 8 against one at Z 2 returns -1, so higher views
                // come first. NaN is neither greater nor less and returns 0.
                if (firstZ > secondZ) {
                    return -1;
                } else if (!(firstZ < secondZ)) {
                    return 0;
                }
                return 1;
            }
            default: {
                ChainId firstChain = (ChainId)first;
                ChainId secondChain = (ChainId)second;
                return firstChain.id - secondChain.id;
            }
        }
    }
}
