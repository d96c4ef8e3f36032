/*
 * Requests the user's account information from the server and parses the JSON reply into a
 * UserAccountInfoRes with fastjson. Listeners hear of success only after parsing works. A parse
 * error instead sets a localized error message, notifies failure and logs the exception. getResult
 * returns an empty bean until a reply has been parsed.
 */
package com.galvorix.mobile.yoomath.personal.request;

import com.alibaba.fastjson.JSON;
import com.galvorix.mobile.yoomath.R;
import com.galvorix.mobile.yoomath.bean.personal.UserAccountInfoRes;
import com.galvorix.mobile.yoomath.request.BaseRequest;
import com.galvorix.mobile.yoomath.util.Logger;
import com.galvorix.mobile.yoomath.util.ResourceUtils;
import com.galvorix.mobile.yoomath.config.AppConfig;

import java.util.Map;

import org.json.JSONObject;

/**
 * 个人中心
 *
 */

public class AccountInfoRequest extends BaseRequest {

    private UserAccountInfoRes result = new UserAccountInfoRes();

    public AccountInfoRequest() {
    }

    @Override
    public void parseResponse(JSONObject response) {
        super.parseResponse(response);
        try {
            result = JSON.parseObject(response.toString(), UserAccountInfoRes.class);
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
        return AppConfig.getInstance().baseUrl + "/zy/m/s/uc/index";
    }

    public UserAccountInfoRes getResult() {
        return result;
    }
}
