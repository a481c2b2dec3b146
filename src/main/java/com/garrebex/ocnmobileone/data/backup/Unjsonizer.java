/*
 * Rebuilds a T from a JSONObject; counterpart of Jsonizable.
 */
package com.garrebex.ocnmobileone.data.backup;

import org.json.JSONException;
import org.json.JSONObject;

public interface Unjsonizer<T> {
    T fromJSONObject(JSONObject json) throws JSONException;
}
