package process;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import appcontext.AppContextHolder;

public final class ProcessUtils {
    private ProcessUtils() {
    }

    /** The name of the process with this pid, or null when it isn't known. */
    public static String getProcessNameByPid(int pid) {
        if (pid == Process.myPid() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        ActivityManager manager = (ActivityManager) AppContextHolder.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null && manager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return null;
    }

    /** The name of this process (the package name when it isn't known). */
    public static String getProcessName(Context context) {
        return resolveProcessName(context, getProcessNameByPid(Process.myPid()));
    }

    /** The given process name, or the main process's (the package name) when there is none. */
    public static String resolveProcessName(Context context, String processName) {
        return TextUtils.isEmpty(processName) ? context.getPackageName() : processName;
    }
}
