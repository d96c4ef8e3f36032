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

public class LoginModel extends BaseRequest {

    public LoginModel(){}

    private LoginResultBean loginResult = new LoginResultBean();

    @Override
    public void parseResponse(JSONObject object) {
        super.parseResponse(object);
        try {
            // A parse failure reports through notifyFailure with the tag set to the JSON error text;
            // success reports through notifySuccess.
            loginResult = JSON.parseObject(object.toString(), LoginResultBean.class);
        } catch (Exception e) {
            setErrorMessage(ResourceUtils.getString(R.string.jsonerror));
            notifyFailure();
            Logger.logThrowable(e);
            // Returning here keeps notifySuccess from firing after notifyFailure, so listeners see
            // exactly one outcome.
            return;
        }
        notifySuccess();
    }

    @Override
    protected Map<String, String> buildParams(Map<String, String> params) {
        // Login turns cookie saving on; params pass through unchanged.
        setCookieEnabled(true);
        return params;
    }

    @Override
    protected String getUrl() {
        return  AppConfig.getInstance().baseUrl+"/zy/m/account/login";
    }

    @Override
    protected String getRequestTag() {
        return "LoginModel";
    }

    public LoginResultBean getLoginResult() {
        return loginResult;
    }
}
