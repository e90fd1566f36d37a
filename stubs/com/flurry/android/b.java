package com.flurry.android;

/**
 * Stand-in for the analytics service's listener, under the name that the app implements: called
 * once the session has started.
 */
public interface b {
    void a();
}
