/*
 * Shows a temporary practice screen that starts loading new papers as soon as it is created.
 * loadQuestions shows the progress dialog and runs NewPaperListLoader, which reports back through
 * QuestionTemporaryCallback. showError either sends the user to login or shows a message dialog
 * whose confirm button is handled by QuestionTemporaryCloseListener.
 */
package com.galvorix.mobile.yoomath.questionpaper;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galvorix.mobile.yoomath.R;
import com.galvorix.mobile.yoomath.logon.login.LoginActivity;
import com.galvorix.mobile.yoomath.questionpaper.list.NewPaperListLoader;
import com.galvorix.mobile.yoomath.ui.base.BaseActivity;
import com.galvorix.mobile.yoomath.ui.dialog.ProgressBarDialog;
import com.galvorix.mobile.yoomath.ui.dialog.SimpleDialog;
import com.galvorix.mobile.yoomath.ui.view.TitleBar;

/**
 * 暂时小练习
 */
public class QuestionTemporaryActivity extends BaseActivity {

	/** 点击监听事件. */
	private View.OnClickListener clickListener = new QuestionTemporaryBackListener(this);

	/** 加载小练习的Loader. */
	NewPaperListLoader loader;
	
	View noQuestionView;

	/**
	 * 函数描述:加载小练习.
	 */
	private void loadQuestions() {
		ProgressBarDialog.show(getSupportFragmentManager());
		// The loader and its callback are built once, so a later load reuses them without adding
		// listeners.
		if (loader == null) {
			loader = new NewPaperListLoader();
			loader.addListener(new QuestionTemporaryCallback(this));
		}
		loader.execute(null);
	}
	
	/**
	 * 函数描述:显示错误信息.
	 * 
	 */
	public void showError(String msg, long code) {
		// Codes 101 and 501 replace this screen with login, passing toHome false, and finish this
		// screen so that back does not return to it; any other code shows the message instead.
		if (code == 101L
				|| code == 501L) {
			Intent toLogin = new Intent(QuestionTemporaryActivity.this,
					LoginActivity.class);
			toLogin.putExtra("toHome", false);
			startActivity(toLogin);
			finish();
		} else {
			SimpleDialog.newBuilder(QuestionTemporaryActivity.this,
					getSupportFragmentManager()).setMessage(msg).setPositiveButton("确定")
					.setRightClickListener(new QuestionTemporaryCloseListener(QuestionTemporaryActivity.this)).show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_question_temporary);
		TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
		titleBar.setBackClickListener(clickListener);
		noQuestionView = findViewById(R.id.no_question_layout);
		// The back button and the go-to-exercise button share a single listener instance.
		noQuestionView.findViewById(R.id.goto_exercise_btn).setOnClickListener(clickListener);
		loadQuestions();
	}
}
