/*
 * Requests the section tree used for exercise progress and parses the reply into an
 * ExerciseScheduleResBean with fastjson. A parse exception of any kind sets a localized error,
 * notifies failure and is logged. Otherwise success is notified.
 */
package com.galvorix.mobile.yoomath.personal.request;

import com.alibaba.fastjson.JSON;
import com.galvorix.mobile.yoomath.R;
import com.galvorix.mobile.yoomath.bean.personal.ExerciseScheduleResBean;
import com.galvorix.mobile.yoomath.request.BaseRequest;
import com.galvorix.mobile.yoomath.util.Logger;
import com.galvorix.mobile.yoomath.util.ResourceUtils;
import com.galvorix.mobile.yoomath.config.AppConfig;

import java.util.Map;

import org.json.JSONObject;

/**
 * 练习进度请求
 */
public class ExerciseScheduleRequest extends BaseRequest {

    /**
     * Unlike the other requests here, this starts as null, so getResult returns null until a reply
     * has been parsed.
     */
    private ExerciseScheduleResBean result;

    public ExerciseScheduleRequest() {
    }

    @Override
    public void parseResponse(JSONObject response) {
        super.parseResponse(response);
        try {

            result = JSON.parseObject(response.toString(), ExerciseScheduleResBean.class);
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
        return AppConfig.getInstance().baseUrl + "/zy/m/s/uc/sectionTree";
    }

    public ExerciseScheduleResBean getResult() {
        return result;
    }
}
