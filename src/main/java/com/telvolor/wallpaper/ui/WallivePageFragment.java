/*
 * Builds a three-column grid of one label's wallpapers, fed by loadPage, which fetches one page on
 * TaskExecutor and applies the answer on the main thread through the view's post. The scroll
 * listener, onResume and loadPage share the fields page, hasNext and loading: loading drops any
 * request made while one is still out, and hasNext stops requests past the last page. The adapter
 * reads watchedAds, which notifyItemClickedWatchedAds fills, to decide which cells keep the ad
 * mark. Build instances with newInstance, because onViewCreated, onResume and loadPage all read
 * its arguments through requireArguments.
 */
package com.telvolor.wallpaper.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telvolor.wallpaper.controler.PreviewController;
import com.telvolor.wallpaper.data.model.TabNameModel;
import com.telvolor.wallpaper.data.model.WalliveModel;
import com.telvolor.wallpaper.net.WallpaperApi;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import executor.TaskExecutor;
import livedata.WatchedAdLiveData;
import prefs.SettingsStore;
import rewardad.RewardAdManager;
import tec.happy.wallartify.R;

/**
 * One tab's wallpaper grid. It loads the label's wallpapers page by page as the user scrolls, in
 * the stored sort order, and reloads from the first page after refreshTime returns to it. With
 * showRewardAd, wallpapers carry an ad mark until their reward ad was watched. A tap opens the preview.
 */
public class WallivePageFragment extends Fragment {
    private static final String ARG_TAB = "tab";
    private static final String ARG_REFRESH_TIME = "refresh_time";
    private static final String ARG_PAGE_SIZE = "page_size";
    private static final String ARG_SHOW_REWARD_AD = "show_reward_ad";
    private static final int SPAN_COUNT = 3;

    private final List<WalliveModel.Source> items = new ArrayList<>();
    /**
     * Ids of wallpapers whose reward ad was watched; held only by this instance, so it starts
     * empty whenever the fragment is created again.
     */
    private final Set<Integer> watchedAds = new HashSet<>();
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    private TabNameModel tab;
    /**
     * The last page applied to items; it stays 0 until the first answer arrives, so the scroll
     * listener's page + 1 is then 1.
     */
    private int page;
    private boolean hasNext = true;
    private boolean loading;
    /**
     * Resumes counted since the last refresh; onResume compares it with the refresh_time argument.
     */
    private int resumes;

    public static WallivePageFragment newInstance(TabNameModel tab, int refreshTime, int pageSize, boolean showRewardAd) {
        WallivePageFragment fragment = new WallivePageFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_TAB, tab);
        args.putInt(ARG_REFRESH_TIME, refreshTime);
        args.putInt(ARG_PAGE_SIZE, pageSize);
        args.putBoolean(ARG_SHOW_REWARD_AD, showRewardAd);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wallive_page, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        tab = (TabNameModel) requireArguments().getSerializable(ARG_TAB);
        boolean showRewardAd = requireArguments().getBoolean(ARG_SHOW_REWARD_AD);
        RecyclerView grid = view.findViewById(R.id.rvWallive);
        GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), SPAN_COUNT);
        grid.setLayoutManager(layoutManager);
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_wallive_pic, parent, false)) {
                };
                // The position is read at click time rather than captured at bind time, so it
                // matches items after a reload; it can be NO_POSITION, which open ignores.
                holder.itemView.setOnClickListener(v -> open(holder.getBindingAdapterPosition(), showRewardAd));
                return holder;
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                WalliveModel.Source source = items.get(position);
                WalliveModel.Thumbnail thumbnail = source.getSrc().getThumbnail();
                ImageView image = holder.itemView.findViewById(R.id.ivWalliveItem);
                // Each cell is one column wide and keeps the thumbnail's aspect: with a 1080 px
                // grid the width is 360, and a 400 x 800 thumbnail gives 360 * 800 / 400 = 720.
                // Multiplying before dividing keeps integer precision, and a zero thumbnail width
                // falls back to a square.
                int width = grid.getWidth() / SPAN_COUNT;
                image.getLayoutParams().height = thumbnail.getWidth() > 0
                        ? width * thumbnail.getHeight() / thumbnail.getWidth() : width;
                Glide.with(image).load(thumbnail.getUrl()).centerCrop().into(image);
                // A type of 0 hides the video mark; any other type shows it.
                holder.itemView.findViewById(R.id.ivVideoType)
                        .setVisibility(source.getType() == 0 ? View.GONE : View.VISIBLE);
                holder.itemView.findViewById(R.id.tvAdTag).setVisibility(
                        showRewardAd && !watchedAds.contains(source.getId()) ? View.VISIBLE : View.GONE);
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        };
        grid.setAdapter(adapter);
        grid.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Prefetches once the last visible cell is within two rows (six cells) of the end:
                // with 30 items, cell 24 asks for page + 1. It fires on every scroll event, and
                // loadPage drops the repeats.
                if (layoutManager.findLastVisibleItemPosition() >= items.size() - SPAN_COUNT * 2) {
                    loadPage(page + 1);
                }
            }
        });
        loadPage(1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Example with refresh_time 2: the first resume after view creation sets resumes to 1, the
        // third makes it 3 > 2, which reloads page 1 and restarts the count at 1. Zero or less
        // never reloads.
        int refreshTime = requireArguments().getInt(ARG_REFRESH_TIME);
        resumes++;
        if (refreshTime > 0 && resumes > refreshTime) {
            resumes = 1;
            loadPage(1);
        }
    }

    private void loadPage(int wanted) {
        // Page 1 ignores hasNext, so a refresh still works after the last page was reached.
        if (loading || (wanted > 1 && !hasNext)) {
            return;
        }
        loading = true;
        int pageSize = requireArguments().getInt(ARG_PAGE_SIZE);
        // The sort is read on every call, so a changed sort takes effect at the next page load.
        int sort = new SettingsStore(requireContext(), "walliveSettings").getInt(WalliveActivity.TYPE_KEY, 0);
        // The view is taken on the main thread because the worker needs it to post the answer
        // back.
        View view = requireView();
        TaskExecutor.execute(() -> {
            Pair<List<WalliveModel.Source>, Boolean> result;
            try {
                result = WallpaperApi.fetchSourcesPage(wanted, pageSize, String.valueOf(tab.id), "app", sort);
            } catch (Exception e) {
                result = null;
            }
            Pair<List<WalliveModel.Source>, Boolean> loaded = result;
            view.post(() -> {
                loading = false;
                if (loaded == null) {
                    return;
                }
                // Page 1 replaces the list and later pages append to it; page and hasNext are set
                // only from a successful answer.
                if (wanted == 1) {
                    items.clear();
                }
                items.addAll(loaded.first);
                page = wanted;
                hasNext = loaded.second;
                adapter.notifyDataSetChanged();
            });
        });
    }

    /**
     * Opens the preview on the tab's list at the tapped wallpaper. One with the ad mark first plays
     * the reward ad; watching it (or skipping it) removes the mark and opens.
     */
    private void open(int position, boolean showRewardAd) {
        // NO_POSITION means the holder is no longer bound to an item.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        WalliveModel.Source source = items.get(position);
        if (!showRewardAd || watchedAds.contains(source.getId())) {
            PreviewController.open(requireActivity(), items, position);
            return;
        }
        // The watched pair goes out on WatchedAdLiveData; this fragment's watchedAds changes only
        // in notifyItemClickedWatchedAds.
        RewardAdManager.INSTANCE.show(requireActivity(), () -> {
            WatchedAdLiveData.INSTANCE.getLiveData().postValue(new kotlin.Pair<>(tab.name, source.getId()));
            PreviewController.open(requireActivity(), items, position);
        });
    }

    /** A reward ad of this tab was watched: that wallpaper loses its ad mark. */
    public void notifyItemClickedWatchedAds(kotlin.Pair<String, ?> ad) {
        // Only an Integer second value is taken as an id; anything else is ignored. Before the
        // view exists the adapter is null, but the id is still stored and used at the first bind.
        if (ad.getSecond() instanceof Integer) {
            watchedAds.add((Integer) ad.getSecond());
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }
}
