/*
 * Requests the list of difficulty settings and parses the reply into an ExerciseLevelResBean with
 * fastjson. On any parse exception it stores a localized error message, notifies failure, logs the
 * error and returns before success is signalled. The parameter map passes through buildParams
 * unchanged, and the URL is also the request tag.
 */
package com.galvorix.mobile.yoomath.personal.request;

import com.alibaba.fastjson.JSON;
import com.galvorix.mobile.yoomath.R;
import com.galvorix.mobile.yoomath.bean.personal.ExerciseLevelResBean;
import com.galvorix.mobile.yoomath.request.BaseRequest;
import com.galvorix.mobile.yoomath.util.Logger;
import com.galvorix.mobile.yoomath.util.ResourceUtils;
import com.galvorix.mobile.yoomath.config.AppConfig;

import java.util.Map;

import org.json.JSONObject;

/**
 * 难度设置
 *
 */
public class ExerciseLevelRequest extends BaseRequest{

    /**
     * Replaced wholesale by each parsed reply, and an empty bean until then.
     */
    private ExerciseLevelResBean result = new ExerciseLevelResBean();

    public ExerciseLevelRequest() {
    }

    @Override
    public void parseResponse(JSONObject response) {
        super.parseResponse(response);
        try {
            result = JSON.parseObject(response.toString(), ExerciseLevelResBean.class);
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
        return params;
    }

    @Override
    protected String getRequestTag() {
        return getUrl();
    }

    @Override
    protected String getUrl() {
        return AppConfig.getInstance().baseUrl + "/zy/m/s/dp/listSettings";
    }

    public ExerciseLevelResBean getResult() {
        return result;
    }
}
