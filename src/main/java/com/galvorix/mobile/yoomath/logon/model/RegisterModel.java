/*
 * Request that creates a student account. buildParams adds type STUDENT to the caller's params,
 * and fastjson maps the reply into a LoginResultBean read through getLoginResult. A parse error
 * sets the JSON error message and fires notifyFailure; otherwise notifySuccess fires.
 */
package com.galvorix.mobile.yoomath.logon.model;

import com.galvorix.mobile.yoomath.R;
import com.galvorix.mobile.yoomath.bean.LoginResultBean;
import com.galvorix.mobile.yoomath.config.AppConfig;
import com.galvorix.mobile.yoomath.request.BaseRequest;
import com.galvorix.mobile.yoomath.util.Logger;
import com.galvorix.mobile.yoomath.util.ResourceUtils;
import com.alibaba.fastjson.JSON;

import java.util.Map;

import org.json.JSONObject;

public class RegisterModel extends BaseRequest {

    /**
     * Starts as an empty bean so getLoginResult is not null before any reply; each parsed reply
     * replaces it with a new object.
     */
    private LoginResultBean loginResult = new LoginResultBean();

    @Override
    public void parseResponse(JSONObject object) {
        super.parseResponse(object);
        try {
            // The org.json object is turned back into text so fastjson can bind it to the bean's
            // fields.
            loginResult = JSON.parseObject(object.toString(), LoginResultBean.class);
        } catch (Exception e) {
            setErrorMessage(ResourceUtils.getString(R.string.jsonerror));
            notifyFailure();
            Logger.logThrowable(e);
            // Returning keeps listeners from getting both notifyFailure and notifySuccess for one
            // response.
            return;
        }
        notifySuccess();
    }

    @Override
    protected Map<String, String> buildParams(Map<String, String> params) {
        // The entry is put into the caller's own map, so the caller sees type STUDENT added, and
        // an existing type value is overwritten.
        params.put("type", "STUDENT");
        return params;
    }

    @Override
    protected String getUrl() {
        return  AppConfig.getInstance().baseUrl+"/zy/m/account/create";
    }

    @Override
    protected String getRequestTag() {
        // A fixed tag, unlike JoinClassModel, which tags its requests with the URL.
        return "RegisterModel";
    }

    public LoginResultBean getLoginResult() {
        return loginResult;
    }

}
