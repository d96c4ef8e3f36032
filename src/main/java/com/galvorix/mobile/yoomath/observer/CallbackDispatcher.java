/*
 * Lets subclasses tell every registered listener, in the order added, that work succeeded or
 * failed.
 */
package com.galvorix.mobile.yoomath.observer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class CallbackDispatcher
{
	/**
	 * Iteration works on a snapshot, so adding a listener during a notification throws nothing,
	 * and the new listener waits for the next round.
	 */
	private List<LifecycleListener> listeners = new CopyOnWriteArrayList<LifecycleListener>();

	protected void notifySuccess()
	{
		for (LifecycleListener listener : listeners)
		{
			listener.onSuccess();
		}
	}

	public void addListener(LifecycleListener listener)
	{
		listeners.add(listener);
	}

	protected void notifyFailure()
	{
		for (LifecycleListener listener : listeners)
		{
			listener.onFailure();
		}
	}
}
