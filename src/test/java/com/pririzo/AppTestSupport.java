package com.pririzo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import com.adjust.sdk.Adjust;
import com.anythink.core.api.ATSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.stream.Collectors;

/** Starts the app as the launcher does and reads what reached the game and the SDKs. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {
    @Before
    public void grantInternet() {
        // Android grants this permission at install; Adjust starts only with it.
        shadowOf(app()).grantPermissions(Manifest.permission.INTERNET);
    }

    @After
    public void resetSdks() {
        // Adjust is a singleton that would keep the first test's app for the whole JVM.
        Adjust.getDefaultInstance().teardown();
        // Tests that turn fill off must not leave it off for the next test.
        ATSDK.fill = true;
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static ActivityController<AppActivity> start() {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        // Runs what onCreate posted to the main looper before the test looks.
        idle();
        return controller;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The messages logged under tag, one a line; "Unity" holds what the game received. */
    static String log(String tag) {
        // Lines keep their order, so a test can check a sequence with one contains.
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.joining("\n"));
    }

    /** Adjust's package queue, as soon as it holds every text (Adjust writes it on its own thread). */
    static String adjust(String... texts) throws Exception {
        File queue = new File(app().getFilesDir(), "AdjustIoPackageQueue");
        // ISO-8859-1 maps every byte to a char, so the binary queue file reads without decoding
        // errors.
        return await(() -> queue.exists() ? new String(Files.readAllBytes(queue.toPath()), StandardCharsets.ISO_8859_1) : "", texts);
    }

    /** AppsFlyer's stored state, which holds the last event's name and value. */
    static String appsFlyer(String... texts) throws Exception {
        return await(() -> app().getSharedPreferences("appsflyer-data", 0).getAll().toString(), texts);
    }

    static String await(Callable<String> source, String... texts) throws Exception {
        // Gives up after 10 s, polling every 100 ms; the asserts below then name the first text
        // still missing.
        long end = System.currentTimeMillis() + 10000;
        String text = source.call();
        while (!Arrays.stream(texts).allMatch(text::contains) && System.currentTimeMillis() < end) {
            Thread.sleep(100);
            text = source.call();
        }
        for (String expected : texts) {
            assertTrue(expected + " not in " + text, text.contains(expected));
        }
        return text;
    }
}
