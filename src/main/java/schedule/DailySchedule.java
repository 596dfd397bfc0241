/*
 * A mutable holder with no logic. messages is a raw list, so its element type is fixed only by the
 * code that fills it.
 */
package schedule;

import java.util.ArrayList;

/**
 * One daily reminder series for LifecycleHandler: the texts it rotates through by day and the
 * notification icon. index is the day slot being built.
 */
public final class DailySchedule {
    public int index;
    public int iconRes;
    public ArrayList messages = new ArrayList();
}
