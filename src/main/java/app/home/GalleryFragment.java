package app.home;

import app.core.DatabaseHolder;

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
import app.picture.dao.ColorController;
import app.picture.dao.PictureQueryTask;

import com.telsaren.color.joy.CBApp;
import com.telsaren.color.joy.R;
import com.telsaren.color.joy.data.db.CBDatabase;
import com.telsaren.color.joy.data.db.CBDatabase_Impl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import q1.k_2;
import q1.q_2;
import q1.r_2;
import q1.u_2;

public class GalleryFragment extends Fragment {
    public SectionAdapter adapter;
    /**
     * Static, so all instances share one worker thread, and submitted tasks run one at a time in
     * order.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    public GridLayoutManager layoutManager;
    public RecyclerView recyclerView;

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rebinds every row after changes such as rotation. Needs onCreateView to have set
        // adapter.
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_gallery, container, false);
        this.recyclerView = (RecyclerView) v.findViewById(R.id.recycler_view);
        this.getContext();
        this.layoutManager = new GridLayoutManager(2);
        this.recyclerView.setLayoutManager(this.layoutManager);
        RecyclerView recycler = this.recyclerView;
        GalleryItemAnimator mGalleryItemAnimator = new GalleryItemAnimator(1);
        mGalleryItemAnimator.pendingAdditions = new ArrayList();
        mGalleryItemAnimator.pendingRemovals = new ArrayList();
        mGalleryItemAnimator.pendingMoves = new ArrayList();
        mGalleryItemAnimator.pendingChanges = new ArrayList();
        mGalleryItemAnimator.additionsList = new ArrayList();
        mGalleryItemAnimator.removalsList = new ArrayList();
        mGalleryItemAnimator.movesList = new ArrayList();
        mGalleryItemAnimator.changesList = new ArrayList();
        mGalleryItemAnimator.addAnimations = new ArrayList();
        mGalleryItemAnimator.removeAnimations = new ArrayList();
        mGalleryItemAnimator.changeAnimations = new ArrayList();
        recycler.setItemAnimator(mGalleryItemAnimator);
        SectionAdapter mSectionAdapter = new SectionAdapter();
        // Starts empty; DataObserver kind 0 replaces items when the query delivers rows.
        mSectionAdapter.itemCount = 0;
        mSectionAdapter.items = new ArrayList();
        mSectionAdapter.displayedItems = new ArrayList();
        mSectionAdapter.selectedKeys = new HashSet();
        mSectionAdapter.columnWidth = 0;
        this.adapter = mSectionAdapter;
        this.recyclerView.setAdapter(mSectionAdapter);
        // Set after adapter is assigned, because ItemSpanLookup reads it on every span lookup.
        this.layoutManager.g = new ItemSpanLookup(this);

        PictureRepository mPictureRepository = CBApp.instance.getPictureRepository();
        ColorController mColorController = ((CBDatabase) mPictureRepository.target).pictureDao();
        // Locale.US keeps ASCII digits, so the yyyy-MM-dd string compares as text against
        // dailyDate in the query.
        String cbDateString = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        r_2 statement = r_2.a(1, "select * from cbdaily where dailyDate <= ? order by dailyDate desc");

        if (cbDateString == null) {
            statement.F(1);
        } else {
            statement.g(1, cbDateString);
        }

        q_2 roomDatabase = (CBDatabase_Impl) mColorController.database;
        PictureQueryTask task = new PictureQueryTask(0, mColorController, statement);
        k_2 database = roomDatabase.d;
        String[] strArray;

        // every observed table has to be known to the database
        for (String checkTable : strArray = database.c(new String[]{"CBPicture", "cbdaily"})) {
            // Lowercasing with Locale.US keeps the match independent of the device locale. An
            // unknown table throws out of onCreateView.
            if (!database.a.containsKey(checkTable.toLowerCase(Locale.US))) {
                throw new IllegalArgumentException("There is no table with name " + checkTable);
            }
        }

        DatabaseHolder holder = database.i;
        q_2 trackedDatabase = (q_2) holder.database;
        // Bound to the view's lifecycle owner, since each onCreateView builds a new view and
        // adapter; results reach DataObserver kind 0.
        new u_2(trackedDatabase, holder, task, strArray).e(GalleryFragment.this.getViewLifecycleOwner(), new DataObserver(GalleryFragment.this, 0));

        return v;
    }
}
