/*
 * Handles an uncaught exception by building a report from the exception text and each stack frame
 * on its own line. It logs the report, sends it to StatTracker as a CRASH event and then kills the
 * process.
 */
package app.system;

import android.os.Process;

import app.common.Analytics.StatTracker;
import app.launch.LogUtil;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    @Override
    public void uncaughtException(Thread t, Throwable e) {
        StackTraceElement[] arr = e.getStackTrace();
        StringBuilder report = new StringBuilder(e.toString());
        if (arr != null && arr.length > 0) {
            for (StackTraceElement stackTraceElement : arr) {
                report.append("\n");
                report.append(stackTraceElement.toString());
            }
        }
        LogUtil.error("OwnUncaughtExceptionHandler",report.toString());
        StatTracker.getInstance().track("OwnUncaughtExceptionHandler",
                "OwnUncaughtExceptionHandler", "CRASH", -1, "", report.toString());
        // The process ends here, so no other exception handler runs after the report.
        Process.killProcess(Process.myPid());
    }
}
