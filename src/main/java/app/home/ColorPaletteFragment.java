/*
 * Shows the category list in a RecyclerView: a single column on phones, and on tablets a
 * two-column grid where the first item takes both columns. The adapter gets the category resource
 * ids from CategoryNames.resIds and one resolved string per id, kept in the same order.
 * GridSpacingDecoration sizes and spaces each item from the list's current width. On a
 * configuration change, the whole data set is reported as changed so the items are laid out again
 * at the new width.
 */
package app.home;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.HeaderAdapter;

import com.telsaren.color.joy.CBApp;
import com.telsaren.color.joy.R;

import java.util.ArrayList;
import java.util.Iterator;

import display.DimenUtils;
import app.color.CategoryNames;

public class ColorPaletteFragment extends Fragment {
    public HeaderAdapter adapter;
    public LinearLayoutManager layoutManager;
    /**
     * Built at field initialisation with a reference to this fragment, so it exists before
     * onCreateView adds it to the list.
     */
    public final GridSpacingDecoration itemDecoration = new GridSpacingDecoration(this);
    public RecyclerView recyclerView;

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_color, container, false);
        this.recyclerView = v.findViewById(R.id.color_list);

        if (DimenUtils.isTablet) {
            this.layoutManager = new GridLayoutManager(this.getContext(), 2);
        } else {
            this.layoutManager = new LinearLayoutManager(this.getContext());
        }

        // SpanIndexLookup kind 0 gives position 0 both columns and every other position one.
        if (DimenUtils.isTablet) {
            ((GridLayoutManager) this.layoutManager).setSpanSizeLookup(new SpanIndexLookup(0));
        }

        this.recyclerView.setLayoutManager(this.layoutManager);
        // Without an item animator, rebinding after notifyDataSetChanged runs without change
        // animations.
        this.recyclerView.setItemAnimator(null);
        this.recyclerView.addItemDecoration(this.itemDecoration);

        HeaderAdapter mAdapter = new HeaderAdapter();
        mAdapter.names = new ArrayList();
        mAdapter.values = new ArrayList();
        // values becomes the shared CategoryNames.resIds list itself, and names is filled in that
        // list's order, so index i of names is the text for index i of values.
        mAdapter.values = CategoryNames.resIds;
        Iterator iterator = CategoryNames.resIds.iterator();

        while (iterator.hasNext()) {
            Object resId = iterator.next();
            // Each id is cast to Integer and resolved through the application's resources; a
            // non-Integer element would throw ClassCastException here.
            mAdapter.names.add(CBApp.instance.getResources().getString(((Integer) resId).intValue()));
        }

        this.adapter = mAdapter;
        this.recyclerView.setAdapter(mAdapter);
        return v;
    }
}
