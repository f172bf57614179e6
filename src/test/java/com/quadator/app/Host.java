package com.quadator.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The host's part, as a device and its launcher would do it: the panel stand-in in its own JVM,
 * a media player that plays any stream, and the activities that the screens start.
 */
public final class Host {
    /** The media player that the app created last. */
    public static MediaPlayer player;

    /** (Re)starts the panel stand-in with the given data, or with stubs/panel.tsv when null. */
    public static void panel(String data) throws Exception {
        stopPanel();
        Path file = Path.of("stubs/panel.tsv");
        if (data != null) {
            file = Files.writeString(Files.createTempFile("panel", ".tsv"), data);
            file.toFile().deleteOnExit();
        }
        Process process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "stubs/PanelStub.java", file.toString()).redirectErrorStream(true).start();
        // Kept in the system properties, which every Robolectric sandbox shares.
        System.getProperties().put("panel.process", process);
        String line = new BufferedReader(new InputStreamReader(process.getInputStream())).readLine();
        assertTrue("panel stand-in: " + line, line != null && line.startsWith("panel"));
    }

    public static void stopPanel() throws Exception {
        Process old = (Process) System.getProperties().remove("panel.process");
        if (old != null) {
            old.destroy();
            old.waitFor();
        }
    }

    public static void device() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player = mediaPlayer);
    }

    /** Starts the manifest's MAIN/LAUNCHER activity, as the launcher does. */
    public static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        return start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    /** Starts the activity that from asked for last, or returns null when it asked for none. */
    public static Activity follow(Activity from) throws Exception {
        List<Intent> intents = started(from);
        return intents.isEmpty() ? null : start(intents.get(intents.size() - 1));
    }

    /** The activities that from has asked for since the last call, in order. */
    static List<Intent> started(Activity from) {
        List<Intent> intents = new ArrayList<>();
        for (Intent next; (next = shadowOf(from).getNextStartedActivity()) != null; ) {
            intents.add(next);
        }
        return intents;
    }

    @SuppressWarnings("unchecked")
    static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper, without moving its clock, until done holds; 15 s at most. */
    public static void idle(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 15000; !done.getAsBoolean(); Thread.sleep(10)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
