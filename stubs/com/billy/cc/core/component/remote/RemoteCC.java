/*
 * Stub of the CC component bus (com.billy.cc), which no registry here serves:
 * a call put in an Intent; the params travel as JSON, so JSON objects and arrays in them stay so.
 */
package com.billy.cc.core.component.remote;

import android.os.Parcel;
import android.os.Parcelable;

import com.billy.cc.core.component.CC;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoteCC implements Parcelable {
    private final String componentName;
    private final String actionName;
    private final Map<String, Object> params = new HashMap<>();

    public RemoteCC(CC cc) {
        componentName = cc.getComponentName();
        actionName = cc.getActionName();
        params.putAll(cc.getParams());
    }

    private RemoteCC(Parcel in) {
        componentName = in.readString();
        actionName = in.readString();
        try {
            JSONObject json = new JSONObject(in.readString());
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                params.put(key, json.get(key));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getComponentName() {
        return componentName;
    }

    public String getActionName() {
        return actionName;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(componentName);
        dest.writeString(actionName);
        dest.writeString(new JSONObject(params).toString());
    }

    public static final Creator<RemoteCC> CREATOR = new Creator<RemoteCC>() {
        @Override
        public RemoteCC createFromParcel(Parcel in) {
            return new RemoteCC(in);
        }

        @Override
        public RemoteCC[] newArray(int size) {
            return new RemoteCC[size];
        }
    };
}
