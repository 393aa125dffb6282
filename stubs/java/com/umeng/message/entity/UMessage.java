// Stand-in for Umeng push's UMessage (com.umeng.message.entity): a push message read from its JSON (fields of its
// "body" object, or of the object itself); a missing field is "", as JSONObject.optString gives it.
package com.umeng.message.entity;

import org.json.JSONObject;

public class UMessage {
    public String title, text, custom, url, activity, after_open;

    public UMessage(JSONObject json) {
        JSONObject body = json.optJSONObject("body");
        if (body == null) body = json;
        title = field(body, "title");
        text = field(body, "text");
        custom = field(body, "custom");
        url = field(body, "url");
        activity = field(body, "activity");
        after_open = field(body, "after_open");
    }

    private static String field(JSONObject o, String name) {
        return o.isNull(name) ? "" : o.optString(name);
    }
}
