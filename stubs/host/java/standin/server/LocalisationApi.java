// Part of the stand-in app server (see StandInServer): localisationapi, the app's texts.
package standin.server;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * State "localisations": releases {@code {"ver": n, "texts": {key: {lang: text}}, "force_update"?}}.
 * The app sends the version it holds and gets the texts changed since.
 */
public class LocalisationApi implements StandInServer.Endpoints {
    @Override
    public void register(StandInServer server) {
        server.api("localisationapi/getlocalisations", this::getLocalisations);
    }

    /**
     * Every text of the releases after {@code ver} (all of them without it) and latest_version;
     * HTTP 404 ("update the app") when one of those releases needs a new build of the app.
     */
    private Reply getLocalisations(Call call) throws Exception {
        long held = version(call.param("ver"));
        long latest = held;
        JSONObject texts = new JSONObject();
        JSONArray releases = call.state().list("localisations");
        for (int i = 0; i < releases.length(); i++) {
            JSONObject release = releases.getJSONObject(i);
            long ver = release.getLong("ver");
            if (ver <= held) continue;
            if (release.optBoolean("force_update")) return Reply.fail(404, "A new version of the app is needed");
            latest = Math.max(latest, ver);
            JSONObject changed = release.getJSONObject("texts");
            for (java.util.Iterator<String> keys = changed.keys(); keys.hasNext(); ) {
                String key = keys.next();
                texts.put(key, changed.get(key));
            }
        }
        return Reply.ok(texts).with("latest_version", String.valueOf(latest));
    }

    private static long version(String ver) {
        try {
            return ver == null ? 0 : Long.parseLong(ver.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
