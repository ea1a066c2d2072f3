/*
 * Application subclass that, when the process starts, keeps itself as the shared static context,
 * initialises the utility library and opens the writable greenDAO database "shopify.db". Every
 * caller then reaches that one database through getDaoSession. Logging is set up separately in
 * initConfig, and exitAPP finishes every activity before killing the process.
 */
package com.wellatia.shopify_master;

import android.app.Application;
import android.content.Context;
import android.os.Process;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.wellatia.shopify_master.entity.dao.DaoMaster;
import com.wellatia.shopify_master.entity.dao.DaoSession;

public class App extends Application {

    public static Context context;

    /**
     * Stays null until onCreate has run, so getDaoSession returns null before that.
     */
    private static DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        Utils.init(this);
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "shopify.db");
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    /**
     * The set-up that waits for the user's consent in the splash dialog.
     */
    public static void initConfig() {
        Logger.clearLogAdapters();
        Logger.addLogAdapter(new AndroidLogAdapter());
    }

    public static DaoSession getDaoSession() {
        return daoSession;
    }

    public static void exitAPP() {
        ActivityUtils.finishAllActivities();
        Process.killProcess(Process.myPid());
    }
}
