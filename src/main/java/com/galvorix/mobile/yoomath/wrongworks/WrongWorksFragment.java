/*
 * Fragment for the mistake book screen. It lists textbook sections and lets the user pick a
 * textbook from a dropdown popup. Three requests are built lazily: the stage request loads phase,
 * books and sections; the section-tree request reloads sections for a chosen book; and the
 * question request fetches a leaf section's questions. Each request has a callback class that
 * reads its results back through package-private fields. Listeners in this package also write
 * selectedSection and use leftText, rightIcon and bookPopup.
 */
package com.galvorix.mobile.yoomath.wrongworks;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvorix.mobile.yoomath.R;
import com.galvorix.mobile.yoomath.YooMathApplication;
import com.galvorix.mobile.yoomath.bean.Textbooks;
import com.galvorix.mobile.yoomath.bean.wrongstage.Section;
import com.galvorix.mobile.yoomath.ui.base.BaseFragment;
import com.galvorix.mobile.yoomath.ui.dialog.ProgressBarDialog;
import com.galvorix.mobile.yoomath.ui.view.GroupListView;
import com.galvorix.mobile.yoomath.ui.view.TitleBar;
import com.galvorix.mobile.yoomath.ui.view.TopPopWindowBookChoose;
import com.galvorix.mobile.yoomath.wrongwork.adapter.SectionAdapter;
import com.galvorix.mobile.yoomath.wrongwork.request.SectionTreeRequest;
import com.galvorix.mobile.yoomath.wrongwork.request.WrongWorksIndexRequest;
import com.galvorix.mobile.yoomath.writing.practice.FallibleQuestionsRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@SuppressLint("InflateParams")
public class WrongWorksFragment extends BaseFragment {

	/**
	 * Default title, replaced in onCreateView by the "title" argument whenever arguments exist.
	 */
	private String title = "错题本";

	private GroupListView listView;

	SectionAdapter sectionAdapter;

	TextView leftText;
	ImageView rightIcon;

	TopPopWindowBookChoose bookPopup;

	/**
	 * Each request is created on first use and then reused, so its single callback is registered
	 * only once.
	 */
	WrongWorksIndexRequest stageRequest;
	SectionTreeRequest textbookRequest;
	FallibleQuestionsRequest itemRequest;
	private AdapterView.OnItemClickListener itemClickListener = new SectionItemClickListener(this);
	/**
	 * Set by SectionItemClickListener before loadSectionItems runs, and read by
	 * SectionItemsCallback for the launched screen's title and section code.
	 */
	Section selectedSection;

	void loadTextbookSections(String textbookCode) {
		// The spinner is shown on every call; the callback dismisses it on both success and
		// failure.
		ProgressBarDialog.show(getFragmentManager());
		if (textbookRequest == null) {
			textbookRequest = new SectionTreeRequest();
			textbookRequest.addListener(new TextbookSectionCallback(this));
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("textbookCode", textbookCode);
		textbookRequest.execute(params);
	}

	final void loadSectionItems(String code, String name) {
		ProgressBarDialog.show(getFragmentManager());
		if (itemRequest == null) {
			itemRequest = new FallibleQuestionsRequest();
			itemRequest.addListener(new SectionItemsCallback(this));
		}

		Map<String, String> params = new HashMap<String, String>();
		params.put("sectionCode", code);
		itemRequest.execute(params);
	}

	/**
	 * The stage request is built on the first call only and executed on every call.
	 */
	private void loadStages(boolean showProgressBar) {
		if (showProgressBar) {
			ProgressBarDialog.show(getFragmentManager());
		}
		if (stageRequest == null) {
			stageRequest = new WrongWorksIndexRequest();
			stageRequest.addListener(new StageCallback(this));
		}
		stageRequest.execute(null);
	}

	private void initViews(View view) {
		TitleBar titleBar = (TitleBar) view.findViewById(R.id.title_bar);
		titleBar.setTitle(title);

		rightIcon = (ImageView) view.findViewById(R.id.right_iv);

		leftText = (TextView) view.findViewById(R.id.left_tv);
		View layout = view.findViewById(R.id.exercise_subtitle_layout);
		// The whole subtitle layout serves as both the click target and the popup's anchor.
		layout.setOnClickListener(new BookPopupToggleListener(this, layout));

		listView = (GroupListView) view.findViewById(R.id.listivew);
		sectionAdapter = new SectionAdapter(getContext());
		listView.setAdapter(sectionAdapter);
		View header = getActivity().getLayoutInflater().inflate(R.layout.item_title_stage_book_choose_list, listView, false);
		listView.setHeaderView(header);
		// The adapter also acts as the list's scroll listener.
		listView.setOnScrollListener(sectionAdapter);
		listView.setOnItemClickListener(itemClickListener);
	}

	/**
	 * Rebuilds the popup from the stage result and renames each book to "phase-book(category)"
	 * once, so a second call on the same result keeps the names.
	 */
	final void setupBookPopup() {
		bookPopup = new TopPopWindowBookChoose(getContext());
		ArrayList<Textbooks> books = stageRequest.getResult().getRet().getTextbooks();
		// Example: phase "Junior", book "Algebra" and category "Standard" give
		// "Junior-Algebra(Standard)". The startsWith check on "Junior-" skips books that are
		// already renamed, so the name does not grow on a second call.
		for (int i = 0; i < books.size(); i++) {
			String textbookName = stageRequest.getResult().getRet().getPhase().getName() + "-" + books.get(i).getName() + "("
					+ stageRequest.getResult().getRet().getTextbookCategory().getName() + ")";
			if (!books.get(i).getName().startsWith(stageRequest.getResult().getRet().getPhase().getName() + "-")) {
				books.get(i).setName(textbookName);
			}
			// The user's saved textbook code takes priority, and an empty one falls back to the
			// code in the stage reply. The matching book is marked checked and its name is shown
			// in leftText.
			String choosedBookCode = YooMathApplication.getInstance().getUserInfo().getInfo().getTextbook().getCode();
			if (TextUtils.isEmpty(choosedBookCode)) {
				choosedBookCode = stageRequest.getResult().getRet().getTextbookCode();
			}
			if (choosedBookCode.equals(books.get(i).getCode())) {
				books.get(i).checked = true;
				leftText.setText(books.get(i).getName());
			}
		}
		bookPopup.setBooks(books);
		bookPopup.setItemClickListener(new TextbookItemClickListener(this));
		bookPopup.setOnDismissListener(new BookPopupDismissListener(this));
	}

	@Override
	public void onInit(Bundle savedInstanceState) {
		// After a restore the stages reload without a spinner; otherwise a spinner shows only when
		// no sections are loaded yet.
		if (savedInstanceState != null) {
			loadStages(false);
		} else if (sectionAdapter == null || sectionAdapter.getCount() == 0) {
			loadStages(true);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_wrong_works, null);
		if (this.getArguments() != null) {
			title = this.getArguments().getString("title");
		}
		initViews(v);
		loadStages(false);
		setupBookPopup();
		return v;
	}

}
