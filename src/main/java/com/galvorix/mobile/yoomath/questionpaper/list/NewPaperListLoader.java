/*
 * Requests the list of new papers from a path on the configured base URL and turns the JSON reply
 * into a NewPaperListResBean that callers read through getNewPaperList after success.
 * parseResponse runs the base-class handling first, then parses with fastjson; a parse exception
 * stores an error text, notifies failure and keeps the previous bean. No request parameters are
 * added, and the URL also serves as the request tag.
 */
package com.galvorix.mobile.yoomath.questionpaper.list;

import com.alibaba.fastjson.JSON;
import com.galvorix.mobile.yoomath.R;
import com.galvorix.mobile.yoomath.bean.paper.NewPaperListResBean;
import com.galvorix.mobile.yoomath.request.BaseRequest;
import com.galvorix.mobile.yoomath.util.Logger;
import com.galvorix.mobile.yoomath.util.ResourceUtils;
import com.galvorix.mobile.yoomath.config.AppConfig;

import java.util.Map;

import org.json.JSONObject;

public class NewPaperListLoader extends BaseRequest {

    /**
     * Empty until the first successful parse, so readers get a non-null bean before any reply
     * arrives.
     */
    private NewPaperListResBean newPaperList = new NewPaperListResBean();

    @Override
    protected String getUrl() {
        return AppConfig.getInstance().baseUrl + "/zy/m/s/sep/queryPaperList";
    }

    @Override
    public void parseResponse(JSONObject response) {
        super.parseResponse(response);
        try {
            newPaperList = JSON.parseObject(response.toString(),NewPaperListResBean.class);
        } catch (Exception e) {
            setErrorMessage(ResourceUtils.getString(R.string.jsonerror));
            // A listener's onFailure can show the error message. The return skips
            // notifySuccess.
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

    public NewPaperListResBean getNewPaperList() {
        return newPaperList;
    }

}
