/*
 * Sends an avatar-address update and reads the reply into a BasicBean through its own analyzerJson
 * method rather than fastjson. A JSONException during reading becomes a localized failure message,
 * is logged and stops success from being signalled. Otherwise listeners are told of success.
 */
package com.galvorix.mobile.yoomath.personal.request;

import com.galvorix.mobile.yoomath.R;
import com.galvorix.mobile.yoomath.bean.BasicBean;
import com.galvorix.mobile.yoomath.request.BaseRequest;
import com.galvorix.mobile.yoomath.util.Logger;
import com.galvorix.mobile.yoomath.util.ResourceUtils;
import com.galvorix.mobile.yoomath.config.AppConfig;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更新头像地址
 *
 */

public class AvatarUrlUpdateRequest extends BaseRequest {

    private BasicBean result = new BasicBean();

    public AvatarUrlUpdateRequest() {
    }

    @Override
    public void parseResponse(JSONObject response) {
        super.parseResponse(response);
        try {
            // Fills the same result object on every response, so getResult never returns null.
            result.analyzerJson(response);
        } catch (JSONException e) {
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
        return AppConfig.getInstance().baseUrl + "/zy/m/s/p/updateAvatar";
    }

    public BasicBean getResult() {
        return result;
    }
}
