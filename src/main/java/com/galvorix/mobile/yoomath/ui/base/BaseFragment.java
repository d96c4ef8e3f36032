/*
 * Base for the app's support fragments that logs each lifecycle callback under the tag
 * BaseFragment, naming the concrete subclass held in tag. Each override calls super before
 * logging, except onCreateView, which logs first and returns whatever the superclass creates.
 * Subclasses may override the onInit and isCancelable hooks, whose defaults do nothing and return
 * false. They can also route a view's clicks to InterceptClickListener, which only logs them.
 */
package com.galvorix.mobile.yoomath.ui.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvorix.mobile.yoomath.util.Logger;

public class BaseFragment extends Fragment {

	/**
	 * Simple name of the runtime subclass, computed once per instance and used in every lifecycle
	 * log line.
	 */
	private String tag = getClass().getSimpleName();

	public void onInit(Bundle data) {

	}

	public void interceptClicks(View view) {
		// Replaces any click listener already on the view, so taps on it only produce the
		// intercept log entry.
		view.setOnClickListener(new InterceptClickListener(this));
	}

	public boolean isCancelable() {
		return false;
	}

	/**
	 * The hosting activity, or null while detached.
	 */
	public Context getContext() {
		return getActivity();
	}

	public String getFragmentName() {
		// Recomputes the simple name instead of reading the tag field and logs each call. Two
		// subclasses with the same simple name return the same string.
		final String tag = getClass().getSimpleName();
		Logger.logVerbose("BaseFragment", String.format("getFragmentName %s", tag));
		return tag;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		Logger.logVerbose("BaseFragment",
				String.format("onActivityCreated %s", tag));

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		Logger.logVerbose("BaseFragment", String.format("onAttach %s", tag));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Logger.logVerbose("BaseFragment", String.format("onCreate %s", tag));

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		Logger.logVerbose("BaseFragment", String.format("onCreateView %s", tag));

		return super.onCreateView(inflater, container, savedInstanceState);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		Logger.logVerbose("BaseFragment", String.format("onDestroy %s", tag));

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		Logger.logVerbose("BaseFragment", String.format("onDestroyView %s", tag));

	}

	@Override
	public void onDetach() {
		super.onDetach();

		Logger.logVerbose("BaseFragment", String.format("onDetach %s", tag));

	}

	@Override
	public void onPause() {
		super.onPause();

		Logger.logVerbose("BaseFragment", String.format("onPause %s", tag));

	}

	@Override
	public void onResume() {
		super.onResume();

		Logger.logVerbose("BaseFragment", String.format("onResume %s", tag));

	}

	@Override
	public void onStart() {
		super.onStart();

		Logger.logVerbose("BaseFragment", String.format("onStart %s", tag));

	}

	@Override
	public void onStop() {
		super.onStop();

		Logger.logVerbose("BaseFragment", String.format("onStop %s", tag));

	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Logger.logVerbose("BaseFragment", String.format("onViewCreated %s", tag));

	}

}
