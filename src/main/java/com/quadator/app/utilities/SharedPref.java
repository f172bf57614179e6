package com.quadator.app.utilities;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the radio that the splash screen picked, so the main screen can play it later.
 */
public class SharedPref {
    private final SharedPreferences sharedPreferences;

    public SharedPref(Context context) {
        sharedPreferences = context.getSharedPreferences("radio", Context.MODE_PRIVATE);
    }

    public void saveURL(String radio_name, String radio_url) {
        sharedPreferences.edit().putString("radio_name", radio_name).putString("radio_url", radio_url).apply();
    }

    public String getRadioName() {
        return sharedPreferences.getString("radio_name", null);
    }

    public String getRadioURL() {
        return sharedPreferences.getString("radio_url", null);
    }
}
