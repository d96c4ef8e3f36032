package com.galvorix.mobile.yoomath.observer;

/**
 * Callbacks sent by CallbackDispatcher: onStart once a reply has been parsed, onStop when the
 * request or the parsing of its reply failed.
 */
public interface LifecycleListener {
    public void onStart();
    public void onStop();
}
