/** Stand-in for CacheWebView's CacheType (ren.yale.android.cachewebviewlib): how a web resource may be cached
 * (NORMAL: by the HTTP cache headers; FORCE: kept regardless of them). */
package ren.yale.android.cachewebviewlib;

public enum CacheType {
    NORMAL,
    FORCE
}
