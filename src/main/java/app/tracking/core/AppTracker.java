/*
 * Builds every tracking component once, in dependency order, handing the same Settings instance to
 * most of them and later storing the dispatcher, retry policy and sender back on it. API key and
 * app id come from the arguments or, when null, from configuration; if either is still missing,
 * sending is disabled. Construction ends by queueing an InitTask on the sender's worker thread and
 * opening that thread's gate so its queue starts running.
 */
package app.tracking.core;

import android.content.Context;

import app.tracking.core.device.DeviceInfo;
import app.tracking.core.limit.RequestLimiter;
import app.tracking.core.repository.EventRepository;
import app.tracking.core.retry.RetryPolicy;

import java.util.Objects;
import java.util.Random;

public class AppTracker {
    public AppTracker(Context context, String apiKey, String appId, boolean initOption) {
        // Later steps store the dispatcher, retry policy and sender on this object, so components
        // built before those lines receive it with those fields not yet set.
        Settings s = new Settings();
        this.settings = s;
        SettingsLoader settingsLoader = new SettingsLoader(context, s);
        s.verbose = settingsLoader.getBoolean("net.singular.verbose", false);
        s.logToConsole = settingsLoader.getBoolean("net.singular.log_to_console", false);
        // One limiter instance is handed to the repository, EventSender and RequestSender, so all
        // three work against the same object.
        RequestLimiter requestLimiter = new RequestLimiter(9);
        this.requestLimiter = requestLimiter;
        this.random = new Random();
        this.deviceInfo = new DeviceInfo(context);
        this.storage = new Storage(context, s);
        this.eventRepository = new EventRepository(s, requestLimiter, settingsLoader);
        this.installTracker = new InstallTracker(context, s);
        // saverThread and networkThread each start their own HandlerThread, whose queue stays held
        // until that worker's gate semaphore is released.
        WorkerThread saverThread = new WorkerThread("saverThread", s);
        this.saverThread = saverThread;
        this.networkThread = new WorkerThread("networkPostable", s);
        EventDispatcher eventDispatcher = new EventDispatcher(saverThread, this);
        this.dispatcher = eventDispatcher;
        s.dispatcher = eventDispatcher;
        RetryPolicy retryPolicy = new RetryPolicy(300, 3);
        this.retryPolicy = retryPolicy;
        s.retryPolicy = retryPolicy;
        SessionManager sessionManager = new SessionManager(s, this.installTracker, settingsLoader, eventDispatcher);
        this.sessionManager = sessionManager;
        this.eventProcessor = new EventProcessor(this, this.eventRepository, s, settingsLoader);
        // EventSender and RequestSender need each other, so the sender is built first and its
        // requestSender field is filled in once RequestSender exists.
        EventSender eventSender = new EventSender(sessionManager, this.eventRepository, this.eventProcessor, this.requestLimiter, this.networkThread, this.saverThread, eventDispatcher,  this.random, retryPolicy, s);
        this.eventSender = eventSender;
        this.requestSender = new RequestSender(s, eventSender, this.requestLimiter, this.saverThread, eventDispatcher, this);
        InitConfig initConfig = new InitConfig(s, context, this.deviceInfo, this.requestSender, eventDispatcher, settingsLoader, this.storage, this, initOption);
        initConfig.apiKey = apiKey;
        initConfig.appId = appId;

        eventSender.requestSender = this.requestSender;
        eventSender.initConfig = initConfig;
        eventSender.enabled = true;
        eventSender.busy = false;
        eventSender.batchSize = 100;
        // Values not passed in are read from the app's configuration
        if (appId == null) {
            initConfig.appId = initConfig.settingsLoader.getString("net.singular.app_id", "appId", "getAppId", true);
        }
        if (initConfig.apiKey == null) {
            initConfig.apiKey = initConfig.settingsLoader.getString("net.singular.api_key", "apiKey", "getApiKey", true);
        }
        initConfig.settingsLoader.getString("net.singular.default_currency", "currency", "getDefaultCurrency", false);
        String sandboxValue = initConfig.settingsLoader.getString("net.singular.sandbox", "sandbox", "getSandboxValue", false);
        if (sandboxValue != null) {
            // Any value other than a case-insensitive "true" sets sandbox to false, e.g. "TRUE"
            // gives true and "yes" gives false; when the key is absent the field keeps its
            // InitConfig value.
            initConfig.sandbox = sandboxValue.equalsIgnoreCase("true");
        }
        initConfig.firstUploadDelayMillis = initConfig.settingsLoader.getLong("net.singular.first_upload_delay_millis");
        initConfig.normalUploadDelayMillis = initConfig.settingsLoader.getLong("net.singular.normal_upload_delay_millis");
        // Checked after both sources were tried; with either id still null the sender is disabled,
        // though the init task below is still queued.
        if (initConfig.appId == null || initConfig.apiKey == null) {
            eventSender.enabled = false;
        }
        eventSender.initialized = false;
        // A zero delay still lands behind the ThreadReadyTask posted when the worker was built, so
        // InitTask waits for the release below.
        eventSender.workerThread.handler.postDelayed(new InitTask(eventSender, initConfig), 0L);
        // Lets the worker thread start processing its queue
        eventSender.workerThread.ready.release();
        eventSender.callback = new SenderCallback(eventSender);
        s.eventSender = this.eventSender;
        Objects.requireNonNull(this.eventProcessor);
    }
    public WorkerThread saverThread;
    public DeviceInfo deviceInfo;
    public EventDispatcher dispatcher;
    public RequestLimiter requestLimiter;

    public Random random;
    public RequestSender requestSender;
    public EventRepository eventRepository;
    public SessionManager sessionManager;
    public EventProcessor eventProcessor;
    public EventSender eventSender;
    public RetryPolicy retryPolicy;
    public Settings settings;
    public Storage storage;
    public WorkerThread networkThread;
    public InstallTracker installTracker;
}
