/*
 * Receives alarm broadcasts and hands each one to AppManager's executor as a
 * NotificationAlarmTask; the broadcast is dropped when AppManager.instance is not yet set.
 */
package com.zenvonia.push.alarm;

import startup.NotificationAlarmTask;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import manager.AppManager;

public class AlarmReceiver extends BroadcastReceiver {
    public static final int DEFAULT_CODE = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        AppManager instance = AppManager.instance;
        if (instance == null) return;
        instance.executor.execute(new NotificationAlarmTask(intent, context, 1));
    }
}
