/*
 * Mutable bean that collects a request session's fields through setters and exposes a subset
 * through getters. Several getters read a field stored under another name, so a value must be
 * written with the matching setter to be read back. Nothing is validated; each setter simply
 * stores what it is given.
 */
package unnamed;

/**
 * 广告位请求会话的状态（AdPositionManager 持有）：广告位信息、策略、请求结果与耗时，供上报。
 */
public class ApiResponse {
    /**
     * Boxed fields start null and primitives start at zero or false; only the fields that have
     * getters can be read back out of this object.
     */
    private Boolean active;
    private int backoff;
    private Long deadline;
    private String description;
    private boolean done;
    private long endTime;
    private String key;
    private String label;
    private int level;
    private String locale;
    private long offset;
    private String origin;
    private String path;
    private int port;
    private String prefix;
    private int priority;
    private int rate;
    private int ratio;
    private boolean ready;
    private String reference;
    private int requestState;
    private int retries;
    private int scale;
    private int serial;
    private long startTime;
    private int statusCode;
    private String suffix;
    private String summary;
    private int timeout;
    private String title;
    private String token;
    private String uniqueId;
    private String uri;
    private String virtualPosId;
    private int weight;

    public void setActive(Boolean value) {
        this.active = value;
    }

    public void setBackoff(int value) {
        this.backoff = value;
    }

    public void setDeadline(Long value) {
        this.deadline = value;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    public void setDone(boolean value) {
        this.done = value;
    }

    public void setEndTime(long value) {
        this.endTime = value;
    }

    public void setKey(String value) {
        this.key = value;
    }

    public void setLabel(String value) {
        this.label = value;
    }

    public void setLevel(int value) {
        this.level = value;
    }

    public void setLocale(String value) {
        this.locale = value;
    }

    public void setOffset(long value) {
        this.offset = value;
    }

    public void setOrigin(String value) {
        this.origin = value;
    }

    public void setPath(String value) {
        this.path = value;
    }

    public void setPort(int value) {
        this.port = value;
    }

    public void setPrefix(String value) {
        this.prefix = value;
    }

    public void setPriority(int value) {
        this.priority = value;
    }

    public void setRate(int value) {
        this.rate = value;
    }

    public void setRatio(int value) {
        this.ratio = value;
    }

    public void setReady(boolean value) {
        this.ready = value;
    }

    public void setReference(String value) {
        this.reference = value;
    }

    public void setRequestState(int value) {
        this.requestState = value;
    }

    public void setRetries(int value) {
        this.retries = value;
    }

    public void setScale(int value) {
        this.scale = value;
    }

    public void setSerial(int value) {
        this.serial = value;
    }

    public void setStartTime(long value) {
        this.startTime = value;
    }

    public void setStatusCode(int value) {
        this.statusCode = value;
    }

    public void setSuffix(String value) {
        this.suffix = value;
    }

    public void setSummary(String value) {
        this.summary = value;
    }

    public void setTimeout(int value) {
        this.timeout = value;
    }

    public void setTitle(String value) {
        this.title = value;
    }

    public void setToken(String value) {
        this.token = value;
    }

    public void setUniqueId(String value) {
        this.uniqueId = value;
    }

    public void setUri(String value) {
        this.uri = value;
    }

    public void setVirtualPosId(String value) {
        this.virtualPosId = value;
    }

    public void setWeight(int value) {
        this.weight = value;
    }

    /**
     * Null until setActive is called, so unboxing it straight to boolean throws
     * NullPointerException.
     */
    public Boolean getActive() {
        return active;
    }

    /**
     * Reads port, so the count comes from setPort; for example, setPort(3) makes getCount return
     * 3.
     */
    public int getCount() {
        return port;
    }

    /**
     * Null when never set; unboxing it to long throws.
     */
    public Long getDeadline() {
        return deadline;
    }

    /**
     * With both times set, endTime minus startTime gives the span; for example, 1500 minus 1200
     * gives 300, and a time left at 0 skews the result.
     */
    public long getEndTime() {
        return endTime;
    }

    public String getPrefix() {
        return prefix;
    }

    /**
     * Reads uniqueId, so the value comes from setUniqueId.
     */
    public String getQuery() {
        return uniqueId;
    }

    public String getReference() {
        return reference;
    }

    /**
     * Reads offset, which is written through setOffset.
     */
    public long getRemaining() {
        return offset;
    }

    public int getSerial() {
        return serial;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getSummary() {
        return summary;
    }

    public int getWeight() {
        return weight;
    }

    /**
     * False until setDone(true) is called.
     */
    public boolean isDone() {
        return done;
    }

    /**
     * 0 until setStatusCode is called, which cannot be told apart from a real status of 0.
     */
    public int getStatusCode() {
        return statusCode;
    }
}
