/*
 * Static helper for analytics events, page stay time and device fields. onEvent and recordEvent
 * first add a config tag to the "exfo" JSON in the map. They then send the event to the lazily
 * created StatsDelegate when StatsSwitch is on, and also to any registered listener when its own
 * switch is on. startTracking saves a session, a start time and the top activity's name, and
 * flushPageDuration later reports the stay as a bucketed duration and clears that state. Most
 * methods also advance the shared static counters flowState and flowToggle modulo 128, and several
 * pick a branch by their parity.
 */
package stats;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.media.AudioTrack;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;

import common.DurationFormatter;

import reporting.StatsSender;

import java.util.HashMap;
import java.util.Random;

import org.json.JSONObject;

import collector.StatsCollector;

import usage.SessionTimer;

import runtime.AppState;

import events.StatsListener;

import switches.StatsSwitch;

import adconfig.ConfigManager;

import log.AdLogger;

import tracking.StatsSession;

import decode.DecodeState;

public class StatsHelper2 {
    /**
     * Optional extra receiver set by setListener. It gets events in addition to the delegate and
     * is skipped while null.
     */
    public static StatsListener listener;
    public static StatsDelegate delegate;
    /**
     * Milliseconds at which startTracking began. flushPageDuration subtracts this from the current
     * time and then resets it to 0.
     */
    public static long startTime;
    public static String pageName;
    public static StatsSession currentTask;
    public static int decodeOffset = 1627516655;
    public static int decodeLengthBias = 123;
    public static int decodeCharBias = -1598736006;
    public static short[] decodeShorts;
    /**
     * flowState and flowToggle are computed from each other; for example, flowToggle 1 plus 65
     * gives flowState 66 in flushPageDuration.
     */
    public static int flowState;
    public static int flowToggle = 1;
    public static byte[] decodeBytes = {-15, 19, -19, 1, 20, -13, 0, 11, -19, 1, 5, 5, 0};

    // 解码内置的字符串常量
    public static String decodeString(int offset, int firstChar, int length, short shift, byte xorKey) {
        // Runs under DecodeState.lock because its working values (position, key, current and
        // previous character, index) are shared static fields in DecodeState. The character count
        // is length plus decodeLengthBias. Only when that sum is exactly -1 is the count read from
        // the table at decodeOffset plus offset.
        String result;
        synchronized (DecodeState.lock) {
            StringBuilder builder = new StringBuilder();
            int lengthBias = StatsHelper2.decodeLengthBias;
            int count = length + lengthBias;
            int zero = 0;
            int fromTable;
            if (count == -1) {
                fromTable = 1;
            } else {
                fromTable = 0;
            }
            if (fromTable != 0) {
                byte[] bytes = StatsHelper2.decodeBytes;
                if (bytes != null) {
                    count = (byte) (bytes[decodeOffset + offset] + lengthBias);
                } else {
                    count = (short) (decodeShorts[decodeOffset + offset] + lengthBias);
                }
            }
            // A count of zero or less skips the loop, so an empty string is returned.
            if (count > 0) {
                DecodeState.position = offset + count - 2 + decodeOffset + (fromTable != 0 ? 1 : zero);
                DecodeState.key = xorKey;
                // The first character is firstChar plus decodeCharBias. Each later character is
                // the previous one plus a table entry adjusted by shift and XORed with the key,
                // with the table read backwards from position.
                builder.append(DecodeState.current = (char) (firstChar + decodeCharBias));
                DecodeState.previous = DecodeState.current;
                DecodeState.index = 1;
                while (DecodeState.index < count) {
                    byte[] bytes = StatsHelper2.decodeBytes;
                    // decodeBytes is used when it is non-null; otherwise the same step reads
                    // decodeShorts.
                    if (bytes != null) {
                        byte value = bytes[DecodeState.position--];
                        DecodeState.current = (char) (DecodeState.previous + ((byte) (value + shift) ^ DecodeState.key));
                    } else {
                        short value = decodeShorts[DecodeState.position--];
                        DecodeState.current = (char) (DecodeState.previous + ((short) (value + shift) ^ DecodeState.key));
                    }
                    builder.append(DecodeState.current);
                    DecodeState.previous = DecodeState.current;
                    DecodeState.index++;
                }
            }
            result = builder.toString();
        }
        return result;
    }

    /**
     * 上报当前页面的停留时长，并清空记录的页面状态
     */
    public static void flushPageDuration() {
        int next = StatsHelper2.flowToggle + 65;
        flowState = next % 128;
        int parity = next % 2;
        // Stay time is converted to seconds (for example, 12500 ms becomes 12.5) and passed to
        // DurationFormatter with the thresholds listed, then reported against currentTask.
        long stayTime = System.currentTimeMillis() - startTime;
        StatsSender.reportStayDuration(currentTask, DurationFormatter.format(stayTime / 1000.0F,
                new float[]{1.0F, 2.0F, 3.0F, 4.0F, 5.0F, 6.0F, 7.0F, 8.0F, 9.0F, 10.0F, 11.0F, 12.0F, 13.0F, 14.0F,
                15.0F, 20.0F, 30.0F, 50.0F}));
        // Page state is cleared after reporting, so a later flush does not reuse this session or
        // page name.
        startTime = 0L;
        pageName = "";
        currentTask = null;
        int after = flowState + 47;
        StatsHelper2.flowToggle = after % 128;
        int afterParity = after % 2;
    }

    /**
     * 开始记录页面停留时长，保存任务、开始时间和当前Activity的类名
     *
     * @param task
     */
    public static void startTracking(StatsSession task) {
        int state = StatsHelper2.flowState;
        int next = state + 125;
        flowToggle = next % 128;
        int parity = next % 2;
        // A null session leaves all page state as it was.
        if (task == null) {
            state += 73;
            flowToggle = state % 128;
            int nullParity = state % 2;
            return;
        }
        int mode = task.getMode();
        int missing = 1;
        // Only a session whose mode is 1 is tracked; any other mode returns before any state is
        // written.
        if (mode != 1) {
            return;
        }
        // The session and start time are saved before the top activity is looked up.
        StatsHelper2.currentTask = task;
        startTime = System.currentTimeMillis();
        Activity activity = AppState.getInstance().getTopActivity();
        String name = "";
        if ((activity != null ? 0 : missing) != 0) {
            int check = flowToggle + 5;
            StatsHelper2.flowState = check % 128;
            if ((check % 2 != 0 ? 92 : 49) == 92) {
                try {
                    int trap = 37 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            }
        } else {
            // The fully qualified class name of the top activity becomes pageName.
            name = activity.getClass().getName();
        }
        pageName = name;
        int after = flowToggle + 101;
        StatsHelper2.flowState = after % 128;
        int afterParity = after % 2;
    }

    public static void onAppDestroy() {
        int next = flowToggle + 11;
        flowState = next % 128;
        int parity = next % 2;
        int zero = 0;
        if ((parity != 0 ? 1 : 0) != 1) {
            // With StatsSwitch off, only a log line is written and StatsCollector is not told
            // about the destroy.
            if ((StatsSwitch.isEnabled() ? 1 : zero) != 0) {
                StatsCollector.onAppDestroy();
                int after = flowToggle + 65;
                flowState = after % 128;
                int afterParity = after % 2;
                return;
            }
            AdLogger.log("SanStats.Helper", "SanStatsEnable is false and onAppDestroy return");
            return;
        }
        StatsSwitch.isEnabled();
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public static void recordEvent(Context context, String eventName, HashMap<String, String> exInfoMap) {
        // This runs before the switch check, so both the delegate and the listener receive the
        // added config tag.
        putCommonExtraInfo(exInfoMap);
        // With the switch off, the event is logged with its name and map text instead of being
        // sent; a null map logs as empty text.
        if ((StatsSwitch.isEnabled() ? 5 : 3) != 3) {
            getDelegate().onRandomEvent(context, eventName, exInfoMap);
        } else {
            StringBuilder builder = new StringBuilder().append("SanStatsEnable is false and onRandomEvent return for:")
                    .append(eventName).append(", info = ");
            String infoText;
            if ((exInfoMap == null ? 77 : 94) != 77) {
                infoText = exInfoMap.toString();
                int next = flowState + 115;
                flowToggle = next % 128;
                int parity = next % 2;
            } else {
                infoText = "";
            }
            AdLogger.log("SanStats.Helper", builder.append(infoText).toString());
            int after = flowState + 31;
            flowToggle = after % 128;
            int afterParity = after % 2;
        }
        // The listener is called regardless of the main switch. It needs only a non-null listener
        // and StatsSwitch.isListenerEnabled().
        if ((listener != null ? 60 : 16) == 60) {
            int next = flowToggle + 125;
            flowState = next % 128;
            int parity = next % 2;
            if (StatsSwitch.isListenerEnabled()) {
                listener.onRandomEvent(context, eventName, exInfoMap);
            }
        }
    }

    public static void putCommonExtraInfo(HashMap<String, String> exInfoMap) {
        int next = flowToggle + 113;
        flowState = next % 128;
        int parity = next % 2;
        // Without a config tag, the map is left untouched.
        if (!ConfigManager.hasConfigTag()) {
            return;
        }
        try {
            // An existing exfo value is parsed and extended rather than replaced; for example,
            // exfo {"a":1} becomes {"a":1,"config_tag":<current tag>}.
            String exfo = exInfoMap.get("exfo");
            JSONObject json;
            if (exfo != null) {
                json = new JSONObject(exfo);
            } else {
                json = new JSONObject();
            }
            json.put("config_tag", ConfigManager.getConfigTag());
            exInfoMap.put("exfo", json.toString());
        } catch (Exception e) {
            // A null map, or an exfo value that is not valid JSON, ends up here. The error is
            // logged and the map keeps its earlier contents.
            AdLogger.log("SanStats.Helper", "#putCommonExtraInfoToInfoMap:" + e.getMessage());
            return;
        }
        int after = flowState + 53;
        flowToggle = after % 128;
        int afterParity = after % 2;
    }

    public static void setListener(StatsListener statsListener) {
        int next = flowToggle + 73;
        flowState = next % 128;
        int marker = next % 2 != 0 ? 25 : 5;
        StatsHelper2.listener = statsListener;
        if (marker != 25) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public static boolean sampleRandom(int cSample) {
        int next = flowToggle + 79;
        flowState = next % 128;
        // Counter parity picks the numerator. randomChance(0, n) can never hit, because nextInt
        // never returns a negative value. randomChance(1, n) can hit only on a draw of 0, which is
        // a 1-in-n chance, for example 1 in 100 for cSample 100.
        boolean ret = (next % 2 != 0 ? 0 : 1) != 1 ? randomChance(0, cSample) : randomChance(1, cSample);
        int after = flowToggle + 73;
        flowState = after % 128;
        int afterParity = after % 2;
        return ret;
    }

    public static String getPageName() {
        int state = StatsHelper2.flowState;
        int next = state + 121;
        flowToggle = next % 128;
        int parity = next % 2;
        // pageName keeps the name set by startTracking until flushPageDuration resets it to "".
        String name = StatsHelper2.pageName;
        int after = state + 49;
        flowToggle = after % 128;
        if ((after % 2 == 0 ? 1 : 0) != 1) {
            return name;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public static StatsDelegate getDelegate() {
        int next = flowToggle + 3;
        flowState = next % 128;
        int parity = next % 2;
        // The delegate is created on first use and reused after that.
        if (delegate == null) {
            delegate = new StatsDelegate();
            int after = flowState + 51;
            flowToggle = after % 128;
            int afterParity = after % 2;
        }
        return delegate;
    }

    public static String getNetworkType(Pair<Boolean, Boolean> pair) {
        if (pair == null) {
            int state = StatsHelper2.flowState;
            int next = state + 125;
            flowToggle = next % 128;
            if ((next % 2 == 0 ? 0 : 1) != 1) {
                try {
                    int trap = 74 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            }
            state += 125;
            flowToggle = state % 128;
            int parity = state % 2;
            return null;
        }
        // Wi-Fi is checked first, so a pair with both flags true gives "Wifi". A true first flag
        // alone gives "Data", and neither flag gives "No network".
        if (pair.second.booleanValue()) {
            return "Wifi";
        }
        if ((pair.first.booleanValue() ? 0 : 1) != 1) {
            int next = flowToggle + 3;
            StatsHelper2.flowState = next % 128;
            if (next % 2 != 0) {
                try {
                    int trap = 68 / 0;
                    return "Data";
                } catch (Throwable e) {
                    throw e;
                }
            }
            return "Data";
        }
        return "No network";
    }

    public static StatsListener getListener() {
        int next = flowState + 111;
        flowToggle = next % 128;
        if ((next % 2 == 0 ? 20 : 80) == 80) {
            // Returns the delegate, creating it if needed, not the listener field.
            return getDelegate();
        }
        getDelegate();
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public static boolean randomChance(int numerator, int denominator) {
        // Draws a value from 0 to denominator minus 1; nextInt throws IllegalArgumentException for
        // a denominator of zero or less. A hit also needs the updated flowState to be even, so a
        // draw below numerator alone is not enough.
        int value = new Random().nextInt(denominator);
        boolean hit = false;
        if (value < numerator) {
            int next = flowToggle + 121;
            flowState = next % 128;
            if ((next % 2 != 0 ? 0 : 60) == 60) {
                hit = true;
            }
        } else {
            int next = flowState + 35;
            flowToggle = next % 128;
            int parity = next % 2;
        }
        return hit;
    }

    public static void onEvent(Context context, String eventName, HashMap<String, String> exInfoMap) {
        // Mirrors recordEvent, except that it calls onEvent rather than onRandomEvent on the
        // delegate and the listener.
        putCommonExtraInfo(exInfoMap);
        if (StatsSwitch.isEnabled()) {
            int next = flowState + 87;
            flowToggle = next % 128;
            int parity = next % 2;
            getDelegate().onEvent(context, eventName, exInfoMap);
        } else {
            AdLogger.log("SanStats.Helper",
                    new StringBuilder().append("SanStatsEnable is false and onEvent return for:").append(eventName)
                    .append(", info = ").append((exInfoMap == null ? 20 : 38) != 38 ? "" : exInfoMap.toString()).toString());
            int after = flowState + 107;
            flowToggle = after % 128;
            int afterParity = after % 2;
        }
        if ((listener != null ? 0 : 1) == 0) {
            int next = flowState + 89;
            flowToggle = next % 128;
            int parity = next % 2;
            if ((StatsSwitch.isListenerEnabled() ? 80 : 22) != 22) {
                listener.onEvent(context, eventName, exInfoMap);
            }
        }
    }

    public static void putDeviceInfo(String nameKey, HashMap<String, String> appendInfo) {
        int next = flowToggle + 23;
        flowState = next % 128;
        int parity = next % 2;
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        float minVolume = AudioTrack.getMinVolume();
        // The key is produced by decodeString from arguments derived from these runtime results
        // and the constant calls below, and nameKey is stored as its value. The key is interned.
        appendInfo.put(decodeString(-1627516654 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                1598736111 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1), -110 - Color.argb(0, 0, 0, 0),
                (short) View.resolveSizeAndState(0, 0, 0), (byte) KeyEvent.getDeadChar(0, 0)).intern(), nameKey);
        // Thresholds are in seconds, from 3600 (one hour) to 259200 (three days).
        float[] thresholds = {3600.0f, 21600.0f, 43200.0f, 86400.0f, 172800.0f, 259200.0f};
        long activeTime = SessionTimer.getStartTime();
        String elapsed;
        // A session start time of 0 is reported as "-1". Otherwise the elapsed time is converted
        // to seconds before formatting; for example, a start 7200000 ms ago becomes 7200.
        if ((activeTime == 0L ? 23 : 67) != 23) {
            elapsed = DurationFormatter.format((System.currentTimeMillis() - activeTime) / 1000.0F, thresholds);
        } else {
            int after = flowToggle + 115;
            flowState = after % 128;
            int afterParity = after % 2;
            elapsed = "-1";
        }
        appendInfo.put("al_utl", elapsed);
        // Both counts are stored as decimal strings.
        appendInfo.put("gp_ic", "" + SessionTimer.getGpCount());
        appendInfo.put("other_ic", "" + SessionTimer.getOtherCount());
    }
}
