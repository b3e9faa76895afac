package com.meltavia;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

/** The start command's main: runs StartLauncher under Robolectric, the app's host. */
public final class StartMain {
    private StartMain() {
    }

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(StartLauncher.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
