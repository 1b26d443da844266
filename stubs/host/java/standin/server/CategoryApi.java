// Part of the stand-in app server (see StandInServer): categoryapi, the vehicle categories.
package standin.server;

import org.json.JSONArray;
import org.json.JSONObject;

/** The categories of the state ("categories"); a category naming no city_id serves every city. */
public class CategoryApi implements StandInServer.Endpoints {
    @Override
    public void register(StandInServer server) {
        server.api("categoryapi/getcategories", this::getCategories);
    }

    /** The categories of city_id (of every city when none is sent). */
    private Reply getCategories(Call call) {
        call.requireDriver();
        String cityId = call.param("city_id", "");
        JSONArray found = new JSONArray();
        JSONArray categories = call.state().list("categories");
        for (int i = 0; i < categories.length(); i++) {
            JSONObject category = categories.optJSONObject(i);
            String city = category.optString("city_id");
            if (cityId.isEmpty() || city.isEmpty() || city.equals(cityId)) found.put(category);
        }
        return Reply.ok(found);
    }
}
