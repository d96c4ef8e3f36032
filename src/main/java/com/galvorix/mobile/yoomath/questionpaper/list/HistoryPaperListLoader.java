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
import com.galvorix.mobile.yoomath.bean.paper.HistoryPaperListResBean;
import com.galvorix.mobile.yoomath.request.BaseRequest;
import com.galvorix.mobile.yoomath.util.Logger;
import com.galvorix.mobile.yoomath.util.ResourceUtils;
import com.galvorix.mobile.yoomath.config.AppConfig;

import java.util.Map;

import org.json.JSONObject;

public class HistoryPaperListLoader extends BaseRequest {

    /**
     * Starts as an empty bean, so getHistoryPaperList returns a non-null object even before any
     * response arrives; a successful parse replaces it.
     */
    private HistoryPaperListResBean historyPaperList = new HistoryPaperListResBean();

    @Override
    protected String getUrl() {
        return AppConfig.getInstance().baseUrl + "/zy/m/s/sep/queryHistoryPaperList";
    }

    @Override
    public void parseResponse(JSONObject response) {
        super.parseResponse(response);
        try {
            historyPaperList = JSON.parseObject(response.toString(),HistoryPaperListResBean.class);
        } catch (Exception e) {
            setErrorMessage(ResourceUtils.getString(R.string.jsonerror));
            // On a parse failure the error message is set, and notifySuccess is skipped
            // because of the return.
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
        // Using the URL as the tag gives every request from this loader the same tag.
        return getUrl();
    }

    public HistoryPaperListResBean getHistoryPaperList() {
        return historyPaperList;
    }

}
