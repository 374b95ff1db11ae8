/*
 * Stores and reads wallpaper browse-history entries in the SQLite table history_browse_wallive
 * through Room. Each entry is flattened into 36 columns: its own scalar fields, then a Src record
 * whose Preview, Thumbnail, Original and Large children, and the Video inside Large, are each
 * written as a group of prefixed columns. Inserts, deletes and updates go through three statement
 * adapters built once in the constructor over the shared RoomDatabase, and insert wraps its
 * adapter call in a transaction. observeAll returns LiveData that re-runs a newest-first query
 * whenever the table is invalidated, rebuilding the nested objects and treating a group whose
 * columns are all NULL as a null object.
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
import com.telvolor.wallpaper.operate.database.HistoryBrowseWalliveData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements the DAO over one RoomDatabase and three adapters; the INSERT and UPDATE bind methods
 * number their placeholders by the column order written in their SQL text, so the SQL lists and
 * both bind methods must change together whenever a column is added, removed or reordered.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class HistoryBrowseWalliveDaoImpl implements HistoryBrowseWalliveDao {
  // Database that every adapter and query here runs against; its invalidation tracker also drives
  // the LiveData returned by observeAll.
  public final RoomDatabase __db;

  // Insert adapter using INSERT OR REPLACE, so an entry that conflicts with an existing row's key
  // replaces that row, including its insert_time, instead of making the insert fail.
  public final EntityInsertionAdapter<HistoryBrowseWalliveData> __insertionAdapterOfHistoryBrowseWalliveData;

  // Delete adapter that matches rows by id alone; every other field of the entity passed in is
  // ignored.
  public final EntityDeletionOrUpdateAdapter<HistoryBrowseWalliveData> __deletionAdapterOfHistoryBrowseWalliveData;

  // Update adapter that rewrites all 36 columns of the row whose id equals the entity's id; OR
  // ABORT makes a constraint violation abort the statement rather than replace another row.
  public final EntityDeletionOrUpdateAdapter<HistoryBrowseWalliveData> __updateAdapterOfHistoryBrowseWalliveData;

  // Builds the three adapters once per DAO instance, each bound to the same database, so repeated
  // calls reuse them instead of rebuilding SQL text.
  public HistoryBrowseWalliveDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHistoryBrowseWalliveData = new EntityInsertionAdapter<HistoryBrowseWalliveData>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 36 follow this column list in order: 1 to 11 are the entry's own
        // fields, 12 is srcId, 13 to 17 preview, 18 to 22 thumbnail, 23 to 27 original, 28 to 32
        // large, and 33 to 36 the video stored inside large.
        return "INSERT OR REPLACE INTO `history_browse_wallive` (`switchAdvert`,`downloads`,`createTime`,`insert_time`,`client`,`id`,`type`,`itemType`,`purePosition`,`tabName`,`systemLabelIds`,`srcId`,`preview_create_time`,`preview_width`,`preview_id`,`preview_url`,`preview_height`,`thumbnail_create_time`,`thumbnail_width`,`thumbnail_id`,`thumbnail_url`,`thumbnail_height`,`original_create_time`,`original_width`,`original_id`,`original_url`,`original_height`,`large_create_time`,`large_width`,`large_id`,`large_url`,`large_height`,`videoId`,`play_url`,`file_type`,`file_size`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HistoryBrowseWalliveData value) {
        final int _tmp;
        // The boolean is stored as the integer 1 or 0; observeAll turns it back with a not-zero
        // test.
        _tmp = value.isSwitchAdvert() ? 1 : 0;
        stmt.bindLong(1, _tmp);
        stmt.bindLong(2, value.getDownloads());
        // Nullable strings are bound as SQL NULL rather than skipped, because every placeholder in
        // the statement needs a value.
        if (value.getCreateTime() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCreateTime());
        }
        // insert_time is the column observeAll orders by, so the value set here decides where the
        // entry appears in the history list.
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
        // A null Src leaves positions 12 to 36 all NULL through the outer else branch; otherwise
        // each child object fills its own five-column group, or four for the video.
        final WalliveModel.Src _tmpSrc = value.getSrc();
        if (_tmpSrc != null) {
          // srcId is a primitive, so a present Src always writes a non-NULL srcId; observeAll
          // therefore rebuilds a Src for this row even when all four of its children are null,
          // keeping null and non-null Src distinct across a write and read.
          stmt.bindLong(12, _tmpSrc.getSrcId());
          final WalliveModel.Preview _tmpSrcPreview = _tmpSrc.getPreview();
          if (_tmpSrcPreview != null) {
            if (_tmpSrcPreview.getCreateTime() == null) {
              stmt.bindNull(13);
            } else {
              stmt.bindString(13, _tmpSrcPreview.getCreateTime());
            }
            // Width, id and height are primitives, so a present Preview always writes at least
            // these three columns as non-NULL values, which is how observeAll tells a present
            // Preview from an absent one.
            stmt.bindLong(14, _tmpSrcPreview.getWidth());
            stmt.bindLong(15, _tmpSrcPreview.getId());
            if (_tmpSrcPreview.getUrl() == null) {
              stmt.bindNull(16);
            } else {
              stmt.bindString(16, _tmpSrcPreview.getUrl());
            }
            stmt.bindLong(17, _tmpSrcPreview.getHeight());
          } else {
            // An absent Preview writes NULL into all five of its columns, exactly the pattern that
            // observeAll reads back as a null Preview.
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
            // As with Preview, the primitive width, id and height always mark a present Thumbnail
            // with non-NULL values.
            stmt.bindLong(19, _tmpSrcThumbnail.getWidth());
            stmt.bindLong(20, _tmpSrcThumbnail.getId());
            if (_tmpSrcThumbnail.getUrl() == null) {
              stmt.bindNull(21);
            } else {
              stmt.bindString(21, _tmpSrcThumbnail.getUrl());
            }
            stmt.bindLong(22, _tmpSrcThumbnail.getHeight());
          } else {
            // An absent Thumbnail NULLs positions 18 to 22 so it reads back as null.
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
            // Width, id and height of a present Original are always written as numbers, never
            // NULL.
            stmt.bindLong(24, _tmpSrcOriginal.getWidth());
            stmt.bindLong(25, _tmpSrcOriginal.getId());
            if (_tmpSrcOriginal.getUrl() == null) {
              stmt.bindNull(26);
            } else {
              stmt.bindString(26, _tmpSrcOriginal.getUrl());
            }
            stmt.bindLong(27, _tmpSrcOriginal.getHeight());
          } else {
            // An absent Original NULLs positions 23 to 27 so it reads back as null.
            stmt.bindNull(23);
            stmt.bindNull(24);
            stmt.bindNull(25);
            stmt.bindNull(26);
            stmt.bindNull(27);
          }
          final WalliveModel.Large _tmpSrcLarge = _tmpSrc.getLarge();
          if (_tmpSrcLarge != null) {
            // Unlike the other groups, Large's create time is bound as a long, not a string;
            // observeAll reads it back with getLong to match.
            stmt.bindLong(28, _tmpSrcLarge.getCreateTime());
            stmt.bindLong(29, _tmpSrcLarge.getWidth());
            stmt.bindLong(30, _tmpSrcLarge.getId());
            if (_tmpSrcLarge.getUrl() == null) {
              stmt.bindNull(31);
            } else {
              stmt.bindString(31, _tmpSrcLarge.getUrl());
            }
            stmt.bindLong(32, _tmpSrcLarge.getHeight());
            // The Video lives inside Large and takes positions 33 to 36, so its columns are
            // written only from here or NULLed in the branches below.
            final WalliveModel.Video _tmpSrcLargeVideo = _tmpSrcLarge.getVideo();
            if (_tmpSrcLargeVideo != null) {
              // videoId is a primitive long, so a present Video always writes a non-NULL videoId.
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
              // Large present without a Video: only the four video columns become NULL, while
              // Large's own columns 28 to 32 keep their values.
              stmt.bindNull(33);
              stmt.bindNull(34);
              stmt.bindNull(35);
              stmt.bindNull(36);
            }
          } else {
            // No Large means no Video either, so all nine columns 28 to 36 are NULLed together.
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
          // No Src at all: every nested column from 12 to 36 is NULL, the one case in which
          // observeAll sets the entry's src to null.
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
    this.__deletionAdapterOfHistoryBrowseWalliveData = new EntityDeletionOrUpdateAdapter<HistoryBrowseWalliveData>(__db) {
      @Override
      public String createQuery() {
        // Only id is used to find the row, so deleting an entity removes the stored row with the
        // same id whatever its other fields hold.
        return "DELETE FROM `history_browse_wallive` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HistoryBrowseWalliveData value) {
        // The single placeholder receives the entity's id.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfHistoryBrowseWalliveData = new EntityDeletionOrUpdateAdapter<HistoryBrowseWalliveData>(__db) {
      @Override
      public String createQuery() {
        // Sets the same 36 columns in the same order as the INSERT text, plus a 37th placeholder
        // for the WHERE clause; id is also set at position 6, so the row keeps the id it is
        // matched by.
        return "UPDATE OR ABORT `history_browse_wallive` SET `switchAdvert` = ?,`downloads` = ?,`createTime` = ?,`insert_time` = ?,`client` = ?,`id` = ?,`type` = ?,`itemType` = ?,`purePosition` = ?,`tabName` = ?,`systemLabelIds` = ?,`srcId` = ?,`preview_create_time` = ?,`preview_width` = ?,`preview_id` = ?,`preview_url` = ?,`preview_height` = ?,`thumbnail_create_time` = ?,`thumbnail_width` = ?,`thumbnail_id` = ?,`thumbnail_url` = ?,`thumbnail_height` = ?,`original_create_time` = ?,`original_width` = ?,`original_id` = ?,`original_url` = ?,`original_height` = ?,`large_create_time` = ?,`large_width` = ?,`large_id` = ?,`large_url` = ?,`large_height` = ?,`videoId` = ?,`play_url` = ?,`file_type` = ?,`file_size` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HistoryBrowseWalliveData value) {
        // Positions 1 to 36 are bound exactly as in the insert adapter's bind, boolean as 1 or 0
        // and nullable strings as NULL.
        final int _tmp;
        _tmp = value.isSwitchAdvert() ? 1 : 0;
        stmt.bindLong(1, _tmp);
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
        // The Src flattening below repeats the insert adapter's grouping, so an updated row reads
        // back through observeAll the same way an inserted one does.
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
        // The WHERE id takes the same value already bound at position 6, so the update touches
        // only the row with this entity's id.
        stmt.bindLong(37, value.getId());
      }
    };
  }

  // No type converters are needed, since every column maps to a primitive or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

    @Override
  public void insert(final HistoryBrowseWalliveData history) {
    // Rejects a call made from inside a suspending Room transaction, where this blocking write
    // must not run.
    __db.assertNotSuspendingTransaction();
    // The insert runs in its own transaction, so the row is either fully written or not written at
    // all.
    __db.beginTransaction();
    try {
      __insertionAdapterOfHistoryBrowseWalliveData.insert(history);
      // Marks the transaction to commit; if the insert throws, this line is skipped and
      // endTransaction rolls the write back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on success and failure alike, so the transaction is never left open on the database.
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<HistoryBrowseWalliveData>> observeAll() {
    // Newest first: rows with insert_time 100, 300 and 200 come out in the order 300, 200, 100.
    final String _sql = "SELECT * FROM history_browse_wallive ORDER BY insert_time DESC";
    // The query has no arguments, hence 0; this one statement object is reused by every re-run of
    // the callable below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches only history_browse_wallive; the false flag runs the query outside a transaction,
    // and the callable runs again each time the table is invalidated while the LiveData is active.
    return __db.getInvalidationTracker().createLiveData(new String[]{"history_browse_wallive"}, false, new Callable<List<HistoryBrowseWalliveData>>() {
      @Override
      public List<HistoryBrowseWalliveData> call() throws Exception {
        // Runs the query without copying the cursor and without a cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run, before the row loop; a missing
          // column throws here rather than producing wrong values in the loop.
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
          final int _cursorIndexOfPreviewCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "preview_create_time");
          final int _cursorIndexOfPreviewWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "preview_width");
          final int _cursorIndexOfPreviewId = CursorUtil.getColumnIndexOrThrow(_cursor, "preview_id");
          final int _cursorIndexOfPreviewUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "preview_url");
          final int _cursorIndexOfPreviewHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "preview_height");
          final int _cursorIndexOfThumbnailCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_create_time");
          final int _cursorIndexOfThumbnailWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_width");
          final int _cursorIndexOfThumbnailId = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_id");
          final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_url");
          final int _cursorIndexOfThumbnailHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_height");
          final int _cursorIndexOfOriginalCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "original_create_time");
          final int _cursorIndexOfOriginalWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "original_width");
          final int _cursorIndexOfOriginalId = CursorUtil.getColumnIndexOrThrow(_cursor, "original_id");
          final int _cursorIndexOfOriginalUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "original_url");
          final int _cursorIndexOfOriginalHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "original_height");
          final int _cursorIndexOfLargeCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "large_create_time");
          final int _cursorIndexOfLargeWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "large_width");
          final int _cursorIndexOfLargeId = CursorUtil.getColumnIndexOrThrow(_cursor, "large_id");
          final int _cursorIndexOfLargeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "large_url");
          final int _cursorIndexOfLargeHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "large_height");
          final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
          final int _cursorIndexOfPlayUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "play_url");
          final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_type");
          final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
          // Capacity is sized from the row count so the list does not need to grow while rows are
          // added.
          final List<HistoryBrowseWalliveData> _result = new ArrayList<HistoryBrowseWalliveData>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final HistoryBrowseWalliveData _item;
            final WalliveModel.Src _tmpSrc;
            // Src is rebuilt unless all 25 nested columns are NULL; because a written Src always
            // stores a non-NULL srcId, that all-NULL case comes only from an entry saved with a
            // null Src.
            if (!(_cursor.isNull(_cursorIndexOfSrcId) && _cursor.isNull(_cursorIndexOfPreviewCreateTime)
                    && _cursor.isNull(_cursorIndexOfPreviewWidth) && _cursor.isNull(_cursorIndexOfPreviewId)
                    && _cursor.isNull(_cursorIndexOfPreviewUrl) && _cursor.isNull(_cursorIndexOfPreviewHeight)
                    && _cursor.isNull(_cursorIndexOfThumbnailCreateTime) && _cursor.isNull(_cursorIndexOfThumbnailWidth)
                    && _cursor.isNull(_cursorIndexOfThumbnailId) && _cursor.isNull(_cursorIndexOfThumbnailUrl)
                    && _cursor.isNull(_cursorIndexOfThumbnailHeight) && _cursor.isNull(_cursorIndexOfOriginalCreateTime)
                    && _cursor.isNull(_cursorIndexOfOriginalWidth) && _cursor.isNull(_cursorIndexOfOriginalId)
                    && _cursor.isNull(_cursorIndexOfOriginalUrl) && _cursor.isNull(_cursorIndexOfOriginalHeight)
                    && _cursor.isNull(_cursorIndexOfLargeCreateTime) && _cursor.isNull(_cursorIndexOfLargeWidth)
                    && _cursor.isNull(_cursorIndexOfLargeId) && _cursor.isNull(_cursorIndexOfLargeUrl)
                    && _cursor.isNull(_cursorIndexOfLargeHeight) && _cursor.isNull(_cursorIndexOfVideoId)
                    && _cursor.isNull(_cursorIndexOfPlayUrl) && _cursor.isNull(_cursorIndexOfFileType)
                    && _cursor.isNull(_cursorIndexOfFileSize))) {
              _tmpSrc = new WalliveModel.Src();
              // srcId is read with getLong without a NULL check, matching the always-bound
              // primitive on the write side.
              _tmpSrc.setSrcId(_cursor.getLong(_cursorIndexOfSrcId));
              final WalliveModel.Preview _tmpPreview;
              // Preview is null only when all five preview columns are NULL; a single non-NULL
              // column is enough to build one.
              if (!(_cursor.isNull(_cursorIndexOfPreviewCreateTime) && _cursor.isNull(_cursorIndexOfPreviewWidth)
                      && _cursor.isNull(_cursorIndexOfPreviewId) && _cursor.isNull(_cursorIndexOfPreviewUrl)
                      && _cursor.isNull(_cursorIndexOfPreviewHeight))) {
                final String _tmpCreateTime;
                if (_cursor.isNull(_cursorIndexOfPreviewCreateTime)) {
                  _tmpCreateTime = null;
                } else {
                  _tmpCreateTime = _cursor.getString(_cursorIndexOfPreviewCreateTime);
                }
                final int _tmpWidth;
                // Width, id and height are read as primitives without NULL checks, because a
                // stored Preview always wrote them as numbers.
                _tmpWidth = _cursor.getInt(_cursorIndexOfPreviewWidth);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfPreviewId);
                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfPreviewUrl)) {
                  _tmpUrl = null;
                } else {
                  _tmpUrl = _cursor.getString(_cursorIndexOfPreviewUrl);
                }
                final int _tmpHeight;
                _tmpHeight = _cursor.getInt(_cursorIndexOfPreviewHeight);
                // Arguments go in the order create time, width, id, url, height, the same order as
                // the preview columns.
                _tmpPreview = new WalliveModel.Preview(_tmpCreateTime,_tmpWidth,_tmpId,_tmpUrl,_tmpHeight);
              }  else  {
                _tmpPreview = null;
              }
              _tmpSrc.setPreview(_tmpPreview);
              final WalliveModel.Thumbnail _tmpThumbnail;
              // Thumbnail follows the same all-NULL rule as Preview, over columns 18 to 22 of the
              // write order.
              if (!(_cursor.isNull(_cursorIndexOfThumbnailCreateTime) && _cursor.isNull(_cursorIndexOfThumbnailWidth)
                      && _cursor.isNull(_cursorIndexOfThumbnailId) && _cursor.isNull(_cursorIndexOfThumbnailUrl)
                      && _cursor.isNull(_cursorIndexOfThumbnailHeight))) {
                final String _tmpCreateTime_1;
                if (_cursor.isNull(_cursorIndexOfThumbnailCreateTime)) {
                  _tmpCreateTime_1 = null;
                } else {
                  _tmpCreateTime_1 = _cursor.getString(_cursorIndexOfThumbnailCreateTime);
                }
                final int _tmpWidth_1;
                _tmpWidth_1 = _cursor.getInt(_cursorIndexOfThumbnailWidth);
                final int _tmpId_1;
                _tmpId_1 = _cursor.getInt(_cursorIndexOfThumbnailId);
                final String _tmpUrl_1;
                if (_cursor.isNull(_cursorIndexOfThumbnailUrl)) {
                  _tmpUrl_1 = null;
                } else {
                  _tmpUrl_1 = _cursor.getString(_cursorIndexOfThumbnailUrl);
                }
                final int _tmpHeight_1;
                _tmpHeight_1 = _cursor.getInt(_cursorIndexOfThumbnailHeight);
                // Built with the same argument order as Preview: create time, width, id, url,
                // height.
                _tmpThumbnail = new WalliveModel.Thumbnail(_tmpCreateTime_1,_tmpWidth_1,_tmpId_1,_tmpUrl_1,_tmpHeight_1);
              }  else  {
                _tmpThumbnail = null;
              }
              _tmpSrc.setThumbnail(_tmpThumbnail);
              final WalliveModel.Original _tmpOriginal;
              // Original is null only when all five of its columns are NULL.
              if (!(_cursor.isNull(_cursorIndexOfOriginalCreateTime) && _cursor.isNull(_cursorIndexOfOriginalWidth)
                      && _cursor.isNull(_cursorIndexOfOriginalId) && _cursor.isNull(_cursorIndexOfOriginalUrl)
                      && _cursor.isNull(_cursorIndexOfOriginalHeight))) {
                final String _tmpCreateTime_2;
                if (_cursor.isNull(_cursorIndexOfOriginalCreateTime)) {
                  _tmpCreateTime_2 = null;
                } else {
                  _tmpCreateTime_2 = _cursor.getString(_cursorIndexOfOriginalCreateTime);
                }
                final int _tmpWidth_2;
                _tmpWidth_2 = _cursor.getInt(_cursorIndexOfOriginalWidth);
                final int _tmpId_2;
                _tmpId_2 = _cursor.getInt(_cursorIndexOfOriginalId);
                final String _tmpUrl_2;
                if (_cursor.isNull(_cursorIndexOfOriginalUrl)) {
                  _tmpUrl_2 = null;
                } else {
                  _tmpUrl_2 = _cursor.getString(_cursorIndexOfOriginalUrl);
                }
                final int _tmpHeight_2;
                _tmpHeight_2 = _cursor.getInt(_cursorIndexOfOriginalHeight);
                _tmpOriginal = new WalliveModel.Original(_tmpCreateTime_2,_tmpWidth_2,_tmpId_2,_tmpUrl_2,_tmpHeight_2);
              }  else  {
                _tmpOriginal = null;
              }
              _tmpSrc.setOriginal(_tmpOriginal);
              final WalliveModel.Large _tmpLarge;
              // The check includes the four video columns, matching the write side, where video
              // values appear only when a Large was present.
              if (!(_cursor.isNull(_cursorIndexOfLargeCreateTime) && _cursor.isNull(_cursorIndexOfLargeWidth)
                      && _cursor.isNull(_cursorIndexOfLargeId) && _cursor.isNull(_cursorIndexOfLargeUrl)
                      && _cursor.isNull(_cursorIndexOfLargeHeight) && _cursor.isNull(_cursorIndexOfVideoId)
                      && _cursor.isNull(_cursorIndexOfPlayUrl) && _cursor.isNull(_cursorIndexOfFileType)
                      && _cursor.isNull(_cursorIndexOfFileSize))) {
                _tmpLarge = new WalliveModel.Large();
                // Read with getLong to match the long that the adapters bind for Large's create
                // time.
                _tmpLarge.setCreateTime(_cursor.getLong(_cursorIndexOfLargeCreateTime));
                _tmpLarge.setWidth(_cursor.getInt(_cursorIndexOfLargeWidth));
                _tmpLarge.setId(_cursor.getInt(_cursorIndexOfLargeId));
                final String _tmpUrl_3;
                if (_cursor.isNull(_cursorIndexOfLargeUrl)) {
                  _tmpUrl_3 = null;
                } else {
                  _tmpUrl_3 = _cursor.getString(_cursorIndexOfLargeUrl);
                }
                _tmpLarge.setUrl(_tmpUrl_3);
                _tmpLarge.setHeight(_cursor.getInt(_cursorIndexOfLargeHeight));
                final WalliveModel.Video _tmpVideo;
                // Video is null only when all four video columns are NULL; a row with a Large but
                // no Video reads back with a null Video.
                if (!(_cursor.isNull(_cursorIndexOfVideoId) && _cursor.isNull(_cursorIndexOfPlayUrl)
                        && _cursor.isNull(_cursorIndexOfFileType) && _cursor.isNull(_cursorIndexOfFileSize))) {
                  final long _tmpVideoId;
                  // videoId is read as a primitive long, since a stored Video always wrote it.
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
                  // Arguments go in the order videoId, play url, file type, file size.
                  _tmpVideo = new WalliveModel.Video(_tmpVideoId,_tmpPlay_url,_tmpFile_type,_tmpFile_size);
                }  else  {
                  _tmpVideo = null;
                }
                _tmpLarge.setVideo(_tmpVideo);
              }  else  {
                _tmpLarge = null;
              }
              // Large is attached to Src even when null, so a stored Src without a Large reads
              // back with a null Large.
              _tmpSrc.setLarge(_tmpLarge);
            }  else  {
              // Only a row with every nested column NULL reaches this branch.
              _tmpSrc = null;
            }
            // The entry's own fields are always read; among them only the string columns are
            // checked for NULL.
            _item = new HistoryBrowseWalliveData();
            final boolean _tmpSwitchAdvert;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSwitchAdvert);
            // Any non-zero value becomes true: a stored 1 gives true and 0 gives false.
            _tmpSwitchAdvert = _tmp != 0;
            _item.setSwitchAdvert(_tmpSwitchAdvert);
            final int _tmpDownloads;
            _tmpDownloads = _cursor.getInt(_cursorIndexOfDownloads);
            _item.setDownloads(_tmpDownloads);
            final String _tmpCreateTime_3;
            if (_cursor.isNull(_cursorIndexOfCreateTime)) {
              _tmpCreateTime_3 = null;
            } else {
              _tmpCreateTime_3 = _cursor.getString(_cursorIndexOfCreateTime);
            }
            _item.setCreateTime(_tmpCreateTime_3);
            final long _tmpInsert_time;
            // insert_time is read back as a long, the same value the query just sorted on.
            _tmpInsert_time = _cursor.getLong(_cursorIndexOfInsertTime);
            _item.setInsertTime(_tmpInsert_time);
            final int _tmpClient;
            _tmpClient = _cursor.getInt(_cursorIndexOfClient);
            _item.setClient(_tmpClient);
            final int _tmpId_3;
            // id is read with getInt although the adapters bind it with bindLong, so ids above the
            // int range would not read back unchanged.
            _tmpId_3 = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId_3);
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
            // src is attached last and may be null, per the all-NULL check above.
            _item.setSrc(_tmpSrc);
            _result.add(_item);
          }
          // An empty table yields an empty list, not null.
          return _result;
        } finally {
          // The cursor is closed even when reading throws; the statement is not released here
          // because later re-runs reuse it.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Returns the shared statement to Room's pool only once this callable is finalized, since
        // the LiveData may re-run the query at any point before then.
        _statement.release();
      }
    });
  }
}
