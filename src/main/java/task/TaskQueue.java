/*
 * A single raw LinkedList shared by the whole process with no locking; its element types are set
 * by whoever adds to it.
 */
package task;

import java.util.LinkedList;

/** Tasks waiting for the home screen (e.g. the rating prompt), run in order when it is idle. */
public final class TaskQueue {
   public static final LinkedList tasks = new LinkedList();

   private TaskQueue() {}
}
