/*
 * Adds one JSON attribute to the base object, its form chosen by which constructor was used. The
 * string form stores null as an empty string and writes "fl.timezone.value" only when the text is
 * non-empty. The map form writes "fl.referrer.map" as an object of string arrays, dropping empty
 * strings, keys whose list ends up empty, and the whole attribute when no key remains.
 */
package app.core;

import android.text.TextUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TimezoneInfo extends JsonBase {
    public final int kind;
    public final Object value;

    public TimezoneInfo(String value) {
        super(0);
        this.kind = 0;
        this.value = value != null ? value : "";
    }

    public TimezoneInfo(Map map) {
        super(0);
        this.kind = 1;
        this.value = map;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        switch (this.kind) {
            case 0: {
                JSONObject jSONObject = super.toJson();
                String string = (String) this.value;
                if (!TextUtils.isEmpty(string)) {
                    jSONObject.put("fl.timezone.value", string);
                }
                return jSONObject;
            }
            default: {
                JSONObject jSONObject = super.toJson();
                JSONObject referrerMap = new JSONObject();
                Iterator it = ((Map) this.value).entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry entry = (Map.Entry) it.next();
                    JSONArray values = new JSONArray();
                    // Each map value must be a List of Strings, or the casts throw. For example,
                    // {"a": ["x", ""], "b": [""]} becomes {"a": ["x"]}, and {"b": [""]} adds
                    // nothing.
                    Iterator it2 = ((List) entry.getValue()).iterator();
                    while (it2.hasNext()) {
                        String str = (String) it2.next();
                        if (!TextUtils.isEmpty(str)) {
                            values.put(str);
                        }
                    }
                    if (values.length() > 0) {
                        referrerMap.put((String) entry.getKey(), values);
                    }
                }
                if (referrerMap.length() > 0) {
                    jSONObject.put("fl.referrer.map", referrerMap);
                }
                return jSONObject;
            }
        }
    }
}
