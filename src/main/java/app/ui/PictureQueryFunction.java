/*
 * Maps a filter value to a LiveData of paged lists read from the Room database; it is the
 * switchMap function behind the view model's pictures and records sources. Mode 0 takes a Long
 * type bitmask and queries cbpicture. Any other mode takes a Boolean and queries cbpaintrecord for
 * finished or unfinished records. Each call builds a new source, so every new filter value starts
 * a fresh query.
 */
package app.ui;

import com.telsaren.color.joy.data.db.CBDatabase;

import kotlin.jvm.functions.Function1;

import app.data.PictureRepository;
import app.picture.dao.PictureDao;
import app.picture.dao.PictureDataSourceFactory;
import app.picture.dao.PicturePagingFactory;
import app.util.AppUtils;

import androidx.paging.LivePagedListBuilder;
import androidx.room.RoomSQLiteQuery;

import dao.PaintRecordDao;

public final class PictureQueryFunction implements Function1 {

   public final PictureListViewModel owner;

   public final int mode;

   public PictureQueryFunction(PictureListViewModel owner, int mode) {
      this.mode = mode;
      this.owner = owner;
   }

   @Override
   public final Object invoke(Object obj) {
      switch(this.mode) {
      case 0: {
         Long typeValue = (Long)obj;
         PictureListViewModel model = this.owner;
         long type = typeValue;
         PictureRepository repository = model.repository;
         // Read on each call, so a change to this preference applies only when the filter next
         // emits.
         boolean showColored = AppUtils.prefs.getBoolean("show_colored_pic_sw", true);
         CBDatabase database = (CBDatabase)repository.target;
         PicturePagingFactory factory;
         if(showColored) {
            PictureDao dao = database.pictureDao();
            // The bitwise test keeps rows sharing any bit with type: with type 6, rows of type 2,
            // 4 or 7 match but type 1 does not.
            RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("Select * from cbpicture where type & ? > 0 order by updateVersion desc, mainSeqLv1 asc", 1);
            statement.bindLong(1, type);
            factory = new PicturePagingFactory(dao, statement, 0);
         } else {
            PictureDao dao = database.pictureDao();
            // The same query, minus rows whose isFinish is set.
            RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("Select * from cbpicture where type & ? > 0 and not isFinish order by updateVersion desc, mainSeqLv1 asc", 1);
            statement.bindLong(1, type);
            factory = new PicturePagingFactory(dao, statement, 1);
         }

         // Pages of 90 rows.
         return new LivePagedListBuilder(factory, 90).build();
      }
      default: {
         Boolean finishedValue = (Boolean)obj;
         PictureListViewModel model = this.owner;
         boolean finished = finishedValue;
         CBDatabase database = (CBDatabase)model.repository.target;
         PictureDataSourceFactory factory;
         if(finished) {
            PaintRecordDao dao = database.paintRecordDao();
            // No bound arguments, hence the count 0; newest modification first.
            RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("Select * from cbpaintrecord where isFinish order by modifyTimestamp desc", 0);
            factory = new PictureDataSourceFactory(dao, statement, 1);
         } else {
            PaintRecordDao dao = database.paintRecordDao();
            RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("Select * from cbpaintrecord where not isFinish order by modifyTimestamp desc", 0);
            factory = new PictureDataSourceFactory(dao, statement, 0);
         }

         // Pages of 90 rows.
         return new LivePagedListBuilder(factory, 90).build();
      }
      }
   }
}
