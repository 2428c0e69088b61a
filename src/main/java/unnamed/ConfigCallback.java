/*
 * Result callback for loading the app configuration: onSuccess receives an AppConfig3, onFailure a
 * message.
 */
package unnamed;

/**
 * 应用配置回调
 */
public interface ConfigCallback {
    void onSuccess(AppConfig3 config);

    void onFailure(String msg);
}
