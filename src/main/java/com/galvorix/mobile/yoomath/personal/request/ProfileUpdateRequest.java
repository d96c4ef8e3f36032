/*
 * Sends one of several profile or collection updates, chosen by calling setMode before execute;
 * the mode selects the endpoint path appended to the configured base URL. Replies are read into a
 * single reused BasicBean. A JSONException becomes a localized failure message and is logged, and
 * otherwise success is notified. Because the URL, and with it the request tag, comes from the
 * current mode, one instance can serve different updates by changing the mode.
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
 * 可设置 名称 性别 出生 点
 *
 */
public class ProfileUpdateRequest
        extends BaseRequest {


    public static final int MODE_UPDATE_NAME = 0;
    public static final int MODE_UPDATE_SEX = 1;
    public static final int MODE_UPDATE_BIRTH = 2;
    public static final int MODE_UPDATE_PASSWORD = 3;
    public static final int MODE_UPDATE_EXERCISE_LEVEL = 4;
    public static final int MODE_UPDATE_EXERCISE_SCHEDULE = 5;
    public static final int MODE_CANCEL_COLLECT = 6;
    public static final int MODE_DO_COLLECT = 7;
    /**
     * Starts at -1, which matches no case in getUrl and so falls back to the name-update path.
     */
    private int mode = -1;
    /**
     * Filled in place by each reply.
     */
    private BasicBean result = new BasicBean();

    public ProfileUpdateRequest() {
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public void parseResponse(JSONObject response) {
        super.parseResponse(response);
        try {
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

    /**
     * Maps the mode to a path, with the name-update path as the default. For example,
     * MODE_CANCEL_COLLECT (6) yields the base URL followed by /zy/m/s/qc/cancelCollect, while an
     * unknown value such as -1 keeps /zy/m/s/p/updateName.
     */
    @Override
    protected String getUrl() {
        String specURL = "/zy/m/s/p/updateName";
        switch (this.mode) {
            case MODE_UPDATE_NAME:
                specURL = "/zy/m/s/p/updateName";
                break;
            case MODE_UPDATE_SEX:
                specURL = "/zy/m/s/p/updateSex";
                break;
            case MODE_UPDATE_BIRTH:
                specURL = "/zy/m/s/p/updateBirthDay";
                break;
            case MODE_UPDATE_PASSWORD:
                specURL = "/zy/m/account/resetPassword";
                break;
            case MODE_UPDATE_EXERCISE_LEVEL:
                specURL = "/zy/m/s/dp/setDifficulty";
                break;
            case MODE_UPDATE_EXERCISE_SCHEDULE:
                specURL = "/zy/m/s/dp/setProgress";
                break;
            case MODE_CANCEL_COLLECT:
                specURL = "/zy/m/s/qc/cancelCollect";
                break;
            case MODE_DO_COLLECT:
                specURL = "/zy/m/s/qc/collect";
                break;
        }

        return AppConfig.getInstance().baseUrl + specURL;
    }

    public int getMode() {
        return mode;
    }

    public BasicBean getResult() {
        return result;
    }
}
