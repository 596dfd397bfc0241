/*
 * Turns an optional PicItem into a NotificationBean for the paint reminder. build fills the shared
 * fields first, then picks the picture variant when an item is given and the general one when it
 * is null. The bean is only returned: storing or scheduling it is left to the caller.
 */
package notification;

import com.telsaren.color.joy.CBApp;
import com.telsaren.color.joy.R;

import app.util.AppUtils;
import entity.PicItem;
import media.pipeline.NotificationBean;

/**
 * The reminder to come back and paint: for a picture left unfinished today it shows that
 * picture, otherwise it is a general invitation. It is shown a day later.
 */
public final class NotificationBuilder {
   public final PicItem item;

   public NotificationBuilder(PicItem item) {
      this.item = item;
   }

   public NotificationBean build() {
      NotificationBean bean = new NotificationBean();
      bean.key = "paint_reminder";
      // 24 × 60 × 60 × 1000 = 86,400,000 ms, one day after the moment build runs.
      bean.when = System.currentTimeMillis() + 24L * 60L * 60L * 1000L;
      bean.smallIcon = "noti";
      bean.autoCancel = true;
      bean.showOnlyInBackground = true;
      if (this.item != null) {
         bean.type = 1;
         bean.title = CBApp.context.getString(R.string.reminder_unfinished_title);
         bean.text = CBApp.context.getString(R.string.reminder_unfinished_text);
         // The picture's key is appended to the base URL as it stands, with no separator added
         // here.
         bean.bigImage = AppUtils.thumbBaseUrl + this.item.picKey;
         bean.payload = this.item.picKey;
      } else {
         bean.type = 0;
         bean.title = CBApp.context.getString(R.string.reminder_title);
         bean.text = CBApp.context.getString(R.string.reminder_text);
      }
      return bean;
   }
}
