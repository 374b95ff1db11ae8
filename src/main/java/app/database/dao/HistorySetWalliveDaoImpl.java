/*
 * Stores and reads wallpaper history records in the SQLite table history_set_wallive through Room,
 * flattening each HistorySetWalliveData and its nested Src object into 36 flat columns. Src can
 * hold a preview, a thumbnail, an original and a large part, and the large part can hold a video.
 * Writes go through statement adapters built once in the constructor. Each adapter supplies its
 * SQL text and a bind method that fills the ? slots by position, so the column order in each SQL
 * string and the bind indexes must stay in step. observeAll rebuilds the nested objects from the
 * flat columns, treating a group whose columns are all NULL as an absent object. insert wraps its
 * write in a transaction on the same RoomDatabase that the adapters and the query use.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telvolor.wallpaper.data.model.WalliveModel;
import com.telvolor.wallpaper.operate.database.HistorySetWalliveData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room-backed implementation of HistorySetDao. It holds one RoomDatabase and three reusable
 * statement adapters, one each for insert, delete and update, all created in the constructor.
 */
public final class HistorySetWalliveDaoImpl implements HistorySetDao {
    /**
     * Shared by every adapter and query here. It supplies transactions, the invalidation tracker
     * that drives observeAll's LiveData, and query execution.
     */
    public final RoomDatabase database;

    /**
     * Compiles its INSERT statement on first use and reuses it; bind fills the 36 slots from one
     * entity for each insert call.
     */
    public final EntityInsertionAdapter<HistorySetWalliveData> insertAdapter;

    /**
     * Matches rows by id only. Every other field of the entity passed in is ignored.
     */
    public final EntityDeletionOrUpdateAdapter<HistorySetWalliveData> deleteAdapter;

    /**
     * Rewrites all 36 columns of the row whose id equals the entity's id.
     */
    public final EntityDeletionOrUpdateAdapter<HistorySetWalliveData> updateAdapter;

    /**
     * All three adapters are bound to the same database, so their statements run on its connection
     * and inside the transaction that insert opens.
     */
    public HistorySetWalliveDaoImpl(RoomDatabase database) {
        this.database = database;
        // Anonymous adapter whose createQuery gives the SQL text and whose bind maps an entity
        // onto its ? slots.
        this.insertAdapter = new EntityInsertionAdapter<HistorySetWalliveData>(database) {
            @Override
            public String createQuery() {
                // Column order here fixes the slot numbers used in bind: switchAdvert is 1 and
                // file_size is 36. When the new row breaks a primary-key or unique constraint,
                // SQLite's OR REPLACE deletes the clashing row and inserts this one instead of
                // failing.
                return "INSERT OR REPLACE INTO `history_set_wallive` (`switchAdvert`,`downloads`,`createTime`,`insert_time`,`client`,`id`,`type`,`itemType`,`purePosition`,`tabName`,`systemLabelIds`,`srcId`,`preview_create_time`,`preview_width`,`preview_id`,`preview_url`,`preview_height`,`thumbnail_create_time`,`thumbnail_width`,`thumbnail_id`,`thumbnail_url`,`thumbnail_height`,`original_create_time`,`original_width`,`original_id`,`original_url`,`original_height`,`large_create_time`,`large_width`,`large_id`,`large_url`,`large_height`,`videoId`,`play_url`,`file_type`,`file_size`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Slots are 1-based and follow the column list in the SQL above. bindString does not
            // accept null, so each nullable String is checked first and bound with bindNull when
            // absent.
            @Override
            public void bind(SupportSQLiteStatement statement, HistorySetWalliveData entity) {
                final int _tmp;
                // SQLite has no boolean type, so the flag is stored as 1 or 0. observeAll turns
                // any non-zero value back into true.
                _tmp = entity.isSwitchAdvert() ? 1 : 0;
                statement.bindLong(1, _tmp);
                statement.bindLong(2, entity.getDownloads());
                // createTime of the record itself is a nullable String and is stored as NULL when
                // missing.
                if (entity.getCreateTime() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getCreateTime());
                }
                // insert_time is the sort key of observeAll, which lists the largest values first.
                statement.bindLong(4, entity.getInsertTime());
                statement.bindLong(5, entity.getClient());
                // Slot 6 carries the id. The delete and update adapters match rows on this column.
                statement.bindLong(6, entity.getId());
                statement.bindLong(7, entity.getType());
                statement.bindLong(8, entity.getItemType());
                statement.bindLong(9, entity.getPurePosition());
                if (entity.getTabName() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getTabName());
                }
                if (entity.getSystemLabelIds() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getSystemLabelIds());
                }
                // Src fills slots 12 to 36. A null Src writes NULL into all 25 of those slots,
                // which is exactly the pattern observeAll tests for to restore src as null.
                final WalliveModel.Src _tmpSrc = entity.getSrc();
                // srcId is bound as a long, so a present Src always leaves slot 12 non-NULL. On
                // reading, that keeps Src non-null even when all four of its parts are absent.
                if (_tmpSrc != null) {
                    statement.bindLong(12, _tmpSrc.getSrcId());
                    final WalliveModel.Preview _tmpPreview = _tmpSrc.getPreview();
                    // When Preview is present, its width, id and height are bound as numbers.
                    // Slots 14, 15 and 17 are therefore non-NULL, and the row reads back as a
                    // non-null Preview even if its createTime and url are both null.
                    if (_tmpPreview != null) {
                        if (_tmpPreview.getCreateTime() == null) {
                            statement.bindNull(13);
                        } else {
                            statement.bindString(13, _tmpPreview.getCreateTime());
                        }
                        statement.bindLong(14, _tmpPreview.getWidth());
                        statement.bindLong(15, _tmpPreview.getId());
                        if (_tmpPreview.getUrl() == null) {
                            statement.bindNull(16);
                        } else {
                            statement.bindString(16, _tmpPreview.getUrl());
                        }
                        statement.bindLong(17, _tmpPreview.getHeight());
                    } else {
                        // An absent Preview becomes five NULLs in slots 13 to 17. These are
                        // exactly the five columns that observeAll checks before deciding the
                        // Preview is null.
                        statement.bindNull(13);
                        statement.bindNull(14);
                        statement.bindNull(15);
                        statement.bindNull(16);
                        statement.bindNull(17);
                    }
                    // Thumbnail follows the same five-slot pattern in slots 18 to 22. Example: a
                    // Src holding only a Thumbnail binds srcId into 12, NULL into 13–17, thumbnail
                    // values into 18–22 and NULL into 23–36. It reads back with a null Preview,
                    // Original and Large.
                    final WalliveModel.Thumbnail _tmpThumbnail = _tmpSrc.getThumbnail();
                    if (_tmpThumbnail != null) {
                        if (_tmpThumbnail.getCreateTime() == null) {
                            statement.bindNull(18);
                        } else {
                            statement.bindString(18, _tmpThumbnail.getCreateTime());
                        }
                        statement.bindLong(19, _tmpThumbnail.getWidth());
                        statement.bindLong(20, _tmpThumbnail.getId());
                        if (_tmpThumbnail.getUrl() == null) {
                            statement.bindNull(21);
                        } else {
                            statement.bindString(21, _tmpThumbnail.getUrl());
                        }
                        statement.bindLong(22, _tmpThumbnail.getHeight());
                    } else {
                        statement.bindNull(18);
                        statement.bindNull(19);
                        statement.bindNull(20);
                        statement.bindNull(21);
                        statement.bindNull(22);
                    }
                    // Original uses slots 23 to 27 in the same order: createTime, width, id, url,
                    // height.
                    final WalliveModel.Original _tmpOriginal = _tmpSrc.getOriginal();
                    if (_tmpOriginal != null) {
                        if (_tmpOriginal.getCreateTime() == null) {
                            statement.bindNull(23);
                        } else {
                            statement.bindString(23, _tmpOriginal.getCreateTime());
                        }
                        statement.bindLong(24, _tmpOriginal.getWidth());
                        statement.bindLong(25, _tmpOriginal.getId());
                        if (_tmpOriginal.getUrl() == null) {
                            statement.bindNull(26);
                        } else {
                            statement.bindString(26, _tmpOriginal.getUrl());
                        }
                        statement.bindLong(27, _tmpOriginal.getHeight());
                    } else {
                        statement.bindNull(23);
                        statement.bindNull(24);
                        statement.bindNull(25);
                        statement.bindNull(26);
                        statement.bindNull(27);
                    }
                    final WalliveModel.Large _tmpLarge = _tmpSrc.getLarge();
                    if (_tmpLarge != null) {
                        // Large's createTime is bound with bindLong, unlike the String createTime
                        // of the other three groups. observeAll reads it back with getLong.
                        statement.bindLong(28, _tmpLarge.getCreateTime());
                        statement.bindLong(29, _tmpLarge.getWidth());
                        statement.bindLong(30, _tmpLarge.getId());
                        if (_tmpLarge.getUrl() == null) {
                            statement.bindNull(31);
                        } else {
                            statement.bindString(31, _tmpLarge.getUrl());
                        }
                        statement.bindLong(32, _tmpLarge.getHeight());
                        // Video is reachable only through Large. Its four slots, 33 to 36, use
                        // column names without the large_ prefix.
                        final WalliveModel.Video _tmpVideo = _tmpLarge.getVideo();
                        if (_tmpVideo != null) {
                            statement.bindLong(33, _tmpVideo.getVideoId());
                            if (_tmpVideo.getPlay_url() == null) {
                                statement.bindNull(34);
                            } else {
                                statement.bindString(34, _tmpVideo.getPlay_url());
                            }
                            if (_tmpVideo.getFile_type() == null) {
                                statement.bindNull(35);
                            } else {
                                statement.bindString(35, _tmpVideo.getFile_type());
                            }
                            if (_tmpVideo.getFile_size() == null) {
                                statement.bindNull(36);
                            } else {
                                statement.bindString(36, _tmpVideo.getFile_size());
                            }
                        } else {
                            // A Large without a Video still writes its own five slots and leaves
                            // 33–36 NULL. observeAll then rebuilds the Large with a null video.
                            statement.bindNull(33);
                            statement.bindNull(34);
                            statement.bindNull(35);
                            statement.bindNull(36);
                        }
                    } else {
                        // With Large absent, the video slots must be cleared too, so nine NULLs
                        // cover 28 to 36.
                        statement.bindNull(28);
                        statement.bindNull(29);
                        statement.bindNull(30);
                        statement.bindNull(31);
                        statement.bindNull(32);
                        statement.bindNull(33);
                        statement.bindNull(34);
                        statement.bindNull(35);
                        statement.bindNull(36);
                    }
                } else {
                    // Src is null, so every nested slot from 12 through 36 is cleared. Otherwise a
                    // reused statement could keep a value bound by the previous entity in one of
                    // these slots.
                    statement.bindNull(12);
                    statement.bindNull(13);
                    statement.bindNull(14);
                    statement.bindNull(15);
                    statement.bindNull(16);
                    statement.bindNull(17);
                    statement.bindNull(18);
                    statement.bindNull(19);
                    statement.bindNull(20);
                    statement.bindNull(21);
                    statement.bindNull(22);
                    statement.bindNull(23);
                    statement.bindNull(24);
                    statement.bindNull(25);
                    statement.bindNull(26);
                    statement.bindNull(27);
                    statement.bindNull(28);
                    statement.bindNull(29);
                    statement.bindNull(30);
                    statement.bindNull(31);
                    statement.bindNull(32);
                    statement.bindNull(33);
                    statement.bindNull(34);
                    statement.bindNull(35);
                    statement.bindNull(36);
                }
            }
        };
        // Delete adapter: an entity only needs the right id to remove a row, whatever its other
        // fields hold.
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<HistorySetWalliveData>(database) {
            @Override
            public String createQuery() {
                // Only the row whose id equals slot 1 is removed. If no row matches, nothing
                // changes.
                return "DELETE FROM `history_set_wallive` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, HistorySetWalliveData entity) {
                // The single slot is the entity's id, matching the id column bound at slot 6 by
                // the insert adapter.
                statement.bindLong(1, entity.getId());
            }
        };
        // Update adapter: it overwrites every column of an existing row instead of inserting one,
        // so an entity whose id matches no row changes nothing.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<HistorySetWalliveData>(database) {
            @Override
            public String createQuery() {
                // SET uses slots 1 to 36 in the same column order as the insert, and the WHERE id
                // adds slot 37. With OR ABORT, a constraint violation stops this statement and
                // undoes its own changes.
                return "UPDATE OR ABORT `history_set_wallive` SET `switchAdvert` = ?,`downloads` = ?,`createTime` = ?,`insert_time` = ?,`client` = ?,`id` = ?,`type` = ?,`itemType` = ?,`purePosition` = ?,`tabName` = ?,`systemLabelIds` = ?,`srcId` = ?,`preview_create_time` = ?,`preview_width` = ?,`preview_id` = ?,`preview_url` = ?,`preview_height` = ?,`thumbnail_create_time` = ?,`thumbnail_width` = ?,`thumbnail_id` = ?,`thumbnail_url` = ?,`thumbnail_height` = ?,`original_create_time` = ?,`original_width` = ?,`original_id` = ?,`original_url` = ?,`original_height` = ?,`large_create_time` = ?,`large_width` = ?,`large_id` = ?,`large_url` = ?,`large_height` = ?,`videoId` = ?,`play_url` = ?,`file_type` = ?,`file_size` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, HistorySetWalliveData entity) {
                // Slots 1 to 36 are bound exactly as in the insert adapter's bind, so a new or
                // reordered column has to be changed in both methods and in both SQL strings.
                final int _tmp;
                _tmp = entity.isSwitchAdvert() ? 1 : 0;
                statement.bindLong(1, _tmp);
                statement.bindLong(2, entity.getDownloads());
                if (entity.getCreateTime() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getCreateTime());
                }
                statement.bindLong(4, entity.getInsertTime());
                statement.bindLong(5, entity.getClient());
                statement.bindLong(6, entity.getId());
                statement.bindLong(7, entity.getType());
                statement.bindLong(8, entity.getItemType());
                statement.bindLong(9, entity.getPurePosition());
                if (entity.getTabName() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getTabName());
                }
                if (entity.getSystemLabelIds() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getSystemLabelIds());
                }
                // Src flattening here matches the insert side: the same null groups produce the
                // same NULL slots, so both paths store identical rows.
                final WalliveModel.Src _tmpSrc = entity.getSrc();
                if (_tmpSrc != null) {
                    statement.bindLong(12, _tmpSrc.getSrcId());
                    final WalliveModel.Preview _tmpPreview = _tmpSrc.getPreview();
                    if (_tmpPreview != null) {
                        if (_tmpPreview.getCreateTime() == null) {
                            statement.bindNull(13);
                        } else {
                            statement.bindString(13, _tmpPreview.getCreateTime());
                        }
                        statement.bindLong(14, _tmpPreview.getWidth());
                        statement.bindLong(15, _tmpPreview.getId());
                        if (_tmpPreview.getUrl() == null) {
                            statement.bindNull(16);
                        } else {
                            statement.bindString(16, _tmpPreview.getUrl());
                        }
                        statement.bindLong(17, _tmpPreview.getHeight());
                    } else {
                        statement.bindNull(13);
                        statement.bindNull(14);
                        statement.bindNull(15);
                        statement.bindNull(16);
                        statement.bindNull(17);
                    }
                    final WalliveModel.Thumbnail _tmpThumbnail = _tmpSrc.getThumbnail();
                    if (_tmpThumbnail != null) {
                        if (_tmpThumbnail.getCreateTime() == null) {
                            statement.bindNull(18);
                        } else {
                            statement.bindString(18, _tmpThumbnail.getCreateTime());
                        }
                        statement.bindLong(19, _tmpThumbnail.getWidth());
                        statement.bindLong(20, _tmpThumbnail.getId());
                        if (_tmpThumbnail.getUrl() == null) {
                            statement.bindNull(21);
                        } else {
                            statement.bindString(21, _tmpThumbnail.getUrl());
                        }
                        statement.bindLong(22, _tmpThumbnail.getHeight());
                    } else {
                        statement.bindNull(18);
                        statement.bindNull(19);
                        statement.bindNull(20);
                        statement.bindNull(21);
                        statement.bindNull(22);
                    }
                    final WalliveModel.Original _tmpOriginal = _tmpSrc.getOriginal();
                    if (_tmpOriginal != null) {
                        if (_tmpOriginal.getCreateTime() == null) {
                            statement.bindNull(23);
                        } else {
                            statement.bindString(23, _tmpOriginal.getCreateTime());
                        }
                        statement.bindLong(24, _tmpOriginal.getWidth());
                        statement.bindLong(25, _tmpOriginal.getId());
                        if (_tmpOriginal.getUrl() == null) {
                            statement.bindNull(26);
                        } else {
                            statement.bindString(26, _tmpOriginal.getUrl());
                        }
                        statement.bindLong(27, _tmpOriginal.getHeight());
                    } else {
                        statement.bindNull(23);
                        statement.bindNull(24);
                        statement.bindNull(25);
                        statement.bindNull(26);
                        statement.bindNull(27);
                    }
                    final WalliveModel.Large _tmpLarge = _tmpSrc.getLarge();
                    if (_tmpLarge != null) {
                        statement.bindLong(28, _tmpLarge.getCreateTime());
                        statement.bindLong(29, _tmpLarge.getWidth());
                        statement.bindLong(30, _tmpLarge.getId());
                        if (_tmpLarge.getUrl() == null) {
                            statement.bindNull(31);
                        } else {
                            statement.bindString(31, _tmpLarge.getUrl());
                        }
                        statement.bindLong(32, _tmpLarge.getHeight());
                        final WalliveModel.Video _tmpVideo = _tmpLarge.getVideo();
                        if (_tmpVideo != null) {
                            statement.bindLong(33, _tmpVideo.getVideoId());
                            if (_tmpVideo.getPlay_url() == null) {
                                statement.bindNull(34);
                            } else {
                                statement.bindString(34, _tmpVideo.getPlay_url());
                            }
                            if (_tmpVideo.getFile_type() == null) {
                                statement.bindNull(35);
                            } else {
                                statement.bindString(35, _tmpVideo.getFile_type());
                            }
                            if (_tmpVideo.getFile_size() == null) {
                                statement.bindNull(36);
                            } else {
                                statement.bindString(36, _tmpVideo.getFile_size());
                            }
                        } else {
                            statement.bindNull(33);
                            statement.bindNull(34);
                            statement.bindNull(35);
                            statement.bindNull(36);
                        }
                    } else {
                        statement.bindNull(28);
                        statement.bindNull(29);
                        statement.bindNull(30);
                        statement.bindNull(31);
                        statement.bindNull(32);
                        statement.bindNull(33);
                        statement.bindNull(34);
                        statement.bindNull(35);
                        statement.bindNull(36);
                    }
                } else {
                    statement.bindNull(12);
                    statement.bindNull(13);
                    statement.bindNull(14);
                    statement.bindNull(15);
                    statement.bindNull(16);
                    statement.bindNull(17);
                    statement.bindNull(18);
                    statement.bindNull(19);
                    statement.bindNull(20);
                    statement.bindNull(21);
                    statement.bindNull(22);
                    statement.bindNull(23);
                    statement.bindNull(24);
                    statement.bindNull(25);
                    statement.bindNull(26);
                    statement.bindNull(27);
                    statement.bindNull(28);
                    statement.bindNull(29);
                    statement.bindNull(30);
                    statement.bindNull(31);
                    statement.bindNull(32);
                    statement.bindNull(33);
                    statement.bindNull(34);
                    statement.bindNull(35);
                    statement.bindNull(36);
                }
                // Slot 37 feeds the WHERE clause. Slot 6 sets id to the same value, so the matched
                // row keeps its id while every other column is replaced.
                statement.bindLong(37, entity.getId());
            }
        };
    }

    /**
     * Returns a LiveData that re-runs the query whenever Room's invalidation tracker reports a
     * change to history_set_wallive. Rows come newest insert_time first: rows inserted with times
     * 100, 300 and 200 arrive as 300, 200, 100.
     */
    @Override
    public LiveData<List<HistorySetWalliveData>> observeAll() {
        final String _sql = "SELECT * FROM history_set_wallive ORDER BY insert_time DESC";
        // The query has no arguments, hence 0. The statement is acquired once here and reused by
        // every run of the callable below until finalize releases it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The table name array tells the tracker which writes invalidate this LiveData. The false
        // flag means the callable is not run inside a transaction.
        return database.getInvalidationTracker().createLiveData(new String[]{"history_set_wallive"}, false, new Callable<List<HistorySetWalliveData>>() {
            @Override
            public List<HistorySetWalliveData> call() throws Exception {
                // Runs the query on the shared database. false asks Room not to copy the cursor
                // into memory, and null means no cancellation signal.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Column positions are looked up by name once per run rather than once per
                    // row. getColumnIndexOrThrow throws when a column is missing from the result,
                    // for example after a schema change that drops it.
                    final int _cursorIndexOfSwitchAdvert = CursorUtil.getColumnIndexOrThrow(_cursor, "switchAdvert");
                    final int _cursorIndexOfDownloads = CursorUtil.getColumnIndexOrThrow(_cursor, "downloads");
                    final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
                    final int _cursorIndexOfInsertTime = CursorUtil.getColumnIndexOrThrow(_cursor, "insert_time");
                    final int _cursorIndexOfClient = CursorUtil.getColumnIndexOrThrow(_cursor, "client");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "itemType");
                    final int _cursorIndexOfPurePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "purePosition");
                    final int _cursorIndexOfTabName = CursorUtil.getColumnIndexOrThrow(_cursor, "tabName");
                    final int _cursorIndexOfSystemLabelIds = CursorUtil.getColumnIndexOrThrow(_cursor, "systemLabelIds");
                    final int _cursorIndexOfSrcId = CursorUtil.getColumnIndexOrThrow(_cursor, "srcId");
                    final int _cursorIndexOfCreateTime_Preview = CursorUtil.getColumnIndexOrThrow(_cursor, "preview_create_time");
                    final int _cursorIndexOfWidth_Preview = CursorUtil.getColumnIndexOrThrow(_cursor, "preview_width");
                    final int _cursorIndexOfId_Preview = CursorUtil.getColumnIndexOrThrow(_cursor, "preview_id");
                    final int _cursorIndexOfUrl_Preview = CursorUtil.getColumnIndexOrThrow(_cursor, "preview_url");
                    final int _cursorIndexOfHeight_Preview = CursorUtil.getColumnIndexOrThrow(_cursor, "preview_height");
                    final int _cursorIndexOfCreateTime_Thumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_create_time");
                    final int _cursorIndexOfWidth_Thumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_width");
                    final int _cursorIndexOfId_Thumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_id");
                    final int _cursorIndexOfUrl_Thumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_url");
                    final int _cursorIndexOfHeight_Thumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_height");
                    final int _cursorIndexOfCreateTime_Original = CursorUtil.getColumnIndexOrThrow(_cursor, "original_create_time");
                    final int _cursorIndexOfWidth_Original = CursorUtil.getColumnIndexOrThrow(_cursor, "original_width");
                    final int _cursorIndexOfId_Original = CursorUtil.getColumnIndexOrThrow(_cursor, "original_id");
                    final int _cursorIndexOfUrl_Original = CursorUtil.getColumnIndexOrThrow(_cursor, "original_url");
                    final int _cursorIndexOfHeight_Original = CursorUtil.getColumnIndexOrThrow(_cursor, "original_height");
                    final int _cursorIndexOfCreateTime_Large = CursorUtil.getColumnIndexOrThrow(_cursor, "large_create_time");
                    final int _cursorIndexOfWidth_Large = CursorUtil.getColumnIndexOrThrow(_cursor, "large_width");
                    final int _cursorIndexOfId_Large = CursorUtil.getColumnIndexOrThrow(_cursor, "large_id");
                    final int _cursorIndexOfUrl_Large = CursorUtil.getColumnIndexOrThrow(_cursor, "large_url");
                    final int _cursorIndexOfHeight_Large = CursorUtil.getColumnIndexOrThrow(_cursor, "large_height");
                    final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
                    final int _cursorIndexOfPlayUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "play_url");
                    final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_type");
                    final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
                    // The list is sized from the row count, so an empty table yields an empty list
                    // rather than null.
                    final List<HistorySetWalliveData> _result = new ArrayList<HistorySetWalliveData>(_cursor.getCount());
                    // Each row becomes a fresh HistorySetWalliveData. Its nested parts are built
                    // first, from the inside out: Video, then Large, then Src.
                    while (_cursor.moveToNext()) {
                        final HistorySetWalliveData _item;
                        final WalliveModel.Src _tmpSrc;
                        // Src is set to null only when all 25 of its columns are NULL, which is
                        // what bind writes for a null Src. A single non-NULL nested column, even
                        // with srcId NULL, makes a Src object.
                        if (_cursor.isNull(_cursorIndexOfSrcId) && _cursor.isNull(_cursorIndexOfCreateTime_Preview) && _cursor.isNull(_cursorIndexOfWidth_Preview) && _cursor.isNull(_cursorIndexOfId_Preview) && _cursor.isNull(_cursorIndexOfUrl_Preview) && _cursor.isNull(_cursorIndexOfHeight_Preview) && _cursor.isNull(_cursorIndexOfCreateTime_Thumbnail) && _cursor.isNull(_cursorIndexOfWidth_Thumbnail) && _cursor.isNull(_cursorIndexOfId_Thumbnail) && _cursor.isNull(_cursorIndexOfUrl_Thumbnail) && _cursor.isNull(_cursorIndexOfHeight_Thumbnail) && _cursor.isNull(_cursorIndexOfCreateTime_Original) && _cursor.isNull(_cursorIndexOfWidth_Original) && _cursor.isNull(_cursorIndexOfId_Original) && _cursor.isNull(_cursorIndexOfUrl_Original) && _cursor.isNull(_cursorIndexOfHeight_Original) && _cursor.isNull(_cursorIndexOfCreateTime_Large) && _cursor.isNull(_cursorIndexOfWidth_Large) && _cursor.isNull(_cursorIndexOfId_Large) && _cursor.isNull(_cursorIndexOfUrl_Large) && _cursor.isNull(_cursorIndexOfHeight_Large) && _cursor.isNull(_cursorIndexOfVideoId) && _cursor.isNull(_cursorIndexOfPlayUrl) && _cursor.isNull(_cursorIndexOfFileType) && _cursor.isNull(_cursorIndexOfFileSize)) {
                            _tmpSrc = null;
                        } else {
                            final WalliveModel.Preview _tmpPreview;
                            // Each part is tested on its own columns, mirroring the NULL groups
                            // that bind writes, so a part stored as absent reads back as null.
                            if (_cursor.isNull(_cursorIndexOfCreateTime_Preview) && _cursor.isNull(_cursorIndexOfWidth_Preview) && _cursor.isNull(_cursorIndexOfId_Preview) && _cursor.isNull(_cursorIndexOfUrl_Preview) && _cursor.isNull(_cursorIndexOfHeight_Preview)) {
                                _tmpPreview = null;
                            } else {
                                final String _tmpCreateTime;
                                // Strings keep their NULL as Java null rather than becoming an
                                // empty string.
                                if (_cursor.isNull(_cursorIndexOfCreateTime_Preview)) {
                                    _tmpCreateTime = null;
                                } else {
                                    _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime_Preview);
                                }
                                final int _tmpWidth;
                                _tmpWidth = _cursor.getInt(_cursorIndexOfWidth_Preview);
                                final int _tmpId;
                                _tmpId = _cursor.getInt(_cursorIndexOfId_Preview);
                                final String _tmpUrl;
                                if (_cursor.isNull(_cursorIndexOfUrl_Preview)) {
                                    _tmpUrl = null;
                                } else {
                                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl_Preview);
                                }
                                final int _tmpHeight;
                                _tmpHeight = _cursor.getInt(_cursorIndexOfHeight_Preview);
                                // Preview, Thumbnail and Original are built through constructors
                                // with arguments in column order: createTime, width, id, url,
                                // height. Large and Src are built through setters instead.
                                _tmpPreview = new WalliveModel.Preview(_tmpCreateTime,_tmpWidth,_tmpId,_tmpUrl,_tmpHeight);
                            }
                            final WalliveModel.Thumbnail _tmpThumbnail;
                            if (_cursor.isNull(_cursorIndexOfCreateTime_Thumbnail) && _cursor.isNull(_cursorIndexOfWidth_Thumbnail) && _cursor.isNull(_cursorIndexOfId_Thumbnail) && _cursor.isNull(_cursorIndexOfUrl_Thumbnail) && _cursor.isNull(_cursorIndexOfHeight_Thumbnail)) {
                                _tmpThumbnail = null;
                            } else {
                                final String _tmpCreateTime_1;
                                if (_cursor.isNull(_cursorIndexOfCreateTime_Thumbnail)) {
                                    _tmpCreateTime_1 = null;
                                } else {
                                    _tmpCreateTime_1 = _cursor.getString(_cursorIndexOfCreateTime_Thumbnail);
                                }
                                final int _tmpWidth_1;
                                _tmpWidth_1 = _cursor.getInt(_cursorIndexOfWidth_Thumbnail);
                                final int _tmpId_1;
                                _tmpId_1 = _cursor.getInt(_cursorIndexOfId_Thumbnail);
                                final String _tmpUrl_1;
                                if (_cursor.isNull(_cursorIndexOfUrl_Thumbnail)) {
                                    _tmpUrl_1 = null;
                                } else {
                                    _tmpUrl_1 = _cursor.getString(_cursorIndexOfUrl_Thumbnail);
                                }
                                final int _tmpHeight_1;
                                _tmpHeight_1 = _cursor.getInt(_cursorIndexOfHeight_Thumbnail);
                                // Thumbnail reads from the thumbnail_ columns and uses its own
                                // _1-suffixed locals so it does not clash with the Preview locals
                                // in the same scope.
                                _tmpThumbnail = new WalliveModel.Thumbnail(_tmpCreateTime_1,_tmpWidth_1,_tmpId_1,_tmpUrl_1,_tmpHeight_1);
                            }
                            final WalliveModel.Original _tmpOriginal;
                            if (_cursor.isNull(_cursorIndexOfCreateTime_Original) && _cursor.isNull(_cursorIndexOfWidth_Original) && _cursor.isNull(_cursorIndexOfId_Original) && _cursor.isNull(_cursorIndexOfUrl_Original) && _cursor.isNull(_cursorIndexOfHeight_Original)) {
                                _tmpOriginal = null;
                            } else {
                                final String _tmpCreateTime_2;
                                if (_cursor.isNull(_cursorIndexOfCreateTime_Original)) {
                                    _tmpCreateTime_2 = null;
                                } else {
                                    _tmpCreateTime_2 = _cursor.getString(_cursorIndexOfCreateTime_Original);
                                }
                                final int _tmpWidth_2;
                                _tmpWidth_2 = _cursor.getInt(_cursorIndexOfWidth_Original);
                                final int _tmpId_2;
                                _tmpId_2 = _cursor.getInt(_cursorIndexOfId_Original);
                                final String _tmpUrl_2;
                                if (_cursor.isNull(_cursorIndexOfUrl_Original)) {
                                    _tmpUrl_2 = null;
                                } else {
                                    _tmpUrl_2 = _cursor.getString(_cursorIndexOfUrl_Original);
                                }
                                final int _tmpHeight_2;
                                _tmpHeight_2 = _cursor.getInt(_cursorIndexOfHeight_Original);
                                // Original is assembled from the original_ columns the same way,
                                // with _2-suffixed locals.
                                _tmpOriginal = new WalliveModel.Original(_tmpCreateTime_2,_tmpWidth_2,_tmpId_2,_tmpUrl_2,_tmpHeight_2);
                            }
                            final WalliveModel.Large _tmpLarge;
                            // Large's null test includes the four video columns. A row whose
                            // large_ columns are all NULL but whose videoId is set still gets a
                            // Large object carrying that Video.
                            if (_cursor.isNull(_cursorIndexOfCreateTime_Large) && _cursor.isNull(_cursorIndexOfWidth_Large) && _cursor.isNull(_cursorIndexOfId_Large) && _cursor.isNull(_cursorIndexOfUrl_Large) && _cursor.isNull(_cursorIndexOfHeight_Large) && _cursor.isNull(_cursorIndexOfVideoId) && _cursor.isNull(_cursorIndexOfPlayUrl) && _cursor.isNull(_cursorIndexOfFileType) && _cursor.isNull(_cursorIndexOfFileSize)) {
                                _tmpLarge = null;
                            } else {
                                final WalliveModel.Video _tmpVideo;
                                // The Video is built before its Large so it can be attached once
                                // the Large exists.
                                if (_cursor.isNull(_cursorIndexOfVideoId) && _cursor.isNull(_cursorIndexOfPlayUrl) && _cursor.isNull(_cursorIndexOfFileType) && _cursor.isNull(_cursorIndexOfFileSize)) {
                                    _tmpVideo = null;
                                } else {
                                    final long _tmpVideoId;
                                    // videoId is read as a long, matching the bindLong in bind.
                                    _tmpVideoId = _cursor.getLong(_cursorIndexOfVideoId);
                                    final String _tmpPlay_url;
                                    if (_cursor.isNull(_cursorIndexOfPlayUrl)) {
                                        _tmpPlay_url = null;
                                    } else {
                                        _tmpPlay_url = _cursor.getString(_cursorIndexOfPlayUrl);
                                    }
                                    final String _tmpFile_type;
                                    if (_cursor.isNull(_cursorIndexOfFileType)) {
                                        _tmpFile_type = null;
                                    } else {
                                        _tmpFile_type = _cursor.getString(_cursorIndexOfFileType);
                                    }
                                    final String _tmpFile_size;
                                    if (_cursor.isNull(_cursorIndexOfFileSize)) {
                                        _tmpFile_size = null;
                                    } else {
                                        _tmpFile_size = _cursor.getString(_cursorIndexOfFileSize);
                                    }
                                    _tmpVideo = new WalliveModel.Video(_tmpVideoId,_tmpPlay_url,_tmpFile_type,_tmpFile_size);
                                }
                                // Large is filled through setters. Its createTime comes from
                                // getLong because the insert side stores it as a number.
                                _tmpLarge = new WalliveModel.Large();
                                final long _tmpCreateTime_3;
                                _tmpCreateTime_3 = _cursor.getLong(_cursorIndexOfCreateTime_Large);
                                _tmpLarge.setCreateTime(_tmpCreateTime_3);
                                final int _tmpWidth_3;
                                _tmpWidth_3 = _cursor.getInt(_cursorIndexOfWidth_Large);
                                _tmpLarge.setWidth(_tmpWidth_3);
                                final int _tmpId_3;
                                _tmpId_3 = _cursor.getInt(_cursorIndexOfId_Large);
                                _tmpLarge.setId(_tmpId_3);
                                final String _tmpUrl_3;
                                if (_cursor.isNull(_cursorIndexOfUrl_Large)) {
                                    _tmpUrl_3 = null;
                                } else {
                                    _tmpUrl_3 = _cursor.getString(_cursorIndexOfUrl_Large);
                                }
                                _tmpLarge.setUrl(_tmpUrl_3);
                                final int _tmpHeight_3;
                                _tmpHeight_3 = _cursor.getInt(_cursorIndexOfHeight_Large);
                                _tmpLarge.setHeight(_tmpHeight_3);
                                // _tmpVideo may be null here when all four video columns were
                                // NULL.
                                _tmpLarge.setVideo(_tmpVideo);
                            }
                            // Src is built only after its four parts, so each of them, null or
                            // not, can be passed straight to its setter.
                            _tmpSrc = new WalliveModel.Src();
                            final long _tmpSrcId;
                            // srcId comes from column 12, the slot that bind fills whenever Src is
                            // present.
                            _tmpSrcId = _cursor.getLong(_cursorIndexOfSrcId);
                            _tmpSrc.setSrcId(_tmpSrcId);
                            _tmpSrc.setPreview(_tmpPreview);
                            _tmpSrc.setThumbnail(_tmpThumbnail);
                            _tmpSrc.setOriginal(_tmpOriginal);
                            _tmpSrc.setLarge(_tmpLarge);
                        }
                        // The top-level fields are set for every row, whether or not src turned
                        // out null.
                        _item = new HistorySetWalliveData();
                        final boolean _tmpSwitchAdvert;
                        // Any non-zero integer reads as true, so 1 and any other stored non-zero
                        // value both give true, and 0 gives false.
                        _tmpSwitchAdvert = _cursor.getInt(_cursorIndexOfSwitchAdvert) != 0;
                        _item.setSwitchAdvert(_tmpSwitchAdvert);
                        final int _tmpDownloads;
                        _tmpDownloads = _cursor.getInt(_cursorIndexOfDownloads);
                        _item.setDownloads(_tmpDownloads);
                        final String _tmpCreateTime_4;
                        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
                            _tmpCreateTime_4 = null;
                        } else {
                            _tmpCreateTime_4 = _cursor.getString(_cursorIndexOfCreateTime);
                        }
                        _item.setCreateTime(_tmpCreateTime_4);
                        final long _tmpInsertTime;
                        // insert_time is the value the query sorted on, so the list keeps that
                        // order as items are added.
                        _tmpInsertTime = _cursor.getLong(_cursorIndexOfInsertTime);
                        _item.setInsertTime(_tmpInsertTime);
                        final int _tmpClient;
                        _tmpClient = _cursor.getInt(_cursorIndexOfClient);
                        _item.setClient(_tmpClient);
                        final int _tmpId_4;
                        _tmpId_4 = _cursor.getInt(_cursorIndexOfId);
                        _item.setId(_tmpId_4);
                        final int _tmpType;
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                        _item.setType(_tmpType);
                        final int _tmpItemType;
                        _tmpItemType = _cursor.getInt(_cursorIndexOfItemType);
                        _item.setItemType(_tmpItemType);
                        final int _tmpPurePosition;
                        _tmpPurePosition = _cursor.getInt(_cursorIndexOfPurePosition);
                        _item.setPurePosition(_tmpPurePosition);
                        final String _tmpTabName;
                        // tabName and systemLabelIds keep NULL as Java null, matching the bindNull
                        // paths in the adapters.
                        if (_cursor.isNull(_cursorIndexOfTabName)) {
                            _tmpTabName = null;
                        } else {
                            _tmpTabName = _cursor.getString(_cursorIndexOfTabName);
                        }
                        _item.setTabName(_tmpTabName);
                        final String _tmpSystemLabelIds;
                        if (_cursor.isNull(_cursorIndexOfSystemLabelIds)) {
                            _tmpSystemLabelIds = null;
                        } else {
                            _tmpSystemLabelIds = _cursor.getString(_cursorIndexOfSystemLabelIds);
                        }
                        _item.setSystemLabelIds(_tmpSystemLabelIds);
                        // src is null when the all-NULL test above matched, and callers need to
                        // handle that case.
                        _item.setSrc(_tmpSrc);
                        _result.add(_item);
                    }
                    // Each run builds a new list, and the LiveData publishes it as its new value.
                    return _result;
                } finally {
                    // Closing in finally frees the cursor even when a column lookup or a getter
                    // throws during the run.
                    _cursor.close();
                }
            }

            // Releases the RoomSQLiteQuery acquired above once this callable is finalized. The
            // query has to live as long as the LiveData, because every re-run reuses it.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Writes one record through the insert adapter. Because of OR REPLACE, a record that clashes
     * with an existing row's key replaces that row instead of failing.
     */
    @Override
    public void insert(HistorySetWalliveData data) {
        // Room's guard against running this blocking call while a suspending transaction is in
        // progress on the database.
        database.assertNotSuspendingTransaction();
        // A transaction around the single statement makes the write commit or roll back as a unit
        // and lets Room notify observers such as observeAll once it ends.
        database.beginTransaction();
        try {
            // Binds all 36 slots from data and executes the compiled INSERT OR REPLACE.
            insertAdapter.insert(data);
            // Without this mark, endTransaction rolls the insert back. An exception thrown by
            // insert skips this line, so the write is discarded.
            database.setTransactionSuccessful();
        } finally {
            // Always ends the transaction, committing only when setTransactionSuccessful was
            // reached.
            database.endTransaction();
        }
    }

    /**
     * No type converters are needed: every column is bound and read as a number or a String, and
     * nested objects are flattened by hand above.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
