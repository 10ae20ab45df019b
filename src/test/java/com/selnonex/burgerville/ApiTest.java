package com.selnonex.burgerville;

import org.junit.After;
import org.junit.Before;

import apistub.PlatformApi;

/**
 * A test of the app against the platform API stand-in: the stand-in starts before each test, with
 * the app's API base URL pointed at it, and the stand-in and the app's injector stop after it.
 */
public abstract class ApiTest {

    protected PlatformApi api;

    @Before
    public void startApi() {
        api = AppLauncher.startApi();
    }

    @After
    public void stopApi() {
        api.stop();
        AppLauncher.stop();
    }
}
