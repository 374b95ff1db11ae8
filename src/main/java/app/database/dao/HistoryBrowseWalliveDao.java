/*
 * Stores browse-history records one at a time and hands back all of them as a LiveData list to
 * observe.
 */
package app.database.dao;

import androidx.lifecycle.LiveData;

import com.telvolor.wallpaper.operate.database.HistoryBrowseWalliveData;

import java.util.List;

public interface HistoryBrowseWalliveDao {
    void insert(HistoryBrowseWalliveData history);

    LiveData<List<HistoryBrowseWalliveData>> observeAll();
}
