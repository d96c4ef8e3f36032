/*
 * Request that joins a class. It sends the caller's params unchanged to the class join path under
 * the configured base URL and fills a BasicBean from the JSON reply. Listeners get notifySuccess
 * after a clean parse, or notifyFailure with the JSON error text set; callers then read ret_code
 * and ret_msg through getBasicBean.
 */
package com.galvorix.mobile.yoomath.logon.fill.model;

import com.galvorix.mobile.yoomath.R;
import com.galvorix.mobile.yoomath.bean.BasicBean;
import com.galvorix.mobile.yoomath.config.AppConfig;
import com.galvorix.mobile.yoomath.request.BaseRequest;
import com.galvorix.mobile.yoomath.util.Logger;
import com.galvorix.mobile.yoomath.util.ResourceUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JoinClassModel extends BaseRequest {

    public JoinClassModel() {

    }

    /**
     * One bean is kept per model and filled again on each reply, so getBasicBean returns the same
     * object every time.
     */
    private BasicBean basicBean = new BasicBean();

    @Override
    public void parseResponse(JSONObject object) {
        super.parseResponse(object);
        try {
            basicBean.analyzerJson(object);
        } catch (JSONException e) {
            setErrorMessage(ResourceUtils.getString(R.string.jsonerror));
            notifyFailure();
            Logger.logThrowable(e);
            // Returning after notifyFailure keeps notifySuccess from also firing for a bad response.
            return;
        }
        notifySuccess();
    }

    @Override
    protected Map<String, String> buildParams(Map<String, String> params) {
        return params;
    }

    @Override
    protected String getUrl() {
        // The path is appended to baseUrl at call time, so a changed base URL applies to the next
        // request.
        return AppConfig.getInstance().baseUrl + "/zy/m/s/class/join";
    }

    @Override
    protected String getRequestTag() {
        // The tag equals the full URL, so it also changes with baseUrl.
        return getUrl();
    }

    public BasicBean getBasicBean() {
        return basicBean;
    }

}
