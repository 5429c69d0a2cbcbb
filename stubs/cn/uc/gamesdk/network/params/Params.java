/*
 * Stand-in for the UC game SDK (sign-in and billing; not served by any registry): request parameters built from the @Key fields.
 */
package cn.uc.gamesdk.network.params;

import java.lang.reflect.Field;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class Params {

    public JSONObject toJsonObject() {
        JSONObject json = new JSONObject();
        for (Field field : getClass().getDeclaredFields()) {
            Key key = field.getAnnotation(Key.class);
            if (key != null) {
                try {
                    field.setAccessible(true);
                    json.put(key.value(), field.get(this));
                } catch (IllegalAccessException | JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return json;
    }
}
