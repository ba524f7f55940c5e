// Stand-in for Firebase Remote Config's container of config values, under the name the app uses.
package configdata;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;

public class ConfigDefaults {
    public static final Date DEFAULT_FETCH_TIME = new Date(0L);

    public final JSONObject configs;

    // With no server only the values matter.
    public ConfigDefaults(JSONObject configs, Date fetchTime, JSONArray experiments, JSONObject personalization) throws JSONException {
        this.configs = new JSONObject(configs.toString());
    }
}
