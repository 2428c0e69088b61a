/*
 * Starts ad tasks on an executor taken from the request builder. Each run creates a listener
 * delegate and instantiates, by reflection, the class the builder names. It then wires the
 * request, config and delegate into that instance and hands it to the parent executor of the
 * builder's factory. runTask uses the target class and an update-info callback, while
 * runLegacyTask uses the dialog class and only the builder.
 */
package unnamed;

/**
 * The executor of task
 */
public final class AdTaskDispatcher {
    private static AdTaskDispatcher instance;

    private AdTaskDispatcher() {
    }

    /**
     * Creates the single instance on the first call and returns that same instance afterwards.
     */
    public static AdTaskDispatcher getInstance() {
        if (instance == null) {
            instance = new AdTaskDispatcher();
        }
        return instance;
    }

    public void runTask(UpdateInfo processUpdateInfo, final AdRequestBuilder provider) {
        final DelegatingAdListener delegate = new DelegatingAdListener();
        delegate.setRequest(provider);
        delegate.setCallback(processUpdateInfo);
        AdDownloadTask task;
        try {
            // newInstance needs an accessible no-argument constructor. Any failure, including a
            // class that is not an AdDownloadTask, is rethrown unchecked with the class name in
            // the message.
            task = (AdDownloadTask) provider.getTargetClass().newInstance();
        } catch (Exception e) {
            throw new RuntimeException(
                    String.format("Could not create instance for %s", provider.getTargetClass().getCanonicalName()), e);
        }
        task.setRequest(processUpdateInfo);
        task.setConfig(provider);
        task.setCallback(delegate);
        provider.getFactory().getParent().execute(task);
    }

    public void runLegacyTask(final AdRequestBuilder provider) {
        final ListenerDelegate delegate = new ListenerDelegate();
        delegate.setProvider(provider);
        // onRetry is called on the delegate before the receiver instance is created.
        delegate.onRetry();
        AdReceiver bridge;
        try {
            bridge = (AdReceiver) provider.getDialogClass().newInstance();
        } catch (Exception e) {
            throw new RuntimeException(
                    String.format("Could not create instance for %s", provider.getDialogClass().getCanonicalName()), e);
        }
        bridge.setRequest(provider);
        bridge.setDelegate(delegate);
        provider.getFactory().getParent().execute(bridge);
    }
}
