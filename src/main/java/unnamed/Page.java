/*
 * Holds a mutable set of ad-related values: text fields, counters, flags, a Context, view state,
 * an owning AdLoadController2, an optional AdEventCallbacks listener and a nested Snapshot, all
 * exposed through plain getters and setters. equals and hashCode are value-based over every field,
 * and canEqual keeps equality symmetric with subclasses. copy produces a shallow duplicate that
 * shares all referenced objects. Snapshot carries a revision counter that increment raises under a
 * lock, and because revision feeds Snapshot's equals and hashCode, raising it also changes the
 * equality and hash of any Page holding that Snapshot.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;

public class Page {
    private int count;
    private String title;
    private String summary;
    private String description;
    private String url;
    private String label;
    private int pages;
    private int priority;
    private boolean active;
    private boolean enabled;
    private int version;
    /**
     * Held as a strong reference and included in equals and hashCode, so two pages match only when
     * their Context objects are equal by Context's own equals.
     */
    private Context context;
    private AdViewState settings;
    private AdLoadController2 owner;
    /**
     * Shared by reference with any page made by copy(), so an increment on this Snapshot through
     * either page is seen by both.
     */
    private Snapshot info;
    /**
     * May be null; equals, hashCode and toString all accept a null listener, and a null listener
     * matches only another null listener.
     */
    @Nullable
    private AdEventCallbacks listener;

    public void setContext(Context ctx) {
        this.context = ctx;
    }

    @Nullable
    public AdEventCallbacks getListener() {
        return this.listener;
    }

    public int getCount() {
        return this.count;
    }

    public Context getContext() {
        return this.context;
    }

    public String getTitle() {
        return this.title;
    }

    public void setSettings(AdViewState data) {
        this.settings = data;
    }

    public String getUrl() {
        return this.url;
    }

    public int getVersion() {
        return this.version;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof Page)) {
            return false;
        } else {
            final Page other = (Page) o;
            // Asks the other object whether it accepts this one, so a subclass that overrides
            // canEqual to reject plain Page instances gets the same answer whichever side equals
            // is called on.
            if (!other.canEqual(this)) {
                return false;
            } else if (this.getCount() != other.getCount()) {
                return false;
            } else if (this.getPriority() != other.getPriority()) {
                return false;
            } else if (this.isActive() != other.isActive()) {
                return false;
            } else if (this.getPages() != other.getPages()) {
                return false;
            } else if (this.isEnabled() != other.isEnabled()) {
                return false;
            } else if (this.getVersion() != other.getVersion()) {
                return false;
            } else {
                AdLoadController2 this$owner = this.getOwner();
                AdLoadController2 other$owner = other.getOwner();
                if (this$owner == null) {
                    if (other$owner != null) {
                        return false;
                    }
                } else if (!this$owner.equals(other$owner)) {
                    return false;
                }

                Object this$title;
                Object other$title;
                // Each labeled block exits with break when the pair matches and otherwise falls
                // through to return false; the single pair of Object locals is reused for every
                // later reference field.
                titleCheck:
                {
                    this$title = this.getTitle();
                    other$title = other.getTitle();
                    if (this$title == null) {
                        if (other$title == null) {
                            break titleCheck;
                        }
                    } else if (this$title.equals(other$title)) {
                        break titleCheck;
                    }

                    return false;
                }

                summaryCheck:
                {
                    this$title = this.getSummary();
                    other$title = other.getSummary();
                    if (this$title == null) {
                        if (other$title == null) {
                            break summaryCheck;
                        }
                    } else if (this$title.equals(other$title)) {
                        break summaryCheck;
                    }

                    return false;
                }

                // The nullable listener is compared with its own equals, so two pages holding
                // distinct but equal listener objects still match.
                this$title = this.getListener();
                other$title = other.getListener();
                if (this$title == null) {
                    if (other$title != null) {
                        return false;
                    }
                } else if (!this$title.equals(other$title)) {
                    return false;
                }

                contextCheck:
                {
                    this$title = this.getContext();
                    other$title = other.getContext();
                    if (this$title == null) {
                        if (other$title == null) {
                            break contextCheck;
                        }
                    } else if (this$title.equals(other$title)) {
                        break contextCheck;
                    }

                    return false;
                }

                settingsCheck:
                {
                    this$title = this.getSettings();
                    other$title = other.getSettings();
                    if (this$title == null) {
                        if (other$title == null) {
                            break settingsCheck;
                        }
                    } else if (this$title.equals(other$title)) {
                        break settingsCheck;
                    }

                    return false;
                }

                this$title = this.getDescription();
                other$title = other.getDescription();
                if (this$title == null) {
                    if (other$title != null) {
                        return false;
                    }
                } else if (!this$title.equals(other$title)) {
                    return false;
                }

                urlCheck:
                {
                    this$title = this.getUrl();
                    other$title = other.getUrl();
                    if (this$title == null) {
                        if (other$title == null) {
                            break urlCheck;
                        }
                    } else if (this$title.equals(other$title)) {
                        break urlCheck;
                    }

                    return false;
                }

                this$title = this.getLabel();
                other$title = other.getLabel();
                if (this$title == null) {
                    if (other$title != null) {
                        return false;
                    }
                } else if (!this$title.equals(other$title)) {
                    return false;
                }

                // Snapshot's equals includes its revision, so two pages whose info differs only in
                // revision count as unequal.
                Snapshot this$info = this.getInfo();
                Snapshot other$info = other.getInfo();
                if (this$info == null) {
                    if (other$info == null) {
                        return true;
                    }
                } else if (this$info.equals(other$info)) {
                    return true;
                }

                return false;
            }
        }
    }

    public void setUrl(String link) {
        this.url = link;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Returns true for a Page or any subclass instance; a subclass that adds fields can override
     * this to reject plain Page instances, and equals honours that from both sides.
     */
    public boolean canEqual(Object other) {
        return other instanceof Page;
    }

    public int getPriority() {
        return this.priority;
    }

    public void setSummary(String data) {
        this.summary = data;
    }

    @Override
    public int hashCode() {
        byte result = 1;
        int result2 = result * 59 + this.getCount();
        result2 = result2 * 59 + this.getPriority();
        result2 = result2 * 59 + (this.isActive() ? 79 : 97);
        result2 = result2 * 59 + this.getPages();
        result2 = result2 * 59 + (this.isEnabled() ? 79 : 97);
        result2 = result2 * 59 + this.getVersion();
        AdLoadController2 owner = this.getOwner();
        result2 = result2 * 59 + (owner == null ? 43 : owner.hashCode());
        Object title = this.getTitle();
        result2 = result2 * 59 + (title == null ? 43 : title.hashCode());
        Object summary = this.getSummary();
        result2 = result2 * 59 + (summary == null ? 43 : summary.hashCode());
        Object listener = this.getListener();
        result2 = result2 * 59 + (listener == null ? 43 : listener.hashCode());
        Context context = this.getContext();
        result2 = result2 * 59 + (context == null ? 43 : context.hashCode());
        Object settings = this.getSettings();
        result2 = result2 * 59 + (settings == null ? 43 : settings.hashCode());
        Object description = this.getDescription();
        result2 = result2 * 59 + (description == null ? 43 : description.hashCode());
        Object value = this.getUrl();
        result2 = result2 * 59 + (value == null ? 43 : value.hashCode());
        value = this.getLabel();
        result2 = result2 * 59 + (value == null ? 43 : value.hashCode());
        // Because info's hash depends on its revision, calling increment on it changes this page's
        // hash, so a page used as a HashMap or HashSet key cannot be found again after that call
        // unless it is reinserted.
        Snapshot info = this.getInfo();
        result2 = result2 * 59 + (info == null ? 43 : info.hashCode());
        return result2;
    }

    public String getDescription() {
        return this.description;
    }

    public AdViewState getSettings() {
        return this.settings;
    }

    public void setListener(@Nullable AdEventCallbacks agreement) {
        this.listener = agreement;
    }

    public void setVersion(int id) {
        this.version = id;
    }

    public void setCount(int total) {
        this.count = total;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean numEntries) {
        this.enabled = numEntries;
    }

    public int getPages() {
        return this.pages;
    }

    public AdLoadController2 getOwner() {
        return this.owner;
    }

    public String getSummary() {
        return this.summary;
    }

    /**
     * Builds a new Page field by field without calling any setter. Primitives are copied as
     * values, while owner, listener, context, settings, info and the strings are shared
     * references, so changing the state of a shared object such as info is seen through both
     * pages. A fresh copy equals its source and has the same hash.
     */
    public Page copy() {
        Page copy = new Page();
        copy.owner = this.owner;
        copy.count = this.count;
        copy.pages = this.pages;
        copy.title = this.title;
        copy.summary = this.summary;
        copy.listener = this.listener;
        copy.context = this.context;
        copy.settings = this.settings;
        copy.description = this.description;
        copy.priority = this.priority;
        copy.url = this.url;
        copy.active = this.active;
        copy.label = this.label;
        copy.enabled = this.enabled;
        copy.version = this.version;
        copy.info = this.info;
        return copy;
    }

    public String getLabel() {
        return this.label;
    }

    public Snapshot getInfo() {
        return this.info;
    }

    public void setPriority(int version) {
        this.priority = version;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setOwner(AdLoadController2 state) {
        this.owner = state;
    }

    public boolean isActive() {
        return this.active;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String desc) {
        this.description = desc;
    }

    public void setInfo(Snapshot info) {
        this.info = info;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    @Override
    public String toString() {
        // Joins decoded separator text with each getter's value in a fixed order; null references
        // appear through string concatenation as the text null, and info contributes its own
        // toString.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getOwner() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getCount() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getTitle() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getSummary() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getListener() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getContext() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getSettings() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getDescription() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getPriority() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getUrl() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.isActive() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getLabel() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getPages() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.isEnabled() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getVersion() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getInfo() + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Groups a TextWrapper handle, a long timestamp, an int flags value and a revision counter.
     * Outside this class the revision changes only through increment.
     */
    public static class Snapshot {
        private TextWrapper handle;
        private long timestamp;
        /**
         * Volatile so getRevision on any thread reads the latest written value without taking the
         * lock; every new Snapshot starts at 0.
         */
        private volatile int revision = 0;
        private int flags;

        public void setFlags(int attrs) {
            this.flags = attrs;
        }

        public long getTimestamp() {
            return this.timestamp;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public int getRevision() {
            return this.revision;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof Snapshot)) {
                return false;
            } else {
                Snapshot other = (Snapshot) o;
                if (!other.canEqual(this)) {
                    return false;
                } else if (this.getRevision() != other.getRevision()) {
                    return false;
                } else if (this.getFlags() != other.getFlags()) {
                    return false;
                } else if (this.getTimestamp() != other.getTimestamp()) {
                    return false;
                } else {
                    TextWrapper this$content = this.getHandle();
                    TextWrapper other$content = other.getHandle();
                    if (this$content == null) {
                        if (other$content != null) {
                            return false;
                        }
                    } else if (!this$content.equals(other$content)) {
                        return false;
                    }

                    return true;
                }
            }
        }

        /**
         * Synchronized because ++ on a volatile field is a separate read and write. Without the
         * lock, two threads calling at once could both read the same value and one update would be
         * lost; with it, revision 3 raised by two concurrent calls always ends at 5.
         */
        public synchronized void increment() {
            ++this.revision;
        }

        public void setHandle(TextWrapper content) {
            this.handle = content;
        }

        @Override
        public int hashCode() {
            byte result = 1;
            int result2 = result * 59 + this.getRevision();
            result2 = result2 * 59 + this.getFlags();
            long $timestamp = this.getTimestamp();
            result2 = result2 * 59 + (int) ($timestamp >>> 32 ^ $timestamp);
            TextWrapper $content = this.getHandle();
            result2 = result2 * 59 + ($content == null ? 43 : $content.hashCode());
            return result2;
        }

        public boolean canEqual(Object other) {
            return other instanceof Snapshot;
        }

        public int getFlags() {
            return this.flags;
        }

        /**
         * Private, so code outside Snapshot can raise revision only through increment; unlike
         * increment, this write takes no lock.
         */
        private void setRevision(int version) {
            this.revision = version;
        }

        public TextWrapper getHandle() {
            return this.handle;
        }

        @Override
        public String toString() {
            // Concatenates decoded separator text with revision, flags, handle and timestamp in
            // that order; a null handle prints as null.
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getRevision() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getFlags() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getHandle() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getTimestamp() + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }
}
