/*
 * Shows daily pictures dated up to today in a two-column grid, with month headers. onCreateView
 * builds the list, its item animator, an empty SectionAdapter and the span lookup. It then starts
 * a Room query over cbdaily, newest first, as LiveData that is re-run whenever the CBPicture or
 * cbdaily tables change. Each result passes through DataObserver kind 0, which builds the
 * sectioned rows and replaces the adapter's items. ItemSpanLookup reads this fragment's adapter on
 * every layout, so the adapter must be set first.
 */
package app.home;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.PictureRepository;
import app.gallery.SectionAdapter;
import app.palette.GalleryItemAnimator;
import app.picture.dao.DailyDao;
import app.picture.dao.PictureQueryTask;

import com.telsaren.color.joy.CBApp;
import com.telsaren.color.joy.R;
import com.telsaren.color.joy.data.db.CBDatabase;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import androidx.room.RoomSQLiteQuery;

public class GalleryFragment extends Fragment {
    public SectionAdapter adapter;
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    public GridLayoutManager layoutManager;
    public RecyclerView recyclerView;

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_gallery, container, false);
        this.recyclerView = v.findViewById(R.id.recycler_view);
        // The two spans match the span size of 2 that ItemSpanLookup gives header rows.
        this.layoutManager = new GridLayoutManager(this.getContext(), 2);
        this.recyclerView.setLayoutManager(this.layoutManager);
        RecyclerView recycler = this.recyclerView;
        GalleryItemAnimator mGalleryItemAnimator = new GalleryItemAnimator(1);
        // Every pending and running animation list is given an empty ArrayList here, before the
        // animator is attached to the list.
        mGalleryItemAnimator.pendingAdditions = new ArrayList();
        mGalleryItemAnimator.pendingRemovals = new ArrayList();
        mGalleryItemAnimator.pendingMoves = new ArrayList();
        mGalleryItemAnimator.pendingChanges = new ArrayList();
        mGalleryItemAnimator.additionsList = new ArrayList();
        mGalleryItemAnimator.moveAnimations = new ArrayList();
        mGalleryItemAnimator.movesList = new ArrayList();
        mGalleryItemAnimator.changesList = new ArrayList();
        mGalleryItemAnimator.addAnimations = new ArrayList();
        mGalleryItemAnimator.removeAnimations = new ArrayList();
        mGalleryItemAnimator.changeAnimations = new ArrayList();
        recycler.setItemAnimator(mGalleryItemAnimator);
        SectionAdapter mSectionAdapter = new SectionAdapter();
        // The adapter starts with no items and a column width of 0 until the first query result
        // arrives.
        mSectionAdapter.itemCount = 0;
        mSectionAdapter.items = new ArrayList();
        mSectionAdapter.displayedItems = new ArrayList();
        mSectionAdapter.selectedKeys = new HashSet();
        mSectionAdapter.columnWidth = 0;
        this.adapter = mSectionAdapter;
        this.recyclerView.setAdapter(mSectionAdapter);
        // Set only after this.adapter is assigned, because the lookup calls
        // fragment.adapter.getItemViewType on each layout pass.
        this.layoutManager.setSpanSizeLookup(new ItemSpanLookup(this));

        PictureRepository mPictureRepository = CBApp.instance.getPictureRepository();
        DailyDao dailyDao = ((CBDatabase) mPictureRepository.target).dailyDao();
        // Locale.US keeps Western digits whatever the device locale is, so the text compared with
        // dailyDate has a fixed form.
        String cbDateString = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        // acquire is given 1 because the query has exactly one placeholder, bound just below.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select * from cbdaily where dailyDate <= ? order by dailyDate desc", 1);

        if (cbDateString == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, cbDateString);
        }

        // The task carries the DAO and the bound statement; the false passed to createLiveData
        // below runs it outside a transaction.
        PictureQueryTask task = new PictureQueryTask(0, dailyDao, statement);
        // Every observed table has to be known to the database, or createLiveData throws.
        // Bound to the view's lifecycle owner, since each onCreateView builds a new view and
        // adapter; results reach DataObserver kind 0.
        dailyDao.database.getInvalidationTracker().createLiveData(new String[]{"CBPicture", "cbdaily"}, false, task).observe(GalleryFragment.this.getViewLifecycleOwner(), new DataObserver(GalleryFragment.this, 0));

        return v;
    }
}
