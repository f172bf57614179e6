package com.quadator.app.utilities;

import com.quadator.app.models.ItemRadio;

public class Constant {
    // The radio that the splash screen picked from the panel.
    public static ItemRadio itemRadio;
}
