/*
 * Uploads an avatar by replacing the base request's network call with a FileUploadRequest posted
 * to the avatar upload path. The JSON reply is parsed into an UpdateAvatar bean with fastjson. A
 * parse error becomes a localized failure message and is logged, and only a clean parse notifies
 * success.
 */
package com.galvorix.mobile.yoomath.personal.request;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonRequest;
import com.galvorix.mobile.yoomath.R;
import com.galvorix.mobile.yoomath.bean.personal.UpdateAvatar;
import com.galvorix.mobile.yoomath.request.BaseRequest;
import com.galvorix.mobile.yoomath.request.FileUploadRequest;
import com.galvorix.mobile.yoomath.util.Logger;
import com.galvorix.mobile.yoomath.util.ResourceUtils;
import com.galvorix.mobile.yoomath.config.AppConfig;

import java.util.Map;

import org.json.JSONObject;

/**
 * 上传头像
 *
 */

public class AvatarUploadRequest extends BaseRequest {
    private UpdateAvatar result = new UpdateAvatar();


    public AvatarUploadRequest() {
    }


    @Override
    public void parseResponse(JSONObject response) {
        super.parseResponse(response);

        try {
            this.result = JSON.parseObject(response.toString(), UpdateAvatar.class);
        }
        catch (Exception e) {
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

    /**
     * Overriding this factory is what makes this request an upload instead of a plain JSON call.
     */
    @Override
    protected JsonRequest createRequest() {
        return createUploadRequest();
    }

    @Override
    protected String getRequestTag() {
        return getUrl();
    }

    @Override
    protected String getUrl() {
        return AppConfig.getInstance().baseUrl + "/f/up/avatar";
    }

    /**
     * Builds a POST to getUrl with the base request's parameters, passing this object as both the
     * response callback and the error callback.
     */
    protected FileUploadRequest createUploadRequest() {
        return new FileUploadRequest(Request.Method.POST, this.getUrl(),
                this.getParams(), this, this);
    }

    public UpdateAvatar getResult() {
        return result;
    }

}
