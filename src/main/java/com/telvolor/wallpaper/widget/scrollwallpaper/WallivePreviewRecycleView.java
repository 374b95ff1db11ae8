/*
 * Turns RecyclerView scroll callbacks into page events. settled holds the last page the view came
 * to rest on, and moving marks a scroll in progress. The first layout with children sets settled
 * and reports it. The first horizontal movement of a scroll reports the neighbour of settled in
 * the direction moved. Going idle clears moving, reads the page again and reports it.
 */
package com.telvolor.wallpaper.widget.scrollwallpaper;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The preview's pager. Its listener hears the page a scroll heads for once it moves
 * (onScrollChanged) and the page it settles on (onScrollFinished); the first page shown counts as
 * settled too.
 */
public class WallivePreviewRecycleView extends RecyclerView {
    public interface WallivePreviewScrollListener {
        void onScrollFinished(int position);

        void onScrollChanged(int position);
    }

    private WallivePreviewScrollListener listener;
    /** The page the last scroll settled on; -1 until the first page is laid out. */
    private int settled = -1;
    private boolean moving;

    public WallivePreviewRecycleView(Context context) {
        super(context);
    }

    public WallivePreviewRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWallivePreviewScrollListener(WallivePreviewScrollListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Runs once: afterwards settled is non-negative, and until then the scroll callbacks stay
        // quiet.
        if (settled < 0 && listener != null && getChildCount() > 0) {
            settled = currentPage();
            // Posted so the listener runs after the layout pass rather than inside it.
            post(() -> listener.onScrollFinished(settled));
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // moving lets only the first onScrolled of a scroll report; later deltas are ignored until
        // the view goes idle.
        if (!moving && dx != 0 && settled >= 0 && listener != null) {
            moving = true;
            int last = getAdapter().getItemCount() - 1;
            // The target is one page past settled in the scroll's direction, kept within the list.
            // With five pages, settled 4 and dx > 0 gives 5, clamped to 4; settled 0 and dx < 0
            // gives -1, clamped to 0.
            listener.onScrollChanged(Math.max(0, Math.min(last, settled + (dx > 0 ? 1 : -1))));
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE && settled >= 0 && listener != null) {
            moving = false;
            settled = currentPage();
            listener.onScrollFinished(settled);
        }
    }

    /**
     * Prefers the first fully visible item; while two pages share the screen none is fully
     * visible, so the first partly visible one is taken.
     */
    private int currentPage() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        int page = layoutManager.findFirstCompletelyVisibleItemPosition();
        return page != NO_POSITION ? page : layoutManager.findFirstVisibleItemPosition();
    }
}
