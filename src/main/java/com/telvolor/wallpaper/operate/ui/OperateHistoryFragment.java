/*
 * Shows one list of stored wallpapers in a two-column staggered grid and opens the preview when an
 * item is tapped. Factory.newInstance puts the entrance into the arguments. onViewCreated reads it
 * to choose the set, liked or browsed query, then observes that query and copies each new list
 * into the adapter. onItemClick reads the adapter's current data back to build the preview list.
 */
package com.telvolor.wallpaper.operate.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.telvolor.wallpaper.controler.PreviewController;
import com.telvolor.wallpaper.data.model.WalliveModel;
import com.telvolor.wallpaper.operate.adapter.OperateAdapter;
import com.telvolor.wallpaper.operate.database.OperateDataBase;

import java.util.ArrayList;
import java.util.List;

import app.database.dao.HistoryBrowseWalliveDataBase;
import listener.OnItemClickListener;

/** The stored wallpapers of one entrance (0 browsed, 1 set, 2 liked), newest first, in a 2-column grid. */
public final class OperateHistoryFragment extends Fragment implements OnItemClickListener {
    /**
     * newInstance sets the entrance argument that onViewCreated reads with requireArguments, which
     * throws when arguments are absent.
     */
    public static final Factory Companion = new Factory();
    /**
     * One adapter per fragment instance; onCreateView attaches it to each new RecyclerView.
     */
    private final OperateAdapter adapter = new OperateAdapter();

    public static final class Factory {
        public Factory() {
        }

        public final OperateHistoryFragment newInstance(int entrance) {
            OperateHistoryFragment fragment = new OperateHistoryFragment();
            Bundle args = new Bundle();
            args.putInt("entrance", entrance);
            fragment.setArguments(args);
            return fragment;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(requireContext());
        list.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        adapter.setOnItemClickListener(this);
        list.setAdapter(adapter);
        return list;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        OperateDataBase database = OperateDataBase.Companion.getDatabase(requireContext());
        int entrance = requireArguments().getInt("entrance");
        LiveData<? extends List<? extends HistoryBrowseWalliveDataBase>> rows;
        // 1 chooses the set history, 2 the liked list, and any other value, 0 included, the
        // browsed history.
        if (entrance == 1) {
            rows = database.historySetDao().observeAll();
        } else if (entrance == 2) {
            rows = database.likedWalliveDao().getAllLiked();
        } else {
            rows = database.historyBrowseDao().observeAll();
        }
        // Observing with the view's lifecycle drops the observer when the view is destroyed. Each
        // list is copied into a fresh ArrayList before it is handed to the adapter.
        rows.observe(getViewLifecycleOwner(), list -> adapter.updateData(new ArrayList<>(list)));
    }

    /** Opens the preview over the listed rows of the tapped one's kind (picture or live), at the tapped one. */
    @Override
    public void onItemClick(int position) {
        List<HistoryBrowseWalliveDataBase> rows = adapter.getData();
        // Type 0 counts as a picture and any other type as live; only rows of the tapped row's
        // kind go into the preview list.
        boolean live = rows.get(position).getType() != 0;
        List<WalliveModel.Source> sources = new ArrayList<>();
        int place = 0;
        for (int i = 0; i < rows.size(); i++) {
            if ((rows.get(i).getType() != 0) != live) {
                continue;
            }
            if (i == position) {
                // place maps the tapped adapter position to its index in the filtered list. With
                // types [0,1,0,0] and position 2, rows 0, 2 and 3 are kept, so place is 1.
                place = sources.size();
            }
            sources.add(new WalliveModel.Source(rows.get(i)));
        }
        PreviewController.open(requireActivity(), sources, place);
    }
}
