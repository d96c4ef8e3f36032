/*
 * Fetches the homework index from the index path under the configured base URL and maps the JSON
 * reply onto a HomeWorkResponseBean. BaseRequest performs the call and passes the reply to
 * parseResponse, after which getResponse returns the bean.
 */
package com.galvorix.mobile.yoomath.homeworkmodel;

import com.alibaba.fastjson.JSON;
import com.galvorix.mobile.yoomath.R;
import com.galvorix.mobile.yoomath.bean.homework.HomeWorkResponseBean;
import com.galvorix.mobile.yoomath.request.BaseRequest;
import com.galvorix.mobile.yoomath.util.Logger;
import com.galvorix.mobile.yoomath.util.ResourceUtils;
import com.galvorix.mobile.yoomath.config.AppConfig;

import java.util.Map;

import org.json.JSONObject;

public class HomeWorkRequest extends BaseRequest {

    /**
     * Begins as an empty bean, so callers reading it before a reply still get an object.
     */
    private HomeWorkResponseBean response = new HomeWorkResponseBean();

    @Override
    protected Map<String, String> buildParams(
            Map<String, String> params) {
        // Adds no parameters of its own; the map from BaseRequest goes out unchanged.
        return params;
    }

    @Override
    public void parseResponse(JSONObject response) {
        super.parseResponse(response);
        try {
            // On a parse exception the jsonerror text is set, failure is signalled and the method
            // returns, so success is only signalled for a bean that parsed.
            this.response = JSON.parseObject(response.toString(), HomeWorkResponseBean.class);
        } catch (Exception e) {
            setErrorMessage(ResourceUtils.getString(R.string.jsonerror));
            notifyFailure();
            Logger.logThrowable(e);
            return;
        }
        notifySuccess();
    }

    @Override
    protected String getRequestTag() {
        return "HomeWorkModel";
    }

    @Override
    protected String getUrl() {
        return AppConfig.getInstance().baseUrl + "/zy/m/s/hk/index";
    }

    public HomeWorkResponseBean getResponse() {
        return response;
    }
}
