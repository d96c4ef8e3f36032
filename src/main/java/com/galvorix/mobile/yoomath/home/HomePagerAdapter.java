/*
 * Supplies the home ViewPager's fragments from a list that HomePageActivity and HomeUiHandler
 * replace or edit. It also keeps that list in step with fragments the state adapter recreates.
 * setPages must run before the pager asks for the count, since getCount reads the list directly.
 */
package com.galvorix.mobile.yoomath.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.galvorix.mobile.yoomath.exercise.HomeExerciseFragment;
import com.galvorix.mobile.yoomath.ui.base.BaseFragment;
import com.galvorix.mobile.yoomath.wrongworks.WrongWorksFragment;

import java.util.ArrayList;

class HomePagerAdapter extends FragmentStatePagerAdapter {
	private ArrayList<BaseFragment> pages;
	final HomePageActivity activity;

	public HomePagerAdapter(HomePageActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	public BaseFragment getPage(int position) {
		return pages == null ? null : pages.get(position);
	}

	public ArrayList<BaseFragment> getPages() {
		return pages;
	}

	public void setPages(ArrayList<BaseFragment> pages) {
		this.pages = pages;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public Fragment getItem(int position) {
		return getPage(position);
	}

	@Override
	public int getItemPosition(Object object) {
		// On notifyDataSetChanged the exercise and wrong-works pages are kept, while any other
		// page is destroyed and rebuilt from the list.
		if (object instanceof HomeExerciseFragment
				|| object instanceof WrongWorksFragment) {
			return POSITION_UNCHANGED;
		}
		return POSITION_NONE;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Object item = super.instantiateItem(container, position);
		if (item != null && item instanceof BaseFragment) {
			// When the state adapter returns a restored fragment instead of the listed one, the
			// list adopts it and it is initialised.
			if (!item.equals(pages.get(position))) {
				pages.set(position, (BaseFragment) item);
				((BaseFragment) item).onInit(null);
			}
		}
		return item;
	}
}
