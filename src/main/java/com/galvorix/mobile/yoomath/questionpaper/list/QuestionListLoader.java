/*
 * Fetches the questions of a paper and keeps the parsed QuestionListResBean in a package-visible
 * field that QuestionListCallback reads. The constructor stores the fragment and handler and
 * registers that callback, so each instance reports to the UI with no further setup. parseResponse
 * converts the reply with fastjson and notifies listeners of success or failure; unlike the two
 * paper-list loaders in this package, it does not call super.parseResponse first.
 */
package com.galvorix.mobile.yoomath.questionpaper.list;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galvorix.mobile.yoomath.R;
import com.galvorix.mobile.yoomath.bean.question.QuestionListResBean;
import com.galvorix.mobile.yoomath.request.BaseRequest;
import com.galvorix.mobile.yoomath.util.Logger;
import com.galvorix.mobile.yoomath.util.ResourceUtils;
import com.galvorix.mobile.yoomath.config.AppConfig;
import com.galvorix.mobile.yoomath.ui.base.BaseFragment;

import java.util.Map;

import org.json.JSONObject;

public class QuestionListLoader extends BaseRequest {

    /**
     * Package-private so QuestionListCallback can read the result; it is replaced as a whole on
     * each successful parse.
     */
    QuestionListResBean questionList = new QuestionListResBean();
    Handler handler;
    BaseFragment fragment;

    public QuestionListLoader(BaseFragment fragment, Handler handler) {
        this.handler = handler;
        this.fragment = fragment;
        // Passing this lets the callback reach the fragment and handler; because it is added in
        // the constructor, it is in place before the first response.
        addListener(new QuestionListCallback(this));
    }

    @Override
    protected String getUrl() {
        return AppConfig.getInstance().baseUrl + "/zy/m/s/sep/queryQuestionList";
    }

    @Override
    public void parseResponse(JSONObject response) {
        try {
            questionList = JSON.parseObject(response.toString(),QuestionListResBean.class);
        } catch (Exception e) {
            // On a parse failure the error message is set, and onFailure shows it to the user.
            setErrorMessage(ResourceUtils.getString(R.string.jsonerror));
            notifyFailure();
            Logger.logThrowable(e);
            return;
        }
        notifySuccess();
    }

    @Override
    protected Map<String, String> buildParams(Map<String, String> params) {
        return params;
    }

    @Override
    protected String getRequestTag() {
        return getUrl();
    }

}
