/*
 * Room entity for the browse-history table, with its columns taken from the
 * HistoryBrowseWalliveDataBase base class; it is built empty or from a WalliveModel.Source.
 */
package com.telvolor.wallpaper.operate.database;

import androidx.room.Entity;

import com.telvolor.wallpaper.data.model.WalliveModel;

import app.database.dao.HistoryBrowseWalliveDataBase;

@Entity(tableName = "history_browse_wallive")
public final class HistoryBrowseWalliveData extends HistoryBrowseWalliveDataBase {
    public HistoryBrowseWalliveData() {
        super();
    }
    public HistoryBrowseWalliveData(WalliveModel.Source walliveData) {
        super(walliveData);
    }
}
