/*
 * Shows saved wallpaper records in a RecyclerView as rounded, center-cropped images. Each image is
 * half the screen width less a margin, with a height that keeps the source's aspect ratio.
 * updateData replaces the whole list and redraws it. onCreateViewHolder inflates one binding per
 * row, and onBindViewHolder passes the record and its position to the holder's bind. bind sets the
 * click handler, picks the large image for type 1 and the thumbnail otherwise, sizes the view and
 * loads the image with Glide. Clicks reach the listener given to setOnItemClickListener, if one is
 * set.
 */
package com.telvolor.wallpaper.operate.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.telvolor.wallpaper.controler.AnalyticsTracker;
import com.telvolor.wallpaper.databinding.ItemWallivePicBinding;
import com.ushareit.core.utils.Utils;

import java.util.ArrayList;

import kotlin.text.StringsKt;

import listener.OnItemClickListener;

import app.database.dao.HistoryBrowseWalliveDataBase;

import tec.happy.wallartify.R;

public final class OperateAdapter extends RecyclerView.Adapter<OperateAdapter.OperateViewHolder> {

    /**
     * Backing list for getItemCount and onBindViewHolder; the adapter only replaces it as a whole,
     * in updateData.
     */
    private final ArrayList<HistoryBrowseWalliveDataBase> data = new ArrayList<>();
    /**
     * May be null, in which case row clicks do nothing.
     */
    private OnItemClickListener onItemClickListener;


    public final class OperateViewHolder extends RecyclerView.ViewHolder {
        /**
         * The RecyclerView given to onCreateViewHolder; its context supplies the screen width and
         * the Glide request.
         */
        private ViewGroup parent;

        @NonNull
        private final ItemWallivePicBinding binding;

        public OperateViewHolder(ViewGroup parent, ItemWallivePicBinding binding) {
            super(binding.getRoot());

            this.parent = parent;
            this.binding = binding;
        }

        /**
         * The click handler reports the position passed in here at bind time.
         */
        public final void bind(HistoryBrowseWalliveDataBase record, int position) {

            itemView.setOnClickListener(view -> {
                if (OperateAdapter.this.onItemClickListener != null) {
                    OperateAdapter.this.onItemClickListener.onItemClick(position);
                }
            });

            // Two columns: half the screen width less the dpToPx(15) value, e.g. a 1080 px screen
            // with dpToPx(15) giving 45 yields 540 - 45 = 495.
            int ivWidth = Utils.getScreenWidth(parent.getContext()) / 2 - (int) AnalyticsTracker.dpToPx(15);

            float itemWidth;
            float itemHeight;
            // Kept non-null so the trim before loading always has a string; it stays empty when
            // the chosen image entry or its URL is missing.
            String url = "";
            // Type 1 items show the video badge and load the large image
            if (record.getType() == 1) {
                // A missing src or large entry falls back to 100 x 100, which gives a square tile.
                itemWidth = record.getSrc() != null && record.getSrc().getLarge() != null ?
                        record.getSrc().getLarge().getWidth() : 100;
                itemHeight = record.getSrc() != null && record.getSrc().getLarge() != null ?
                        record.getSrc().getLarge().getHeight() : 100;
                binding.ivVideoType.setVisibility(View.VISIBLE);
                if (record.getSrc() != null && record.getSrc().getLarge() != null && record.getSrc().getLarge().getUrl() != null) {
                    url = record.getSrc().getLarge().getUrl();
                }
            } else {
                itemWidth = record.getSrc() != null && record.getSrc().getThumbnail() != null ?
                        record.getSrc().getThumbnail().getWidth() : 100;
                itemHeight = record.getSrc() != null && record.getSrc().getThumbnail() != null ?
                        record.getSrc().getThumbnail().getHeight() : 100;
                binding.ivVideoType.setVisibility(View.INVISIBLE);
                if (record.getSrc() != null && record.getSrc().getThumbnail() != null && record.getSrc().getThumbnail().getUrl() != null) {
                    url = record.getSrc().getThumbnail().getUrl();
                }
            }
            // Scale the item height to keep the image's aspect ratio
            int ivHeight = (int) ((itemHeight / itemWidth) * ivWidth);
            // A 1200 x 1800 source at width 495 gives (1800 / 1200) * 495 = 742.5, cast down to
            // 742. Both layout sizes are set on every bind, so a recycled row never keeps an
            // earlier item's size.
            binding.ivWalliveItem.getLayoutParams().width = ivWidth;
            binding.ivWalliveItem.getLayoutParams().height = ivHeight;
            // CenterCrop runs before RoundedCorners, so the corners are cut from the filled frame.
            // The URL is trimmed of surrounding whitespace, the drawable shows while loading and
            // the flat color shows on failure.
            Glide.with(parent.getContext())
                    .load(StringsKt.trim(url).toString())
                    .transform(new CenterCrop(),
                            new RoundedCorners((int) AnalyticsTracker.dpToPx(8)))
                    .error(R.color.w_color_F7F7F7)
                    .placeholder(R.drawable.rounded_rect_with_image)
                    .into(binding.ivWalliveItem);

        }

        public final ItemWallivePicBinding getBinding() {
            return binding;
        }

        public final ViewGroup getParent() {
            return parent;
        }

        public final void setParent(ViewGroup parent) {
            this.parent = parent;
        }
    }

    public final void updateData(ArrayList<HistoryBrowseWalliveDataBase> items) {
        // Clears and then copies, so items must not be the list from getData, or it would be
        // emptied before the copy.
        data.clear();
        data.addAll(items);
        // Redraws every row, since no finer change is tracked.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public OperateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Not attached here; RecyclerView adds the row itself.
        return new OperateViewHolder(parent, ItemWallivePicBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull OperateViewHolder holder, int position) {
        holder.bind(data.get(position), position);
    }

    /**
     * Returns the live backing list; edits made through it show only after a notify call.
     */
    public final ArrayList<HistoryBrowseWalliveDataBase> getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public final void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
