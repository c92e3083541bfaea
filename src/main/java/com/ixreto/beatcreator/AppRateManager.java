/*
 * Configures the AppRate library's rating prompt from integer resources (days since install,
 * launch count, reminder interval). It then shows the prompt only if those thresholds have been
 * reached. monitor records this launch before the condition check, so the check already counts the
 * current launch.
 */
package com.ixreto.beatcreator;

import android.app.Activity;
import android.content.res.Resources;
import android.util.Log;

import hotchemi.android.rate.AppRate;
import hotchemi.android.rate.OnClickButtonListener;

public class AppRateManager {
    public static void init(Activity activity) {
        Resources resource = activity.getResources();
        int install_days = resource.getInteger(R.integer.install_days);
        int launch_times = resource.getInteger(R.integer.launch_times);
        int remind_interval = resource.getInteger(R.integer.remind_interval);

        Log.d("Rate", "install days: " + install_days);
        Log.d("Rate", "launch times: " + launch_times);

        // The click listener only logs the index of the pressed button and changes nothing else.
        AppRate.with(activity)
                .setInstallDays(install_days)
                .setLaunchTimes(launch_times)
                .setRemindInterval(remind_interval)
                .setShowLaterButton(true)
                .setOnClickButtonListener(new OnClickButtonListener() { // callback listener.
                    @Override
                    public void onClickButton(int which) {
                        Log.d("Rate", Integer.toString(which));
                    }
                })
                .monitor();

        // Show a dialog if meets conditions
        AppRate.showRateDialogIfMeetsConditions(activity);
    }
}
