/*
 * Fetches the list of stages and textbooks from the listTextbook endpoint and maps the whole JSON
 * reply onto a StageAndBookChooseBean with fastjson. No parameters are sent. parseResponse runs
 * the base handling, then either replaces the result and signals success, or signals failure with
 * a generic JSON error message.
 */
package com.galvorix.mobile.yoomath.stage.request;

import com.alibaba.fastjson.JSON;
import com.galvorix.mobile.yoomath.R;
import com.galvorix.mobile.yoomath.request.BaseRequest;
import com.galvorix.mobile.yoomath.util.Logger;
import com.galvorix.mobile.yoomath.util.ResourceUtils;
import com.galvorix.mobile.yoomath.bean.StageAndBookChooseBean;
import com.galvorix.mobile.yoomath.config.AppConfig;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ListTextbookRequest extends BaseRequest {

    private StageAndBookChooseBean result = new StageAndBookChooseBean();

    @Override
    protected String getUrl() {
        return AppConfig.getInstance().baseUrl + "/zy/m/s/common/listTextbook";
    }

    @Override
    protected String getRequestTag() {
        return "listTextbook";
    }


    @Override
    protected Map<String, String> buildParams(Map<String, String> params) {
        // Returns a new empty map, so whatever the caller put into params is dropped.
        return new HashMap<>();
    }

    @Override
    public void parseResponse(JSONObject obj) {
        super.parseResponse(obj);
        try {
            // The field is reassigned only when parsing completes, so on failure getResult still
            // returns the previous bean, which starts out empty.
            result = JSON.parseObject(obj.toString(), StageAndBookChooseBean.class);
        } catch (Exception e) {
            setErrorMessage(ResourceUtils.getString(R.string.jsonerror));
            notifyFailure();
            Logger.logThrowable(e);
            return;
        }
        notifySuccess();
    }

    public StageAndBookChooseBean getResult() {
        return result;
    }
}
