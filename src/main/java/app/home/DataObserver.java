/*
 * Observes LiveData values, and kind decides what a value is and what the target is. Kind 0 turns
 * a list of PictureItem into the gallery's sectioned rows and hands them to GalleryFragment's
 * SectionAdapter. Kind 1 reacts to a non-null PicItem, possibly switching a SourceSelector, and
 * clears the tab selection. Any other kind takes a PickResult for a PictureSourceActivity, clears
 * the shared pick state in AppState, then either opens GameActivity for a fresh picture or shows
 * PicDialogFragment when progress exists.
 */
package app.home;

import android.content.Intent;

import androidx.lifecycle.Observer;

import app.dialog.PicDialogFragment;
import app.gallery.ListItem;
import app.gallery.SectionAdapter;
import app.share.ShareManager;
import app.util2.AppHelper;

import com.telsaren.color.joy.color.activity.GameActivity;
import com.telsaren.color.joy.ui.widget.activity.PictureSourceActivity;

import entity.PicItem;
import model.PicProgress;
import entry.PictureItem;
import state.AppState;
import app.pick.PickResult;
import app.source.SourceSelector;
import time.DateFormats;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public final class DataObserver implements Observer {

    // selects what target is and how the observed value is handled
    public final int kind;
    /**
     * GalleryFragment for kind 0, SourceSelector for kind 1 (cast only when pickMode is 2),
     * PictureSourceActivity for every other kind.
     */
    public final Object target;

    public DataObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onChanged(Object value) {
        switch(kind) {
            case 0: {
                List checkedList = ((List) value);
                SectionAdapter mAdapter = ((GalleryFragment) this.target).adapter;

                // An empty list empties the adapter.
                if (checkedList.isEmpty()) {
                    mAdapter.items = new ArrayList();
                    mAdapter.refreshItems();
                    break;
                }

                // The extra 100 leaves room for header rows without the list having to grow.
                ArrayList items = new ArrayList(checkedList.size() + 100);
                // month header that the following pictures are counted into
                ListItem temp = null;
                int count = 0;
                int sectionPosition = 0;

                for (Object element : checkedList) {
                    PictureItem checkedTemp = (PictureItem) element;
                    ListItem item;

                    // The first picture becomes a lone viewType 1 row and is not counted into any
                    // header, so the second picture always opens a header, even if it is from the
                    // same month.
                    if (count == 0) {
                        item = new ListItem();
                        item.info = checkedTemp;
                        item.key = checkedTemp.record.date;
                        // The first seven characters of the date form the month key; a date
                        // shorter than seven characters throws StringIndexOutOfBoundsException.
                        item.text = item.key.substring(0, 7);
                        item.viewType = 1;
                        items.add(item);
                    } else {
                        // a new month starts a new header
                        if (count == 1 || !temp.text.equals(checkedTemp.record.date.substring(0, 7))) {
                            temp = new ListItem();
                            String mDate;

                            try {
                                mDate = DateFormats.formatter.format(DateFormats.parser.parse(checkedTemp.record.date));
                            } catch (ParseException ignored) {
                                // An unparseable date leaves the header key empty, but its month
                                // text is still set, so grouping goes on.
                                mDate = "";
                            }

                            temp.key = mDate;
                            temp.text = checkedTemp.record.date.substring(0, 7);
                            temp.viewType = 0;
                            items.add(temp);
                            sectionPosition = 0;
                        }

                        item = new ListItem();
                        item.info = checkedTemp;
                        item.key = checkedTemp.record.date;
                        item.text = item.key.substring(0, 7);
                        // Example with pictures from months A, A, A, B: the rows become types 1,
                        // 0, 2, 2, 0, 2, with the first header counting two pictures and the
                        // second one.
                        item.viewType = 2;
                        // sectionPosition restarts at 0 under each header, so selected alternates
                        // true, false, true within a section, and enabled is true only for its
                        // first two pictures.
                        item.selected = sectionPosition % 2 == 0;
                        item.enabled = sectionPosition < 2;
                        items.add(item);
                        sectionPosition++;
                        temp.count = temp.count + 1;

                        PicItem checkedInfo = item.info.pic;

                        if (checkedInfo != null && checkedInfo.isFinish) {
                            // index counts the section's finished pictures, while count counts all
                            // of them.
                            temp.index = temp.index + 1;
                        }
                    }

                    count++;
                }

                mAdapter.items = items;
                mAdapter.refreshItems();

                break;
            }
            case 1: {
                PicItem checkedValue = ((PicItem) value);
                Object obj = this.target;
                if (checkedValue != null) {
                    // The target is cast to SourceSelector only in this mode, so for other modes
                    // it may be any object.
                    if (AppState.pickMode == 2) {
                        ((SourceSelector) obj).select(1);
                    }
                    // postValue delivers the null on the main thread later, so it can be called
                    // from any thread.
                    AppState.tabSelection.postValue(null);
                }
                break;
            }
            default: {
                PickResult checkedValue = ((PickResult) value);
                PictureSourceActivity activity = (PictureSourceActivity) this.target;
                if (checkedValue != null) {
                    // a pick is a one-shot event: a screen that observes later must not open it again
                    AppState.instance.setValue(null);
                    PicItem picItem = checkedValue.item;
                    if (picItem != null) {
                        // The selection and tab state are cleared before the new mode and result
                        // are stored, so observers of those values see the old choice dropped.
                        AppState.selectedItem.setValue(null);
                        AppState.tabSelection.setValue(null);
                        AppState.pickMode = checkedValue.mode;
                        AppState.pick = checkedValue;
                        PicProgress resource = checkedValue.progress;

                        if (resource == null) {
                            // With no saved progress, the picture opens straight in GameActivity,
                            // keyed by its picKey.
                            Intent intent = new Intent(activity, GameActivity.class);
                            intent.putExtra("pic_id", picItem.picKey);
                            ShareManager.getInstance().startExport(picItem.picKey);
                            activity.startActivity(intent);
                            AppHelper.logPaintStart();
                        } else {
                            // A finishing activity gets no dialog, since its screen is going away.
                            if (!activity.isFinishing()) {
                                PicDialogFragment picDialogFragment = new PicDialogFragment();
                                picDialogFragment.picInfo = picItem;
                                picDialogFragment.resultInfo = resource;
                                picDialogFragment.show(activity.getSupportFragmentManager(), "123");
                            }
                        }
                    }
                }
                break;
            }
        }
    }
}
