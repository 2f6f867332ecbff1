/*
 * Holds process-wide static state that screens share: the activity set through setMMainActivity,
 * the isNeedToRefreshAMGTVFarg flag and an in-memory lastFragment position. allPermissionsGranted
 * checks REQUIRED_PERMISSIONS against a given activity, and the two theme methods switch
 * AppCompat's default night mode for the whole process. None of these statics is written to
 * storage, so they start over whenever the process does.
 */
package com.dev.forexamg;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;

public class ForexAmgApp extends Application {

    /**
     * Picking or taking a profile picture and downloading files need these.
     */
    public static final String[] REQUIRED_PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * This flag is public, so it can be written directly or through setNeedToRefreshAMGTVFarg.
     * Both paths change the same static.
     */
    public static boolean isNeedToRefreshAMGTVFarg = false;

    /**
     * Keeps whichever activity was last passed to setMMainActivity, including null, for as long as
     * the process lives.
     */
    private static MainActivity mMainActivity;

    /**
     * Kept in memory only; the LastFragment preference that MainActivity restores is not touched.
     */
    private static int lastFragment = 0;

    public static MainActivity getMMainActivity() {
        return mMainActivity;
    }

    public static void setMMainActivity(MainActivity mainActivity) {
        mMainActivity = mainActivity;
    }

    public static void setNeedToRefreshAMGTVFarg(boolean needToRefresh) {
        isNeedToRefreshAMGTVFarg = needToRefresh;
    }

    /**
     * Stops at the first permission that is not granted. For example, if CAMERA is missing it
     * returns false without checking storage. It returns true only when all three permissions are
     * granted.
     */
    public static boolean allPermissionsGranted(Activity activity) {
        for (String permission : REQUIRED_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * setDefaultNightMode is app-wide, so it affects every AppCompat activity in the process and
     * not just the one calling it.
     */
    public void changeThemDark() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
    }

    public void changeThemLight() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    /**
     * This is an instance method that writes a static, so the value does not belong to any single
     * instance.
     */
    public void setLastFragment(int position) {
        lastFragment = position;
    }
}
