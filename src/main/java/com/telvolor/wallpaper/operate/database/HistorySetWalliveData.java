/*
 * Room entity for the set-history table; through the shared base class it has the same columns as
 * the browse table, and it is built empty or from a WalliveModel.Source.
 */
package com.telvolor.wallpaper.operate.database;

import androidx.room.Entity;

import com.telvolor.wallpaper.data.model.WalliveModel;

import app.database.dao.HistoryBrowseWalliveDataBase;

@Entity(tableName = "history_set_wallive")
public final class HistorySetWalliveData extends HistoryBrowseWalliveDataBase {
    public HistorySetWalliveData() {
        super();
    }

    public HistorySetWalliveData(WalliveModel.Source walliveData) {
        super(walliveData);
    }
}
