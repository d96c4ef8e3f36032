/*
 * Submits a batch of practice answers and parses the server's reply. setType picks the endpoint
 * path and setItems supplies the questions; both should be called before the request reads getUrl
 * and buildParams, since commitPath and items stay null until then. buildParams merges the answer
 * fields from buildAnswerParams into the map it is given. onResponse turns the reply into a
 * QuestionCommitResBean with fastjson, reporting a failure with the JSON-error text if parsing
 * throws and success otherwise.
 */
package com.galvorix.mobile.yoomath.writing.practice;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.galvorix.mobile.yoomath.R;
import com.galvorix.mobile.yoomath.bean.question.QuestionCommitResBean;
import com.galvorix.mobile.yoomath.bean.question.QuestionListItem;
import com.galvorix.mobile.yoomath.config.AppConfig;
import com.galvorix.mobile.yoomath.request.BaseRequest;
import com.galvorix.mobile.yoomath.util.Logger;
import com.galvorix.mobile.yoomath.util.ResourceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CommitPracticeRequest extends BaseRequest {

	private QuestionCommitResBean commitResult;
	private String commitPath;
	private int type;

	public CommitPracticeRequest() {
		// Starts non-null so getCommitResult returns an empty bean before any reply; a failed
		// parse leaves the previous value in place.
		commitResult = new QuestionCommitResBean();
	}

	private Map<String, String> buildAnswerParams() {
		// No items means no answer fields at all, and buildParams then adds nothing.
		if (items == null) {
			return null;
		}

		List<Map<String, List<String>>> answersList = new ArrayList<>();

		int size = items.size();
		StringBuffer qIds = new StringBuffer("");
		int count = 0;

		for (int i = 0; i < size; i++) {
			// One map is added per item, even when its id is empty, so answers stays index-aligned
			// with items.
			Map<String, List<String>> answer = new HashMap<>();
			answersList.add(answer);

			QuestionListItem item = items.get(i);

			// The id is appended and counted before the empty check, so count and qIds also
			// include items skipped below.
			qIds.append(item.getQuestion().getId());
			qIds.append(",");
			count++;

			if (TextUtils.isEmpty(item.getQuestion().getId())) {
				continue;
			}

			List<String> vs = new ArrayList<>();
			answer.put(item.getQuestion().getId(), vs);

			if (!TextUtils.isEmpty(item.getMsgbean().getAnswer())) {
				// A stored answer "A,C" becomes ["A","C"]; an answer of only commas splits to
				// length zero and leaves the list empty.
				String[] choices = item.getMsgbean().getAnswer().split(",");

				if (choices.length <= 0) {
					continue;
				}

				for (int j = 0; j < choices.length; j++) {
					vs.add(choices[j]);
				}
			}
		}

		String qids = qIds.toString();
		// Drops the trailing comma: ids "a","b" give "a,b". An empty item list gives "".
		if (qids.length() > 0) {
			qids = qids.substring(0, qids.length() - 1);
		}

		Map<String, String> params = new HashMap<>();
		params.put("count", String.valueOf(count));
		params.put("qIds", qids);
		params.put("dones", String.valueOf(true));
		// Two items with ids q1 and q2, answered "A,C" and nothing, serialize as
		// [{"q1":["A","C"]},{"q2":[]}].
		params.put("answers", JSON.toJSONString(answersList));

		return params;
	}

	public void setType(int type) {
		this.type = type;
		// Any type other than 1, 2 or 3 leaves the path empty, so getUrl returns the bare base
		// URL.
		commitPath = "";
		if (type == 1) commitPath = "/zy/m/s/exe/commit";
		else if (type == 2) commitPath = "/zy/m/s/dp/commit";
		else if (type == 3) commitPath = "/zy/m/s/sep/commit";
	}

	private ArrayList<QuestionListItem> items;

	public void setItems(ArrayList<QuestionListItem> items) {
		this.items = items;
	}

	@Override
	public void onResponse(JSONObject jsonObject) {
		super.onResponse(jsonObject);
		try {
			commitResult = JSON.parseObject(jsonObject.toString(), QuestionCommitResBean.class);
		} catch (Exception e) {
			setErrorMessage(ResourceUtils.getString(R.string.jsonerror));
			notifyFailure();
			Logger.logThrowable(e);
			return;
		}
		notifySuccess();
	}

	@Override
	protected Map<String, String> buildParams(Map<String, String> params) {
		// Answer keys overwrite any same-named entries already in the given map.
		if (params == null) {
			params = new HashMap<>();
		}

		Map<String, String> answerParams = buildAnswerParams();
		if (answerParams != null) {
			params.putAll(answerParams);
		}

		return params;
	}

	@Override
	protected String getRequestTag() {
		return getUrl();
	}

	@Override
	protected String getUrl() {
		return AppConfig.getInstance().baseUrl + commitPath;
	}

	public QuestionCommitResBean getCommitResult() {
		return commitResult;
	}

}
