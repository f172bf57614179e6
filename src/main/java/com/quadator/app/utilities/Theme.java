package com.quadator.app.utilities;

import android.app.Activity;

/**
 * A theme chosen by name in the panel; the name is that of a style resource.
 */
public class Theme {
    private final String name;

    public Theme(String name) {
        this.name = name;
    }

    public void setTheme(Activity activity) {
        activity.setTheme(activity.getResources().getIdentifier(name, "style", activity.getPackageName()));
    }
}
