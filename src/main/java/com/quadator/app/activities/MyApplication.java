/*
 * Application subclass created before any activity. It starts analytics and the push notification
 * client once per process, and holds static fields the screens share, such as the theme the splash
 * screen sets.
 */
package com.quadator.app.activities;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.quadator.app.models.NoticiaModel;
import com.quadator.app.models.Promocao;
import com.quadator.app.utilities.Theme;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.onesignal.OneSignal;

public class MyApplication extends Application {

    private static final String ONESIGNAL_APP_ID = "001";

    // firebase analytic

    private static FirebaseAnalytics firebaseAnalytics;

    // select menu theme
    public static Theme theme;
    public static NoticiaModel noticiaModel;
    public static Promocao promocao;


    @Override
    public void onCreate() {
        super.onCreate();

        // firebase analytics initialize
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);


        // Verbose OneSignal logging
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);

        // The client is given a context before the app id is set, and the permission prompt comes
        // last.
        OneSignal.initWithContext(this);
        OneSignal.setAppId(ONESIGNAL_APP_ID);

        // promptForPushNotifications will show the native Android notification permission prompt.
        OneSignal.promptForPushNotifications();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate, so multidex is installed before onCreate starts
        // the libraries.
        MultiDex.install(this);
    }
}
