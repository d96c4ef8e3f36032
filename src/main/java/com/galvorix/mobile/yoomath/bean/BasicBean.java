/*
 * Holds the common ret_code and ret_msg reply pair. The pair is filled from a JSONObject through
 * analyzerJson or from a Parcel through readFromParcel, and writeToParcel writes it back out.
 */
package com.galvorix.mobile.yoomath.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.galvorix.mobile.yoomath.util.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class BasicBean implements Parcelable {

    public int ret_code;
    public String ret_msg;

    public void analyzerJson(JSONObject json) throws JSONException {
        // A null object leaves both fields at their current values instead of throwing.
        if (json != null) {
            this.ret_code = JsonUtils.optInt(json, "ret_code");
            this.ret_msg = JsonUtils.optString(json, "ret_msg");
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void readFromParcel(Parcel in) {
        this.ret_code = in.readInt();
        this.ret_msg = in.readString();
    }

    @Override
    public String toString() {
        return " ret_code=" + ret_code +
                " ret_msg=" + ret_msg;
    }

    @Override
    public void writeToParcel(Parcel out, int flag) {
        // Must keep the int-then-string order that readFromParcel reads, or the values come back
        // misread.
        out.writeInt(this.ret_code);
        out.writeString(this.ret_msg);
    }
}
