package unnamed;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.talratra.guang.statistics.cache.repository.Stat;

import java.util.List;

/**
 * 统计事件本地缓存库（Room），单例
 */
@Database(entities = {Stat.class}, version = 1, exportSchema = false)
public abstract class StatDatabase extends RoomDatabase {

    private static final String DB_NAME = "stat_event.db";

    private static volatile StatDatabase instance;

    public abstract StatDao statDao();

    public static StatDatabase getDatabase() {
        if (instance == null) {
            synchronized (StatDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(AppCore.getApplication(), StatDatabase.class, DB_NAME)
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return instance;
    }

    public static StatDatabase getInstance() {
        return getDatabase();
    }

    // 将标记上传中但未完成的数据改回待上传
    public void clearAll() {
        statDao().resetUploadFlags();
    }

    // 删除已上传的数据
    public void trimOldStats() {
        statDao().deleteUploaded();
    }

    public void insertStat(Stat stat) {
        statDao().insertStat(stat);
    }

    public void insertStats(List<Stat> stats) {
        statDao().insertStats(stats);
    }

    public int getPendingCount() {
        return statDao().countNotUploaded();
    }

    public List<Stat> queryAll() {
        return statDao().getPendingStats();
    }

    // 取走待上传的数据：标记已上传并删除
    public void deleteBySessionIds(List<String> sessionIds) {
        statDao().markUploaded(sessionIds);
        statDao().deleteUploaded();
    }
}
