/*
 * Collects the collaborators for one update request through fluent setters, then hands itself to
 * the AdTaskDispatcher singleton. Every getter except getTask fills an unset field from the
 * UpdateManager factory on first read, so a setter takes effect only if it is called before that
 * read, and a later setter replaces a value already filled. A HandlerChain made in the constructor
 * serves as both the download listener and the load callback, and starts with the factory's
 * listeners. dispatch wires a task into the chain and marks the request started, which is what
 * lets cancel reach that task.
 */
package unnamed;

public class AdRequestBuilder {
   private Class<? extends AdDownloadTask> targetClass;
   private Scheduler scheduler;
   private ResultChecker executor;
   private Class<? extends AdReceiver> receiverClass;
   private HttpRequestBuilder converter;
   private ApkFileChecker listener;
   private ItemFilter cacheStore;
   private AdActionHandler options;
   private AdPresenter interceptor;
   private AbstractAdRequester strategy;
   private AdRequestBase parent;
   private AbstractUpdateDaemon task;
   /**
    * Set only by dispatch; publish leaves it false, so cancel does nothing after publish alone.
    */
   private boolean started;
   private ActivityListener dispatcher;
   private UpdateManager factory;
   /**
    * The same object is returned by both getCallback and getChain; it is created once in the
    * constructor and only reconfigured afterwards.
    */
   private HandlerChain chain;

   public Class<? extends AdReceiver> getDialogClass() {
      if (this.receiverClass == null) {
         this.receiverClass = this.factory.getDialogClass();
      }

      return this.receiverClass;
   }

   public Scheduler getUpdateParser() {
      if (this.scheduler == null) {
         this.scheduler = this.factory.getUpdateParser();
      }

      return this.scheduler;
   }

   public ItemFilter getCacheStore() {
      if (this.cacheStore == null) {
         this.cacheStore = this.factory.getUpdateStrategy();
      }

      return this.cacheStore;
   }

   public AdRequestBase getParent() {
      if (this.parent == null) {
         this.parent = this.factory.getUiHandler();
      }

      return this.parent;
   }

   public AdActionHandler getOptions() {
      if (this.options == null) {
         this.options = this.factory.getNotifier();
      }

      return this.options;
   }

   public boolean isStarted() {
      return this.started;
   }

   /**
    * Unlike the other getters, the default here is a new NoOpDownloadListener rather than a value
    * from the factory.
    */
   public AbstractUpdateDaemon getTask() {
      if (this.task == null) {
         this.task = new NoOpDownloadListener();
      }

      return this.task;
   }

   public AdPresenter getInterceptor() {
      if (this.interceptor == null) {
         this.interceptor = this.factory.getPromptHandler();
      }

      return this.interceptor;
   }

   public ActivityListener getDispatcher() {
      if (this.dispatcher == null) {
         this.dispatcher = this.factory.getActivityListener();
      }

      return this.dispatcher;
   }

   public AdRequestBuilder setConverter(HttpRequestBuilder converter) {
      this.converter = converter;
      return this;
   }

   public AdRequestBuilder setParent(AdRequestBase parent) {
      this.parent = parent;
      return this;
   }

   public AdRequestBuilder setReceiverClass(Class<? extends AdReceiver> receiverClass) {
      this.receiverClass = receiverClass;
      return this;
   }

   public AdRequestBuilder setDispatcher(ActivityListener dispatcher) {
      this.dispatcher = dispatcher;
      return this;
   }

   public AbstractAdRequester getStrategy() {
      if (this.strategy == null) {
         this.strategy = this.factory.getDownloadManager();
      }

      return this.strategy;
   }

   public ResultChecker getExecutor() {
      if (this.executor == null) {
         this.executor = this.factory.getInstallCallback();
      }

      return this.executor;
   }

   public HttpRequestBuilder getConverter() {
      if (this.converter == null) {
         this.converter = this.factory.getCheckEntity();
      }

      return this.converter;
   }

   public AdRequestBuilder setExecutor(ResultChecker executor) {
      this.executor = executor;
      return this;
   }

   public AdRequestBuilder setListener(ApkFileChecker listener) {
      this.listener = listener;
      return this;
   }

   /**
    * Relies on dispatch having assigned task through getTask before setting started, so task is
    * non-null here unless setTask(null) was called afterwards.
    */
   public void cancel() {
      if (this.started) {
         this.task.clearUpdater();
      }

   }

   public AdRequestBuilder setOptions(AdActionHandler options) {
      this.options = options;
      return this;
   }

   public AdRequestBuilder setScheduler(Scheduler scheduler) {
      this.scheduler = scheduler;
      return this;
   }

   /**
    * Runs the request without the task setup of dispatch: no task is attached to the chain and
    * started is left unchanged.
    */
   public void publish() {
      AdTaskDispatcher.getInstance().runLegacyTask(this);
   }

   public final UpdateManager getFactory() {
      return this.factory;
   }

   /**
    * Replaces any converter, whether set or lazily filled, with a fresh HttpRequestBuilder pointed
    * at the given url.
    */
   public AdRequestBuilder withConverterName(String url) {
      this.converter = (new HttpRequestBuilder()).setUrl(url);
      return this;
   }

   public static AdRequestBuilder withFactory(UpdateManager factory) {
      return new AdRequestBuilder(factory);
   }

   /**
    * Private, so instances come only from withFactory or create. The chain starts with the
    * factory's result callback and download listener, which setChain and setCallback restore when
    * given null.
    */
   private AdRequestBuilder(UpdateManager factory) {
      this.factory = factory;
      this.chain = new HandlerChain();
      this.chain.setLoadCallback(factory.getResultCallback());
      this.chain.setDownloadListener(factory.getDownloadListener());
   }

   public ApkFileChecker getListener() {
      if (this.listener == null) {
         this.listener = this.factory.getHttpManager();
      }

      return this.listener;
   }

   /**
    * A null callback resets the slot to the factory's result callback instead of clearing it.
    */
   public AdRequestBuilder setChain(LoadCallback4 callback) {
      if (callback == null) {
         this.chain.setLoadCallback(this.factory.getResultCallback());
      } else {
         this.chain.setLoadCallback(callback);
      }

      return this;
   }

   public AdRequestBuilder setTargetClass(Class<? extends AdDownloadTask> targetClass) {
      this.targetClass = targetClass;
      return this;
   }

   /**
    * Order matters: the task is configured with this builder and the delay, then attached to the
    * chain so events reach it. started is set before the hand-off, so a cancel issued while the
    * task runs finds it.
    */
   public void dispatch(long delay) {
      AbstractUpdateDaemon task = this.getTask();
      task.setRestartConfig(this, delay);
      this.chain.setTask(task);
      this.started = true;
      AdTaskDispatcher.getInstance().runLegacyTask(this);
   }

   public AdRequestBuilder setTask(AbstractUpdateDaemon task) {
      this.task = task;
      return this;
   }

   public DownloadListener2 getCallback() {
      return this.chain;
   }

   public LoadCallback4 getChain() {
      return this.chain;
   }

   /**
    * Null restores the factory's download listener, the same as setChain does for the load
    * callback.
    */
   public AdRequestBuilder setCallback(DownloadListener2 listener) {
      if (listener == null) {
         this.chain.setDownloadListener(this.factory.getDownloadListener());
      } else {
         this.chain.setDownloadListener(listener);
      }

      return this;
   }

   public AdRequestBuilder setCacheStore(ItemFilter cacheStore) {
      this.cacheStore = cacheStore;
      return this;
   }

   public AdRequestBuilder setStrategy(AbstractAdRequester strategy) {
      this.strategy = strategy;
      return this;
   }

   public Class<? extends AdDownloadTask> getTargetClass() {
      if (this.targetClass == null) {
         this.targetClass = this.factory.getParserClass();
      }

      return this.targetClass;
   }

   /**
    * Shortcut for withFactory with the UpdateManager singleton.
    */
   public static AdRequestBuilder create() {
      return withFactory(UpdateManager.getInstance());
   }

   public AdRequestBuilder setInterceptor(AdPresenter interceptor) {
      this.interceptor = interceptor;
      return this;
   }
}
