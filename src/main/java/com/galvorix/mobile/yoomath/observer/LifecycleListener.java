package com.galvorix.mobile.yoomath.observer;

/**
 * Callbacks sent by CallbackDispatcher: onSuccess once a reply has been parsed, onFailure when the
 * request or the parsing of its reply failed.
 */
public interface LifecycleListener {
    public void onSuccess();
    public void onFailure();
}
