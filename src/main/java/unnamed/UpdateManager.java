/*
 * Holds the parts of the app-update flow and hands each one out: the check request, the executor,
 * the parser, the version decision, the dialog, the notifier, the download and the install. A
 * getter returns the part set through its setter, or a default when that field is null.
 * getInstance gives one shared configuration, while createConfig gives a separate one that starts
 * with every field unset. Setters return the same object, so calls chain. No call order is needed,
 * but a default check request can only be built once the app context is available.
 */
package unnamed;

import com.syvetor.basis.net.download.update.NotificationInstallCreator;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The app's update configuration: where the check asks, and which parts check, parse, decide, show, download
 * and install. Each AdRequestBuilder takes its parts from here unless it is given its own.
 */
public final class UpdateManager {
    /**
     * The instance getInstance returns each time; settings made on it are seen by every caller of
     * getInstance.
     */
    private static final UpdateManager DEFAULT = new UpdateManager();
    /** Where the app's backend answers the update check. */
    public static final String UPDATE_PATH = "update/check";

    /**
     * Null until setParent is called or getParent first runs; it is the only field a getter fills
     * in itself.
     */
    private Executor parent;
    private HttpRequestBuilder checkEntity;
    private Class<? extends AdReceiver> dialogClass;
    private Class<? extends AdDownloadTask> parserClass;
    private Scheduler updateParser;
    private ResultChecker installCallback;
    private ItemFilter updateStrategy;
    private AdPresenter promptHandler;
    private AdRequestBase uiHandler;
    private AdActionHandler notifier;
    private ActivityListener activityListener;
    private ApkFileChecker httpManager;
    private AbstractAdRequester downloadManager;
    private LoadCallback4 resultCallback;
    private DownloadListener2 downloadListener;

    public static UpdateManager getInstance() {
        return DEFAULT;
    }

    public static UpdateManager createConfig() {
        return new UpdateManager();
    }

    /**
     * The first call while unset creates a cached thread pool and stores it, so later calls get
     * the same executor; after setParent(null) the next call creates a new pool.
     */
    public Executor getParent() {
        if (parent == null) {
            parent = Executors.newCachedThreadPool();
        }
        return parent;
    }

    /**
     * Returns this so a configuration can be built in one chain, such as
     * createConfig().setUrl(url).setParent(executor).
     */
    public UpdateManager setParent(Executor parent) {
        this.parent = parent;
        return this;
    }

    /** The check request; by default the update address of the app's backend. */
    public HttpRequestBuilder getCheckEntity() {
        if (checkEntity == null) {
            // While unset, each call builds a new builder and does not store it; the URL is the
            // host string for the app context with UPDATE_PATH appended, read through
            // ActivityTracker at call time.
            return new HttpRequestBuilder().setUrl(HostConfig.getHost(ActivityTracker.getInstance().getAppContext()) + UPDATE_PATH);
        }
        return checkEntity;
    }

    public UpdateManager setCheckEntity(HttpRequestBuilder checkEntity) {
        this.checkEntity = checkEntity;
        return this;
    }

    /**
     * Replaces any request set earlier, including one from setCheckEntity, with a bare builder
     * that holds only this URL.
     */
    public UpdateManager setUrl(String url) {
        this.checkEntity = new HttpRequestBuilder().setUrl(url);
        return this;
    }

    public Class<? extends AdReceiver> getDialogClass() {
        // Returns a class object rather than an instance; UpdateCheckWorker.class when unset.
        return dialogClass != null ? dialogClass : UpdateCheckWorker.class;
    }

    public UpdateManager setDialogClass(Class<? extends AdReceiver> dialogClass) {
        this.dialogClass = dialogClass;
        return this;
    }

    public Class<? extends AdDownloadTask> getParserClass() {
        return parserClass != null ? parserClass : ApkDownloadWorker.class;
    }

    public UpdateManager setParserClass(Class<? extends AdDownloadTask> parserClass) {
        this.parserClass = parserClass;
        return this;
    }

    public Scheduler getUpdateParser() {
        // Unlike getParent, this getter and the defaulting getters after it build a new default
        // object on every call while their field is null. Two calls therefore return different
        // instances, and passing null to the matching setter brings the default back.
        return updateParser != null ? updateParser : new UpdateAnswerParser();
    }

    public UpdateManager setUpdateParser(Scheduler updateParser) {
        this.updateParser = updateParser;
        return this;
    }

    public ResultChecker getInstallCallback() {
        return installCallback != null ? installCallback : new VersionFilter();
    }

    public UpdateManager setInstallCallback(ResultChecker installCallback) {
        this.installCallback = installCallback;
        return this;
    }

    /** By default the user is asked before the update and before the install. */
    public ItemFilter getUpdateStrategy() {
        if (updateStrategy != null) {
            return updateStrategy;
        }
        // The default says yes to showing the dialog for any UpdateInfo, never reports the dialog
        // as disabled, and keeps the listener enabled; it is a new anonymous object on each call.
        return new ItemFilter() {
            @Override
            public boolean shouldShowDialog(UpdateInfo info) {
                return true;
            }

            @Override
            public boolean isDialogDisabled() {
                return false;
            }

            @Override
            public boolean isListenerEnabled() {
                return true;
            }
        };
    }

    public UpdateManager setUpdateStrategy(ItemFilter updateStrategy) {
        this.updateStrategy = updateStrategy;
        return this;
    }

    public AdPresenter getPromptHandler() {
        return promptHandler != null ? promptHandler : new UpdateDialog();
    }

    public UpdateManager setPromptHandler(AdPresenter promptHandler) {
        this.promptHandler = promptHandler;
        return this;
    }

    public AdRequestBase getUiHandler() {
        return uiHandler != null ? uiHandler : new DownloadNotifier();
    }

    public UpdateManager setUiHandler(AdRequestBase uiHandler) {
        this.uiHandler = uiHandler;
        return this;
    }

    public AdActionHandler getNotifier() {
        return notifier != null ? notifier : new NotificationInstallCreator();
    }

    public UpdateManager setNotifier(AdActionHandler notifier) {
        this.notifier = notifier;
        return this;
    }

    public ActivityListener getActivityListener() {
        return activityListener != null ? activityListener : new CacheDirFileFactory();
    }

    public UpdateManager setActivityListener(ActivityListener activityListener) {
        this.activityListener = activityListener;
        return this;
    }

    public ApkFileChecker getHttpManager() {
        return httpManager != null ? httpManager : new ApkVerifyTask();
    }

    public UpdateManager setHttpManager(ApkFileChecker httpManager) {
        this.httpManager = httpManager;
        return this;
    }

    public AbstractAdRequester getDownloadManager() {
        return downloadManager != null ? downloadManager : new ApkInstallStrategy();
    }

    public UpdateManager setDownloadManager(AbstractAdRequester downloadManager) {
        this.downloadManager = downloadManager;
        return this;
    }

    public LoadCallback4 getResultCallback() {
        // Has no default, so this returns null until setResultCallback is given one, and callers
        // must allow for that.
        return resultCallback;
    }

    public UpdateManager setResultCallback(LoadCallback4 resultCallback) {
        this.resultCallback = resultCallback;
        return this;
    }

    public DownloadListener2 getDownloadListener() {
        // Like the result callback, this has no fallback and stays null until setDownloadListener
        // is called.
        return downloadListener;
    }

    public UpdateManager setDownloadListener(DownloadListener2 downloadListener) {
        this.downloadListener = downloadListener;
        return this;
    }
}
