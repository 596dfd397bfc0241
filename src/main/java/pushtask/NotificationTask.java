/*
 * A Runnable that inserts its bean through the push database's DAO when it runs. If
 * PushDatabase.instance is still null at that moment, nothing is stored and no retry is made.
 */
package pushtask;

import com.zenvonia.push.data.PushDatabase;

import media.pipeline.NotificationBean;

/** Stores a scheduled notification in the push database; runs on AppManager's executor. */
public final class NotificationTask implements Runnable {
   public final NotificationBean bean;
   public final int kind;

   public NotificationTask(NotificationBean bean, int kind) {
      this.bean = bean;
      this.kind = kind;
   }

   @Override
   public void run() {
      PushDatabase database = PushDatabase.instance;
      if (database != null) {
         database.notificationDao().insertRecord(this.bean);
      }
   }
}
