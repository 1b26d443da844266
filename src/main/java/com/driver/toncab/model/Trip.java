/*
 * Holds one trip record: parseJson builds it from JSON through Gson, filling nested trip master,
 * user, receiver, driver, recurring trip, image and extra-charge objects alongside many plain
 * string fields. Most values stay as text, and many getters turn missing values (null, an empty
 * string or a placeholder text such as null) into a fixed default of null, "0" or "", so callers
 * can compare flags like "1" directly. Boolean helpers such as isShare, isDelivery and isRideLater
 * build on those getters. Booking stops live in stopsList, and a derived activeStopsList keeps
 * only correctly numbered stops whose status is active or request; the stop setter and status
 * updaters rebuild it, while getActiveStop and getAllStopsWayPoint only read it. Start and end
 * meter readings are parsed as doubles on demand to validate and measure the gap between them.
 */
package com.driver.toncab.model;

import android.util.Log;

import com.driver.toncab.modules.recurringModule.model.RecurringTrip;
import com.driver.toncab.modules.singleMode.FareEstimate.ExtraChargesModel;
import com.driver.toncab.utils.Localizer;
import com.driver.toncab.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implementing Serializable means every non-transient field, including the nested model objects
 * and lists, must itself be serializable for Java serialization of a Trip to succeed.
 */
public class Trip implements Serializable {

    /**
     * Nested objects read from the JSON keys MTrip, User, Receiver, Driver, RecurringTrip and
     * Image; each stays null when its key is absent, so callers check before dereferencing.
     */
    @SerializedName("MTrip")
    private TripMaster tripMaster = null;

    @SerializedName("User")
    private User user = null;

    @SerializedName("Receiver")
    private User receiver = null;

    @SerializedName("Driver")
    private Driver driver = null;

    @SerializedName("RecurringTrip")
    private final RecurringTrip recurringTrip = null;

    @SerializedName("Image")
    @Expose
    private List<Image> image = null;

    private String trip_id;
    private String trip_date;
    private String trip_end_date;
    private String driver_id;
    private String user_id;
    private String trip_from_loc;
    private String trip_to_loc;
    private String trip_distance;
    private String trip_fare;
    private String trip_wait_time;
    private String is_prepaid;
    private String city_id;
    private String trip_customer_details;

    private String actual_to_loc;
    private String trip_pickup_time;
    private String trip_drop_time;
    private String trip_status;
    private String trip_type;
    private String actual_from_loc;
    private String pickup_notes;
    private String is_delivery;

    private String no_of_days;

    private String trip_reason;
    private String trip_validity;
    private String trip_feedback;
    private String trip_scheduled_pick_lat;
    private String trip_scheduled_pick_lng;
    private String trip_actual_pick_lat;
    private String trip_actual_pick_lng;
    private String trip_scheduled_drop_lat;
    private String trip_scheduled_drop_lng;
    private String trip_actual_drop_lat;
    private String trip_actual_drop_lng;
    private String trip_searched_addr;
    private String trip_search_result_addr;
    private String trip_pay_mode;
    private String trip_pay_amount;
    private String trip_pay_date;
    private String trip_pay_status;
    private String trip_driver_commision;
    private String trip_created;
    private String trip_modified;
    private String is_ride_later;
    public String trip_base_fare;
    public String trip_currency;
    private String tax_amt;
    private String promo_id;
    private String m_trip_id;
    private String trip_promo_code;
    private String is_share;
    private String seats;
    private String trip_promo_amt;
    private String trip_total_time;
    private String trip_tip;
    private String cat_name;
    private String is_oneway;
    public String category_id;
    private String pkg_cat_name;
    private String pkg_cat_id;
    private String er_meter;
    private String sr_meter;
    private String toll_charges;
    private String toll_json;
    /**
     * Starts as "0" because Gson creates the object through the class's no-argument constructor,
     * so the initializer survives when the key is missing; isDriverBusy still guards against null
     * or empty values supplied by the JSON itself.
     */
    private String is_driver_busy = "0";

    /**
     * Raw stops text kept apart from stopsList; nothing in this class parses it into
     * BookingStopLocation objects.
     */
    public String stops;
    /**
     * Full ordered stop list, where position matters because updateActiveStops expects the entry
     * at index i to carry the id Stop_(i+1). Gson writes this field directly without calling
     * setStopsList, so after parsing activeStopsList is not rebuilt until getListOfActiveStops,
     * setStopsList, updateStopStatus or updateAllStopsStatusActive runs.
     */
    private List<BookingStopLocation> stopsList = new ArrayList<>();
    /**
     * Derived cache of the active or requested stops from stopsList; updateActiveStops replaces it
     * with a new list instead of clearing it, so a list handed out earlier keeps its old contents.
     */
    private List<BookingStopLocation> activeStopsList = new ArrayList<>();

    public String getStops() {
        return stops;
    }

    public void setStops(String stops) {
        this.stops = stops;
    }

    public List<BookingStopLocation> getStopsList() {
        return stopsList;
    }

    /**
     * Pass a non-null list: updateActiveStops tolerates null, but hasRequestStop, updateStopStatus
     * and updateAllStopsStatusActive call stopsList.size() without a check.
     */
    public void setStopsList(List<BookingStopLocation> stopsList) {
        this.stopsList = stopsList;
        // Rebuilding right after the assignment keeps activeStopsList from reflecting the previous
        // list.
        updateActiveStops();
    }

    /**
     * Returns the first entry of activeStopsList whose id equals Stop_1 through Stop_n ignoring
     * case, where n is the size of stopsList, or null when there is none. It reads the cached list
     * without rebuilding it and ignores the public activeStop field. Example: Stop_1 completed,
     * Stop_2 active and Stop_3 request give activeStopsList [Stop_2, Stop_3], so Stop_2 is
     * returned.
     */
    public BookingStopLocation getActiveStop() {
        BookingStopLocation minIdData = null;
        // first locate in the activeStopsList
        for (int i = 0; i < activeStopsList.size(); i++) {
            BookingStopLocation data = activeStopsList.get(i);
            // The inner loop only accepts ids inside the numbering range of the current stopsList;
            // the break ends this inner search, and the check below then returns at once.
            for (int j = 0; j < stopsList.size(); j++)
                if (("Stop_"+ (j + 1)).equalsIgnoreCase(data.getId())) {
                    minIdData = data;
                    break;
                }
            if (minIdData != null) {
                return minIdData;
            }
        }

        return minIdData;
    }

    // take ID like -> Stop_1

    public void updateStopStatus(String id, String completed) {
        // The id is compared ignoring case and must be non-null whenever stops exist; only the
        // first matching stop changes, and an unknown id changes nothing. The stop object is
        // mutated in place, so any list already holding it, the active cache included, sees the
        // new status.
        for (int i = 0; i < stopsList.size(); i++) {
            BookingStopLocation data = stopsList.get(i);
            if (id.equalsIgnoreCase(data.getId())) {
                data.setStatus(completed);
                break;
            }
        }
        // Passing the same list back through the setter rebuilds activeStopsList after the status
        // change, even when no stop matched.
        setStopsList(stopsList);
    }

    /**
     * Scans the full stopsList rather than the active cache, so a requested stop is found even
     * before activeStopsList has been rebuilt after parsing.
     */
    public boolean hasRequestStop() {
        for (int i = 0; i < stopsList.size(); i++) {
            if ("request".equalsIgnoreCase(stopsList.get(i).getStatus())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Promotes every stop in the request state to active, leaves other statuses untouched, then
     * rebuilds the active cache. It returns the same stopsList instance it mutated, not a copy, so
     * callers editing the result change this trip's stops.
     */
    public List<BookingStopLocation> updateAllStopsStatusActive() {
        for (int i = 0; i < stopsList.size(); i++) {
            BookingStopLocation data = stopsList.get(i);
            if ("request".equalsIgnoreCase(data.getStatus())) {
                data.setStatus("active");
            }
        }
        updateActiveStops();
        return stopsList;
    }

    /**
     * Sets the public activeStop field only; getActiveStop computes its answer from
     * activeStopsList and never reads this field, so the two can disagree.
     */
    public void setActiveStop(BookingStopLocation activeStop) {
        this.activeStop = activeStop;
    }

    public BookingStopLocation activeStop;
    private String dunit;
    String wait_duration;

    /**
     * Rebuilds the cache only when its size differs from stopsList; with equal sizes the cached
     * list is returned as is, even if a status changed in place. Example: right after parsing, two
     * stops against the empty initial cache (0 versus 2) trigger a rebuild, while a cache already
     * holding all three of three stops is returned without one.
     */
    public List<BookingStopLocation> getListOfActiveStops() {
        if (activeStopsList.size() == stopsList.size()) {
            return activeStopsList;
        }
        updateActiveStops();
        // Logs the rebuilt size at error level under the BaseHomeActivity tag on every rebuild.
        Log.e("BaseHomeActivity", "activeStopsList.size(): " + activeStopsList.size());
        return activeStopsList;
    }

    /**
     * Keeps a stop only when its id matches its one-based position and its status is active or
     * request, both compared ignoring case. Example: stops [Stop_1 active, Stop_3 active] keep
     * only Stop_1, since index 1 expects Stop_2. A null stopsList yields an empty cache.
     */
    private void updateActiveStops() {
        // check all stops status.
        // accordingly add above active stops in trips
        List<BookingStopLocation> listStops = new ArrayList<>();
        if (stopsList != null) {
            for (int i = 0; i < stopsList.size(); i++) {
                BookingStopLocation stop = stopsList.get(i);
                if (("Stop_"+ (i + 1)).equalsIgnoreCase(stop.getId())) {
                    if ("active".equalsIgnoreCase(stop.getStatus()) || "request".equalsIgnoreCase(stop.getStatus())) {
                        listStops.add(stop);
                    }
                }
            }
        }
        // Assigning a fresh list, rather than clearing the old one, leaves lists previously
        // returned to callers unchanged.
        activeStopsList = listStops;
    }

    /**
     * Builds a waypoint string of lat,lng pairs from activeStopsList in order, separated by a
     * vertical bar, for example lat1,lng1|lat2,lng2 for two stops. Stops with a null address are
     * skipped, and the cache is read as is without a rebuild.
     */
    public String getAllStopsWayPoint() {
        if (activeStopsList == null)
            return "";
        String waypoints = "";
        for (int i = 0; i < activeStopsList.size(); i++) {
            BookingStopLocation bookingStopLocation = activeStopsList.get(i);
            if (bookingStopLocation.getAddress() != null) {
                if (!Utils.isNullOrEmpty(waypoints))
                    waypoints += "|";
                waypoints += bookingStopLocation.getLat() + "," + bookingStopLocation.getLng();
            }
        }

        return waypoints;
    }

    public static Trip parseJson(String tripJson) {
        return new Gson().fromJson(tripJson, Trip.class);
    }

    public String getTrip_total_time() {
        // Treats null, an empty string or the text nul in any case as no value and reports "0";
        // any other text is returned unchanged, numeric or not. getTrip_tip, getToll_charges,
        // getIsUseWallet, getChng_dest_fee and getIs_chng_dest use the same test.
        if (trip_total_time == null || trip_total_time.equalsIgnoreCase("") || trip_total_time.equalsIgnoreCase("nul")) {
            return "0";
        } else {
            return trip_total_time;
        }

    }

    public String getTrip_tip() {
        if (trip_tip == null || trip_tip.equalsIgnoreCase("") || trip_tip.equalsIgnoreCase("nul")) {
            return "0";
        } else {
            return trip_tip;
        }
    }

    public String getToll_charges() {
        if (toll_charges == null || toll_charges.equalsIgnoreCase("") || toll_charges.equalsIgnoreCase("nul")) {
            return "0";
        } else {
            return toll_charges;
        }
    }

    /**
     * Unlike the amount getters, a missing toll JSON comes back as null rather than "0", so
     * callers must check before parsing it.
     */
    public String getToll_json() {
        if (toll_json == null || toll_json.equalsIgnoreCase("") || toll_json.equalsIgnoreCase("nul")) {
            return null;
        } else {
            return toll_json;
        }
    }

    /**
     * Both start as "0", so a Trip parsed without these keys reads as not using the wallet;
     * getChange_amt still returns null, not "0", when the value is empty or nul.
     */
    private String is_use_wallet = "0";
    private String change_amt = "0";

    /**
     * Read from tm_acc and tm_arr and handed out by plain accessors with no defaulting.
     */
    @SerializedName("tm_acc")
    @Expose
    private String tmAcc;
    @SerializedName("tm_arr")
    @Expose
    private String tmArr;

    /**
     * Extra-charge details read from extra_charges; getExtraCharges returns the object as parsed,
     * which is null when the key is absent.
     */
    @SerializedName("extra_charges")
    @Expose
    private ExtraChargesModel extra_charges;

    public String getTmAcc() {
        return tmAcc;
    }

    public void setTmAcc(String tmAcc) {
        this.tmAcc = tmAcc;
    }

    public String getTmArr() {
        return tmArr;
    }

    public void setTmArr(String tmArr) {
        this.tmArr = tmArr;
    }

    public TripMaster getTripMaster() {
        return tripMaster;
    }

    public User getUser() {
        return user;
    }

    public Driver getDriver() {
        return driver;
    }

    public String getM_trip_id() {
        return m_trip_id;
    }

    public String getM_trip_idNull() {
        // Besides null, empty and the text null in any case, a value of "0" also counts as no
        // m_trip_id here, so callers get null for all of them.
        if (m_trip_id == null || m_trip_id.isEmpty() || m_trip_id.equalsIgnoreCase("null") || m_trip_id.equalsIgnoreCase("0")) {
            return null;
        }
        return m_trip_id;
    }

    public String getIs_share() {
        // Missing values read as "0"; isShare then needs exactly "1", so text such as "true" or
        // "2" counts as not shared.
        if (is_share == null || is_share.isEmpty() || is_share.equalsIgnoreCase("null")) {
            return "0";
        }

        return is_share;
    }

    public boolean isShare() {
        return getIs_share().equals("1");
    }

    public String getSeats() {
        return seats;
    }

    public String getWait_duration() {
        return wait_duration;
    }

    public void setWait_duration(String wait_duration) {
        this.wait_duration = wait_duration;
    }

    public String getActual_to_loc() {
        return actual_to_loc;
    }

    public void setActual_to_loc(String actual_to_loc) {
        this.actual_to_loc = actual_to_loc;
    }

    public String getActual_to_locNull() {
        // Returns null for null, empty or the text null in any case, while getActual_to_loc
        // returns the raw value; getTrip_to_locNull applies the same rule to trip_to_loc.
        if (actual_to_loc == null || actual_to_loc.isEmpty() || actual_to_loc.equalsIgnoreCase("null")) {
            return null;
        }
        return actual_to_loc;
    }

    public String getActual_from_loc() {
        return actual_from_loc;
    }

    public void setActual_from_loc(String actual_from_loc) {
        this.actual_from_loc = actual_from_loc;
    }

    public String getPickup_notes() {
        // The checks use a trimmed copy, so blank notes or a space-padded "null" read as null, but
        // a real note is returned with its original spacing.
        if (pickup_notes == null || pickup_notes.trim().isEmpty() || pickup_notes.trim().equals("null")) {
            return null;
        }

        return pickup_notes;
    }

    public void setPickup_notes(String pickup_notes) {
        this.pickup_notes = pickup_notes;
    }

    public String getIs_delivery() {
        // Same trimmed checks as the pickup notes, defaulting to "0"; isDelivery then requires
        // exactly "1".
        if (is_delivery == null || is_delivery.trim().isEmpty() || is_delivery.trim().equals("null")) {
            return "0";
        }

        return is_delivery;
    }

    public boolean isDelivery() {
        return getIs_delivery().equals("1");
    }

    public void setIs_delivery(String is_delivery) {
        this.is_delivery = is_delivery;
    }

    public String getTrip_promo_amt() {
        if (trip_promo_amt == null || trip_promo_amt.isEmpty() || trip_promo_amt.equalsIgnoreCase("null")) {
            return "0";
        }

        return trip_promo_amt;
    }

    public String getTrip_promo_id() {
        return promo_id;
    }

    public String getTrip_promo_code() {
        return trip_promo_code;
    }

    public String getTrip_tax_amt() {
        return tax_amt;
    }

    @SerializedName("delivery_notes")
    @Expose
    private String deliveryNotes;

    public String getTrip_id() {
        return trip_id;
    }

    public String getTrip_date() {
        return trip_date;
    }

    public String getTrip_end_date() {
        // A null, empty or null-text end date is reported as null rather than as the placeholder
        // text.
        if (trip_end_date == null || trip_end_date.isEmpty() || trip_end_date.equalsIgnoreCase("null")) {
            return null;
        }

        return trip_end_date;
    }

    public String getDriver_id() {
        // Returns null for a null, empty or null-text driver id; the nested Driver object from
        // getDriver is kept separately and is not consulted.
        if (driver_id == null || driver_id.isEmpty() || driver_id.equalsIgnoreCase("null")) {
            return null;
        }

        return driver_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getTrip_from_loc() {
        return trip_from_loc;
    }

    public String getTrip_to_loc() {
        return trip_to_loc;
    }

    public void setTrip_to_loc(String trip_to_loc) {
        this.trip_to_loc = trip_to_loc;
    }

    public String getTrip_to_locNull() {
        if (trip_to_loc == null || trip_to_loc.isEmpty() || trip_to_loc.equalsIgnoreCase("null")) {
            return null;
        }
        return trip_to_loc;
    }

    public String getTrip_distance() {
        return trip_distance;
    }

    public void setTrip_distance(String trip_distance) {
        this.trip_distance = trip_distance;
    }

    public String getTrip_fare() {
        return trip_fare;
    }

    public String getTrip_wait_time() {
        return trip_wait_time;
    }

    public String getTrip_pickup_time() {
        return trip_pickup_time;
    }

    public String getTrip_drop_time() {
        return trip_drop_time;
    }

    public String getTrip_reason() {
        return trip_reason;
    }

    public String getTrip_validity() {
        return trip_validity;
    }

    public String getTrip_feedback() {
        return trip_feedback;
    }

    public String getTrip_status() {
        return trip_status;
    }

    public void setTrip_status(String trip_status) {
        this.trip_status = trip_status;
    }

    public String getTrip_scheduled_pick_lat() {
        return trip_scheduled_pick_lat;
    }

    public String getTrip_scheduled_pick_lng() {
        return trip_scheduled_pick_lng;
    }

    public String getTrip_actual_pick_lat() {
        if (trip_actual_pick_lat == null || trip_actual_pick_lat.isEmpty() || trip_actual_pick_lat.equalsIgnoreCase("null")) {
            return null;
        }

        return trip_actual_pick_lat;
    }

    public String getTrip_actual_pick_lng() {
        if (trip_actual_pick_lng == null || trip_actual_pick_lng.isEmpty() || trip_actual_pick_lng.equalsIgnoreCase("null")) {
            return null;
        }

        return trip_actual_pick_lng;
    }

    public String getTrip_scheduled_drop_lat() {
        return trip_scheduled_drop_lat;
    }

    public String getTrip_scheduled_drop_lng() {
        return trip_scheduled_drop_lng;
    }

    public String getTrip_actual_drop_lat() {
        return trip_actual_drop_lat;
    }

    public String getTrip_actual_drop_lng() {
        return trip_actual_drop_lng;
    }

    public String getTrip_searched_addr() {
        return trip_searched_addr;
    }

    public String getTrip_search_result_addr() {
        return trip_search_result_addr;
    }

    public String getTrip_pay_mode() {
        return trip_pay_mode;
    }

    public String getTrip_pay_amount() {
        return trip_pay_amount;
    }

    public void setTrip_pay_amount(String trip_pay_amount) {
        this.trip_pay_amount = trip_pay_amount;
    }

    public String getTrip_pay_amountZero() {
        // Defaults to "0.0", not "0" like most amount getters, when the value is null, empty or
        // the text null in any case.
        if (trip_pay_amount == null || trip_pay_amount.isEmpty() || trip_pay_amount.equalsIgnoreCase("null")) {
            return "0.0";
        }

        return trip_pay_amount;
    }

    public String getTrip_pay_date() {
        return trip_pay_date;
    }

    public String getTrip_pay_status() {
        // Compares case-sensitively, so only the exact text null maps to an empty string; other
        // casings are returned as is.
        if (trip_pay_status == null || trip_pay_status.equals("") || trip_pay_status.equals("null")) {
            return "";
        }
        return trip_pay_status;
    }

    public String getTrip_driver_commision() {
        // Commission defaults to "0" when null, empty or the text null in any case, like the promo
        // amount getter.
        if (trip_driver_commision == null || trip_driver_commision.isEmpty() || trip_driver_commision.equalsIgnoreCase("null")) {
            return "0";
        }

        return trip_driver_commision;
    }

    public String getTrip_created() {
        return trip_created;
    }

    public String getTrip_modified() {
        return trip_modified;
    }

    /**
     * Cancelled means one of three exact, case-sensitive statuses: p_cancel_pickup, p_cancel_drop
     * or cancel. trip_status must be set, since getTrip_status returns the raw field and a null
     * would throw here.
     */
    public boolean isTripCancel() {
        return getTrip_status().equals("p_cancel_pickup") || getTrip_status().equals("p_cancel_drop") || getTrip_status().equals("cancel");
    }

    public String get_is_ride_later() {
        // Missing values read as "0"; isRideLater compares the result with "1" ignoring case.
        if (is_ride_later == null || is_ride_later.isEmpty() || is_ride_later.equalsIgnoreCase("null")) {
            return "0";
        }
        return is_ride_later;
    }

    public boolean isRideLater() {
        return get_is_ride_later().equalsIgnoreCase("1");
    }

    public void setIs_ride_later(String is_ride_later) {
        this.is_ride_later = is_ride_later;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getTrip_base_fare() {
        return trip_base_fare;
    }

    public String getTrip_currency() {
        return trip_currency;
    }

    public String getTax_amt() {
        return tax_amt;
    }

    public String getPromo_id() {
        return promo_id;
    }

    private String otp;

    public String getOtp() {
        return otp;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public String getTrip_customer_details() {
        return trip_customer_details;
    }

    public void setTrip_customer_details(String trip_customer_details) {
        this.trip_customer_details = trip_customer_details;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getCat_name() {
        return cat_name;
    }

    public String getIs_oneway() {
        // Only null and the text null map to an empty string; an empty value already returns "".
        // Returning "" instead of null lets isNormalTrip and isSingleTrip call equalsIgnoreCase on
        // getTrip_type without null checks.
        if (is_oneway == null || is_oneway.equalsIgnoreCase("null")) {
            return "";
        }
        return is_oneway;
    }

    public String getTrip_type() {
        if (trip_type == null || trip_type.equalsIgnoreCase("null")) {
            return "";
        }
        return trip_type;
    }

    public boolean isNormalTrip() {
        // A trip is normal when the delivery flag is not "1" and the type is none of rental,
        // outstation or delivery, compared ignoring case; shared trips still count as normal here.
        return !isDelivery() && !getTrip_type().equalsIgnoreCase("rental") && !getTrip_type().equalsIgnoreCase("outstation") && !getTrip_type().equalsIgnoreCase("delivery");
    }

    public boolean isNormalWithoutSharingTrip() {
        // Stricter than isNormalTrip: is_share and is_delivery must both read exactly "0" after
        // defaulting. Example: is_share "2" makes isShare false, yet this method is also false
        // because "2" is not "0".
        return getIs_share().equalsIgnoreCase("0") && getIs_delivery().equalsIgnoreCase("0") && !getTrip_type().equalsIgnoreCase("rental") && !getTrip_type().equalsIgnoreCase("outstation") && !getTrip_type().equalsIgnoreCase("delivery");
    }

    public String getPkg_cat_id() {
        return pkg_cat_id;
    }

    public String getPkg_cat_name() {
        if (pkg_cat_name == null || pkg_cat_name.equalsIgnoreCase("null")) {
            return "";
        }
        return pkg_cat_name;
    }

    public String getEr_meter() {
        // Missing readings come back as null; the comparison methods below parse the raw sr_meter
        // field rather than calling this getter.
        if (er_meter == null || er_meter.isEmpty() || er_meter.equalsIgnoreCase("null")) {
            return null;
        }
        return er_meter;
    }

    public String getSr_meter() {
        if (sr_meter == null || sr_meter.isEmpty() || sr_meter.equalsIgnoreCase("null")) {
            return null;
        }
        return sr_meter;
    }

    /**
     * Parses the stored start reading and the given end reading as doubles and requires the end to
     * be strictly greater, so equal readings such as 1000 and 1000 fail. A missing or non-numeric
     * value on either side throws inside the try and yields false.
     */
    public boolean isMeterReadingCorrect(String erMeterString) {
        try {
            double srMeter = Double.parseDouble(sr_meter);
            double erMeter = Double.parseDouble(erMeterString);
            return srMeter < erMeter;
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * True when the end reading exceeds the start by at least 500. Example: start 1000 and end
     * 1500 give 500, so true, while end 1499.9 gives false. Parse failures also give false.
     */
    public boolean isMeterReadingGreaterThan500(String erMeterString) {
        try {
            double srMeter = Double.parseDouble(sr_meter);
            double erMeter = Double.parseDouble(erMeterString);
            return erMeter - srMeter >= 500;
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * Returns end minus start, which is negative when the end reading is lower. A parse failure
     * returns 0, which callers cannot tell apart from two equal readings.
     */
    public double getSr_meter_difference(String erMeterString) {
        try {
            double srMeter = Double.parseDouble(sr_meter);
            double erMeter = Double.parseDouble(erMeterString);
            return erMeter - srMeter;
        } catch (Exception ignored) {
        }
        return 0;
    }

    /**
     * Defaults to "0" for null, empty or the exact text null; getTripTotalTimeNull applies the
     * same test but returns null instead.
     */
    public String getTripTotalTime() {
        if (trip_total_time == null || trip_total_time.equals("") || trip_total_time.equals("null")) {
            return "0";
        } else {
            return trip_total_time;
        }
    }

    public String getTripTotalTimeNull() {
        if (trip_total_time == null || trip_total_time.equals("") || trip_total_time.equals("null")) {
            return null;
        } else {
            return trip_total_time;
        }
    }

    public ExtraChargesModel getExtraCharges() {
        return extra_charges;
    }

    public String getNo_of_days() {
        if (no_of_days == null || no_of_days.isEmpty() || no_of_days.equalsIgnoreCase("null")) {
            return null;
        }
        return no_of_days;
    }

    /**
     * Null, empty or null-text ids become null, so a single null check tells whether a recurring
     * trip id is present.
     */
    public String getRecurring_trip_id() {
        if (recurring_trip_id == null || recurring_trip_id.isEmpty() || recurring_trip_id.equalsIgnoreCase("null")) {
            return null;
        }
        return recurring_trip_id;
    }

    public String getTrip_members() {
        if (trip_members == null || trip_members.equals("") || trip_members.equals("null")) {
            return null;
        } else {
            return trip_members;
        }
    }

    public String getTrip_add_details() {
        return trip_add_details;
    }

    public RecurringTrip getRecurringTrip() {
        return recurringTrip;
    }

    /**
     * Prepaid defaults to "0"; getPaidBy relies on this to fall back to the receiver label
     * whenever the flag is missing.
     */
    public String getIsPrepaid() {
        if (is_prepaid == null || is_prepaid.equals("") || is_prepaid.equals("null")) {
            return "0";
        } else {
            return is_prepaid;
        }
    }

    private String is_cancelled = "0";
    private String recurring_trip_id;
    private String trip_members;
    private String trip_add_details;
    private String is_chng_dest = "0";
    private String chng_dest_fee = "0";

    public List<Image> getImage() {
        return image;
    }

    /**
     * Picks one of two localized labels through Localizer: the sender label when the prepaid flag
     * is exactly "1", otherwise the receiver label.
     */
    public String getPaidBy() {
        if (getIsPrepaid().equals("1"))
            return Localizer.getLocalizerString("k_r11_s9_sender");
        else
            return Localizer.getLocalizerString("k_r12_s9_receiver");
    }

    public User getReceiver() {
        return receiver;
    }

    public String getIsCancelled() {
        // Only null is replaced by "0"; empty or other text comes back unchanged.
        if (is_cancelled == null) {
            return "0";
        } else {
            return is_cancelled;
        }

    }

    public String getDeliveryNotes() {
        // Delivery notes default to an empty string rather than null, so callers can show them
        // without a check.
        if (deliveryNotes == null || deliveryNotes.isEmpty() || deliveryNotes.equalsIgnoreCase("null")) {
            return "";
        }
        return deliveryNotes;
    }

    public String getIsUseWallet() {
        if (is_use_wallet == null || is_use_wallet.equalsIgnoreCase("") || is_use_wallet.equalsIgnoreCase("nul")) {
            return "0";
        } else {
            return is_use_wallet;
        }
    }

    public void setIsUseWallet(String isUseWallet) {
        this.is_use_wallet = isUseWallet;
    }

    public String getChange_amt() {
        // Returns null, not "0", for null, empty or the text nul in any case, even though the
        // field starts as "0".
        if (change_amt == null || change_amt.equalsIgnoreCase("") || change_amt.equalsIgnoreCase("nul")) {
            return null;
        } else {
            return change_amt;
        }

    }

    @Expose
    @SerializedName("trip_rating")
    private
    String tripRating;

    public String getTrip_rating() {
        return tripRating;
    }

    @Expose
    @SerializedName("user_rating")
    private
    String userRating;

    public String getUserRating() {
        // Treats an empty rating or exactly "0" as no rating and writes null back into the field,
        // so this getter changes the object's state and every later call sees null.
        if (userRating == null || userRating.isEmpty() || userRating.equalsIgnoreCase("0")) {
            userRating = null;
        }
        return userRating;
    }

    public String getChng_dest_fee() {
        if (chng_dest_fee == null || chng_dest_fee.equalsIgnoreCase("") || chng_dest_fee.equalsIgnoreCase("nul")) {
            return "0";
        } else {
            return chng_dest_fee;
        }
    }

    public String getIs_chng_dest() {
        if (is_chng_dest == null || is_chng_dest.equalsIgnoreCase("") || is_chng_dest.equalsIgnoreCase("nul")) {
            return "0";
        } else {
            return is_chng_dest;
        }
    }

    /**
     * True only when the change-destination flag reads "1" ignoring case; a missing flag defaults
     * to "0" and gives false.
     */
    public boolean getIsChangeDest() {
        return getIs_chng_dest().equalsIgnoreCase("1");
    }

    public boolean hasDropLocation() {
        // Requires both scheduled drop coordinates to pass the Utils.isNullOrEmpty check; the
        // actual drop coordinates are not consulted.
        return !Utils.isNullOrEmpty(getTrip_scheduled_drop_lat()) && !Utils.isNullOrEmpty(getTrip_scheduled_drop_lng());
    }

    public boolean isDriverBusy() {
        // Repairs a null, empty or nul value to "0" in the field itself before comparing, so this
        // check also mutates the object.
        if (is_driver_busy == null || is_driver_busy.equalsIgnoreCase("") || is_driver_busy.equalsIgnoreCase("nul")) {
            is_driver_busy = "0";
        }
        return is_driver_busy.equalsIgnoreCase("1");
    }

    public void setIsDriverBusy(String is_driver_busy) {
        this.is_driver_busy = is_driver_busy;
    }

    public boolean isSingleTrip() {
        // A single ride means trip_type equals single-ride ignoring case; a missing type reads as
        // "" and gives false.
        return getTrip_type().equalsIgnoreCase("single-ride");
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setTripMaster(TripMaster tripMaster) {
        this.tripMaster = tripMaster;
    }

    public void setReceiver(User receiver) {
        this.receiver = receiver;
    }

    public void setDriver(Driver driver) {
        this.driver = driver;
    }


    public void setImage(List<Image> image) {
        this.image = image;
    }

    public void setIs_cancelled(String is_cancelled) {
        this.is_cancelled = is_cancelled;
    }

    public void setTrip_base_fare(String trip_base_fare) {
        this.trip_base_fare = trip_base_fare;
    }

    public void setTrip_currency(String trip_currency) {
        this.trip_currency = trip_currency;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public void setTrip_id(String trip_id) {
        this.trip_id = trip_id;
    }

    public void setTrip_date(String trip_date) {
        this.trip_date = trip_date;
    }

    public void setTrip_end_date(String trip_end_date) {
        this.trip_end_date = trip_end_date;
    }

    public void setDriver_id(String driver_id) {
        this.driver_id = driver_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setTrip_from_loc(String trip_from_loc) {
        this.trip_from_loc = trip_from_loc;
    }

    public void setTrip_fare(String trip_fare) {
        this.trip_fare = trip_fare;
    }

    public void setTrip_wait_time(String trip_wait_time) {
        this.trip_wait_time = trip_wait_time;
    }

    public void setIs_prepaid(String is_prepaid) {
        this.is_prepaid = is_prepaid;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }


    public void setTrip_pickup_time(String trip_pickup_time) {
        this.trip_pickup_time = trip_pickup_time;
    }

    public void setTrip_drop_time(String trip_drop_time) {
        this.trip_drop_time = trip_drop_time;
    }

    public void setTrip_reason(String trip_reason) {
        this.trip_reason = trip_reason;
    }

    public void setTrip_validity(String trip_validity) {
        this.trip_validity = trip_validity;
    }

    public void setTrip_feedback(String trip_feedback) {
        this.trip_feedback = trip_feedback;
    }


    public void setTrip_scheduled_pick_lat(String trip_scheduled_pick_lat) {
        this.trip_scheduled_pick_lat = trip_scheduled_pick_lat;
    }

    public void setTrip_scheduled_pick_lng(String trip_scheduled_pick_lng) {
        this.trip_scheduled_pick_lng = trip_scheduled_pick_lng;
    }

    public void setTrip_actual_pick_lat(String trip_actual_pick_lat) {
        this.trip_actual_pick_lat = trip_actual_pick_lat;
    }

    public void setTrip_actual_pick_lng(String trip_actual_pick_lng) {
        this.trip_actual_pick_lng = trip_actual_pick_lng;
    }

    public void setTrip_scheduled_drop_lat(String trip_scheduled_drop_lat) {
        this.trip_scheduled_drop_lat = trip_scheduled_drop_lat;
    }

    public void setTrip_scheduled_drop_lng(String trip_scheduled_drop_lng) {
        this.trip_scheduled_drop_lng = trip_scheduled_drop_lng;
    }

    public void setTrip_actual_drop_lat(String trip_actual_drop_lat) {
        this.trip_actual_drop_lat = trip_actual_drop_lat;
    }

    public void setTrip_actual_drop_lng(String trip_actual_drop_lng) {
        this.trip_actual_drop_lng = trip_actual_drop_lng;
    }

    public void setTrip_searched_addr(String trip_searched_addr) {
        this.trip_searched_addr = trip_searched_addr;
    }

    public void setTrip_search_result_addr(String trip_search_result_addr) {
        this.trip_search_result_addr = trip_search_result_addr;
    }

    public void setTrip_pay_mode(String trip_pay_mode) {
        this.trip_pay_mode = trip_pay_mode;
    }

    public void setTrip_pay_date(String trip_pay_date) {
        this.trip_pay_date = trip_pay_date;
    }

    public void setTrip_pay_status(String trip_pay_status) {
        this.trip_pay_status = trip_pay_status;
    }

    public void setTrip_driver_commision(String trip_driver_commision) {
        this.trip_driver_commision = trip_driver_commision;
    }

    public void setTrip_created(String trip_created) {
        this.trip_created = trip_created;
    }

    public void setTrip_modified(String trip_modified) {
        this.trip_modified = trip_modified;
    }

    public void setTrip_promo_amt(String trip_promo_amt) {
        this.trip_promo_amt = trip_promo_amt;
    }

    public void setTax_amt(String tax_amt) {
        this.tax_amt = tax_amt;
    }

    public void setPromo_id(String promo_id) {
        this.promo_id = promo_id;
    }

    public void setTrip_promo_code(String trip_promo_code) {
        this.trip_promo_code = trip_promo_code;
    }

    public void setM_trip_id(String m_trip_id) {
        this.m_trip_id = m_trip_id;
    }

    public void setReceiver_id(String receiver_id) {
        this.receiver_id = receiver_id;
    }


    private String receiver_id;

    public void setIs_share(String is_share) {
        this.is_share = is_share;
    }

    public void setTrip_total_time(String trip_total_time) {
        this.trip_total_time = trip_total_time;
    }

    public void setSeats(String seats) {
        this.seats = seats;
    }


    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }

    public void setTrip_tip(String trip_tip) {
        this.trip_tip = trip_tip;
    }

    public void setIs_oneway(String is_oneway) {
        this.is_oneway = is_oneway;
    }

    public void setTrip_type(String trip_type) {
        this.trip_type = trip_type;
    }

    public void setPkg_cat_id(String pkg_cat_id) {
        this.pkg_cat_id = pkg_cat_id;
    }

    public void setPkg_cat_name(String pkg_cat_name) {
        this.pkg_cat_name = pkg_cat_name;
    }

    public void setEr_meter(String er_meter) {
        this.er_meter = er_meter;
    }

    public void setSr_meter(String sr_meter) {
        // Stored as given; isMeterReadingCorrect, isMeterReadingGreaterThan500 and
        // getSr_meter_difference parse it with Double.parseDouble, so text that does not parse
        // makes them return false or 0.
        this.sr_meter = sr_meter;
    }

    public void setToll_charges(String toll_charges) {
        this.toll_charges = toll_charges;
    }

    public void setToll_json(String toll_json) {
        this.toll_json = toll_json;
    }

    public void setExtra_charges(ExtraChargesModel extra_charges) {
        this.extra_charges = extra_charges;
    }

    public void setDeliveryNotes(String deliveryNotes) {
        this.deliveryNotes = deliveryNotes;
    }

    public void setTripRating(String tripRating) {
        this.tripRating = tripRating;
    }

    /**
     * A value of "0" or empty stored here is turned into null by the next getUserRating call.
     */
    public void setUserRating(String userRating) {
        this.userRating = userRating;
    }

    public void setRecurring_trip_id(String recurring_trip_id) {
        this.recurring_trip_id = recurring_trip_id;
    }

    public void setTrip_members(String trip_members) {
        this.trip_members = trip_members;
    }

    public void setTrip_add_details(String trip_add_details) {
        this.trip_add_details = trip_add_details;
    }

    public void setNo_of_days(String no_of_days) {
        this.no_of_days = no_of_days;
    }

    /**
     * Writes the same is_use_wallet field as setIsUseWallet, so either setter can be used.
     */
    public void setIs_use_wallet(String is_use_wallet) {
        this.is_use_wallet = is_use_wallet;
    }

    public void setChange_amt(String change_amt) {
        this.change_amt = change_amt;
    }

    public void setDunit(String dunit) {
        this.dunit = dunit;
    }
}
