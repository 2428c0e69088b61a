/*
 * Mutable per-request stats bean: twelve plain fields whose setters and getters store and return
 * values unchanged, plus a TaskRecord container. The container starts as a fresh TaskRecord, so
 * getContainer never returns null unless attachRecord is given null. attachRecord replaces the
 * container outright.
 */
package unnamed;

/**
 * 一个广告位一次请求（按请求 key）的统计：开始时间、链标签、计数，以及这次请求的上报记录。
 */
public class PositionStats {
    /**
     * Starts as an empty TaskRecord so getContainer has an object before any record is attached.
     */
    private TaskRecord container = new TaskRecord();
    private boolean active;
    private int configSize;
    private long deadline;
    private boolean enabled;
    private String label;
    /**
     * Stored as a long like deadline; no setter here converts units or rejects negative values.
     */
    private long offset;
    private int count;
    private int priority;
    private int depth;
    private int size;
    private boolean ready;
    private boolean valid;

    public void setActive(boolean value) {
        this.active = value;
    }

    public void setConfigSize(int value) {
        this.configSize = value;
    }

    public void setDeadline(long value) {
        this.deadline = value;
    }

    public void setEnabled(boolean value) {
        this.enabled = value;
    }

    public void setLabel(String value) {
        this.label = value;
    }

    public void setOffset(long value) {
        this.offset = value;
    }

    public void setCount(int value) {
        this.count = value;
    }

    public void setPriority(int value) {
        this.priority = value;
    }

    public void setDepth(int value) {
        this.depth = value;
    }

    public void setSize(int value) {
        this.size = value;
    }

    public void setReady(boolean value) {
        this.ready = value;
    }

    public void setValid(boolean value) {
        this.valid = value;
    }

    public int getCount() {
        return count;
    }

    public long getDeadline() {
        return deadline;
    }

    public int getDepth() {
        return depth;
    }

    public String getLabel() {
        return label;
    }

    public long getOffset() {
        return offset;
    }

    public int getPriority() {
        return priority;
    }

    public int getSize() {
        return size;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isReady() {
        return ready;
    }

    public boolean isValid() {
        return valid;
    }

    public int getConfigSize() {
        return configSize;
    }

    public TaskRecord getContainer() {
        return container;
    }

    /** 挂上本次请求的上报记录 */
    public void attachRecord(TaskRecord record) {
        // Replaces the reference outright: the earlier record is dropped, not merged, and later
        // edits to the passed one show through getContainer.
        this.container = record;
    }
}
