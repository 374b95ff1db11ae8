/*
 * Saves one set-history record per call and exposes every stored record as an observable LiveData
 * list.
 */
package app.database.dao;

import androidx.lifecycle.LiveData;

import com.telvolor.wallpaper.operate.database.HistorySetWalliveData;

import java.util.List;

public interface HistorySetDao {
    void insert(HistorySetWalliveData data);

    LiveData<List<HistorySetWalliveData>> observeAll();
}
