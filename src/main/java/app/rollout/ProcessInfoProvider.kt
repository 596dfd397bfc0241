/*
 * Builds ProcessDetails records for processes sharing the app's uid, and resolves the current
 * process from that list or, when it is absent, from the platform process-name APIs. Each record
 * goes through ProcessDetailsBuilder with the same set-flag mask before build.
 */
package app.rollout

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build

import report.ProcessDetails
import report.ProcessDetailsBuilder
import report.ProcessDetailsImpl

import util.CollectionFilters
import util.CollectionUtils
import util.EmptyItems

object ProcessInfoProvider {
    /**
     * Used for the fallback record; defaultProcess is always false and importance defaults to 0.
     */
    @JvmStatic
    fun createProcessInfo(
        processName: String,
        pid: Int,
        importance: Int = 0
    ): ProcessDetailsImpl {
        val builder = ProcessDetailsBuilder()
        builder.processName = processName
        builder.pid = pid
        builder.importance = importance
        builder.defaultProcess = false
        // Mark the primitive fields as set
        builder.setFlags = (builder.setFlags.toInt() or 1 or 2 or 4).toByte()
        return builder.build()
    }

    @JvmStatic
    fun getSameUidProcesses(context: Context): ArrayList<ProcessDetails> {
        val myUid: Int = context.applicationInfo.uid
        val appName: String? = context.applicationInfo.processName
        val am: ActivityManager? = context.getSystemService(
            Context.ACTIVITY_SERVICE
        ) as? ActivityManager
        // A missing ActivityManager or a null process list becomes an empty list, so the result is
        // then empty.
        val processes: List<*> = am?.runningAppProcesses ?: EmptyItems.EMPTY
        val nonNullProcesses: ArrayList<*> = CollectionFilters.filterNotNull(processes)
        val sameUidProcesses = ArrayList<ActivityManager.RunningAppProcessInfo>()
        for (process in nonNullProcesses) {
            val info = process as ActivityManager.RunningAppProcessInfo
            if (info.uid == myUid) {
                sameUidProcesses.add(info)
            }
        }

        val result = ArrayList<ProcessDetails>(CollectionUtils.sizeOrDefault(sameUidProcesses, 10))
        for (sameUidProcess in sameUidProcesses) {
            val builder = ProcessDetailsBuilder()
            // A process without a name throws NullPointerException and aborts the whole list.
            val processName = sameUidProcess.processName ?: throw NullPointerException("Null processName")
            builder.processName = processName
            builder.pid = sameUidProcess.pid
            builder.importance = sameUidProcess.importance
            // Only the record whose name equals the application's process name gets true; a
            // process such as ":remote" gets false.
            builder.defaultProcess = processName == appName
            // Mark the primitive fields as set
            builder.setFlags = (builder.setFlags.toInt() or 1 or 2 or 4).toByte()
            result.add(builder.build())
        }
        return result
    }

    fun getCurrentProcess(context: Context): ProcessDetails {
        val pid: Int = android.os.Process.myPid()
        val process: ProcessDetails? =
            getSameUidProcesses(context).firstOrNull { (it as ProcessDetailsImpl).pid == pid }
        // Falls back when the pid is not listed: myProcessName above SDK 33,
        // Application.getProcessName on 28 through 33, an empty name below 28.
        if (process == null) {
            val sdk = Build.VERSION.SDK_INT
            val processName: String = if (sdk > 33) {
                android.os.Process.myProcessName()
            } else if (sdk >= 28) {
                Application.getProcessName() ?: ""
            } else {
                ""
            }
            return createProcessInfo(
                processName = processName,
                pid = pid
            )
        }
        return process
    }
}
