/*
 * Stores ad configuration and ad show statistics in MMKV key-value stores as fastjson strings, and
 * keeps two in-memory structures for position configs and excluded source ids. Reads parse the
 * stored JSON back into beans and report parse failures through EventReporter along with the raw
 * string. The three show-statistics getters always hand back an object whose maps are non-null, so
 * callers can update counts directly and pass the object back to the matching save method.
 * Position configs are looked up in the persisted store first, with the in-memory map as a
 * fallback. Each method times itself and prints the elapsed milliseconds when they exceed a fixed
 * threshold.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.mmkv.MMKV;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class PositionCacheManager {

	/**
	 * MMKV store id for per-position configs. Keys inside it are position ids and values are
	 * PositionConfigBean JSON. Used by loadPositionConfig, savePositionConfigAsync and
	 * savePositionToStore.
	 */
	private static final String positionCacheName = StringDecoder.decode(new byte[] {}, new byte[] {});

	/**
	 * Shared MMKV store id for most other records: the config response, its creation time, the
	 * three statistics objects, the high eCPM config and the ad source config.
	 */
	private static final String storeName = StringDecoder.decode(new byte[] {}, new byte[] {});

	/**
	 * Key under storeName holding the whole AdConfigResponse JSON, written by saveConfigList and
	 * read by getSourceConfigs.
	 */
	private static final String configKey = StringDecoder.decode(new byte[] {}, new byte[] {});

	/**
	 * Millisecond timestamp written right after configKey in saveConfigList. If no save has ever
	 * succeeded, getCreationTime gets MMKV's default of 0.
	 */
	private static final String creationTimeKey = StringDecoder.decode(new byte[] {}, new byte[] {});

	// Used both as the MMKV store id and as the key inside that store
	private static final String sourceMapKey = StringDecoder.decode(new byte[] {}, new byte[] {});

	/**
	 * Holds the decrypted JSON array of AdSourceIDConfig that saveAdSourceConfig writes and
	 * getAdSourceConfigMap parses.
	 */
	private static final String adSourceConfigKey = StringDecoder.decode(new byte[] {}, new byte[] {});

	private static final String highEcpmConfigKey = StringDecoder.decode(new byte[] {}, new byte[] {});

	/**
	 * Holds PositionShowStats JSON.
	 */
	private static final String adPositionCacheKey = StringDecoder.decode(new byte[] {}, new byte[] {});

	/**
	 * Holds ShowCountStats JSON.
	 */
	private static final String statsKey = StringDecoder.decode(new byte[] {}, new byte[] {});

	/**
	 * Holds SourceShowStats JSON.
	 */
	private static final String showCountKey = StringDecoder.decode(new byte[] {}, new byte[] {});

	public static final String cacheNamespace = StringDecoder.decode(new byte[] {}, new byte[] {});

	/**
	 * Lives in memory only. Nothing in this class persists it, so it starts empty in every
	 * process.
	 */
	private static final Set<String> excludedSourceIds = new HashSet<>();

	/**
	 * Fallback for getPositionConfig, filled only by cachePositionConfig. This class never writes
	 * it to MMKV, so its entries last only as long as the process.
	 */
	private static final Map<String, PositionConfigBean> memoryPositionCache =
			new HashMap<>();

	/**
	 * The JSONField names are the keys inside the stored JSON. Changing a name attribute would
	 * leave previously saved data unreadable for that field, while renaming the Java field alone
	 * would not.
	 */
	public static class SourceShowStats {
		@JSONField(
				name = "creationTime"
		)
		public long creationTime;

		@JSONField(
				name = "todaySourcesShowCountMap"
		)
		public ConcurrentHashMap<String, Integer> sourceShowCounts;
	}

	/**
	 * Per-position show counts, keyed by a string position identifier and stored under
	 * adPositionCacheKey.
	 */
	public static class PositionShowStats {
		@JSONField(
				name = "creationTime"
		)
		public long creationTime;

		@JSONField(
				name = "adPositionCurrentShowCountMap"
		)
		public ConcurrentHashMap<String, Integer> positionShowCounts;
	}

	/**
	 * Show counts keyed by an integer type. It keeps a today map, a today map that excludes one
	 * platform, and a running total map, all stored together under statsKey.
	 */
	public static class ShowCountStats {
		@JSONField(
				name = "creationTime"
		)
		public long creationTime;

		@JSONField(
				name = "todayTypeShowCountMap"
		)
		public ConcurrentHashMap<Integer, Integer> todayTypeShowCounts;

		@JSONField(
				name = "todayTypeShowCountMapExcludeBingomobi"
		)
		public ConcurrentHashMap<Integer, Integer> todayTypeShowCountsExcludingPlatform;

		@JSONField(
				name = "totalTypeShowCountMap"
		)
		public ConcurrentHashMap<Integer, Integer> totalTypeShowCounts;
	}

	/**
	 * Delegates to RecordCache.saveRecord, adding only the timing check.
	 */
	public static void addToCache(Catalog.Category record) {
		long startTime = System.currentTimeMillis();
		RecordCache.saveRecord(record);
		long endTime = System.currentTimeMillis();
		// The elapsed milliseconds are compared with a fixed constant. In the print, the leading
		// unary plus and left-to-right evaluation make endTime - startTime numeric subtraction
		// before string concatenation. For example, end 1000 and start 990 print "10" followed by
		// the decoded suffix.
		if (endTime - startTime > 1701078742370L) {
			System.out.println(+endTime - startTime +
					StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
	}

	/**
	 * Reads only the timestamp stored by saveConfigList, not the one inside any statistics object.
	 */
	public static long getCreationTime() {
		long startTime = System.currentTimeMillis();
		long creationTime = MmkvTimer.openTimed(
					storeName)
				.decodeLong(creationTimeKey);
		long endTime = System.currentTimeMillis();
		if (endTime - startTime > 1701078742370L) {
			System.out.println(+endTime - startTime +
					StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return creationTime;
	}

	/**
	 * Delegates to RecordCache.getRecords. Any null or empty result comes from there unchanged.
	 */
	public static Catalog getCacheRecord() {
		long startTime = System.currentTimeMillis();
		Catalog record = RecordCache.
				getRecords
						();
		long endTime = System.currentTimeMillis();
		if (endTime - startTime > 1701078742370L) {
			System.out.println(+endTime - startTime + StringDecoder.decode(
					new byte[] {}, new byte[] {}));
		}
		return record;
	}

	/**
	 * Delegates to RecordCache.updateRecord for a single category.
	 */
	public static void updateRecords(Catalog.Category record) {
		long startTime = System.currentTimeMillis();
		RecordCache.updateRecord(record);
		long endTime = System.currentTimeMillis();
		if (endTime - startTime > 1701078742370L) {
			System.out.println(+endTime - startTime + StringDecoder.decode(
					new byte[] {}, new byte[] {}));
		}
	}

	/**
	 * Replaces the cached Catalog through RecordCache.cacheRecords.
	 */
	public static void saveRecord(Catalog record) {
		long startTime = System.currentTimeMillis();
		RecordCache.
				cacheRecords
						(record);
		long endTime = System.currentTimeMillis();
		if (endTime - startTime > 1701078742370L) {
			System.out.println(+endTime - startTime +
					StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
	}

	/**
	 * The answer comes from RecordCache, not from configKey in MMKV, so it can differ from whether
	 * getSourceConfigs returns a value.
	 */
	public static boolean hasCachedConfig() {
		long startTime = System.currentTimeMillis();
		boolean hasRecords = RecordCache.hasRecords();
		long endTime = System.currentTimeMillis();
		if (endTime - startTime > 1701078742370L) {
			System.out.println(+endTime - startTime +
					StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return hasRecords;
	}

	/**
	 * Returns null when nothing is stored: the null default from decodeString parses to null in
	 * fastjson, and no error is reported. Returns null after a parse failure too, once the failure
	 * is reported.
	 */
	public static AdConfigResponse getSourceConfigs() {
		long startTime = System.currentTimeMillis();
		AdConfigResponse config = null;
		String resultInfo = null;
		try {
			MMKV mmkv = MmkvTimer.openTimed(
					storeName);
			resultInfo = mmkv.decodeString(
					configKey, null);
			config = JSON.parseObject(resultInfo, AdConfigResponse.class);
		} catch (Exception e) {
			// Sends the raw stored text with the error so a corrupt entry can be inspected. Config
			// stays null.
			ErrorInfo errorInfo = new ErrorInfo();
			errorInfo.resultInfo = resultInfo;
			errorInfo.errorType = StringDecoder.decode(new byte[] {}, new byte[] {});
			EventReporter.reportModel(errorInfo);
		}
		long endTime = System.currentTimeMillis();
		if (endTime - startTime > 1701078742370L) {
			System.out.println(+endTime - startTime +
					StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return config;
	}

	/**
	 * Reads straight from the position store, so it ignores memoryPositionCache. A missing key
	 * returns null early without reporting. Any bean that does parse is flagged as coming from
	 * cache.
	 */
	public static PositionConfigBean loadPositionConfig(String pid) {
		long startTime = System.currentTimeMillis();
		PositionConfigBean positionConfigBean = null;
		String resultInfo = null;
		try {
			MMKV mmkv = MmkvTimer.openTimed(
					positionCacheName);
			resultInfo = mmkv.decodeString(pid, null);
			// An absent entry is normal, so it skips both parsing and error reporting.
			if (resultInfo == null) {
				long endTime = System.currentTimeMillis();
				if (endTime - startTime > 1701078742369L) {
					System.out.println(+endTime - startTime +
							StringDecoder.decode(new byte[] {}, new byte[] {}));
				}
				return null;
			}
			positionConfigBean = JSON.parseObject(resultInfo, PositionConfigBean.class);
		} catch (Exception e) {
			ErrorInfo errorInfo = new ErrorInfo();
			errorInfo.errorSrc = pid;
			errorInfo.resultInfo = resultInfo;
			errorInfo.errorType = StringDecoder.decode(new byte[] {}, new byte[] {});
			EventReporter.reportModel(errorInfo);
		}
		// Only beans read from MMKV get this flag. Beans returned through getPositionConfig's
		// memory fallback are passed on as stored.
		if (positionConfigBean != null) {
			positionConfigBean.setConfigFromCache(true);
		}
		long endTime = System.currentTimeMillis();
		if (endTime - startTime > 1701078742369L) {
			System.out.println(+endTime - startTime +
					StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return positionConfigBean;
	}

	/**
	 * The persisted entry wins over memory. If "p1" exists in both, the MMKV copy is returned and
	 * the in-memory one is ignored. Memory is used only when the store has no entry or the entry
	 * fails to parse.
	 */
	public static PositionConfigBean getPositionConfig(String pid) {
		long startTime = System.currentTimeMillis();
		PositionConfigBean positionConfigBean = loadPositionConfig(pid);
		if (positionConfigBean != null) {
			long endTime = System.currentTimeMillis();
			if (endTime - startTime > 1701078742369L) {
				System.out.println(+endTime -
						startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
			}
			return positionConfigBean;
		}
		PositionConfigBean returnofcache =
				memoryPositionCache.get(
						pid);
		long endTime = System.currentTimeMillis();
		if (endTime - startTime > 1701078742369L) {
			System.out.println(+endTime - startTime +
					StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return returnofcache;
	}

	/**
	 * Writes memory only. A later getPositionConfig sees this value only while the store has no
	 * parseable entry for the same id.
	 */
	public static void cachePositionConfig(String pId,
			PositionConfigBean positionConfigs) {
		long startTime = System.currentTimeMillis();
		memoryPositionCache.put(pId, positionConfigs);
		long endTime = System.currentTimeMillis();
		if (endTime - startTime > 1701078742369L) {
			System.out.println(+endTime - startTime +
					StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
	}

	/**
	 * Looks only at the persisted config, never at memoryPositionCache. It returns null when there
	 * is no stored config or when limitStg is non-empty, and otherwise returns stgId as stored,
	 * which may itself be null.
	 */
	public static String getStrategyId(String pid) {
		long startTime = System.currentTimeMillis();
		PositionConfigBean load =
				loadPositionConfig(pid);
		if (load != null) {
			// A non-empty limit strategy suppresses the strategy id entirely, even when stgId is
			// set.
			if (!TextUtils.isEmpty(load.getLimitStg())) {
				long endTime = System.currentTimeMillis();
				if (endTime - startTime > 1701078742369L) {
					System.out.println(+endTime - startTime +
							StringDecoder.decode(new byte[] {}, new byte[] {}));
				}
				return null;
			}
			String stgId = load.getStgId();
			long endTime = System.currentTimeMillis();
			if (endTime - startTime > 1701078742369L) {
				System.out.println(+endTime - startTime +
						StringDecoder.decode(new byte[] {}, new byte[] {}));
			}
			return stgId;
		}
		long endTime = System.currentTimeMillis();
		if (endTime - startTime > 1701078742369L) {
			System.out.println(+endTime - startTime +
					StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return null;
	}

	/**
	 * A null response, or one whose positionAdTypeConfigs list is null or empty, is dropped before
	 * anything is written, so the previously stored config and its timestamp stay in place.
	 */
	public static void saveConfigList(AdConfigResponse adConfigResponse) {
		long startTime = System.currentTimeMillis();
		if (adConfigResponse == null) {
			long endTime = System.currentTimeMillis();
			if (endTime - startTime > 1701078742369L) {
				System.out.println(+endTime - startTime +
						StringDecoder.decode(new byte[] {}, new byte[] {}));
			}
			return;
		}
		List<AdConfigResponse.PositionAdTypeConfig> positionAdTypeConfigList =
				adConfigResponse
						.positionAdTypeConfigs;
		if (positionAdTypeConfigList == null || positionAdTypeConfigList.isEmpty()) {
			long endTime = System.currentTimeMillis();
			if (endTime - startTime > 1701078742369L) {
				System.out.println(+endTime - startTime +
						StringDecoder.decode(new byte[] {}, new byte[] {}));
			}
			return;
		}
		try {
			MMKV mmkv = MmkvTimer.openTimed(
					storeName);
			// The timestamp is written after the config. If serializing or the first encode
			// throws, the old timestamp is kept, and the exception is swallowed without a report.
			String encode = JSON.toJSONString(adConfigResponse);
			mmkv.encode(
					configKey, encode);
			mmkv.encode(
					creationTimeKey, System.currentTimeMillis());
		} catch (Exception e) {
		}
		long endTime = System.currentTimeMillis();
		if (endTime - startTime > 1701078742370L) {
			System.out.println(+endTime - startTime +
					StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
	}

	/**
	 * The write runs inside a lambda handed to BackgroundExecutor, so this method may return
	 * before the data is stored. onComplete is the way to learn that the attempt has ended.
	 */
	public static void savePositionConfigAsync(
			String pId,
			PositionConfigBean positionConfigs,
			Runnable onComplete
	) {
		long startTime = System.currentTimeMillis();
		BackgroundExecutor.execute(
				() ->
				{
					long innerStartTime = System.currentTimeMillis();
					try {
						MMKV mmkv = MmkvTimer.openTimed(
								positionCacheName);
						mmkv.encode(pId, JSON.toJSONString(positionConfigs));
					} catch (Exception ignored) {
					} finally {
						// Placed in finally, so the callback is passed on whether the encode
						// succeeded or threw. It signals completion, not success.
						BackgroundExecutor.runCallback(onComplete);
						long innerEndTime = System.currentTimeMillis();
						if (innerEndTime - innerStartTime > 1701078742370L) {
							System.out.println(+innerEndTime -
									innerStartTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
						}
					}
				}
		);
		long endTime = System.currentTimeMillis();
		if (endTime - startTime > 1701078742369L) {
			System.out.println(+endTime - startTime +
					StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
	}

	/**
	 * Adding an id that is already present has no effect, because the set holds each id once.
	 */
	public static void addExcludedSource(String sourceId) {
		long startTime = System.currentTimeMillis();
		excludedSourceIds.add(
				sourceId);
		long endTime = System.currentTimeMillis();
		if (endTime - startTime > 1701078742369L) {
			System.out.println(+endTime - startTime +
					StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
	}

	public static boolean isExcludedSource(String sourceId) {
		long startTime = System.currentTimeMillis();
		boolean contains = excludedSourceIds.contains(sourceId);
		long endTime = System.currentTimeMillis();
		if (endTime - startTime > 1701078742369L) {
			System.out.println(+endTime - startTime +
					StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return contains;
	}

	/**
	 * The lambda captures the object reference and serializes it only when it runs. Changes the
	 * caller makes to the maps before then are included in what is saved. Write failures are
	 * swallowed without a report.
	 */
	public static void saveStats(ShowCountStats statsData) {
		long startTime = System.currentTimeMillis();
		AsyncExecutor2.executeTimed(()
				->
				{
					long innerStartTime = System.currentTimeMillis();
					try {
						MMKV mmkv = MmkvTimer.openTimed(
								storeName);
						mmkv.encode(
								statsKey, JSON.toJSONString(statsData));
					} catch (Exception e) {
					}
					long innerEndTime = System.currentTimeMillis();
					if (innerEndTime - innerStartTime > 1701078742370L) {
						System.out.println(+innerEndTime -
								innerStartTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
					}
				}
		);
		long endTime = System.currentTimeMillis();
		if (endTime - startTime > 1701078742370L) {
			System.out.println(+endTime - startTime +
					StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
	}

	/**
	 * decodeString is called without a default. A missing entry parses to null and yields a fresh
	 * object stamped with the current time.
	 */
	public static ShowCountStats getStatsData() {
		long startTime = System.currentTimeMillis();
		ShowCountStats
				parseObject = null;
		String resultInfo = null;
		try {
			MMKV mmkv = MmkvTimer.openTimed(
					storeName);
			resultInfo = mmkv.decodeString(
					statsKey);
			parseObject =
					JSON.parseObject(resultInfo,
							ShowCountStats.class);
		} catch (Exception e) {
			ErrorInfo errorInfo = new ErrorInfo();
			errorInfo.resultInfo = resultInfo;
			errorInfo.errorType = StringDecoder.decode(new byte[] {}, new byte[] {});
			EventReporter.reportModel(errorInfo);
		}
		// The fresh object's creationTime is now, which a caller can compare with stored values.
		if (parseObject == null) {
			parseObject = new ShowCountStats();
			parseObject.creationTime = System.currentTimeMillis();
			parseObject.todayTypeShowCounts = new ConcurrentHashMap<>();
			parseObject.todayTypeShowCountsExcludingPlatform = new ConcurrentHashMap<>();
			parseObject.totalTypeShowCounts = new ConcurrentHashMap<>();
		}
		// Stored JSON may lack any of the maps, so each is filled separately. For example, stored
		// {"creationTime":5} comes back with creationTime 5 and three empty maps.
		if (parseObject.todayTypeShowCounts == null) {
			parseObject.todayTypeShowCounts = new ConcurrentHashMap<>();
		}
		if (parseObject.totalTypeShowCounts == null) {
			parseObject.totalTypeShowCounts = new ConcurrentHashMap<>();
		}
		if (parseObject.todayTypeShowCountsExcludingPlatform == null) {
			parseObject.todayTypeShowCountsExcludingPlatform = new ConcurrentHashMap<>();
		}
		long endTime = System.currentTimeMillis();
		if (endTime - startTime > 1701078742370L) {
			System.out.println(+endTime - startTime +
					StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return parseObject;
	}

	/**
	 * Same pattern as getStatsData. A missing or unparseable entry gives a new object with the
	 * current time and an empty map, and a stored object without a map gets an empty one.
	 */
	public static SourceShowStats getShowCounts() {
		long startTime = System.currentTimeMillis();
		SourceShowStats parseObject = null;
		String resultInfo = null;
		try {
			MMKV mmkv = MmkvTimer.openTimed(
					storeName);
			resultInfo = mmkv.decodeString(
					showCountKey);
			parseObject =
					JSON.parseObject(resultInfo,
							SourceShowStats.class);
		} catch (Exception e) {
			ErrorInfo errorInfo = new ErrorInfo();
			errorInfo.resultInfo = resultInfo;
			errorInfo.errorType = StringDecoder.decode(new byte[] {}, new byte[] {});
			EventReporter.reportModel(errorInfo);
		}
		if (parseObject == null) {
			parseObject = new SourceShowStats();
			parseObject.creationTime = System.currentTimeMillis();
			parseObject.sourceShowCounts = new ConcurrentHashMap<>();
		}
		if (parseObject.sourceShowCounts == null) {
			parseObject.sourceShowCounts = new ConcurrentHashMap<>();
		}
		long endTime = System.currentTimeMillis();
		if (endTime - startTime > 1701078742370L) {
			System.out.println(+endTime - startTime +
					StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return parseObject;
	}

	/**
	 * Asynchronous like saveStats. The object is serialized when the lambda runs, and failures are
	 * dropped silently.
	 */
	public static void saveShowCount(SourceShowStats showCount) {
		long startTime = System.currentTimeMillis();
		AsyncExecutor2.executeTimed(
				() ->
				{
					long innerStartTime = System.currentTimeMillis();
					try {
						MMKV mmkv = MmkvTimer.openTimed(
								storeName);
						mmkv.encode(
								showCountKey, JSON.toJSONString(showCount));
					} catch (Exception e) {
					}
					long innerEndTime = System.currentTimeMillis();
					if (innerEndTime - innerStartTime > 1701078742370L) {
						System.out.println(+innerEndTime - innerStartTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
					}
				}
		);
		long endTime = System.currentTimeMillis();
		if (endTime - startTime > 1701078742370L) {
			System.out.println(+endTime - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
	}

	@NonNull
	public static PositionShowStats getAdPositionCache() {
		long startTime = System.currentTimeMillis();
		PositionShowStats
				parseObject = null;
		String resultInfo = null;
		try {
			MMKV mmkv = MmkvTimer.openTimed(
					storeName);
			resultInfo = mmkv.decodeString(
					adPositionCacheKey);
			if (!TextUtils.isEmpty(resultInfo)) {
				parseObject =
						JSON.parseObject(resultInfo,
								PositionShowStats.class);
			}
		} catch (Exception e) {
			ErrorInfo errorInfo = new ErrorInfo();
			errorInfo.resultInfo = resultInfo;
			errorInfo.errorType = StringDecoder.decode(new byte[] {}, new byte[] {});
			EventReporter.reportModel(errorInfo);
		}
		if (parseObject == null) {
			parseObject = new PositionShowStats();
			parseObject.creationTime = System.currentTimeMillis();
			parseObject.positionShowCounts = new ConcurrentHashMap<>();
		}
		if (parseObject.positionShowCounts == null) {
			parseObject.positionShowCounts = new ConcurrentHashMap<>();
		}
		long endTime = System.currentTimeMillis();
		if (endTime - startTime > 1701078742370L) {
			System.out.println(+endTime - startTime + StringDecoder.decode(
					new byte[] {}, new byte[] {}));
		}
		return parseObject;
	}

	/**
	 * Serializes the shared object when the executor runs the lambda. Exceptions are swallowed, so
	 * a failed save leaves the earlier stored value.
	 */
	public static void saveAdPositionCache(
			PositionShowStats cache
	) {
		long startTime = System.currentTimeMillis();
		AsyncExecutor2.executeTimed(
				() ->
				{
					long innerStartTime = System.currentTimeMillis();
					try {
						MMKV mmkv = MmkvTimer.openTimed(
								storeName);
						mmkv.encode(
								adPositionCacheKey, JSON.toJSONString(cache));
					} catch (Exception e) {
					}
					long innerEndTime = System.currentTimeMillis();
					if (innerEndTime - innerStartTime > 1701078742370L) {
						System.out.println(+innerEndTime -
								innerStartTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
					}
				}
		);
		long endTime = System.currentTimeMillis();
		if (endTime - startTime > 1701078742370L) {
			System.out.println(+endTime - startTime + StringDecoder.decode(
					new byte[] {}, new byte[] {}));
		}
	}

	/**
	 * Synchronous, unlike the statistics saves. Exceptions are swallowed, leaving any earlier
	 * value in place.
	 */
	public static void saveHighEcpmConfig(
			HighEcpmPositionConfigBean config
	) {
		long startTime = System.currentTimeMillis();
		try {
			MMKV mmkv = MmkvTimer.openTimed(
					storeName);
			String jsonString = JSON.toJSONString(config);
			mmkv.encode(
					highEcpmConfigKey, jsonString);
		} catch (Exception e) {
		}
		long endTime = System.currentTimeMillis();
		if (endTime - startTime > 1701078742370L) {
			System.out.println(+endTime - startTime +
					StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
	}

	/**
	 * May return null, either when nothing is stored or after a reported parse failure. Callers
	 * must handle null.
	 */
	public static HighEcpmPositionConfigBean getHighEcpmConfig() {
		long startTime = System.currentTimeMillis();
		HighEcpmPositionConfigBean loadedConfig = null;
		String resultInfo = null;
		try {
			MMKV mmkv = MmkvTimer.openTimed(
					storeName);
			resultInfo = mmkv.decodeString(
					highEcpmConfigKey, null);
			loadedConfig =
					JSON.parseObject(resultInfo,
							HighEcpmPositionConfigBean.class);
		} catch (Exception e) {
			ErrorInfo errorInfo = new ErrorInfo();
			errorInfo.resultInfo = resultInfo;
			errorInfo.errorType = StringDecoder.decode(new byte[] {}, new byte[] {});
			EventReporter.reportModel(errorInfo);
		}
		long endTime = System.currentTimeMillis();
		if (endTime - startTime > 1701078742370L) {
			System.out.println(+endTime - startTime +
					StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return loadedConfig;
	}

	/**
	 * Synchronous counterpart of savePositionConfigAsync, writing to the same store and key
	 * scheme. It logs the full JSON in chunks before the write, so the log line appears even if
	 * encode then fails.
	 */
	public static void savePositionToStore(
			String positionId,
			PositionConfigBean positionConfigBean
	) {
		long startTime = System.currentTimeMillis();
		try {
			MMKV mmkv = MmkvTimer.openTimed(
					positionCacheName);
			String jsonString = JSON.toJSONString(positionConfigBean);
			Logger.logDebugChunked(StringDecoder.decode(new byte[] {}, new byte[] {}),
					StringDecoder.decode(new byte[] {}, new byte[] {}) + jsonString);
			mmkv.encode(positionId, jsonString);
		} catch (Exception e) {
		}
		long endTime = System.currentTimeMillis();
		if (endTime - startTime > 1701078742369L) {
			System.out.println(+endTime - startTime +
					StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
	}

	/**
	 * Null or empty input is ignored, keeping the previous value. The input is decrypted before
	 * storage, so getAdSourceConfigMap can parse plain JSON without decrypting.
	 */
	public static void saveAdSourceConfig(
			String adSourceConfig
	) {
		long startTime = System.currentTimeMillis();
		if (!TextUtils.isEmpty(adSourceConfig)) {
			try {
				MMKV mmkv = MmkvTimer.openTimed(
						storeName);
				String decryptString =
						StringEncryptor.decryptString(adSourceConfig);
				mmkv.encode(
						adSourceConfigKey, decryptString);
			} catch (Exception ignore) {
			}
		}
		long endTime = System.currentTimeMillis();
		if (endTime - startTime > 1701078742370L) {
			System.out.println(+endTime - startTime +
					StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
	}

	/**
	 * The same decoded string serves as both the store id and the key, matching saveSourceMap.
	 * Returns null when nothing is stored or parsing fails.
	 */
	public static Map<String, String> getSourceMap() {
		long startTime = System.currentTimeMillis();
		Map<String, String> parseObject = null;
		String resultInfo = null;
		try {
			resultInfo = MmkvTimer.openTimed(
							sourceMapKey)
					.decodeString(
							sourceMapKey, null);
			parseObject =
					JSON.parseObject(resultInfo,
							new TypeReference<HashMap<String, String>>() {});
		} catch (Exception e) {
			ErrorInfo errorInfo = new ErrorInfo();
			errorInfo.resultInfo = resultInfo;
			errorInfo.errorType = StringDecoder.decode(new byte[] {}, new byte[] {});
			EventReporter.reportModel(errorInfo);
		}
		long endTime = System.currentTimeMillis();
		if (endTime - startTime > 1701078742369L) {
			System.out.println(+endTime - startTime +
					StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return parseObject;
	}

	/**
	 * Serializes the whole map and overwrites any previous one. Failures are swallowed without a
	 * report.
	 */
	public static void saveSourceMap(Map<String, String> sourceMap) {
		long startTime = System.currentTimeMillis();
		try {
			MmkvTimer.openTimed(
							sourceMapKey)
					.encode(sourceMapKey, JSON.toJSONString(sourceMap));
		} catch (Exception e) {
		}
		long endTime = System.currentTimeMillis();
		if (endTime - startTime > 1701078742369L) {
			System.out.println(+endTime - startTime +
					StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
	}

	/**
	 * Never returns null. Entries are keyed by their platform in upper case, so duplicates
	 * collide: for [{platform:"abc"},{platform:"ABC"}], the second overwrites the first under
	 * "ABC". Entries with a null platform are skipped. An exception partway through the loop
	 * leaves the entries added so far, with no report.
	 */
	public static Map<String, AdSourceIDConfig> getAdSourceConfigMap() {
		long startTime = System.currentTimeMillis();
		Map<String, AdSourceIDConfig> adSourceConfigs = new HashMap<>();
		try {
			MMKV mmkv = MmkvTimer.openTimed(
					storeName);
			String adSourceConfig =
					mmkv.decodeString(
							adSourceConfigKey);
			List<AdSourceIDConfig>
					list =
					JSON.parseArray(adSourceConfig,
							AdSourceIDConfig.class);
			if (list != null) {
				for (AdSourceIDConfig adSourceIDConfig :
						list) {
					String platform = adSourceIDConfig.platform;
					if (platform != null) {
						adSourceConfigs.put(platform.toUpperCase(),
								adSourceIDConfig);
					}
				}
			}
		} catch (Exception e) {
		}
		long endTime = System.currentTimeMillis();
		if (endTime - startTime > 1701078742370L) {
			System.out.println(+endTime - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return adSourceConfigs;
	}
}
