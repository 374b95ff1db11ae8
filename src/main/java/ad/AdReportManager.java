/*
 * Turns stored ad event records into a plain-text self-check report, and also sends or stores
 * single ad events. getAdTasks queries AdDataManager for the types in adTypes, converts each
 * record through AdTaskFactory and sorts the tasks by creation time. buildGroups keeps the
 * AdRequestTask entries, orders them by request time and then by adTypes position, and buckets
 * them by pid, rid or sid, or puts them all in one group. reportAll deletes the "self_checker"
 * file and then appends one section per grouping mode, so the file holds only the latest run.
 * reportRequestHandle sends an AD_RequestHandle_S event to StatsCollector, and recordRequest
 * stores an AD_StartLoad record for later reports.
 */
package ad;

import appcontext.AppContextHolder;
import common.SdkInfo;

import log.AdLogger;

import com.telvolor.wallpaper.controler.StatsCollector;

import adconfig.AdRequestInfo;

import install.PlayStoreInfo;

import runtime.AsyncTask;
import core.TaskExecutor;

import adtask.AdDataManager;
import adtask.AdEventRecord;
import adtask.AdGroup;
import adtask.AdRequestTask;
import adtask.AdTask;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 广告上报管理类，将adtask中的数据分组写入自检文件，并上报广告埋点
 */
public class AdReportManager {

    /**
     * Position in this array is the tie-break order used by compareAdType, so AD_StartLoad sorts
     * before AD_RequestHandle_S, which sorts before AD_RequestHandle.
     */
    public static final String[] adTypes = {"AD_StartLoad", "AD_RequestHandle_S", "AD_RequestHandle"};
    public static final List<String> adTypeList = Arrays.asList(adTypes);

    @Nullable
    public static List<AdTask> getAdTasks() {
        List<AdEventRecord> adEventRecords = AdDataManager.getInstance().query("1000", adTypes);
        // An empty query can return null instead of an empty list; either gives null here, and
        // buildGroups checks for both.
        if (adEventRecords == null || adEventRecords.size() == 0) {
            return null;
        }

        // AdTaskFactory returns null for event types it does not map, and those records are
        // dropped, so this list can be shorter than the query result.
        List<AdTask> adTasks = new ArrayList<>(adEventRecords.size());
        for (AdEventRecord record : adEventRecords) {
            AdTask task = AdTaskFactory.create(record);
            if (task != null) {
                adTasks.add(task);
            }
        }

        // 按照创建时间升序
        Collections.sort(adTasks, (task1, task2) -> compareByCreateTime(task1, task2));

        return adTasks;
    }

    public static int compareByCreateTime(AdTask task1, AdTask task2) {
        long t1 = task1.createTime;
        long t2 = task2.createTime;
        // A comparator must return an int, so the long difference is reduced to -1, 0 or 1; for
        // example, createTime 5000 against 3000 gives 1.
        return (t1 == t2) ? 0 : (t1 - t2 > 0) ? 1 : -1;
    }

    // 按类型顺序排序，if equal,0 else return a type index - b type index
    public static int compareAdType(String a, String b) {
        // A type outside adTypes compares equal to every type, so such tasks keep their earlier
        // relative order, because Collections.sort is stable. For example, "AD_StartLoad" against
        // "AD_RequestHandle" gives 0 - 2 = -2.
        if (adTypeList.contains(a) && adTypeList.contains(b)) {
            int indexA = adTypeList.indexOf(a);
            int indexB = adTypeList.indexOf(b);

            return indexA - indexB;
        }

        return 0;
    }

    //将任务按类型进行分组
    @NonNull
    public static List<AdGroup> buildGroups(String by) {
        // A null or empty mode falls back to "et". Because "et" matches none of sid, pid or rid,
        // that mode puts every task into one group.
        if (TextUtils.isEmpty(by)) {
            by = "et";
        }
        final List<AdGroup> groups = new ArrayList<>();
        List<AdTask> adTasks = getAdTasks();
        if (adTasks == null || adTasks.isEmpty()) {
            return groups;
        }


        // The casts in compareTasks and in the grouping loop need AdRequestTask, so any other task
        // is removed in place before sorting.
        for (Iterator<AdTask> itr = adTasks.iterator(); itr.hasNext(); ) {
            if (!(itr.next() instanceof AdRequestTask)) {
                itr.remove();
            }
        }
        if (adTasks.isEmpty()) {
            return groups;
        }

        // 按请求时间、类型升序
        Collections.sort(adTasks, (a, b) -> compareTasks(a, b));

        boolean isBySID = "sid".equalsIgnoreCase(by);
        boolean isByPID = "pid".equalsIgnoreCase(by);
        boolean isByRID = "rid".equalsIgnoreCase(by);
        boolean isGrouped = isBySID || isByPID || isByRID;


        String groupKey;
        Map<String, AdGroup> groupMap = new HashMap<>();
        // For pid, rid or sid, each distinct value gets its own group, named mode + "_" + value;
        // for example, pid "p1" gives "pid_p1". Any other mode uses the shared key "def", giving
        // "et_def". A null id is a valid HashMap key and yields a name ending in "_null".
        for (AdTask t : adTasks) {
            if (isGrouped) {
                AdRequestTask at = (AdRequestTask) t;
                if (isByPID) {
                    groupKey = at.pid;
                } else if (isByRID) {
                    groupKey = at.rid;
                } else {
                    groupKey = at.sid;
                }
            } else {
                groupKey = "def";
            }

            AdGroup group = groupMap.get(groupKey);
            if (group == null) {
                group = new AdGroup(by + "_" + groupKey);
                groupMap.put(groupKey, group);
            }

            group.add((AdRequestTask) t);
        }

        // HashMap values come out in no defined order, so the sort on AdGroup.time below is what
        // gives the groups their order.
        groups.addAll(groupMap.values());

        // sorted by group time
        Collections.sort(groups, (a, b) -> compareGroups(a, b));
        if (groupMap.size() == 0) {
            return new ArrayList<>();
        }

        return groups;
    }

    public static int compareTasks(AdTask a, AdTask b) {
        AdRequestTask ar1 = (AdRequestTask) a;
        AdRequestTask ar2 = (AdRequestTask) b;
        // When request times are equal, type order decides. For example, an AD_StartLoad and an
        // AD_RequestHandle both at 1000 ms give -2, so the load start comes first.
        long dt = ar1.requestTime - ar2.requestTime;
        if (dt == 0) {
            return compareAdType(a.eventType, b.eventType);
        }
        return dt > 0 ? 1 : -1;
    }

    public static int compareGroups(AdGroup a, AdGroup b) {
        long t1 = a.time;
        long t2 = b.time;
        return (t1 == t2) ? 0 : (t1 - t2 > 0) ? 1 : -1;
    }


    public static void reportAll(Context context) {
        // The file must be deleted first because writeCheckerFile appends. The four modes then
        // each add one "mode\n[...]\n" section, in the order et, pid, rid, sid.
        AsyncTask task = new AsyncTask() {
            @Override
            public void execute() {
                AdReportManager.cleanCheckerFile(context);
                String [] modes = {"et", "pid", "rid", "sid"};
                for (String mode : modes) {
                    List<AdGroup> groups = buildGroups(mode);
                    writeReport(context, mode, groups);

                }
            }
        };

        // On the main thread, the queries and file writes are handed to TaskExecutor. From any
        // other thread, the task's run method is called directly on that thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            TaskExecutor.getInstance().submit(task);
        } else {
            task.run();
        }
    }

    @SuppressWarnings("unchecked")
    public static void writeReport(Context context, String header, List groups) {
        // This only forwards: the raw List is passed on as List<AdGroup>, which is why the
        // unchecked warning is suppressed.
        buildAndWriteReport(context, header, groups);
    }

    public static void buildAndWriteReport(Context context, String prefix, List<AdGroup> groups) {

        // A null list writes nothing, while an empty list still writes the prefix and empty
        // brackets, for example "pid\n[]\n".
        if (groups == null) {
            return;
        }
        // 256 characters per group is only the starting capacity; the builder grows as needed.
        StringBuilder sb = new StringBuilder(groups.isEmpty() ? 16 : groups.size() * 256);
        sb.append(prefix);
        sb.append("\n[");
        for (AdGroup group : groups) {
            // Each group adds its toString output, with no separator between groups.
            sb.append(group);
        }
        sb.append("]\n");
        writeCheckerFile(context, sb.toString());
    }

    public static void clearCacheAsync(Context context) {
        // This always goes through the executor, even when called off the main thread. Stored
        // records are cleared before the file is deleted.
        TaskExecutor.getInstance().submit(new AsyncTask() {
            @Override
            public void execute() {
                AdDataManager.getInstance().clear();
                AdReportManager.cleanCheckerFile(context);
            }
        });
    }

    public static void setEnabled(boolean enable) {
        AdDataManager.setEnabled(enable);
    }

    public static void reportRequestHandle(final AdRequestInfo adInfo) {

        if (adInfo == null) {
            return;
        }

        // A LinkedHashMap keeps the keys in the order they are put below.
        HashMap<String, String> extraInfo = new LinkedHashMap<>();
        try {
            extraInfo.put("sdk_version", SdkInfo.getVersion());
            extraInfo.put("is_from_gp", PlayStoreInfo.isFromPlayStore());
            long now = System.currentTimeMillis();
            // st is the current time in milliseconds, while et is fixed at "-1" and duration at
            // "0".
            extraInfo.put("st", String.valueOf(now));
            extraInfo.put("et", "-1");
            extraInfo.put("duration", "0");
            extraInfo.put("pid", adInfo.getPid());
            extraInfo.put("sid", adInfo.getSid());
            extraInfo.put("rid", adInfo.getRid());
            extraInfo.put("load_strategy", adInfo.getLoadStrategy().getName());
            extraInfo.put("rld", adInfo.getReloadStrategy().getName());
            extraInfo.put("load_mode", adInfo.getLoadMode().getName());
            // Milliseconds since PlayStoreInfo's start time; for example, now 10000 and start 4000
            // give "6000".
            extraInfo.put("ast", String.valueOf(now - PlayStoreInfo.getStartTime()));
            extraInfo.put("lfo", adInfo.getLfo());
            extraInfo.put("ad_type", adInfo.getAdType());
            extraInfo.put("sub_tab_name", adInfo.getSubTabName());
        } catch (Exception e) {
            // If any getter throws, the keys already put are kept, and the event below is still
            // sent with that partial map.
            AdLogger.log("SANAutomator", "AD_RequestHandle_S error : " + e.getMessage());
        }

        StatsCollector.onTaggedEvent(AppContextHolder.getContext(), "AD_RequestHandle_S", "test", extraInfo);
    }

    /**
     * Records the start of a placement's load (placement, request and session ids) as an
     * AD_StartLoad event, which the self-check file reports.
     */
    public static void recordRequest(strategy.AdRequestInfo request) {
        // sid comes from the SDK session, not from the request.
        HashMap<String, String> values = new HashMap<>();
        values.put("pid", request.getPlacementId());
        values.put("rid", request.getRequestId());
        values.put("sid", SdkInfo.getSessionId());
        AdDataManager.getInstance().record("AD_StartLoad", values);
    }


    public static void writeCheckerFile(Context cxt, String content) {
        // MODE_APPEND adds to any existing self_checker file in the app's private files directory,
        // which is the same file deleteCheckerFile removes. Each call writes the content plus a
        // trailing "\r\n", and any failure is swallowed, so a report can end up partial.
        try (FileOutputStream fos = cxt.openFileOutput("self_checker", Context.MODE_APPEND)) {
            // getBytes encodes with the platform default charset.
            fos.write(content.getBytes());
            fos.write("\r\n".getBytes());
        } catch (Exception e) {
            // 写入失败时忽略
        }
    }

    /**
     * Same effect as deleteCheckerFile; this is the name reportAll and clearCacheAsync call.
     */
    public static void cleanCheckerFile(Context cxt) {
        deleteCheckerFile(cxt);
    }

    public static void deleteCheckerFile(Context cxt) {
        try {
            File f = new File(cxt.getFilesDir(), "self_checker");
            // A missing file is not an error: delete returns false, and that result is ignored.
            f.delete();
        } catch (Exception e) {
        }
    }
}
