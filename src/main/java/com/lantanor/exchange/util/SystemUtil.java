/*
 * Finds the calling process's name by matching this process's pid against ActivityManager's list
 * of running app processes, retrying until a non-empty name turns up.
 */
package com.lantanor.exchange.util;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

public class SystemUtil {

    /**
     * 获取当前进程名
     */
    public static final String getProcessName(Context context) {

        ActivityManager am = (ActivityManager)context.getSystemService(context.ACTIVITY_SERVICE);
        String ProcessName = null;
        // No retry limit: the method returns only once a name is found, so a call can block
        // through repeated 100 ms sleeps, and an interrupt is only printed.
        while (true){

            for (ActivityManager.RunningAppProcessInfo processInfo : am.getRunningAppProcesses()){

                if (processInfo.pid == android.os.Process.myPid()){

                    ProcessName = processInfo.processName;
                    break;
                }
            }

            if (!TextUtils.isEmpty(ProcessName)){

                return ProcessName;
            }

            else {

                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

    }

}
