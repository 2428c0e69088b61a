/*
 * Empty ResultCallback: all three callbacks do nothing, so subclasses override only the ones they
 * need.
 */
package unnamed;

/**
 * ResultCallback 的空实现，子类只覆盖关心的回调
 */
public class LoginListenerAdapter implements ResultCallback {
    @Override
    public void onResult(AuthResult result) {
    }

    @Override
    public void onError(String error) {
    }

    @Override
    public void onCancel() {
    }
}
