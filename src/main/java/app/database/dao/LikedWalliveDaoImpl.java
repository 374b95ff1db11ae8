/*
 * Stores and reads liked wallpaper records in the `liked_wallive` SQLite table through Room. The
 * constructor builds three statement adapters over one RoomDatabase: an insert-or-replace, a
 * delete keyed on id, and an update keyed on id. The insert and delete methods each run their
 * adapter inside a transaction. Each LikedWalliveData is flattened into 36 columns: its nested Src
 * and that Src's Preview, Thumbnail, Original and Large parts, plus the Large's Video, become
 * prefixed columns, or NULLs when absent. getAllLiked reverses the mapping inside a LiveData that
 * Room re-queries when the table changes, and it rebuilds each nested part only when one of its
 * columns is non-NULL.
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
import com.telvolor.wallpaper.operate.database.LikedWalliveData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Silences unchecked and deprecation warnings for the whole class and changes no behavior.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LikedWalliveDaoImpl implements LikedWalliveDao {
  // Database shared by every adapter and query here; it supplies the transactions and the
  // invalidation tracker that drives getAllLiked's LiveData.
  public final RoomDatabase __db;

  // Writes one row per call with INSERT OR REPLACE, so a row that clashes on a unique or primary
  // key constraint is replaced instead of making the insert fail.
  public final EntityInsertionAdapter<LikedWalliveData> __insertionAdapterOfLikedWalliveData;

  // Deletes by the `id` column alone; every other field of the passed object is ignored.
  public final EntityDeletionOrUpdateAdapter<LikedWalliveData> __deletionAdapterOfLikedWalliveData;

  // Rewrites all 36 columns of the row whose `id` matches the object's id.
  public final EntityDeletionOrUpdateAdapter<LikedWalliveData> __updateAdapterOfLikedWalliveData;

  // Only builds the three adapters over the given database; no SQL runs until a DAO method is
  // called.
  public LikedWalliveDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLikedWalliveData = new EntityInsertionAdapter<LikedWalliveData>(__db) {
      @Override
      public String createQuery() {
        // The order of the column list fixes the bind positions: 1–11 are the top-level fields, 12
        // is srcId, 13–17 preview, 18–22 thumbnail, 23–27 original, 28–32 large and 33–36 video.
        // Adding a column means changing this list, the placeholder count and every bind index
        // below together, and the update adapter's copy as well.
        return "INSERT OR REPLACE INTO `liked_wallive` (`switchAdvert`,`downloads`,`createTime`,`insert_time`,`client`,`id`,`type`,`itemType`,`purePosition`,`tabName`,`systemLabelIds`,`srcId`,`preview_create_time`,`preview_width`,`preview_id`,`preview_url`,`preview_height`,`thumbnail_create_time`,`thumbnail_width`,`thumbnail_id`,`thumbnail_url`,`thumbnail_height`,`original_create_time`,`original_width`,`original_id`,`original_url`,`original_height`,`large_create_time`,`large_width`,`large_id`,`large_url`,`large_height`,`videoId`,`play_url`,`file_type`,`file_size`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LikedWalliveData value) {
        // SQLite has no boolean type, so the flag is stored as 1 or 0; the reader turns any
        // non-zero value back into true.
        stmt.bindLong(1, value.isSwitchAdvert() ? 1L : 0L);
        stmt.bindLong(2, value.getDownloads());
        // Nullable strings go through bindNull rather than bindString, and the same check repeats
        // for every String field below.
        if (value.getCreateTime() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCreateTime());
        }
        // insert_time is bound exactly as it is held on the object; nothing in this DAO sets it,
        // and getAllLiked sorts on it.
        stmt.bindLong(4, value.getInsertTime());
        stmt.bindLong(5, value.getClient());
        // id sits at position 6 and is also the only value the delete and update adapters match
        // on.
        stmt.bindLong(6, value.getId());
        stmt.bindLong(7, value.getType());
        stmt.bindLong(8, value.getItemType());
        stmt.bindLong(9, value.getPurePosition());
        if (value.getTabName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTabName());
        }
        if (value.getSystemLabelIds() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSystemLabelIds());
        }
        // A missing Src fills all 25 columns 12–36 with NULL in the else branch, which is how
        // getAllLiked later tells an absent Src from a present one.
        final WalliveModel.Src _tmpSrc = value.getSrc();
        if (_tmpSrc != null) {
          // srcId is bound as a number whenever Src exists, so a stored Src always has a non-NULL
          // srcId and is rebuilt on read even if all of its parts are absent.
          stmt.bindLong(12, _tmpSrc.getSrcId());
          final WalliveModel.Preview _tmpSrcPreview = _tmpSrc.getPreview();
          // An absent Preview leaves just its five columns NULL. When it exists, width, id and
          // height are bound as numbers, so a present Preview always leaves non-NULL columns and
          // survives the round trip.
          if (_tmpSrcPreview != null) {
            if (_tmpSrcPreview.getCreateTime() == null) {
              stmt.bindNull(13);
            } else {
              stmt.bindString(13, _tmpSrcPreview.getCreateTime());
            }
            stmt.bindLong(14, _tmpSrcPreview.getWidth());
            stmt.bindLong(15, _tmpSrcPreview.getId());
            if (_tmpSrcPreview.getUrl() == null) {
              stmt.bindNull(16);
            } else {
              stmt.bindString(16, _tmpSrcPreview.getUrl());
            }
            stmt.bindLong(17, _tmpSrcPreview.getHeight());
          } else {
            stmt.bindNull(13);
            stmt.bindNull(14);
            stmt.bindNull(15);
            stmt.bindNull(16);
            stmt.bindNull(17);
          }
          final WalliveModel.Thumbnail _tmpSrcThumbnail = _tmpSrc.getThumbnail();
          // Same five-column layout as Preview, at positions 18–22.
          if (_tmpSrcThumbnail != null) {
            if (_tmpSrcThumbnail.getCreateTime() == null) {
              stmt.bindNull(18);
            } else {
              stmt.bindString(18, _tmpSrcThumbnail.getCreateTime());
            }
            stmt.bindLong(19, _tmpSrcThumbnail.getWidth());
            stmt.bindLong(20, _tmpSrcThumbnail.getId());
            if (_tmpSrcThumbnail.getUrl() == null) {
              stmt.bindNull(21);
            } else {
              stmt.bindString(21, _tmpSrcThumbnail.getUrl());
            }
            stmt.bindLong(22, _tmpSrcThumbnail.getHeight());
          } else {
            stmt.bindNull(18);
            stmt.bindNull(19);
            stmt.bindNull(20);
            stmt.bindNull(21);
            stmt.bindNull(22);
          }
          final WalliveModel.Original _tmpSrcOriginal = _tmpSrc.getOriginal();
          // Same five-column layout again, at positions 23–27.
          if (_tmpSrcOriginal != null) {
            if (_tmpSrcOriginal.getCreateTime() == null) {
              stmt.bindNull(23);
            } else {
              stmt.bindString(23, _tmpSrcOriginal.getCreateTime());
            }
            stmt.bindLong(24, _tmpSrcOriginal.getWidth());
            stmt.bindLong(25, _tmpSrcOriginal.getId());
            if (_tmpSrcOriginal.getUrl() == null) {
              stmt.bindNull(26);
            } else {
              stmt.bindString(26, _tmpSrcOriginal.getUrl());
            }
            stmt.bindLong(27, _tmpSrcOriginal.getHeight());
          } else {
            stmt.bindNull(23);
            stmt.bindNull(24);
            stmt.bindNull(25);
            stmt.bindNull(26);
            stmt.bindNull(27);
          }
          final WalliveModel.Large _tmpSrcLarge = _tmpSrc.getLarge();
          // Unlike the other three image parts, Large's create time is bound as a long, and its
          // nested Video takes positions 33–36.
          if (_tmpSrcLarge != null) {
            stmt.bindLong(28, _tmpSrcLarge.getCreateTime());
            stmt.bindLong(29, _tmpSrcLarge.getWidth());
            stmt.bindLong(30, _tmpSrcLarge.getId());
            if (_tmpSrcLarge.getUrl() == null) {
              stmt.bindNull(31);
            } else {
              stmt.bindString(31, _tmpSrcLarge.getUrl());
            }
            stmt.bindLong(32, _tmpSrcLarge.getHeight());
            final WalliveModel.Video _tmpSrcLargeVideo = _tmpSrcLarge.getVideo();
            // A missing Video NULLs only positions 33–36; Large's own columns 28–32 stay filled.
            if (_tmpSrcLargeVideo != null) {
              stmt.bindLong(33, _tmpSrcLargeVideo.getVideoId());
              if (_tmpSrcLargeVideo.getPlay_url() == null) {
                stmt.bindNull(34);
              } else {
                stmt.bindString(34, _tmpSrcLargeVideo.getPlay_url());
              }
              if (_tmpSrcLargeVideo.getFile_type() == null) {
                stmt.bindNull(35);
              } else {
                stmt.bindString(35, _tmpSrcLargeVideo.getFile_type());
              }
              if (_tmpSrcLargeVideo.getFile_size() == null) {
                stmt.bindNull(36);
              } else {
                stmt.bindString(36, _tmpSrcLargeVideo.getFile_size());
              }
            } else {
              stmt.bindNull(33);
              stmt.bindNull(34);
              stmt.bindNull(35);
              stmt.bindNull(36);
            }
          } else {
            // With no Large there can be no Video either, so all nine columns 28–36 are set to
            // NULL.
            stmt.bindNull(28);
            stmt.bindNull(29);
            stmt.bindNull(30);
            stmt.bindNull(31);
            stmt.bindNull(32);
            stmt.bindNull(33);
            stmt.bindNull(34);
            stmt.bindNull(35);
            stmt.bindNull(36);
          }
        } else {
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
          stmt.bindNull(29);
          stmt.bindNull(30);
          stmt.bindNull(31);
          stmt.bindNull(32);
          stmt.bindNull(33);
          stmt.bindNull(34);
          stmt.bindNull(35);
          stmt.bindNull(36);
        }
      }
    };
    this.__deletionAdapterOfLikedWalliveData = new EntityDeletionOrUpdateAdapter<LikedWalliveData>(__db) {
      @Override
      public String createQuery() {
        // Removes the row whose id matches; an id with no row deletes nothing and raises no error.
        return "DELETE FROM `liked_wallive` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LikedWalliveData value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfLikedWalliveData = new EntityDeletionOrUpdateAdapter<LikedWalliveData>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT stops this statement and backs out its change if the new values break a
        // constraint, for example by colliding with another row's unique key. An id that matches
        // no row changes nothing.
        return "UPDATE OR ABORT `liked_wallive` SET `switchAdvert` = ?,`downloads` = ?,`createTime` = ?,`insert_time` = ?,`client` = ?,`id` = ?,`type` = ?,`itemType` = ?,`purePosition` = ?,`tabName` = ?,`systemLabelIds` = ?,`srcId` = ?,`preview_create_time` = ?,`preview_width` = ?,`preview_id` = ?,`preview_url` = ?,`preview_height` = ?,`thumbnail_create_time` = ?,`thumbnail_width` = ?,`thumbnail_id` = ?,`thumbnail_url` = ?,`thumbnail_height` = ?,`original_create_time` = ?,`original_width` = ?,`original_id` = ?,`original_url` = ?,`original_height` = ?,`large_create_time` = ?,`large_width` = ?,`large_id` = ?,`large_url` = ?,`large_height` = ?,`videoId` = ?,`play_url` = ?,`file_type` = ?,`file_size` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LikedWalliveData value) {
        // Positions 1–36 are bound exactly as in the insert adapter; only position 37, the WHERE
        // id, is extra.
        stmt.bindLong(1, value.isSwitchAdvert() ? 1L : 0L);
        stmt.bindLong(2, value.getDownloads());
        if (value.getCreateTime() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCreateTime());
        }
        stmt.bindLong(4, value.getInsertTime());
        stmt.bindLong(5, value.getClient());
        stmt.bindLong(6, value.getId());
        stmt.bindLong(7, value.getType());
        stmt.bindLong(8, value.getItemType());
        stmt.bindLong(9, value.getPurePosition());
        if (value.getTabName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTabName());
        }
        if (value.getSystemLabelIds() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSystemLabelIds());
        }
        final WalliveModel.Src _tmpSrc = value.getSrc();
        if (_tmpSrc != null) {
          stmt.bindLong(12, _tmpSrc.getSrcId());
          final WalliveModel.Preview _tmpSrcPreview = _tmpSrc.getPreview();
          if (_tmpSrcPreview != null) {
            if (_tmpSrcPreview.getCreateTime() == null) {
              stmt.bindNull(13);
            } else {
              stmt.bindString(13, _tmpSrcPreview.getCreateTime());
            }
            stmt.bindLong(14, _tmpSrcPreview.getWidth());
            stmt.bindLong(15, _tmpSrcPreview.getId());
            if (_tmpSrcPreview.getUrl() == null) {
              stmt.bindNull(16);
            } else {
              stmt.bindString(16, _tmpSrcPreview.getUrl());
            }
            stmt.bindLong(17, _tmpSrcPreview.getHeight());
          } else {
            stmt.bindNull(13);
            stmt.bindNull(14);
            stmt.bindNull(15);
            stmt.bindNull(16);
            stmt.bindNull(17);
          }
          final WalliveModel.Thumbnail _tmpSrcThumbnail = _tmpSrc.getThumbnail();
          if (_tmpSrcThumbnail != null) {
            if (_tmpSrcThumbnail.getCreateTime() == null) {
              stmt.bindNull(18);
            } else {
              stmt.bindString(18, _tmpSrcThumbnail.getCreateTime());
            }
            stmt.bindLong(19, _tmpSrcThumbnail.getWidth());
            stmt.bindLong(20, _tmpSrcThumbnail.getId());
            if (_tmpSrcThumbnail.getUrl() == null) {
              stmt.bindNull(21);
            } else {
              stmt.bindString(21, _tmpSrcThumbnail.getUrl());
            }
            stmt.bindLong(22, _tmpSrcThumbnail.getHeight());
          } else {
            stmt.bindNull(18);
            stmt.bindNull(19);
            stmt.bindNull(20);
            stmt.bindNull(21);
            stmt.bindNull(22);
          }
          final WalliveModel.Original _tmpSrcOriginal = _tmpSrc.getOriginal();
          if (_tmpSrcOriginal != null) {
            if (_tmpSrcOriginal.getCreateTime() == null) {
              stmt.bindNull(23);
            } else {
              stmt.bindString(23, _tmpSrcOriginal.getCreateTime());
            }
            stmt.bindLong(24, _tmpSrcOriginal.getWidth());
            stmt.bindLong(25, _tmpSrcOriginal.getId());
            if (_tmpSrcOriginal.getUrl() == null) {
              stmt.bindNull(26);
            } else {
              stmt.bindString(26, _tmpSrcOriginal.getUrl());
            }
            stmt.bindLong(27, _tmpSrcOriginal.getHeight());
          } else {
            stmt.bindNull(23);
            stmt.bindNull(24);
            stmt.bindNull(25);
            stmt.bindNull(26);
            stmt.bindNull(27);
          }
          final WalliveModel.Large _tmpSrcLarge = _tmpSrc.getLarge();
          if (_tmpSrcLarge != null) {
            stmt.bindLong(28, _tmpSrcLarge.getCreateTime());
            stmt.bindLong(29, _tmpSrcLarge.getWidth());
            stmt.bindLong(30, _tmpSrcLarge.getId());
            if (_tmpSrcLarge.getUrl() == null) {
              stmt.bindNull(31);
            } else {
              stmt.bindString(31, _tmpSrcLarge.getUrl());
            }
            stmt.bindLong(32, _tmpSrcLarge.getHeight());
            final WalliveModel.Video _tmpSrcLargeVideo = _tmpSrcLarge.getVideo();
            if (_tmpSrcLargeVideo != null) {
              stmt.bindLong(33, _tmpSrcLargeVideo.getVideoId());
              if (_tmpSrcLargeVideo.getPlay_url() == null) {
                stmt.bindNull(34);
              } else {
                stmt.bindString(34, _tmpSrcLargeVideo.getPlay_url());
              }
              if (_tmpSrcLargeVideo.getFile_type() == null) {
                stmt.bindNull(35);
              } else {
                stmt.bindString(35, _tmpSrcLargeVideo.getFile_type());
              }
              if (_tmpSrcLargeVideo.getFile_size() == null) {
                stmt.bindNull(36);
              } else {
                stmt.bindString(36, _tmpSrcLargeVideo.getFile_size());
              }
            } else {
              stmt.bindNull(33);
              stmt.bindNull(34);
              stmt.bindNull(35);
              stmt.bindNull(36);
            }
          } else {
            stmt.bindNull(28);
            stmt.bindNull(29);
            stmt.bindNull(30);
            stmt.bindNull(31);
            stmt.bindNull(32);
            stmt.bindNull(33);
            stmt.bindNull(34);
            stmt.bindNull(35);
            stmt.bindNull(36);
          }
        } else {
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
          stmt.bindNull(29);
          stmt.bindNull(30);
          stmt.bindNull(31);
          stmt.bindNull(32);
          stmt.bindNull(33);
          stmt.bindNull(34);
          stmt.bindNull(35);
          stmt.bindNull(36);
        }
        // Filled from the same getId as position 6, so the SET writes back the very id it matches
        // on, and the row's id does not change.
        stmt.bindLong(37, value.getId());
      }
    };
  }

  @Override
  public void insert(final LikedWalliveData data) {
    // Fails fast if called inside a suspending Room transaction, since this method opens its own
    // blocking transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds the entity through the insertion adapter's bind and executes the single INSERT OR
      // REPLACE.
      __insertionAdapterOfLikedWalliveData.insert(data);
      // Must come after the adapter call: if the insert throws, this line is skipped and the
      // transaction ends without committing.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final LikedWalliveData data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the id and executes the DELETE; the count of deleted rows that it returns is
      // not used.
      __deletionAdapterOfLikedWalliveData.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<LikedWalliveData>> getAllLiked() {
    // Example: rows with insert_time 100, 300 and 200 come back in the order 300, 200, 100, and
    // rows with equal times have no defined order among themselves.
    final String _sql = "SELECT * FROM liked_wallive ORDER BY insert_time DESC";
    // The query has no parameters, so it is acquired with zero bind slots; this one statement
    // object is reused for every re-query and released only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array is what the invalidation tracker watches; a query that also read another
    // table would need that table listed here, or changes to it would not refresh the LiveData.
    // The false flag means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"liked_wallive"}, false, new Callable<List<LikedWalliveData>>() {
      @Override
      public List<LikedWalliveData> call() throws Exception {
        // Runs on Room's background executor rather than on the observer's thread; the null
        // cancellation signal means the query cannot be cancelled partway.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // SELECT * gives no fixed column order, so each index is looked up by name; a renamed or
          // missing column throws here before any row is read.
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
          // The numbered suffixes are not aligned across names: CreateTime_1 pairs with the
          // unsuffixed Width, Id_1, Url and Height for the preview, and so on one step up for each
          // later part. Match indices by the column-name string, not by the suffix.
          final int _cursorIndexOfCreateTime_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "preview_create_time");
          final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "preview_width");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "preview_id");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "preview_url");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "preview_height");
          final int _cursorIndexOfCreateTime_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_create_time");
          final int _cursorIndexOfWidth_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_width");
          final int _cursorIndexOfId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_id");
          final int _cursorIndexOfUrl_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_url");
          final int _cursorIndexOfHeight_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_height");
          final int _cursorIndexOfCreateTime_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "original_create_time");
          final int _cursorIndexOfWidth_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "original_width");
          final int _cursorIndexOfId_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "original_id");
          final int _cursorIndexOfUrl_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "original_url");
          final int _cursorIndexOfHeight_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "original_height");
          final int _cursorIndexOfCreateTime_4 = CursorUtil.getColumnIndexOrThrow(_cursor, "large_create_time");
          final int _cursorIndexOfWidth_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "large_width");
          final int _cursorIndexOfId_4 = CursorUtil.getColumnIndexOrThrow(_cursor, "large_id");
          final int _cursorIndexOfUrl_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "large_url");
          final int _cursorIndexOfHeight_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "large_height");
          final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
          final int _cursorIndexOfPlayUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "play_url");
          final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_type");
          final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
          // Pre-sized to the row count; an empty table yields an empty list, never null.
          final List<LikedWalliveData> _result = new ArrayList<LikedWalliveData>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LikedWalliveData _item;
            final WalliveModel.Src _tmpSrc;
            // Src is rebuilt only if at least one of its 25 columns is non-NULL, and the binder
            // writes all of them as NULL when Src is absent, so a null Src comes back as null.
            // Example: a row with srcId 7 and every other nested column NULL gives a Src with id 7
            // and null Preview, Thumbnail, Original and Large.
            if (! (_cursor.isNull(_cursorIndexOfSrcId) && _cursor.isNull(_cursorIndexOfCreateTime_1) && _cursor.isNull(_cursorIndexOfWidth) && _cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfHeight) && _cursor.isNull(_cursorIndexOfCreateTime_2) && _cursor.isNull(_cursorIndexOfWidth_1) && _cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfUrl_1) && _cursor.isNull(_cursorIndexOfHeight_1) && _cursor.isNull(_cursorIndexOfCreateTime_3) && _cursor.isNull(_cursorIndexOfWidth_2) && _cursor.isNull(_cursorIndexOfId_3) && _cursor.isNull(_cursorIndexOfUrl_2) && _cursor.isNull(_cursorIndexOfHeight_2) && _cursor.isNull(_cursorIndexOfCreateTime_4) && _cursor.isNull(_cursorIndexOfWidth_3) && _cursor.isNull(_cursorIndexOfId_4) && _cursor.isNull(_cursorIndexOfUrl_3) && _cursor.isNull(_cursorIndexOfHeight_3) && _cursor.isNull(_cursorIndexOfVideoId) && _cursor.isNull(_cursorIndexOfPlayUrl) && _cursor.isNull(_cursorIndexOfFileType) && _cursor.isNull(_cursorIndexOfFileSize))) {
              final WalliveModel.Preview _tmpPreview;
              // Preview is built only when one of its five columns is non-NULL, mirroring the five
              // NULLs the binder writes for an absent Preview.
              if (! (_cursor.isNull(_cursorIndexOfCreateTime_1) && _cursor.isNull(_cursorIndexOfWidth) && _cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfHeight))) {
                final String _tmpCreateTime;
                if (_cursor.isNull(_cursorIndexOfCreateTime_1)) {
                  _tmpCreateTime = null;
                } else {
                  _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime_1);
                }
                final int _tmpWidth;
                // Width, id and height are read without a NULL check, unlike the strings, and go
                // straight into the constructor's int parameters.
                _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId_1);
                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                  _tmpUrl = null;
                } else {
                  _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                final int _tmpHeight;
                _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                _tmpPreview = new WalliveModel.Preview(_tmpCreateTime,_tmpWidth,_tmpId,_tmpUrl,_tmpHeight);
              } else {
                _tmpPreview = null;
              }
              final WalliveModel.Thumbnail _tmpThumbnail;
              // Same five-column presence rule as Preview, applied to the thumbnail columns.
              if (! (_cursor.isNull(_cursorIndexOfCreateTime_2) && _cursor.isNull(_cursorIndexOfWidth_1) && _cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfUrl_1) && _cursor.isNull(_cursorIndexOfHeight_1))) {
                final String _tmpCreateTime_1;
                if (_cursor.isNull(_cursorIndexOfCreateTime_2)) {
                  _tmpCreateTime_1 = null;
                } else {
                  _tmpCreateTime_1 = _cursor.getString(_cursorIndexOfCreateTime_2);
                }
                final int _tmpWidth_1;
                _tmpWidth_1 = _cursor.getInt(_cursorIndexOfWidth_1);
                final int _tmpId_1;
                _tmpId_1 = _cursor.getInt(_cursorIndexOfId_2);
                final String _tmpUrl_1;
                if (_cursor.isNull(_cursorIndexOfUrl_1)) {
                  _tmpUrl_1 = null;
                } else {
                  _tmpUrl_1 = _cursor.getString(_cursorIndexOfUrl_1);
                }
                final int _tmpHeight_1;
                _tmpHeight_1 = _cursor.getInt(_cursorIndexOfHeight_1);
                _tmpThumbnail = new WalliveModel.Thumbnail(_tmpCreateTime_1,_tmpWidth_1,_tmpId_1,_tmpUrl_1,_tmpHeight_1);
              } else {
                _tmpThumbnail = null;
              }
              final WalliveModel.Original _tmpOriginal;
              // Same rule again for the original columns.
              if (! (_cursor.isNull(_cursorIndexOfCreateTime_3) && _cursor.isNull(_cursorIndexOfWidth_2) && _cursor.isNull(_cursorIndexOfId_3) && _cursor.isNull(_cursorIndexOfUrl_2) && _cursor.isNull(_cursorIndexOfHeight_2))) {
                final String _tmpCreateTime_2;
                if (_cursor.isNull(_cursorIndexOfCreateTime_3)) {
                  _tmpCreateTime_2 = null;
                } else {
                  _tmpCreateTime_2 = _cursor.getString(_cursorIndexOfCreateTime_3);
                }
                final int _tmpWidth_2;
                _tmpWidth_2 = _cursor.getInt(_cursorIndexOfWidth_2);
                final int _tmpId_2;
                _tmpId_2 = _cursor.getInt(_cursorIndexOfId_3);
                final String _tmpUrl_2;
                if (_cursor.isNull(_cursorIndexOfUrl_2)) {
                  _tmpUrl_2 = null;
                } else {
                  _tmpUrl_2 = _cursor.getString(_cursorIndexOfUrl_2);
                }
                final int _tmpHeight_2;
                _tmpHeight_2 = _cursor.getInt(_cursorIndexOfHeight_2);
                _tmpOriginal = new WalliveModel.Original(_tmpCreateTime_2,_tmpWidth_2,_tmpId_2,_tmpUrl_2,_tmpHeight_2);
              } else {
                _tmpOriginal = null;
              }
              final WalliveModel.Large _tmpLarge;
              // Large counts as present if any of its own five columns or any of the four Video
              // columns is non-NULL, so a Large that holds only a Video is still rebuilt.
              if (! (_cursor.isNull(_cursorIndexOfCreateTime_4) && _cursor.isNull(_cursorIndexOfWidth_3) && _cursor.isNull(_cursorIndexOfId_4) && _cursor.isNull(_cursorIndexOfUrl_3) && _cursor.isNull(_cursorIndexOfHeight_3) && _cursor.isNull(_cursorIndexOfVideoId) && _cursor.isNull(_cursorIndexOfPlayUrl) && _cursor.isNull(_cursorIndexOfFileType) && _cursor.isNull(_cursorIndexOfFileSize))) {
                final WalliveModel.Video _tmpVideo;
                // Video is decided first because Large is filled through setters and receives the
                // finished Video last.
                if (! (_cursor.isNull(_cursorIndexOfVideoId) && _cursor.isNull(_cursorIndexOfPlayUrl) && _cursor.isNull(_cursorIndexOfFileType) && _cursor.isNull(_cursorIndexOfFileSize))) {
                  final long _tmpVideoId;
                  // videoId is read as a long, while every image-part id is read as an int.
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
                } else {
                  _tmpVideo = null;
                }
                // Large is built with a no-argument constructor and setters, unlike Preview,
                // Thumbnail, Original and Video, which take all of their values through their
                // constructors.
                _tmpLarge = new WalliveModel.Large();
                _tmpLarge.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime_4));
                _tmpLarge.setWidth(_cursor.getInt(_cursorIndexOfWidth_3));
                _tmpLarge.setId(_cursor.getInt(_cursorIndexOfId_4));
                final String _tmpUrl_3;
                if (_cursor.isNull(_cursorIndexOfUrl_3)) {
                  _tmpUrl_3 = null;
                } else {
                  _tmpUrl_3 = _cursor.getString(_cursorIndexOfUrl_3);
                }
                _tmpLarge.setUrl(_tmpUrl_3);
                _tmpLarge.setHeight(_cursor.getInt(_cursorIndexOfHeight_3));
                _tmpLarge.setVideo(_tmpVideo);
              } else {
                _tmpLarge = null;
              }
              // Parts are attached even when they are null; only srcId comes straight from the
              // cursor.
              _tmpSrc = new WalliveModel.Src();
              _tmpSrc.setSrcId(_cursor.getLong(_cursorIndexOfSrcId));
              _tmpSrc.setPreview(_tmpPreview);
              _tmpSrc.setThumbnail(_tmpThumbnail);
              _tmpSrc.setOriginal(_tmpOriginal);
              _tmpSrc.setLarge(_tmpLarge);
            } else {
              _tmpSrc = null;
            }
            // Top-level fields are always set, so every row yields one item even when its Src is
            // null.
            _item = new LikedWalliveData();
            final boolean _tmpSwitchAdvert;
            final int _tmp;
            // Any non-zero value reads as true, for example a stored 2 gives true and 0 gives
            // false.
            _tmp = _cursor.getInt(_cursorIndexOfSwitchAdvert);
            _tmpSwitchAdvert = _tmp != 0;
            _item.setSwitchAdvert(_tmpSwitchAdvert);
            _item.setDownloads(_cursor.getInt(_cursorIndexOfDownloads));
            final String _tmpCreateTime_3;
            if (_cursor.isNull(_cursorIndexOfCreateTime)) {
              _tmpCreateTime_3 = null;
            } else {
              _tmpCreateTime_3 = _cursor.getString(_cursorIndexOfCreateTime);
            }
            _item.setCreateTime(_tmpCreateTime_3);
            // insert_time is the sort key of the query above.
            _item.setInsertTime(_cursor.getLong(_cursorIndexOfInsertTime));
            _item.setClient(_cursor.getInt(_cursorIndexOfClient));
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            _item.setType(_cursor.getInt(_cursorIndexOfType));
            _item.setItemType(_cursor.getInt(_cursorIndexOfItemType));
            _item.setPurePosition(_cursor.getInt(_cursorIndexOfPurePosition));
            final String _tmpTabName;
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
            _item.setSrc(_tmpSrc);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so the cursor is released even when a column lookup or a getter
          // throws.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // This DAO depends on no extra classes.
  public static List<Class<?>> getRequiredConverters() {
    // Every column here is bound as a long or a String and read back with getInt, getLong or
    // getString, so the list is empty.
    return Collections.emptyList();
  }
}
