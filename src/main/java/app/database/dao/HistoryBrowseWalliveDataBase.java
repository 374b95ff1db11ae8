/*
 * Carries one wallpaper record between the list model and the database: the constructor copies a
 * WalliveModel.Source field by field, and Room reads and writes the fields through the plain
 * getters and setters. id is the primary key, insert_time the column of the save time, and the Src
 * fields are embedded into the same row.
 */
package app.database.dao;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Embedded;
import androidx.room.PrimaryKey;

import com.telvolor.wallpaper.data.model.WalliveModel;

/**
 * The stored wallpaper record shared by the browse history, set history and liked tables.
 */
public class HistoryBrowseWalliveDataBase {
    /**
     * These defaults hold for records Room builds through the empty constructor: true here, and
     * empty strings rather than null below.
     */
    private boolean switchAdvert = true;
    private int downloads;
    private String createTime = "";
    @ColumnInfo(name = "insert_time")
    private long insertTime;
    private int client;
    /**
     * Being the primary key, one wallpaper id maps to one row per table.
     */
    @PrimaryKey
    private int id;
    private int type;
    private int itemType;
    private int purePosition;
    @NonNull
    private String tabName = "";
    private String systemLabelIds = "";
    /**
     * Room stores the Src fields as columns of this row; a null src leaves them all null.
     */
    @Embedded
    private WalliveModel.Src src;

    /**
     * Room needs this empty constructor to build rows before filling them through the setters.
     */
    public HistoryBrowseWalliveDataBase() {
    }

    /** Copies a list item; the insert time is now, so the newest record lists first. */
    public HistoryBrowseWalliveDataBase(WalliveModel.Source source) {
        this.id = source.getId();
        this.switchAdvert = source.getSwitchAdvert();
        this.downloads = source.getDownloads();
        this.createTime = source.getCreateTime();
        this.src = source.getSrc();
        this.client = source.getClient();
        this.type = source.getType();
        this.itemType = source.getItemType();
        this.purePosition = source.getPurePosition();
        this.tabName = source.getTabName();
        this.systemLabelIds = source.getSystemLabelIds();
        // Wall-clock milliseconds at copy time; a record copied later gets a larger value.
        this.insertTime = System.currentTimeMillis();
    }

    /**
     * Both this getter and the next read the same field.
     */
    public boolean isSwitchAdvert() { return switchAdvert; }
    public boolean getSwitchAdvert() { return switchAdvert; }
    public int getDownloads() { return downloads; }
    public String getCreateTime() { return createTime; }
    public long getInsertTime() { return insertTime; }
    public int getClient() { return client; }
    public int getId() { return id; }
    public int getType() { return type; }
    public int getItemType() { return itemType; }
    public int getPurePosition() { return purePosition; }
    @NonNull
    public String getTabName() { return tabName; }
    public String getSystemLabelIds() { return systemLabelIds; }
    public WalliveModel.Src getSrc() { return src; }

    public void setSwitchAdvert(boolean switchAdvert) { this.switchAdvert = switchAdvert; }
    public void setDownloads(int downloads) { this.downloads = downloads; }
    public void setCreateTime(String createTime) { this.createTime = createTime; }
    public void setInsertTime(long insertTime) { this.insertTime = insertTime; }
    public void setClient(int client) { this.client = client; }
    public void setId(int id) { this.id = id; }
    public void setType(int type) { this.type = type; }
    public void setItemType(int itemType) { this.itemType = itemType; }
    public void setPurePosition(int purePosition) { this.purePosition = purePosition; }
    public void setTabName(@NonNull String tabName) { this.tabName = tabName; }
    public void setSystemLabelIds(String systemLabelIds) { this.systemLabelIds = systemLabelIds; }
    public void setSrc(WalliveModel.Src src) { this.src = src; }
}
