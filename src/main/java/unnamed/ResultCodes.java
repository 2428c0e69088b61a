/*
 * Holds three integer result codes shared through this interface.
 */
package unnamed;

/**
 * 结果码常量接口
 */
public interface ResultCodes {
    int CODE_FIRST = 10102;
    int CODE_SECOND = 10103;
    int CODE_THIRD = 10129;
}
