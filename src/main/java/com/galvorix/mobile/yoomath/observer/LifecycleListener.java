package com.galvorix.mobile.yoomath.observer;

/**
 * Callbacks sent by CallbackDispatcher when a request starts and stops.
 */
public interface LifecycleListener {
    public void onStart();
    public void onStop();
}
