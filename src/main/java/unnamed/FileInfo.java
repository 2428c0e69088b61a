/*
 * Plain holder of a file's verified flag and its size.
 */
package unnamed;

/**
 * 远程配置里附带的文件信息：是否已校验、大小。
 */
public class FileInfo {
    public boolean verified;
    public long fileSize;
}
