/*
 * Holds one crash: its type label, time, message, exception class name and throwable, plus
 * parameter and metadata maps and a breadcrumb list. The constructor stores the references it is
 * given, so the maps and list stay shared with the caller.
 */
package app.core;

import java.util.HashMap;
import java.util.List;

public final class CrashReport {
    public final String className;
    public final String message;
    public final Throwable throwable;
    public final long timestamp;
    public final String type;
    public final HashMap params;
    public final HashMap metadata;
    public final List breadcrumbs;

    public CrashReport(String type, long timeStamp, String message, String className, Throwable throwable,HashMap param,HashMap metaData,List breadCrumbsList) {
        this.type = type;
        this.timestamp = timeStamp;
        this.message = message;
        this.className = className;
        this.throwable = throwable;
        this.params = param;
        this.metadata = metaData;
        this.breadcrumbs = breadCrumbsList;
    }
}
