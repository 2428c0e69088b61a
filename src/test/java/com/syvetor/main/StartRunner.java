/*
 * Runs the app as a user would, in one test: it launches through AppHost, then applies each tap
 * from the taps system property in order. After the launch and after every tap it prints the
 * screen's description and saves the screen as a PNG. Every action goes through step, so a crash
 * is printed and the run moves on to the next screen.
 */
package com.syvetor.main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command (README, "Start"): starts the app as Android does and prints each screen, saving
 * it as target/start/NN.png; -Dtaps=a,b,... are a user's taps in order (a view's id name or text
 * each; "relaunch" leaves the app and taps its icon again), each followed by the screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRunner {

    @Test
    public void run() throws Exception {
        AppHost host = new AppHost();
        step(host::launch);
        int n = 0;
        show(host, ++n, "start");
        String taps = System.getProperty("taps", "");
        // Blank entries, such as one from a trailing comma or an unset property, are skipped;
        // relaunch leaves the app and launches it again in the same process.
        for (String tap : taps.split(",")) {
            tap = tap.trim();
            if (tap.isEmpty()) {
                continue;
            }
            if (tap.equals("relaunch")) {
                step(() -> {
                    host.leave();
                    host.launch();
                });
            } else {
                // tap is reassigned above, so the lambda needs this effectively final copy.
                String view = tap;
                step(() -> host.tap(view));
            }
            show(host, ++n, tap);
        }
    }

    /** Runs one of the user's steps; an exception the app throws is what a device shows as "the app has stopped". */
    private static void step(Runnable action) {
        try {
            action.run();
        } catch (RuntimeException | Error crash) {
            System.out.println("=== the app stopped: " + crash);
        }
    }

    private static void show(AppHost host, int n, String after) throws Exception {
        // Screens are numbered with two digits from 01, so the files sort in the order they were
        // taken.
        File png = new File("target/start/" + String.format("%02d", n) + ".png");
        host.savePng(png);
        System.out.println("=== screen " + n + " (after: " + after + ") " + png + "\n" + host.describe());
    }
}
