/*
 * Adds and removes liked-wallpaper records one at a time and exposes all of them as a LiveData
 * list.
 */
package app.database.dao;

import androidx.lifecycle.LiveData;

import com.telvolor.wallpaper.operate.database.LikedWalliveData;

import java.util.List;

public interface LikedWalliveDao {
    void insert(LikedWalliveData data);

    void delete(LikedWalliveData data);

    LiveData<List<LikedWalliveData>> getAllLiked();
}
