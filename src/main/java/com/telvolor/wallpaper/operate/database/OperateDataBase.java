/*
 * Room database holding the browse-history, set-history and liked tables, each reached through its
 * own DAO. Callers get one shared instance from Companion.getDatabase, which builds it lazily
 * under double-checked locking on the volatile INSTANCE.
 */
package com.telvolor.wallpaper.operate.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.database.dao.HistoryBrowseWalliveDao;
import app.database.dao.HistorySetDao;
import app.database.dao.LikedWalliveDao;

@Database(entities = {HistoryBrowseWalliveData.class, HistorySetWalliveData.class, LikedWalliveData.class}, version = 1, exportSchema = false)
public abstract class OperateDataBase extends RoomDatabase {
    public abstract HistoryBrowseWalliveDao historyBrowseDao();
    public abstract HistorySetDao historySetDao();
    public abstract LikedWalliveDao likedWalliveDao();
    // Volatile so a read outside the lock sees either null or a fully built database.
    private static volatile OperateDataBase INSTANCE;

    public static final class OperateDataBaseCompanion{
        public final OperateDataBase getDatabase(Context context) {
            OperateDataBase instance = INSTANCE;
            if (instance != null) {
                return instance;
            }
            // Locks on the one Companion object, so concurrent first calls build a single
            // database.
            synchronized (this) {
                // Another caller may have built it while this one waited for the lock.
                if (INSTANCE != null) {
                    return INSTANCE;
                }
                // Uses the application context so the database holds no Activity; the name is the
                // file Room opens.
                OperateDataBase database = Room.databaseBuilder(
                        context.getApplicationContext(),
                        OperateDataBase.class,
                        "wallive_operate_database"
                ).build();
                OperateDataBase.INSTANCE = database;
                return database;
            }
        }

    }
    public static final OperateDataBaseCompanion Companion = new OperateDataBaseCompanion();
}
