/*
 * Room DAO over table_stat_event that tracks upload progress with two flags. is_upload marks rows
 * taken for upload, and uploaded marks rows confirmed as sent. A batch moves through
 * getPendingStats, markUploading and markUploaded, then deleteUploaded removes it.
 * resetUploadFlags puts back rows left with is_upload set and uploaded unset.
 */
package unnamed;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.talratra.guang.statistics.cache.repository.Stat;

import java.util.List;

@Dao
public interface StatDao {

    // 插入单个 Stat 对象
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertStat(Stat stat);

    // 查询待上传数据（最多200条）
    @Query("SELECT * FROM table_stat_event WHERE is_upload = 0 LIMIT 200")
    List<Stat> getPendingStats();

    /**
     * With REPLACE, a row whose key conflicts with a stored one overwrites it instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertStats(List<Stat> stats);

    /**
     * Matching is on session_id, so every row sharing a listed session is flagged, not only the
     * rows that were fetched.
     */
    @Query("UPDATE table_stat_event SET is_upload = 1 WHERE session_id IN (:stats)")
    void markUploading(List<String> stats);

    // 重置异常状态（将已标记上传但未完成的改回未上传）
    @Query("UPDATE table_stat_event SET is_upload = 0 WHERE is_upload = 1 AND uploaded = 0")
    void resetUploadFlags();

    @Query("SELECT count(*) From  table_stat_event WHERE is_upload = 0")
    int countNotUploaded();

    @Query("DELETE FROM table_stat_event WHERE uploaded = 1")
    void deleteUploaded();

    // 标记已上传
    @Query("UPDATE table_stat_event SET uploaded = 1 WHERE session_id IN (:stats)")
    void markUploaded(List<String> stats);
}
