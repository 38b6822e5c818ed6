/*
 * Pairs a config with process details that are built once, while holder.b is false, and kept in
 * the static iz0.d. The first caller finds the pid and process name; Application.getProcessName is
 * used from API 28, older versions use a name built from the pid.
 */
package unnamed;

import android.app.Application;
import android.os.Build;

public final class ProcessInfoHolder {
    public static final ProcessInfoHolder DEFAULT;
    public final KoinModuleLambda config;
    public final ThreadLocalCache process;

    static {
        iz0 holder = iz0.c;
        DEFAULT = new ProcessInfoHolder(holder, new KoinModuleLambda((byte) 11));
    }

    public ProcessInfoHolder(iz0 holder, KoinModuleLambda config) {
        this.config = config;
        ThreadLocalCache process;
        if (holder.b) {
            process = iz0.d;
        } else {
            int pid = android.os.Process.myPid();
            String processName;
            if (Build.VERSION.SDK_INT >= 28) {
                processName = Application.getProcessName();
            } else {
                processName = KoinResolver.f("Process pid(", pid, ")");
            }
            // b is checked again inside the lock, so only the first thread to get there creates
            // the ThreadLocalCache.
            synchronized (holder.a) {
                if (!holder.b) {
                    iz0.d = new ThreadLocalCache(holder, pid, processName);
                    holder.b = true;
                }
            }
            process = iz0.d;
        }
        this.process = process;
    }
}
