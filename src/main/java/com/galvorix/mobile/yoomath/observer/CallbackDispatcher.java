package com.galvorix.mobile.yoomath.observer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class CallbackDispatcher
{
	/**
	 * A copy-on-write list lets a listener add listeners while a notify loop is running, without a
	 * ConcurrentModificationException.
	 */
	private List<LifecycleListener> listeners = new CopyOnWriteArrayList<LifecycleListener>();

	protected void notifyStart()
	{
		for (LifecycleListener listener : listeners)
		{
			listener.onStart();
		}
	}

	public void addListener(LifecycleListener listener)
	{
		listeners.add(listener);
	}

	protected void notifyStop()
	{
		for (LifecycleListener listener : listeners)
		{
			listener.onStop();
		}
	}
}
