/*
 * One-method hook through which a loaded source receives a version string.
 */
package unnamed;

/** 加载完成的广告源：记下所在缓存给它的算法版本（AdLoadStrategyFactory 调用）。 */
public interface AdSourceHolder {

    void setAlgVersion(String algVersion);
}
