/*
 * Exposes the likes table through the DAO of OperateDataBase, opened with the application context
 * so the model holds no screen context. Reads come as one LiveData fetched at construction. Writes
 * wrap the source in a new LikedWalliveData and run on TaskExecutor, away from the main thread.
 */
package com.tiktok.hot.like;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.telvolor.wallpaper.data.model.WalliveModel;
import com.telvolor.wallpaper.operate.database.LikedWalliveData;
import com.telvolor.wallpaper.operate.database.OperateDataBase;

import java.util.List;

import app.database.dao.LikedWalliveDao;
import appcontext.AppContextHolder;
import executor.TaskExecutor;

/** The preview side bar's likes: the liked wallpapers, and liking or unliking one (off the main thread). */
public class OperateViewModel extends ViewModel {
    private final LikedWalliveDao likedDao = OperateDataBase.Companion.getDatabase(AppContextHolder.getContext()).likedWalliveDao();
    /**
     * Fetched once, so every observer of getLiked shares the same query.
     */
    private final LiveData<List<LikedWalliveData>> liked = likedDao.getAllLiked();

    public LiveData<List<LikedWalliveData>> getLiked() {
        return liked;
    }

    public void like(WalliveModel.Source source) {
        // Returns before the insert runs, so callers cannot wait for it and learn of it only
        // through observed data.
        TaskExecutor.execute(() -> likedDao.insert(new LikedWalliveData(source)));
    }

    public void unlike(WalliveModel.Source source) {
        TaskExecutor.execute(() -> likedDao.delete(new LikedWalliveData(source)));
    }
}
