// Part of the stand-in app server (see StandInServer): driverapi, the stored drivers.
package standin.server;

/** The drivers of the state ("drivers", fields as the app's Driver reads them). */
public class DriverApi implements StandInServer.Endpoints {
    @Override
    public void register(StandInServer server) {
        server.api("driverapi/getdrivers", this::getDrivers);
    }

    /** The driver whose api_key and driver_id were sent (401 otherwise). */
    private Reply getDrivers(Call call) {
        return Reply.ok(call.requireDriver());
    }
}
