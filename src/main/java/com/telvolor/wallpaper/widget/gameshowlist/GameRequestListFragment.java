/*
 * Shows game rows fetched from the server; a row whose tableName is set acts as a bold section
 * header, and the others show a name and an icon. The adapter reads the fragment's own games list.
 * The fetch runs on TaskExecutor, then a post to the root view swaps the list contents on the main
 * thread, refreshes the adapter and shows the empty text when nothing came back. Tapping a game
 * hands its url to SchemeRouter.
 */
package com.telvolor.wallpaper.widget.gameshowlist;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telvolor.wallpaper.data.model.GameModel;
import com.telvolor.wallpaper.net.WallpaperApi;

import java.util.ArrayList;
import java.util.List;

import executor.TaskExecutor;
import router.SchemeRouter;
import tec.happy.wallartify.R;

/** The Games tab: the server's games under their section headers; a tap opens the game's page in the app. */
public class GameRequestListFragment extends Fragment {
    /**
     * Changed only in the posted block on the main thread; the adapter reads it directly, so its
     * size is the item count.
     */
    private final List<GameModel> games = new ArrayList<>();
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_game_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        RecyclerView list = view.findViewById(R.id.rvGames);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_game, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                GameModel game = games.get(position);
                TextView text = holder.itemView.findViewById(R.id.tvGameName);
                ImageView icon = holder.itemView.findViewById(R.id.ivGameIcon);
                // A row is a header exactly when tableName is non-null, whatever its other fields
                // hold.
                boolean header = game.tableName != null;
                text.setText(header ? game.tableName : game.name);
                // Typeface, icon visibility and click listener are set in both branches because
                // rows are recycled: a header bound into a former game row must lose its icon and
                // its click, and the reverse.
                text.setTypeface(null, header ? Typeface.BOLD : Typeface.NORMAL);
                icon.setVisibility(header ? View.GONE : View.VISIBLE);
                if (!header) {
                    Glide.with(icon).load(game.icon).into(icon);
                }
                // Headers get a null listener, so tapping them does nothing.
                holder.itemView.setOnClickListener(header ? null : v -> SchemeRouter.dispatch(game.url));
            }

            @Override
            public int getItemCount() {
                return games.size();
            }
        };
        list.setAdapter(adapter);
        TaskExecutor.execute(() -> {
            // Runs off the main thread; the result is touched only after posting back.
            List<GameModel> loaded = WallpaperApi.getGameList();
            // Posting to the view puts the list change and notifyDataSetChanged on the main
            // thread, where RecyclerView expects adapter changes.
            view.post(() -> {
                // The list lives as long as the fragment, so clearing first keeps a load after the
                // view is created again from duplicating rows.
                games.clear();
                games.addAll(loaded);
                adapter.notifyDataSetChanged();
                view.findViewById(R.id.tvGamesEmpty).setVisibility(loaded.isEmpty() ? View.VISIBLE : View.GONE);
            });
        });
    }
}
