// Part of the stand-in app server (see StandInServer): commonapi, the app's settings data.
package standin.server;

import org.json.JSONObject;

/** The constants, settings, cities and languages of the state ("constants", "settings"...). */
public class CommonApi implements StandInServer.Endpoints {
    @Override
    public void register(StandInServer server) {
        server.api("commonapi/getallinone", this::getAllInOne);
    }

    /**
     * Constant/Setting/City/Language; left out (the app keeps what it holds) when the app's
     * {@code ver} is already the server's common_api_ver.
     */
    private Reply getAllInOne(Call call) throws Exception {
        State state = call.state();
        JSONObject response = new JSONObject();
        if (!String.valueOf(state.constant("common_api_ver")).equals(call.param("ver"))) {
            response.put("Constant", state.list("constants"))
                    .put("Setting", state.list("settings"))
                    .put("City", state.list("cities"))
                    .put("Language", state.list("languages"));
        }
        return Reply.ok(response);
    }
}
