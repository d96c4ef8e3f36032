/*
 * Fetches the list of collected questions and parses the JSON reply into a CollectListResBean with
 * fastjson. Parameters go out as given, and the URL doubles as the request tag. A parsing failure
 * of any kind sets a localized error message, notifies failure and is logged. Only a clean parse
 * notifies success.
 */
package com.galvorix.mobile.yoomath.personal.request;

import com.alibaba.fastjson.JSON;
import com.galvorix.mobile.yoomath.R;
import com.galvorix.mobile.yoomath.bean.collect.CollectListResBean;
import com.galvorix.mobile.yoomath.request.BaseRequest;
import com.galvorix.mobile.yoomath.util.Logger;
import com.galvorix.mobile.yoomath.util.ResourceUtils;
import com.galvorix.mobile.yoomath.config.AppConfig;

import java.util.Map;

import org.json.JSONObject;

/**
 * 说明: 我的收藏列表接口
 */
public class CollectListRequest extends BaseRequest {

    /**
     * Starts as an empty bean so getResult is not null before the first reply.
     */
    private CollectListResBean result = new CollectListResBean();

    @Override
    public void parseResponse(JSONObject response) {
        super.parseResponse(response);
        try {
            result = JSON.parseObject(response.toString(), CollectListResBean.class);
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
        return AppConfig.getInstance().baseUrl + "/zy/m/s/qc/query";
    }

    public CollectListResBean getResult() {
        return result;
    }
}
