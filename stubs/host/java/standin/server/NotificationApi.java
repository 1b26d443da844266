// Part of the stand-in app server (see StandInServer): notificationapi, the notifications stored
// per driver.
package standin.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Rows of "notifications" (driver_id, title, message, created GMT), the driver's newest first. */
public class NotificationApi implements StandInServer.Endpoints {

    @Override
    public void register(StandInServer server) {
        server.api("notificationapi/getnotification", this::getNotification);
    }

    private Reply getNotification(Call call) throws Exception {
        JSONObject driver = call.requireDriver();
        List<JSONObject> rows = new ArrayList<>();
        JSONArray all = call.state().list("notifications");
        for (int i = 0; i < all.length(); i++) {
            if (driver.optString("driver_id").equals(all.getJSONObject(i).optString("driver_id"))) rows.add(all.getJSONObject(i));
        }
        rows.sort((a, b) -> b.optString("created").compareTo(a.optString("created")));
        return Reply.ok(new JSONArray(rows));
    }
}
