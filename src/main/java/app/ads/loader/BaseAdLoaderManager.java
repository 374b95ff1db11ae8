/*
 * Drives one ad placement's load from start to finish. load() obtains a placement strategy and
 * checks placement capping and pacing; loadNextItem and loadNext then pick strategy items and
 * start each one on a background task through a MediationLoader created by reflection. Each item's
 * result returns through the internal adLoadListener, which stores successful ads and calls
 * triggerOnSpotCallback. That method either starts further items or, once every item is done,
 * marks the request finished, reports it and notifies the observer once. The flags loadFinished,
 * notified and destroyPending order completion against destroy, which is deferred until the
 * observer has been notified.
 */
package app.ads.loader;

import util.ReflectUtils;

import android.content.Context;

import androidx.annotation.Nullable;

import com.san.ads.AdError;
import com.san.ads.AdFormat;
import com.san.ads.core.AdLoadStrategy;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import ad.AdReportManager;

import strategy.AdRequestInfo;
import strategy.PlacementStrategyFactory;

import core.AdItem;
import core.BackgroundTask;
import core.LoadConfig;
import core.TaskExecutor;

import report.AdReporter;

import api.AdLoadListener;
import api.LoadedAd;
import api.MediationLoader;

import storage.AdStorage;
import storage.CappingChecker;
import storage.PacingChecker;

import log.AdLogger;

public abstract class BaseAdLoaderManager {

    public final Context context;

    /**
     * Per-request strategy; null before the first load and after all items die, and most methods
     * return early or treat the request as finished while it is null.
     */
    public AdRequestInfo placementStrategy;
    public String placementId;
    /**
     * START_LOAD and START_LOAD_IN_TIME enable the cached-ad shortcut in isStartLoad and the
     * start-load report; triggerOnSpotCallback sets it back to DEFAULT when the placement ends.
     */
    public AdLoadStrategy.AdLoadTiming loadTiming = AdLoadStrategy.AdLoadTiming.DEFAULT;
    public LoadConfig loadConfig;
    /**
     * Built once by initListener and handed to every MediationLoader, so all item results funnel
     * through it; destroy clears it.
     */
    public AdLoadListener adLoadListener;
    /**
     * Caller's listener, reached only through notifyObserver and at most once per request.
     */
    public AdLoadListener observer;
    public Map<String, String> extras;
    public AdFormat adFormat;
    public AtomicBoolean loading = new AtomicBoolean(false);
    /**
     * Best ad so far: onLoadSucceeded replaces it only when it is null or the new ad isBetterThan
     * it, and fetchCachedAd reloads it from AdCacheManager when it is null or invalid.
     */
    public volatile LoadedAd cachedAd;
    /**
     * Time of the last callback that advanced the load; triggerOnSpotCallback ignores callbacks
     * within 50 ms of it.
     */
    public long lastCallbackTime = 0;

    /**
     * Set by the first loadNextItem pass of a request and zeroed by reset; used only to log
     * elapsed times.
     */
    public long startTime;

    /**
     * Flips to true once per request in triggerOnSpotCallback; afterwards loadNext starts nothing,
     * cancel does nothing and load creates a new strategy.
     */
    public final AtomicBoolean loadFinished = new AtomicBoolean(false);
    /**
     * Becomes true when the observer callback actually runs; destroy does its work only after
     * that.
     */
    public final AtomicBoolean notified = new AtomicBoolean(false);
    /**
     * Records a destroy requested before notification, so the observer task can finish it
     * afterwards.
     */
    public final AtomicBoolean destroyPending = new AtomicBoolean(false);

    /**
     * Set when every item has died; cancel then only calls destroy.
     */
    public boolean destroyed;

    /**
     * Cleared by the first isStartLoad call even when no cached ad is used; reset sets it back.
     */
    public final AtomicBoolean firstAttempt = new AtomicBoolean(true);//仅首次请求是true

    /**
     * Input table for decodeText, read from index offset*4+4 onward.
     */
    public static final byte[] encodedKeyBytes = {112, 6, -39, -74, -21, 2, -22, -5, -2, -3, 46, -61, -20, -7, -14, 7, -17, -14, 62, -29, -52, -7, -14, 7, -27, -4};
    public static final int loadTimeoutSeconds = 20;

    public BaseAdLoaderManager(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    //解码 encodedKeyBytes 中的文本
    public static String decodeText(short seed, int offset, short length) {
        // Output length is length*2+23, for example 23 bytes when length is 0; the first byte
        // comes from seed and each later byte is the previous value minus the next table entry
        // minus 8, cut to a byte.
        int size = length * 2 + 23;
        byte[] data = encodedKeyBytes;
        int value = 97 - seed * 3;
        // With offset 0 and size 23, the loop reads entries 4 through 25, the last index of the
        // 26-entry table.
        int index = offset * 4 + 4;
        byte[] out = new byte[size];
        int last = size - 1;
        int pos;
        if (data == null) {
            value = index + -value - 8;
            index++;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            out[pos] = (byte) value;
            if (pos == last) {
                // The two-argument byte constructor uses 0 as the high byte, so each output byte
                // becomes one char in the range 0 to 255.
                return new String(out, 0);
            }
            pos++;
            value = value + -data[index] - 8;
            index++;
        }
    }

    //初始监听
    private void initListener() {

        // Only the first call builds the listener and clears loadFinished and notified; later
        // calls leave those flags as they are.
        if (adLoadListener != null) {
            return;
        }

        loadFinished.set(false);
        notified.set(false);

        adLoadListener = new AdLoadListener() {

            @Override
            public void onLoadFailed(AdError spotError) {
                // Whole-load failures go through the same path as item results, so they may start
                // the next items instead of ending the request.
                triggerOnSpotCallback(null, spotError);
            }

            @Override
            public void onItemLoadFailed(AdItem item, AdError adError) {

                checkAnchor(item, adError);
                super.onItemLoadFailed(item, adError);

            }

            @Override
            public void onItemLoaded(AdItem item, LoadedAd loadedAd) {

                checkAnchor(item, null);
                super.onItemLoaded(item, loadedAd);
            }

            // Logs the time since startTime and tells the strategy that an anchor item ended,
            // whether it succeeded or failed.
            public final void checkAnchor(AdItem item, AdError adError) {
                AdLogger.debug("BaseAdLoaderManager", item.getLogTag() + "#checkAnchor(callback) duration = " + (System.currentTimeMillis() - startTime) + " " + (adError == null ? "succeed" : adError));
                if (item.isAnchor() && placementStrategy != null) {
                    placementStrategy.onAnchorFinished();
                }
            }

            @Override
            public void onLoadSucceeded(LoadedAd loadedAd) {
                // Every successful ad goes into the shared cache under placementId, even one that
                // does not replace cachedAd.
                AdCacheManager.getInstance().put(placementId, loadedAd);
                if (loadedAd != null && (cachedAd == null || loadedAd.isBetterThan(cachedAd))) {
                    cachedAd = loadedAd;
                }

                triggerOnSpotCallback(loadedAd, null);
            }
        };
    }

    //创建 MediationLoader：反射
    public MediationLoader createMediationLoader(Context context, String className, String placementId) {
        // Any exception, such as a missing class or no matching constructor, is logged and yields
        // null, which loadItem treats as an unsupported item.
        try {
            // 反射得到 MediationLoader 的具体实现类
            return (MediationLoader) ReflectUtils.createInstance(className, new Object[]{context, placementId}, new Class[]{Class.forName(decodeText((byte) 0, (byte) 0, (byte) 0)), String.class});

        } catch (Exception e) {
            AdLogger.warn("BaseAdLoaderManager", "createMediationLoader " + e);
        }

        return null;

    }

    /**
     * Restores the per-request flags and timers only; the strategy, cachedAd and listeners are
     * left untouched.
     */
    public void reset() {
        notified.set(false);
        destroyPending.set(false);
        loading.set(false);
        loadFinished.set(false);
        firstAttempt.set(true);

        startTime = 0;
        lastCallbackTime = 0;
        destroyed = false;
    }

    public void finishLoad() {
        // Reports whatever the cache holds with fromRequest false, or NO_FILL when the cache is
        // empty.
        notifySuccess(false);
    }

    /**
     * Empty hook, called with the source load time of an ad that arrives while items are still
     * outstanding.
     */
    public void onItemFinished(long time) {
    }

    //加载下一个Item
    public synchronized void loadNextItem() throws AdError {

        // A null, invalid or completed strategy, or one with no pending or unfinished item, ends
        // the request here.
        boolean finished = isAllItemsFinished();

        if (finished) {
            AdLogger.debug("BaseAdLoaderManager", String.format("%s will break this request, as all items have finished", getTag()));
            finishLoad();
            return;
        }

        AdRequestInfo strategy = placementStrategy;
        if (strategy != null) {
            // Called on every pass, not only the first.
            strategy.onRequestStart();
        }

        // Only the first pass sets the start time, so logged durations cover the whole request.
        if (startTime == 0) {
            startTime = System.currentTimeMillis();
        }

        strategy = placementStrategy;
        // A true result means the cached ad was already delivered through notifySuccess, so no
        // item is started.
        if (isStartLoad(strategy != null && strategy.isImmediateLoad())) {
            return;
        }

        if (placementStrategy != null) {
            loadNext(true);
        }

        // The result is ignored; the base version always returns false.
        shouldSkipNext();
    }

    /**
     * 加载
     */
    public synchronized void loadNext(boolean shouldLoadNext) {

        // Once the request has finished, late callbacks cannot start new items.
        if (placementStrategy == null || loadFinished.get()) {
            return;
        }

        // The resume path (false) first ends the request when nothing is left to load.
        if (!shouldLoadNext) {

            if (isAllItemsFinished()) {

                finishLoad();

                return;
            }
        }

        boolean isStartLoad = placementStrategy.isImmediateLoad();

        boolean started = isStartLoad(isStartLoad);
        if (started) {
            return;
        }

        List<AdItem> items = placementStrategy.nextItems(shouldLoadNext);

        boolean loading = false;

        // A lone dirty item ends a non-immediate load with state 2; an immediate load just returns
        // and leaves it to later callbacks.
        if (items.size() == 1 && items.get(0).isDirty()) {

            if (!placementStrategy.isImmediateLoad()) {

                //只有一个dirty对象,下个循环进入finish逻辑
                placementStrategy.setState(2);
                AdLogger.debug("BaseAdLoaderManager", String.format("%s #dirty finished with %s", getTag(), items.get(0)));
                finishLoad();
            }

            return;
        }

        for (AdItem item : items) {
            if (loadItem(item)) {
                loading = true;
            }
        }

        // If no item started but some are still outstanding, the request waits for their callbacks
        // rather than finishing.
        if (!loading && isAllItemsFinished()) {
            finishLoad();

        }
    }

    public synchronized void resumeLoad() {
        loadNext(false);
    }

    public boolean shouldSkipNext() {
        return false;
    }

    public boolean loadItem(AdItem item) {
        // Only pending items start; the result tells whether a background load was submitted.
        if (placementStrategy == null || item == null || !item.isPending()) {
            return false;
        }

        // Capping is checked before pacing, so an item that is both capped and paced gets state 7
        // and the capping error. Each rejection is reported through the listener, which can move
        // on to the next items.
        if (CappingChecker.isItemCapped(context, item.getCappingKey(), item.getSpotId(), true)) {

            item.setState(7);

            AdLoadListener listener = adLoadListener;
            if (listener != null) {
                listener.onItemLoadFailed(item, AdError.CAPPING_SPOT_ERROR);
            }
            return false;
        }

        if (PacingChecker.isItemPaced(context, placementId, item.getSpotId())) {

            item.setState(6);

            AdLoadListener listener = adLoadListener;
            if (listener != null) {
                listener.onItemLoadFailed(item, AdError.PACING_SPOT_ERROR);
            }
            return false;
        }

        // The loader class depends on both the item and the strategy's format key.
        String className = item.getLoaderClassName(placementStrategy.getFormatKey());

        MediationLoader mediationLoader = createMediationLoader(context, className, item.getUnitId());

        if (mediationLoader == null) {
            AdLogger.debug("BaseAdLoaderManager",
                    String.format("%s NONSUPPORT, cannot create a correct mediation", item.getLogTag()));

            item.setState(3);

            AdReporter.reportUnsupported(context, item, AdError.UN_SUPPORT_TYPE_ERROR);
            AdLoadListener listener = adLoadListener;
            if (listener != null) {
                listener.onItemLoadFailed(item, AdError.UN_SUPPORT_TYPE_ERROR);
            }
            return false;
        }

        // The listener, config, state 1 and extras are all set before submission, so they are in
        // place when load(item) runs on the worker thread.
        mediationLoader.setAdLoadListener(adLoadListener);
        item.setLoadConfig(loadConfig);
        item.setState(1);
        item.setExtras(extras);

        AdLogger.debug("BaseAdLoaderManager", String.format("%s#doLoadItem with %s on [%s]", item.getLogTag(), className, (System.currentTimeMillis() - startTime)));

        // Runs at priority 4, and the item request is recorded in storage on the worker thread
        // just before the mediation load starts.
        TaskExecutor.getInstance().submitWithPriority(new BackgroundTask() {
            @Override
            public void execute() {

                AdLogger.debug("BaseAdLoaderManager", String.format("%s#doLoadItem(Thread) with %s on [%s]", item.getLogTag(), className, (System.currentTimeMillis() - startTime)));

                AdStorage.getInstance(context).recordItemRequest(placementId, item.getSpotId());
                mediationLoader.load(item);

            }
        }, 4);

        return true;
    }

    /**
     * 是否直接用缓存广告返回结果
     */
    public final boolean isStartLoad(boolean isStartLoad) {

        // Runs on every call, so only the first call in a request sees isFirst true; for example
        // the call in loadNextItem consumes it, and the one inside loadNext right after sees
        // false.
        boolean isFirst = firstAttempt.compareAndSet(true, false);

        if (!isStartLoad && isStartLoadTiming(loadTiming)) {

            LoadedAd loadedAd = fetchCachedAd();

            // The shortcut needs a valid cached ad whose source has not expired.
            if (loadedAd != null && !loadedAd.getSource().isExpired()) {

                AdRequestInfo strategy = placementStrategy;
                if (strategy != null) {
                    if (isFirst) {
                        strategy.setFirstResult(cachedAd.getAdInfo());
                    }
                    // Inside the wait interval, items still load; with the base interval of 0 the
                    // elapsed time is never below it, so the cached ad is used at once with
                    // strategy state 2.
                    if (System.currentTimeMillis() - strategy.getStartLoadTime() < getWaitInterval()) {
                        return false;
                    }
                    strategy.setState(2);
                }
                // The ad is flagged as coming from a request only on the first attempt.
                notifySuccess(isFirst);
                return true;

            }
        }

        return false;
    }

    public long getWaitInterval() {
        return 0L;
    }

    public void onAdLoadError(AdError adError) {

        AdLogger.debug("BaseAdLoaderManager", String.format("%s #onAdLoadError %s", getTag(), adError));

        // The error goes through onLoadFailed into triggerOnSpotCallback; it is dropped if the
        // listener is null, as before initListener or after destroy.
        AdLoadListener listener = adLoadListener;
        if (listener != null) {
            listener.onLoadFailed(adError);
        }
    }

    public void notifySuccess(boolean fromRequest) {

        LoadedAd loadedAd = fetchCachedAd();

        if (loadedAd == null) {
            AdLogger.debug("BaseAdLoaderManager", String.format("%s #onAdLoadError NO FILL", getTag()));
            onAdLoadError(AdError.NO_FILL);
            return;
        }

        // A successful ad goes through the listener's onLoadSucceeded, which caches it again and
        // runs triggerOnSpotCallback.
        loadedAd.setFromRequest(fromRequest);

        AdLoadListener listener = adLoadListener;

        if (listener != null) {
            listener.onLoadSucceeded(loadedAd);
        }
    }

    public final LoadedAd fetchCachedAd() {
        if (cachedAd == null || !cachedAd.isValid()) {
            cachedAd = AdCacheManager.getInstance().get(placementId);
        }
        return cachedAd;
    }

    public final void notifyObserver(final LoadedAd ad, final AdError error) {

        // This check only skips needless submissions; the compareAndSet inside the task makes sure
        // a single delivery wins.
        if (observer != null && !notified.get()) {
            TaskExecutor.getInstance().submit(new BackgroundTask.Simple() {
                @Override
                public void onRun() {

                    // Read once: once notified is set, a destroy on another thread clears the field.
                    AdLoadListener listener = observer;
                    if (listener == null || !notified.compareAndSet(false, true)) {
                        return;
                    }

                    AdLogger.debug("BaseAdLoaderManager", String.format("%s will notify observer with %s, duration = %s", getTag(),
                            (ad != null ? "succeed, [" + ad.getAdInfo() + "]" : error), (System.currentTimeMillis() - startTime)));

                    try {
                        if (ad != null) {
                            listener.onLoadSucceeded(ad);
                        } else {
                            listener.onLoadFailed(error);
                        }

                    } catch (Throwable t) {
                        // Observer exceptions are reported and not rethrown, so the finally block
                        // still runs.
                        AdReporter.reportCallbackError(context, placementId, placementId, t);
                    } finally {
                        // Finishes a destroy requested before notification; notified is true by
                        // now, so destroy goes through.
                        if (destroyPending.get()) {
                            destroy();
                        }
                    }
                }
            });
        }
    }

    public final synchronized void triggerOnSpotCallback(@Nullable LoadedAd loadedAd, AdError spotError) {
        boolean finished = isAllItemsFinished();

        if (!finished) {

            // For example, a second item failure 20 ms after an accepted one starts no further
            // items.
            if ((System.currentTimeMillis() - lastCallbackTime) < 50) {
                return;
            }

            AdLogger.debug("BaseAdLoaderManager", String.format("%s#triggerOnSpotCallback will start next item with adError = %s", getTag(), spotError));

            lastCallbackTime = System.currentTimeMillis();

            if (loadedAd != null) {
                onItemFinished(loadedAd.getSource().getLoadTime());
            }

            try {
                loadNextItem();
            } catch (AdError error) {
                onAdLoadError(error);
            }

            return;
        }

        // The compareAndSet makes the finishing work run once per request, however many callbacks
        // arrive after all items are done.
        if (loadFinished.compareAndSet(false, true)) {

            if (cachedAd != null && cachedAd.isFastReturn()) {
                AdLogger.debug("BaseAdLoaderManager", String.format("%s has FastReturn load of placement", getTag()));
            } else {
                AdLogger.debug("BaseAdLoaderManager", String.format("%s has finished load of placement " + (cachedAd == null ? "with no result" : "with CachedAd"), getTag()));
            }

            AdRequestInfo strategy = placementStrategy;
            if (strategy != null) {
                // State 2 means the request ended with an ad, 3 without one.
                strategy.setState(cachedAd == null ? 3 : 2);
            }

            PlacementStrategyFactory.getInstance().remove(placementId);
            AdLoadStateTracker.setLoading(placementId, false);

            // The observer gets cachedAd, which may be null, together with the error of the
            // callback that finished the request.
            notifyObserver(cachedAd, spotError);

            if (isStartLoadTiming(loadTiming)) {
                AdReporter.reportStartLoad(placementStrategy, cachedAd, cachedAd == null ? 0 : 1, null);
            }
            AdReporter.reportLoadResult(placementStrategy, cachedAd == null ? 0 : 1, cachedAd, null);

        }

        AdRequestInfo strategy = placementStrategy;
        // Checked on every callback once items are done; when no item is alive the strategy is
        // dropped and destroy runs, which defers itself until the observer has been notified.
        if (strategy != null && !strategy.hasAliveItems()) {

            AdLogger.debug("BaseAdLoaderManager", String.format("%s has finished of placement and all item step into death", getTag()));

            if (cachedAd == null || !cachedAd.isFastReturn()) {
                AdReporter.reportPlacementEnd(placementStrategy);
            }

            loadTiming = AdLoadStrategy.AdLoadTiming.DEFAULT;
            placementStrategy = null;
            destroyed = true;
            destroy();
        }
    }

    /**
     * @return 返回是否所有的Item都已经请求完成，包括全死
     */
    public boolean isAllItemsFinished() {
        // Without a usable strategy, the request counts as finished.
        if (placementStrategy == null || placementStrategy.isInvalid() || placementStrategy.isCompleted()) {
            return true;
        }

        boolean available = true;

        List<AdItem> items = placementStrategy.getPrimaryItems();

        boolean hasAdLine = false;

        // An item is outstanding if it is pending or not done; null items are skipped, secondary
        // items are checked only when no primary item is outstanding, and empty lists count as
        // finished.
        for (AdItem item : items) {
            if (item != null && (item.isPending() || !item.isDone())) {
                hasAdLine = true;
                break;
            }
        }

        if (hasAdLine) {
            return false;
        }


        items = placementStrategy.getSecondaryItems();

        for (AdItem item : items) {
            if (item != null && (item.isPending() || !item.isDone())) {

                available = false;
                break;
            }
        }

        return available;

    }

    public void cancel(String msg) {

        // Once every item has died, cancel only retries destroy.
        if (destroyed) {
            destroy();
            return;
        }

        if (!loadFinished.get()) {

            // A clicked item, or a missing strategy, ends the request with the cached result
            // instead of a cancel error.
            if (hasClickable()) {

                finishLoad();

            } else {
                // Marked failed, so the error ends the load and reaches the observer instead of
                // starting the next item.
                AdRequestInfo strategy = placementStrategy;
                if (strategy != null) {
                    strategy.setState(3);
                }
                onAdLoadError(AdError.CANCEL_ERROR.setErrorMessage(msg));
            }
        }

    }


    public void load() {

        // The listener has to exist before any item or error callback can arrive.
        initListener();

        // A finished load's strategy may still hold alive items; a new load takes a new one.
        if (placementStrategy == null || loadFinished.get()) {
            //获取 placement 策略
            placementStrategy = PlacementStrategyFactory.getInstance().create(placementId, adFormat);
            // A new strategy starts with fresh flags, so loadFinished no longer blocks loading.
            reset();
        }

        // A null or invalid strategy fails the request with PARAMETER_ERROR and, when present,
        // state 3.
        if (placementStrategy == null || placementStrategy.isInvalid()) {

            if (placementStrategy != null) {
                placementStrategy.setState(3);
            }

            AdLogger.debug("BaseAdLoaderManager", String.format("%s failed with PlacementStrategy = null, pls check if the placementId is correct, or contact with AM", getTag()));
            AdLogger.info(String.format("Please check if the placementId[%s] is correct, or contact with AM", placementId));
            onAdLoadError(AdError.PARAMETER_ERROR);
            return;
        }

        //设置加载参数
        placementStrategy.setLoadTiming(loadTiming);
        placementStrategy.setAdFormat(adFormat);
        placementStrategy.setLoadConfig(loadConfig);
        placementStrategy.setExtras(extras);

        loading.set(true);
        AdReportManager.recordRequest(placementStrategy);


        try {
            //检查 placement 能否加载
            checkCapping();
        } catch (AdError spotError) {
            // State 3 makes the capping error end the request instead of starting items.
            placementStrategy.onLoadBlocked();
            placementStrategy.setState(3);
            onAdLoadError(spotError);
            return;
        }

        // A new request is recorded only after the capping and pacing checks pass.
        AdStorage.getInstance(context).newRequest(placementId);

        try {
            //load item
            loadNextItem();

        } catch (AdError spotError) {
            onAdLoadError(spotError);
        }

    }

    /**
     * 获取日志标识
     *
     * @return tag
     */
    public String getTag() {
        // Yields "placementId#strategyName", or "placementId#NilStrategy" while there is no
        // strategy.
        return placementId + "#" + (placementStrategy == null ? "NilStrategy" : placementStrategy.getStrategyName());
    }

    public void checkCapping() throws AdError {

        // Placement capping is checked before pacing, and a non-null strategy is required; load
        // calls this only after validating it.
        if (CappingChecker.isPlacementCapped(context, placementStrategy.getPlacementId(), true)) {
            throw AdError.CAPPING_PLACEMENT_ERROR;
        }

        if (PacingChecker.isPlacementPaced(context, placementStrategy.getPlacementId())) {
            throw AdError.PACING_PLACEMENT_ERROR;
        }
    }

    public boolean isLoading() {
        return loading.get();
    }

    /**
     * Marks the manager as loading without starting any load.
     */
    public BaseAdLoaderManager markLoading() {
        loading.set(true);

        return this;
    }

    public final boolean isStartLoadTiming(AdLoadStrategy.AdLoadTiming loadTiming) {
        return (loadTiming == AdLoadStrategy.AdLoadTiming.START_LOAD || loadTiming == AdLoadStrategy.AdLoadTiming.START_LOAD_IN_TIME);
    }

    /**
     * Also updates the current strategy, so a request already running uses the new timing.
     */
    public BaseAdLoaderManager setLoadTiming(AdLoadStrategy.AdLoadTiming loadTiming) {

        if (placementStrategy != null) {
            placementStrategy.setLoadTiming(loadTiming);
        }

        this.loadTiming = loadTiming;
        return this;
    }

    /**
     * 设置广告类型
     */
    public BaseAdLoaderManager setAdFormat(AdFormat adFormat) {
        this.adFormat = adFormat;
        return this;
    }


    public BaseAdLoaderManager setObserver(AdLoadListener listener) {
        observer = listener;
        return this;
    }

    /**
     * 扩展配置
     */
    public BaseAdLoaderManager setExtras(Map<String, String> extras) {
        this.extras = extras;
        return this;
    }

    /**
     * 加载配置
     */
    public BaseAdLoaderManager setLoadConfig(LoadConfig loadConfig) {
        this.loadConfig = loadConfig;
        return this;
    }

    /**
     * A missing strategy counts as clickable; otherwise any clicked item, primary or secondary,
     * makes the result true.
     */
    public synchronized boolean hasClickable() {

        boolean clicked = false, hasClick = placementStrategy == null;

        if (!hasClick) {

            for (AdItem item : placementStrategy.getPrimaryItems()) {
                if (item != null && item.isClicked()) {
                    clicked = true;
                    break;
                }
            }

            hasClick = clicked;
            if (!clicked) {
                for (AdItem item : placementStrategy.getSecondaryItems()) {
                    if (item != null && item.isClicked()) {
                        hasClick = true;
                        break;
                    }
                }
            }
        }

        return hasClick;
    }

    public void destroy() {
        AdLogger.debug("BaseAdLoaderManager", String.format("%s #onDestroy called", getTag()));

        // Before the observer has been notified, destroy only marks itself pending and
        // notifyObserver's task completes it later.
        if (!notified.get()) {
            destroyPending.set(true);
            return;
        }

        // Releases the strategy and reports the placement end only while some item is still alive;
        // the strategy reference itself is kept.
        if (placementStrategy != null && placementStrategy.hasAliveItems()) {
            placementStrategy.release();
            AdReporter.reportPlacementEnd(placementStrategy);
        }

        // With the listeners cleared, later item callbacks and errors reach neither this manager's
        // logic nor the observer.
        adLoadListener = null;
        observer = null;

        reset();

        AdLogger.debug("BaseAdLoaderManager", String.format("%s #onDestroy executed", getTag()));
    }
}
