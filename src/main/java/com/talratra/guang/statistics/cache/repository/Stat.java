package com.talratra.guang.statistics.cache.repository;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 本地缓存的统计事件（表 table_stat_event），上传成功后删除
 */
@Entity(tableName = "table_stat_event")
public class Stat {

    /**
     * With autoGenerate, inserting a row whose id is 0 lets Room assign the next key.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    public int id;

    @ColumnInfo(name = "session_id")
    public String sessionId;

    @ColumnInfo(name = "event_name")
    public String eventName;

    @ColumnInfo(name = "content")
    public String content;

    @ColumnInfo(name = "stat_cache_time")
    public long statCacheTime;

    /**
     * The field names differ from the column names here: is_upload maps to uploadEnable and
     * uploaded maps to uploadSuccess. Raw queries must use the column names.
     */
    @ColumnInfo(name = "is_upload")
    public boolean uploadEnable;

    @ColumnInfo(name = "uploaded")
    public boolean uploadSuccess;

    /**
     * Leaves out the id, the cache time and both flags.
     */
    @Override
    public String toString() {
        return "Stat{" + sessionId + ", " + eventName + ", " + content + "}";
    }
}
