/*
 * Room entity for the liked table; it shares the base class's columns with both history tables and
 * is built empty or from a WalliveModel.Source.
 */
package com.telvolor.wallpaper.operate.database;

import androidx.room.Entity;

import com.telvolor.wallpaper.data.model.WalliveModel;

import app.database.dao.HistoryBrowseWalliveDataBase;

@Entity(tableName = "liked_wallive")
public final class LikedWalliveData extends HistoryBrowseWalliveDataBase {
    public LikedWalliveData() {
        super();
    }

    public LikedWalliveData(WalliveModel.Source walliveData) {
        super(walliveData);
    }
}
