package com.quadator.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Starts the app the way its users do, under Robolectric and against the panel stand-in, and
 * prints what the main screen shows. Run: see README.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        Host.panel(null);
        Host.device();
        Activity splash = Host.launch();
        Activity screen = splash;
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Activity next = Host.follow(splash);
            screen = next != null ? next : screen;
        }
        System.out.println(screen.getClass().getSimpleName() + ": " + ((TextView) screen.findViewById(R.id.tv_radio_name)).getText()
                + (Host.player != null && Host.player.isPlaying() ? ", tocando" : ", parado"));
        Host.stopPanel();
    }
}
