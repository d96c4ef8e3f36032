/*
 * Join-class form made of a class code and a real name, both taken from CommEdit widgets. A shared
 * ClassCodeWatcher keeps the confirm button enabled only when both fields are filled, and
 * ConfirmClickListener calls submit. submit checks both values, shows a progress dialog, and sends
 * them through a JoinClassModel whose JoinCallback reports back through the handler the host sets
 * with setHandler. The name is prefilled from the stored user info and is locked unless the school
 * status allows editing.
 */
package com.galvorix.mobile.yoomath.logon.fill;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.galvorix.mobile.yoomath.R;
import com.galvorix.mobile.yoomath.YooMathApplication;
import com.galvorix.mobile.yoomath.logon.fill.model.JoinClassModel;
import com.galvorix.mobile.yoomath.ui.dialog.ProgressBarDialog;
import com.galvorix.mobile.yoomath.util.DialogHelper;
import com.galvorix.mobile.yoomath.util.Validator;
import com.galvorix.mobile.yoomath.ui.base.BaseFragment;
import com.galvorix.mobile.yoomath.ui.view.CommEdit;

import java.util.HashMap;
import java.util.Map;

public class JoinClassFragment extends BaseFragment {

	EditText classCodeEdit;
	EditText realNameEdit;
	Button confirmButton;

	JoinClassModel joinModel;
	Handler handler;

	private TextWatcher textWatcher = new ClassCodeWatcher(this);

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflating with a null parent is what the lint suppression covers; the layout root's own
		// layout params are dropped as a result.
		View view = inflater.inflate(R.layout.fragment_join_class, null);
		bindViews(view);
		return view;
	}

	private void bindViews(View view) {
		classCodeEdit = ((CommEdit) view.findViewById(R.id.class_code_edit)).getInputText();
		realNameEdit = ((CommEdit) view.findViewById(R.id.real_name_edit)).getInputText();
		confirmButton = (Button) view.findViewById(R.id.confirm_btn);
		classCodeEdit.addTextChangedListener(textWatcher);
		if (!TextUtils.isEmpty(YooMathApplication.getInstance().getUserInfo().getName())) {
			realNameEdit.setText(YooMathApplication.getInstance().getUserInfo().getName());
		}
		// A locked name field is neither focusable nor enabled, and its clear icon is hidden so it
		// cannot be emptied.
		if (!isNameEditable()) {
			realNameEdit.setFocusable(false);
			realNameEdit.setEnabled(false);
			((CommEdit) view.findViewById(R.id.real_name_edit)).getClearImage().setVisibility(View.GONE);
		}
		realNameEdit.addTextChangedListener(textWatcher);
		confirmButton.setOnClickListener(new ConfirmClickListener(this));
		view.findViewById(R.id.temp_account_tv).setOnClickListener(new ChooseStageClickListener(this));
	}

	private boolean isNameEditable() {
		String status = "";
		if (null != YooMathApplication.getInstance().getUserInfo()
				&& null != YooMathApplication.getInstance().getUserInfo().getInfo()) {
			status = YooMathApplication.getInstance().getUserInfo().getInfo().getSchoolStatus();
		}
		// The name is editable only for status INIT or REFUSE. APPLY, THROUGH, any other value, or
		// missing user info (which leaves status as "") lock it. For example, "REFUSE" gives true
		// and "" gives false.
		return !"APPLY".equals(status)
				&& !"THROUGH".equals(status)
				&& ("INIT".equals(status) || "REFUSE"
				.equals(status));
	}

	final void submit() {
		String classCode = classCodeEdit.getText().toString();
		String realName = realNameEdit.getText().toString();
		// The class code is checked before the name, so when both are invalid only the class-code
		// dialog appears.
		if (!Validator.isSixDigitCode(classCode)) {
			DialogHelper.showDialog("班级码错误，加入班级失败!", getActivity(), 0L);
		} else if (!Validator.isLetterName(realName)) {
			DialogHelper.showDialog("不能超过15字，只支持中文和英文", getActivity(), 0L);
		} else {
			ProgressBarDialog.show(getFragmentManager());
			// The model and its single JoinCallback are created on the first valid submit and
			// reused afterwards, so repeated submits do not add more listeners.
			if (joinModel == null) {
				joinModel = new JoinClassModel();
				joinModel.addListener(new JoinCallback(this));
			}
			Map<String, String> params = new HashMap<>();
			// The keys clazzCode and realname are the request fields; JoinClassModel.buildParams
			// passes this map on unchanged.
			params.put("clazzCode", classCode);
			params.put("realname", realName);
			joinModel.execute(params);
		}
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}
}
