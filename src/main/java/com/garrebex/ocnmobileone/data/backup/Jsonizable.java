/*
 * Implemented by types that can write themselves as a JSONObject.
 */
package com.garrebex.ocnmobileone.data.backup;

import org.json.JSONException;
import org.json.JSONObject;

public interface Jsonizable {
    JSONObject toJSONObject() throws JSONException;
}
