/*
 * Posts a textbook choice to the chooseTextbook endpoint and reads the reply into a BasicBean. The
 * caller's parameters are sent unchanged. parseResponse runs the base handling first, then fills
 * the bean and signals either success or failure, never both.
 */
package com.galvorix.mobile.yoomath.stage.request;

import com.galvorix.mobile.yoomath.R;
import com.galvorix.mobile.yoomath.request.BaseRequest;
import com.galvorix.mobile.yoomath.util.Logger;
import com.galvorix.mobile.yoomath.util.ResourceUtils;
import com.galvorix.mobile.yoomath.bean.BasicBean;
import com.galvorix.mobile.yoomath.config.AppConfig;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChooseTextbookRequest extends BaseRequest {

    /**
     * Created eagerly, so getResult returns a non-null bean even before any response arrives;
     * analyzerJson fills this same instance.
     */
    private BasicBean result = new BasicBean();

    @Override
    protected String getUrl() {
        return AppConfig.getInstance().baseUrl + "/zy/m/s/p/chooseTextbook";
    }

    @Override
    protected String getRequestTag() {
        return "chooseTextbook";
    }


    @Override
    protected Map<String, String> buildParams(Map<String, String> params) {
        return params;
    }

    @Override
    public void parseResponse(JSONObject obj) {
        super.parseResponse(obj);
        try {
            result.analyzerJson(obj);
        } catch (JSONException e) {
            // The early return below keeps notifySuccess from also firing after a parse error.
            setErrorMessage(ResourceUtils.getString(R.string.jsonerror));
            notifyFailure();
            Logger.logThrowable(e);
            return;
        }
        notifySuccess();
    }

    public BasicBean getResult() {
        return result;
    }
}
