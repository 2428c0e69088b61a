/*
 * Holds the settings of a request as mutable fields: title, author, url, count, path, version,
 * token, size, an enabled flag and a nested Options object, which has its own endpoint, retries,
 * host, proxy, realm, scheme, headers and agent. Each field is read and written only through plain
 * getters and setters. equals, hashCode and toString are built from those getters, so comparing
 * two RequestConfig2 objects also compares their Options by contents. Every method in both classes
 * brackets its work with two System.currentTimeMillis calls and prints a line through
 * StringDecoder.decode only when the elapsed milliseconds exceed a fixed constant. The value a
 * method returns or stores never depends on that check. Options objects and the headers array are
 * kept by reference, so one of them set on several configurations is shared by all of them.
 */
package unnamed;

import java.util.Arrays;

/**
 * The class is not final, so subclasses are possible; that is why equals also asks the other
 * object's canEqual before it compares any fields.
 */
public class RequestConfig2 {
        private String title;
        private String author;
        private String url;
        /**
         * Starts at zero, so a newly built config reports isEmpty as true until setCount stores
         * another value.
         */
        private int count;
        private String path;
        private String version;
        /**
         * Kept exactly as passed to setOptions; null is allowed, and equals and hashCode treat
         * null as its own case.
         */
        private Options options;
        private String token;
        /**
         * Like count, it has no range check; negative values are stored and compared unchanged.
         */
        private int size;
        /**
         * The explicit false is the same as the Java default; hashCode maps this flag to 79 when
         * true and 97 when false.
         */
        private boolean enabled = false;

        /**
         * Decides from count alone: a config with a title, url and options but count 0 is still
         * empty, and a count of -1 makes it not empty.
         */
        public boolean isEmpty() {
            // The start time of the elapsed-time check that follows the real work; the same start,
            // end and compare steps appear in every method of both classes.
            long startTime = System.currentTimeMillis();

            boolean value = this.count == 0;

            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            // The print runs only when the difference between the two clock readings is greater
            // than this constant; value was computed before the check, so the result is the same
            // on either path.
            if (executionTime > 1701078742879L) {
               System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return value;
         }
        /**
         * Stores the reference as given, null included; author then takes part in equals, hashCode
         * and toString.
         */
        public void setAuthor(String author) {
            long startTime = System.currentTimeMillis();

            this.author = author;

            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1701078742879L) {
               System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

         }
        /**
         * equals and hashCode read author through this getter rather than the field, so a subclass
         * override would change how configs compare.
         */
        public String getAuthor() {
            long startTime = System.currentTimeMillis();

            String value = this.author;

            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1701078742879L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

             return value;
         }
        /**
         * Any string or null is kept; equals compares titles case-sensitively with String.equals.
         */
        public void setTitle(String title) {
            long startTime = System.currentTimeMillis();

            this.title = title;

            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1701078742879L) {
               System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

         }

        /**
         * Stored without any parsing or checking of its form; equals later compares it as a plain
         * string.
         */
        public void setUrl(String url) {
            long startTime = System.currentTimeMillis();

            this.url = url;

            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1701078742879L) {
               System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

         }

        /**
         * Read by equals, hashCode and toString through this method.
         */
        public String getTitle() {
            long startTime = System.currentTimeMillis();

            String value = this.title;

            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1701078742879L) {
               System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

             return value;
         }
        /**
         * No bounds are enforced; the stored int is compared directly in equals and added into
         * hashCode.
         */
        public void setSize(int size) {
            long startTime = System.currentTimeMillis();

            this.size = size;

            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1701078742879L) {
               System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

         }
        /**
         * equals and hashCode call this getter rather than reading the field, so an override here
         * would change comparison and hashing together.
         */
        public int getCount() {
            long startTime = System.currentTimeMillis();

            int value = this.count;

            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1701078742879L) {
               System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

             return value;
         }

        /**
         * The token is treated like every other string field: it is compared in equals, hashed,
         * and written into toString output.
         */
        public void setToken(String token) {
            long startTime = System.currentTimeMillis();

            this.token = token;

            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1701078742879L) {
               System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

         }

        /**
         * Compares in a fixed order: count, size and enabled first, then author, title, path,
         * version, url and token, and options last. It returns false at the first difference, so
         * the cheap primitive checks run before string and nested comparisons.
         */
        @Override
        public boolean equals(Object o) {
            long startTime = System.currentTimeMillis();

            // The same reference is equal at once, without reading any field.
            if (o == this) {
                long endTime = System.currentTimeMillis();
                long executionTime = endTime - startTime;
                if (executionTime > 1701078742879L) {
                   System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return true;
            } else if (!(o instanceof unnamed.RequestConfig2)) {
                long endTime = System.currentTimeMillis();
                long executionTime = endTime - startTime;
                if (executionTime > 1701078742879L) {
                   System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return false;
            } else {
                unnamed.RequestConfig2 other = (unnamed.RequestConfig2)o;
                // The question goes to the other object, not this one. A subclass that overrides
                // canEqual to accept only its own type therefore makes a.equals(b) and b.equals(a)
                // give the same answer.
                if (!other.canEqual(this)) {
                    long endTime = System.currentTimeMillis();
                    long executionTime = endTime - startTime;
                    if (executionTime > 1701078742879L) {
                       System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    return false;
                } else if (this.getCount() != other.getCount()) {
                    long endTime = System.currentTimeMillis();
                    long executionTime = endTime - startTime;
                    if (executionTime > 1701078742879L) {
                       System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    return false;
                } else if (this.getSize() != other.getSize()) {
                    long endTime = System.currentTimeMillis();
                    long executionTime = endTime - startTime;
                    if (executionTime > 1701078742879L) {
                       System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    return false;
                } else if (this.isEnabled() != other.isEnabled()) {
                    long endTime = System.currentTimeMillis();
                    long executionTime = endTime - startTime;
                    if (executionTime > 1701078742879L) {
                       System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    return false;
                } else {
                    // Every string field uses the same null-safe rule: two nulls are equal, null
                    // against a value is unequal, and otherwise String.equals decides. For
                    // example, "Bob" and "bob" differ.
                    String thisValue = this.getAuthor();
                    String otherValue = other.getAuthor();
                    // When this side is null, the field matches only if the other side is null
                    // too; with both null, the method goes on to the next field instead of
                    // returning.
                    if (thisValue == null) {
                        if (otherValue != null) {
                            long endTime = System.currentTimeMillis();
                            long executionTime = endTime - startTime;
                            if (executionTime > 1701078742879L) {
                               System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }

                            return false;
                        }
                    } else if (!thisValue.equals(otherValue)) {
                        long endTime = System.currentTimeMillis();
                        long executionTime = endTime - startTime;
                        if (executionTime > 1701078742879L) {
                           System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        return false;
                    }

                    // The same two local variables are reused for each string field, so the order
                    // of the blocks is the order in which the fields are compared.
                    thisValue = this.getTitle();
                    otherValue = other.getTitle();
                    if (thisValue == null) {
                        if (otherValue != null) {
                            long endTime = System.currentTimeMillis();
                            long executionTime = endTime - startTime;
                            if (executionTime > 1701078742879L) {
                               System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }

                            return false;
                        }
                    } else if (!thisValue.equals(otherValue)) {
                        long endTime = System.currentTimeMillis();
                        long executionTime = endTime - startTime;
                        if (executionTime > 1701078742879L) {
                           System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        return false;
                    }

                    // path is compared as a plain string, so "a/b" and "a/b/" are different values
                    // here.
                    thisValue = this.getPath();
                    otherValue = other.getPath();
                    if (thisValue == null) {
                        if (otherValue != null) {
                            long endTime = System.currentTimeMillis();
                            long executionTime = endTime - startTime;
                            if (executionTime > 1701078742879L) {
                               System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }

                            return false;
                        }
                    } else if (!thisValue.equals(otherValue)) {
                        long endTime = System.currentTimeMillis();
                        long executionTime = endTime - startTime;
                        if (executionTime > 1701078742879L) {
                           System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        return false;
                    }

                    // version follows the same null-safe string rule as the fields before it.
                    thisValue = this.getVersion();
                    otherValue = other.getVersion();
                    if (thisValue == null) {
                        if (otherValue != null) {
                            long endTime = System.currentTimeMillis();
                            long executionTime = endTime - startTime;
                            if (executionTime > 1701078742879L) {
                               System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }

                            return false;
                        }
                    } else if (!thisValue.equals(otherValue)) {
                        long endTime = System.currentTimeMillis();
                        long executionTime = endTime - startTime;
                        if (executionTime > 1701078742879L) {
                           System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        return false;
                    }

                    // url is compared by exact text, so a difference in case or a trailing
                    // character makes two configs unequal.
                    thisValue = this.getUrl();
                    otherValue = other.getUrl();
                    if (thisValue == null) {
                        if (otherValue != null) {
                            long endTime = System.currentTimeMillis();
                            long executionTime = endTime - startTime;
                            if (executionTime > 1701078742879L) {
                               System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }

                            return false;
                        }
                    } else if (!thisValue.equals(otherValue)) {
                        long endTime = System.currentTimeMillis();
                        long executionTime = endTime - startTime;
                        if (executionTime > 1701078742879L) {
                           System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        return false;
                    }

                    // token is the last string field checked before the nested Options comparison.
                    thisValue = this.getToken();
                    otherValue = other.getToken();
                    if (thisValue == null) {
                        if (otherValue != null) {
                            long endTime = System.currentTimeMillis();
                            long executionTime = endTime - startTime;
                            if (executionTime > 1701078742879L) {
                               System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }

                            return false;
                        }
                    } else if (!thisValue.equals(otherValue)) {
                        long endTime = System.currentTimeMillis();
                        long executionTime = endTime - startTime;
                        if (executionTime > 1701078742879L) {
                           System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        return false;
                    }

                    // Options has its own equals that compares field by field, so two configs
                    // holding different Options objects with identical contents are still equal.
                    Options thisOptions = this.getOptions();
                    Options otherOptions = other.getOptions();
                    if (thisOptions == null) {
                        if (otherOptions != null) {
                            long endTime = System.currentTimeMillis();
                            long executionTime = endTime - startTime;
                            if (executionTime > 1701078742879L) {
                               System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }

                            return false;
                        }
                    } else if (!thisOptions.equals(otherOptions)) {
                        long endTime = System.currentTimeMillis();
                        long executionTime = endTime - startTime;
                        if (executionTime > 1701078742879L) {
                           System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        return false;
                    }

                    // Reached only after every field matched; this success path runs the same
                    // timing check as each early return.
                    long endTime = System.currentTimeMillis();
                    long executionTime = endTime - startTime;
                    if (executionTime > 1701078742879L) {
                       System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    return true;
                }
            }
        }

        /**
         * Combines the same ten fields that equals compares, so equal configs always give equal
         * hashes. Adding a field to one of the two methods without the other breaks that rule for
         * HashMap and HashSet keys.
         */
        @Override
        public int hashCode() {
            long startTime = System.currentTimeMillis();

            // For a new instance (count 0, size 0, enabled false, all references null) the steps
            // are 1*59+0 = 59, then 59*59+0 = 3481, then 3481*59+97 = 205476. After that, each
            // null field multiplies by 59 and adds 43.
            int result = 1;
            result = result * 59 + this.getCount();
            result = result * 59 + this.getSize();
            // Different constants for true and false make the flag change the hash even when every
            // other field is equal.
            result = result * 59 + (this.isEnabled() ? 79 : 97);
            Object $author = this.getAuthor();
            // A null reference adds 43 instead of calling hashCode on it, which would throw a
            // NullPointerException.
            result = result * 59 + ($author == null ? 43 : $author.hashCode());
            Object $title = this.getTitle();
            result = result * 59 + ($title == null ? 43 : $title.hashCode());
            Object $path = this.getPath();
            result = result * 59 + ($path == null ? 43 : $path.hashCode());
            Object $version = this.getVersion();
            result = result * 59 + ($version == null ? 43 : $version.hashCode());
            Object $url = this.getUrl();
            result = result * 59 + ($url == null ? 43 : $url.hashCode());
            Object $token = this.getToken();
            result = result * 59 + ($token == null ? 43 : $token.hashCode());
            Object $options = this.getOptions();
            // The nested Options.hashCode is folded in, so changing any Options field through its
            // setters also changes this config's hash. int arithmetic wraps on overflow, and the
            // wrapped value is what gets returned.
            result = result * 59 + ($options == null ? 43 : $options.hashCode());

            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1701078742879L) {
               System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

             return result;
         }
        /**
         * equals and hashCode read the flag through this method.
         */
        public boolean isEnabled() {
            long startTime = System.currentTimeMillis();

            boolean value = this.enabled;

            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1701078742879L) {
               System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

             return value;
         }
        /**
         * True for any RequestConfig2, including subclass instances, and false for null or any
         * other type; equals calls it on the other object.
         */
        public boolean canEqual(Object other) {
            long startTime = System.currentTimeMillis();

            boolean value = other instanceof unnamed.RequestConfig2;

            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1701078742879L) {
               System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

             return value;
         }
        /**
         * Read by equals, hashCode and toString; null is returned as is.
         */
        public String getVersion() {
            long startTime = System.currentTimeMillis();

            String value = this.version;

            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1701078742879L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

             return value;
         }

        /**
         * Read by equals, hashCode and toString through this method.
         */
        public String getPath() {
            long startTime = System.currentTimeMillis();

            String value = this.path;

            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1701078742879L) {
               System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

             return value;
         }
        /**
         * Keeps the caller's Options object itself. Later setter calls on that object change what
         * this config compares and hashes to, even without another call here.
         */
        public void setOptions(Options options) {
            long startTime = System.currentTimeMillis();

            this.options = options;

            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1701078742879L) {
               System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

         }

        /**
         * Returns the stored reference, which equals also compares.
         */
        public String getToken() {
            long startTime = System.currentTimeMillis();

            String value = this.token;

            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1701078742879L) {
               System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

             return value;
         }
        /**
         * Stored without checking its format; equals compares it as plain text.
         */
        public void setVersion(String version) {
            long startTime = System.currentTimeMillis();

            this.version = version;

            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1701078742879L) {
               System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

         }

        /**
         * Changes the value hashCode adds: 79 for true and 97 for false.
         */
        public void setEnabled(boolean enabled) {
            long startTime = System.currentTimeMillis();

            this.enabled = enabled;

            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1701078742879L) {
               System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

         }
        /**
         * equals and hashCode read url through this getter.
         */
        public String getUrl() {
            long startTime = System.currentTimeMillis();

            String value = this.url;

            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1701078742879L) {
               System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

             return value;
         }

        /**
         * A non-zero value makes isEmpty return false; storing 0 again makes it true.
         */
        public void setCount(int count) {
            long startTime = System.currentTimeMillis();

            this.count = count;

            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1701078742879L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

         }

        /**
         * Any string or null is stored; equals later compares it exactly.
         */
        public void setPath(String path) {
            long startTime = System.currentTimeMillis();

            this.path = path;

            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1701078742879L) {
               System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

         }
        /**
         * Returns the held object, not a copy, so a caller can change its fields in place.
         */
        public Options getOptions() {
            long startTime = System.currentTimeMillis();

            Options value = this.options;

            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1701078742879L) {
               System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

             return value;
         }

        /**
         * Read by equals and hashCode, and placed fourth in toString output.
         */
        public int getSize() {
            long startTime = System.currentTimeMillis();

            int value = this.size;

            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1701078742879L) {
               System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

             return value;
         }

        /**
         * Joins every field in the order count, author, title, size, path, version, url, token,
         * options and enabled, with pieces from StringDecoder.decode between them. This order
         * differs from the one equals uses, and neither method depends on the other.
         */
        @Override
        public String toString() {
            long startTime = System.currentTimeMillis();

            // String concatenation writes null references as "null" and never throws on them;
            // options appears through Options.toString when it is set.
            String text = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getCount() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getAuthor() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getTitle() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getSize() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getPath() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getVersion() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getUrl() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getToken() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getOptions() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.isEnabled() + StringDecoder.decode(new byte[]{}, new byte[]{});

            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1701078742879L) {
               System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

             return text;
         }

        /**
         * Final, so no subclass can exist and equals can rely on instanceof alone without a
         * canEqual hook. Static, so an Options instance holds no reference to any RequestConfig2
         * and can be shared by several of them.
         */
        public static final class Options {
            private String endpoint;
            /**
             * The only primitive field here, and the first thing equals and hashCode use.
             */
            private int retries;
            private String host;
            private String proxy;
            private String realm;
            private String scheme;
            /**
             * Stored by reference, but compared and hashed by contents through Arrays.deepEquals
             * and Arrays.deepHashCode.
             */
            private String[] headers;
            private String agent;

            /**
             * host is the last string field that equals compares before the headers array.
             */
            public void setHost(String host) {
                long startTime = System.currentTimeMillis();

                this.host = host;

                long endTime = System.currentTimeMillis();
                long executionTime = endTime - startTime;
                if (executionTime > 1701078742879L) {
                   System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

             }

            /**
             * Keeps the caller's array itself, so writing to its elements later changes this
             * object's equals and hashCode results. A hash-based collection that already holds
             * this object would then look in the wrong bucket for it.
             */
            public void setHeaders(String[] headers) {
                long startTime = System.currentTimeMillis();

                this.headers = headers;

                long endTime = System.currentTimeMillis();
                long executionTime = endTime - startTime;
                if (executionTime > 1701078742879L) {
                   System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

             }
            /**
             * Returned without change; equals compares scheme by exact text.
             */
            public String getScheme() {
                long startTime = System.currentTimeMillis();

                String value = this.scheme;

                long endTime = System.currentTimeMillis();
                long executionTime = endTime - startTime;
                if (executionTime > 1701078742879L) {
                   System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return value;
            }

            /**
             * proxy is the first string field that equals compares.
             */
            public void setProxy(String proxy) {
                long startTime = System.currentTimeMillis();

                this.proxy = proxy;

                long endTime = System.currentTimeMillis();
                long executionTime = endTime - startTime;
                if (executionTime > 1701078742879L) {
                  System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

             }

            /**
             * Read by equals, hashCode and toString.
             */
            public String getRealm() {
                long startTime = System.currentTimeMillis();

                String value = this.realm;

                long endTime = System.currentTimeMillis();
                long executionTime = endTime - startTime;
                if (executionTime > 1701078742879L) {
                   System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                 return value;
             }

            /**
             * Any string or null is kept as given.
             */
            public void setEndpoint(String endpoint) {
                long startTime = System.currentTimeMillis();

                this.endpoint = endpoint;

                long endTime = System.currentTimeMillis();
                long executionTime = endTime - startTime;
                if (executionTime > 1701078742879L) {
                   System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

             }

            /**
             * Read by equals, hashCode and toString through this method.
             */
            public String getEndpoint() {
                long startTime = System.currentTimeMillis();

                String value = this.endpoint;

                long endTime = System.currentTimeMillis();
                long executionTime = endTime - startTime;
                if (executionTime > 1701078742879L) {
                   System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                 return value;
             }

            /**
             * Compares retries first, then proxy, endpoint, agent, realm, scheme and host with the
             * same null-safe string rule as the outer class, and last the headers array by
             * contents. It returns false at the first difference.
             */
            @Override
            public boolean equals(Object o) {
                long startTime = System.currentTimeMillis();

                if (o == this) {
                    long endTime = System.currentTimeMillis();
                    long executionTime = endTime - startTime;
                    if (executionTime > 1701078742879L) {
                        System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    return true;
                } else if (!(o instanceof unnamed.RequestConfig2.Options)) {
                    long endTime = System.currentTimeMillis();
                    long executionTime = endTime - startTime;
                    if (executionTime > 1701078742879L) {
                       System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    return false;
                } else {
                    unnamed.RequestConfig2.Options other = (unnamed.RequestConfig2.Options)o;
                    // Being final, Options needs no canEqual check: any object that passes
                    // instanceof is exactly an Options.
                    if (this.getRetries() != other.getRetries()) {
                        long endTime = System.currentTimeMillis();
                        long executionTime = endTime - startTime;
                        if (executionTime > 1701078742879L) {
                           System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        return false;
                    } else {
                        // Two null strings count as equal, null against a value is unequal, and
                        // otherwise String.equals decides; the same rule applies to each field
                        // below.
                        String thisValue = this.getProxy();
                        String otherValue = other.getProxy();
                        if (thisValue == null) {
                            if (otherValue != null) {
                                long endTime = System.currentTimeMillis();
                                long executionTime = endTime - startTime;
                                if (executionTime > 1701078742879L) {
                                    System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }

                                return false;
                            }
                        } else if (!thisValue.equals(otherValue)) {
                            long endTime = System.currentTimeMillis();
                            long executionTime = endTime - startTime;
                            if (executionTime > 1701078742879L) {
                               System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }

                            return false;
                        }

                        // The local variables are reused, so the block order sets the comparison
                        // order.
                        thisValue = this.getEndpoint();
                        otherValue = other.getEndpoint();
                        if (thisValue == null) {
                            if (otherValue != null) {
                                long endTime = System.currentTimeMillis();
                                long executionTime = endTime - startTime;
                                if (executionTime > 1701078742879L) {
                                    System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }

                                return false;
                            }
                        } else if (!thisValue.equals(otherValue)) {
                            long endTime = System.currentTimeMillis();
                            long executionTime = endTime - startTime;
                            if (executionTime > 1701078742879L) {
                               System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }

                            return false;
                        }

                        // agent is compared by exact, case-sensitive text.
                        thisValue = this.getAgent();
                        otherValue = other.getAgent();
                        if (thisValue == null) {
                            if (otherValue != null) {
                                long endTime = System.currentTimeMillis();
                                long executionTime = endTime - startTime;
                                if (executionTime > 1701078742879L) {
                                    System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }

                                return false;
                            }
                        } else if (!thisValue.equals(otherValue)) {
                            long endTime = System.currentTimeMillis();
                            long executionTime = endTime - startTime;
                            if (executionTime > 1701078742879L) {
                               System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }

                            return false;
                        }

                        // realm follows the same null-safe rule as the fields before it.
                        thisValue = this.getRealm();
                        otherValue = other.getRealm();
                        if (thisValue == null) {
                            if (otherValue != null) {
                                long endTime = System.currentTimeMillis();
                                long executionTime = endTime - startTime;
                                if (executionTime > 1701078742879L) {
                                    System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }

                                return false;
                            }
                        } else if (!thisValue.equals(otherValue)) {
                            long endTime = System.currentTimeMillis();
                            long executionTime = endTime - startTime;
                            if (executionTime > 1701078742879L) {
                               System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }

                            return false;
                        }

                        // scheme values such as "http" and "HTTP" differ here, because
                        // String.equals is case-sensitive.
                        thisValue = this.getScheme();
                        otherValue = other.getScheme();
                        if (thisValue == null) {
                            if (otherValue != null) {
                                long endTime = System.currentTimeMillis();
                                long executionTime = endTime - startTime;
                                if (executionTime > 1701078742879L) {
                                    System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }

                                return false;
                            }
                        } else if (!thisValue.equals(otherValue)) {
                            long endTime = System.currentTimeMillis();
                            long executionTime = endTime - startTime;
                            if (executionTime > 1701078742879L) {
                               System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }

                            return false;
                        }

                        // host is the last string check before the headers array.
                        thisValue = this.getHost();
                        otherValue = other.getHost();
                        if (thisValue == null) {
                            if (otherValue != null) {
                                long endTime = System.currentTimeMillis();
                                long executionTime = endTime - startTime;
                                if (executionTime > 1701078742879L) {
                                   System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }

                                return false;
                            }
                        } else if (!thisValue.equals(otherValue)) {
                            long endTime = System.currentTimeMillis();
                            long executionTime = endTime - startTime;
                            if (executionTime > 1701078742879L) {
                               System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }

                            return false;
                        }

                        // Arrays.deepEquals treats two null arrays as equal and null against an
                        // array as unequal. Otherwise it compares the length and then each element
                        // in order, so {"a","b"} and {"b","a"} differ, and so do {"a"} and
                        // {"a","a"}.
                        if (!Arrays.deepEquals(this.getHeaders(), other.getHeaders())) {
                            long endTime = System.currentTimeMillis();
                            long executionTime = endTime - startTime;
                            if (executionTime > 1701078742879L) {
                               System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }

                            return false;
                        } else {
                            long endTime = System.currentTimeMillis();
                            long executionTime = endTime - startTime;
                            if (executionTime > 1701078742879L) {
                               System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }

                            return true;
                        }
                    }
                }
            }

            /**
             * Uses the same eight fields as equals, so equal Options always give equal hashes.
             */
            @Override
            public int hashCode() {
                long startTime = System.currentTimeMillis();

                // Same as 1*59 + retries, the seed step the outer class uses. For example, retries
                // 3 gives 62, and a null proxy then gives 62*59+43 = 3701.
                int result = this.getRetries() + 59;
                Object $proxy = this.getProxy();
                // A null string adds 43 rather than calling hashCode on null.
                result = result * 59 + ($proxy == null ? 43 : $proxy.hashCode());
                Object $endpoint = this.getEndpoint();
                result = result * 59 + ($endpoint == null ? 43 : $endpoint.hashCode());
                Object $agent = this.getAgent();
                result = result * 59 + ($agent == null ? 43 : $agent.hashCode());
                Object $realm = this.getRealm();
                result = result * 59 + ($realm == null ? 43 : $realm.hashCode());
                Object $scheme = this.getScheme();
                result = result * 59 + ($scheme == null ? 43 : $scheme.hashCode());
                Object $host = this.getHost();
                result = result * 59 + ($host == null ? 43 : $host.hashCode());
                // deepHashCode returns 0 for a null array and otherwise combines the element
                // hashes in order, which matches how deepEquals compares headers.
                result = result * 59 + Arrays.deepHashCode(this.getHeaders());

                long endTime = System.currentTimeMillis();
                long executionTime = endTime - startTime;
                if (executionTime > 1701078742879L) {
                   System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return result;
            }

            /**
             * Any string or null is stored; it feeds equals, hashCode and toString.
             */
            public void setScheme(String scheme) {
                long startTime = System.currentTimeMillis();

                this.scheme = scheme;

                long endTime = System.currentTimeMillis();
                long executionTime = endTime - startTime;
                if (executionTime > 1701078742879L) {
                   System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }
            /**
             * Read by equals, hashCode and toString.
             */
            public String getAgent() {
                long startTime = System.currentTimeMillis();

                String value = this.agent;

                long endTime = System.currentTimeMillis();
                long executionTime = endTime - startTime;
                if (executionTime > 1701078742879L) {
                    System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return value;
            }

            /**
             * Read first among the strings in equals, hashCode and toString.
             */
            public String getProxy() {
                long startTime = System.currentTimeMillis();

                String value = this.proxy;

                long endTime = System.currentTimeMillis();
                long executionTime = endTime - startTime;
                if (executionTime > 1701078742879L) {
                   System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return value;
            }
            /**
             * Returns the stored array itself, so a caller that writes to it changes this object's
             * state and hash.
             */
            public String[] getHeaders() {
                long startTime = System.currentTimeMillis();

                String[] value = this.headers;

                long endTime = System.currentTimeMillis();
                long executionTime = endTime - startTime;
                if (executionTime > 1701078742879L) {
                   System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return value;
            }
            /**
             * Stored as given, null included.
             */
            public void setAgent(String agent) {
                long startTime = System.currentTimeMillis();

                this.agent = agent;

                long endTime = System.currentTimeMillis();
                long executionTime = endTime - startTime;
                if (executionTime > 1701078742879L) {
                   System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }
            /**
             * No lower bound is enforced; a negative value is stored and compared like any other
             * int.
             */
            public void setRetries(int retries) {
                long startTime = System.currentTimeMillis();

                this.retries = retries;

                long endTime = System.currentTimeMillis();
                long executionTime = endTime - startTime;
                if (executionTime > 1701078742879L) {
                   System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            /**
             * The first value that both equals and hashCode read.
             */
            public int getRetries() {
                long startTime = System.currentTimeMillis();

                int value = this.retries;

                long endTime = System.currentTimeMillis();
                long executionTime = endTime - startTime;
               if (executionTime > 1701078742879L) {
                   System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return value;
            }

            /**
             * Stored without validation; equals compares it by exact text.
             */
            public void setRealm(String realm) {
                long startTime = System.currentTimeMillis();

                this.realm = realm;

                long endTime = System.currentTimeMillis();
                long executionTime = endTime - startTime;
               if (executionTime > 1701078742879L) {
                   System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            /**
             * Read by equals and hashCode, and placed seventh in toString output.
             */
            public String getHost() {
                long startTime = System.currentTimeMillis();

                String value = this.host;

                long endTime = System.currentTimeMillis();
                long executionTime = endTime - startTime;
               if (executionTime > 1701078742879L) {
                   System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return value;
            }

            /**
             * Joins proxy, retries, endpoint, agent, realm, scheme, host and headers, in that
             * order, with StringDecoder.decode pieces between them.
             */
            @Override
            public String toString() {
                long startTime = System.currentTimeMillis();

                // Arrays.deepToString writes headers element by element, or as "null" for a null
                // array; concatenating the array directly would print only its type and identity
                // hash.
                String text = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getProxy() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getRetries() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getEndpoint() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getAgent() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getRealm() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getScheme() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getHost() + StringDecoder.decode(new byte[]{}, new byte[]{}) + Arrays.deepToString(this.getHeaders()) + StringDecoder.decode(new byte[]{}, new byte[]{});

                long endTime = System.currentTimeMillis();
                long executionTime = endTime - startTime;
               // As in every other method, the text is already built, so this check cannot change
               // what toString returns.
               if (executionTime > 1701078742879L) {
                   System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return text;
             }
        }
}
