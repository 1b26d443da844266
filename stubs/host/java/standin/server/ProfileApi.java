// Part of the stand-in app server (see StandInServer): the driver's password, vehicle and documents.
package standin.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * updatedriverpassword on the stored driver, and the driver's vehicle ("driver_assets", one row
 * per driver: car details, the paths of the two car photos and "driver_docs", the path of each
 * document's photo by the document's name).
 */
public class ProfileApi implements StandInServer.Endpoints {
    private static final String[] CAR_FIELDS = {"car_name", "car_model", "car_mfg", "car_reg_num"};

    @Override
    public void register(StandInServer server) {
        server.api("driverapi/updatedriverpassword", this::updatePassword);
        server.api("driverassetapi/getdriverassets", this::getAssets);
        server.api("driverassetapi/adddriverasset", this::addAsset);
    }

    /** Stores new_password when d_password is the stored one (HTTP 400 "Password Not Match" otherwise). */
    private Reply updatePassword(Call call) {
        JSONObject driver = call.requireDriver();
        if (!driver.optString("d_password").equals(call.param("d_password"))) return Reply.fail(400, "Password Not Match");
        if (call.param("new_password", "").isEmpty()) return Reply.fail(400, "New password is required");
        State.put(driver, "d_password", call.param("new_password"));
        return Reply.ok(driver);
    }

    /** The driver's vehicle, or an empty list when none is stored. */
    private Reply getAssets(Call call) {
        JSONObject asset = call.state().find("driver_assets", "driver_id", call.requireDriver().optString("driver_id"));
        return Reply.ok(asset == null ? new JSONArray() : asset);
    }

    /**
     * Stores the car details and the photos sent (car_image, car_image_back, and driver_docs: a JSON
     * object of Base64 photos by document name) on the driver's vehicle; every car detail and both
     * car photos (sent now or stored before) are required.
     */
    private Reply addAsset(Call call) throws Exception {
        JSONObject driver = call.requireDriver();
        JSONObject asset = call.state().find("driver_assets", "driver_id", driver.optString("driver_id"));
        if (asset == null) asset = State.put(new JSONObject(), "driver_id", driver.optString("driver_id"));
        String prefix = "asset/" + driver.optString("driver_id");
        for (String field : CAR_FIELDS) {
            if (call.param(field, "").isEmpty()) return Reply.fail(400, field + " is required");
        }
        for (String photo : new String[]{"car_image", "car_image_back"}) {
            if (!call.has(photo) && asset.optString(photo).isEmpty()) return Reply.fail(400, photo + " is required");
        }
        for (String field : CAR_FIELDS) State.put(asset, field, call.param(field));
        for (String photo : new String[]{"car_image", "car_image_back"}) {
            if (call.has(photo)) State.put(asset, photo, DriverAuthApi.keepImage(call, prefix, call.param(photo)));
        }
        JSONObject docs = asset.optJSONObject("driver_docs") == null ? new JSONObject() : asset.getJSONObject("driver_docs");
        JSONObject sent = new JSONObject(call.param("driver_docs", "{}"));
        for (Iterator<String> names = sent.keys(); names.hasNext(); ) {
            String name = names.next();
            docs.put(name, DriverAuthApi.keepImage(call, prefix, sent.getString(name)));
        }
        State.put(asset, "driver_docs", docs);
        if (!asset.has("driver_asset_id")) call.state().add("driver_assets", "driver_asset_id", asset);
        return Reply.ok(asset);
    }
}
