/*
 * Stores a config snapshot as a copy of the parameters plus the fetch time; the experiment and
 * personalization arguments are accepted and then dropped.
 */
package config;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One version of the remote config parameters, with the time they were fetched. Defaults carry
 * DEFAULT_TIME. The experiments and personalization metadata are not kept.
 */
public final class ConfigContainer {
    public static final Date DEFAULT_TIME = new Date(0L);

    public final JSONObject configs;
    public final Date fetchTime;

    public ConfigContainer(JSONObject configs, Date fetchTime, JSONArray abtExperiments, JSONObject personalizationMetadata) throws JSONException {
        // The round trip through text makes a separate copy, so later changes to the caller's
        // object don't reach this container.
        this.configs = new JSONObject(configs.toString());
        this.fetchTime = fetchTime;
    }
}
