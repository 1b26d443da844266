/*
 * Gathers values shared across the app in nested interfaces: a language code, key names, endpoint
 * URLs, trip status strings, form component codes and build-time switches. Every field of an
 * interface is implicitly public, static and final, so callers read them as Constants.Keys.TRIP_ID
 * and the like, with no instance. Each value is a compile-time constant, which Java copies into
 * the classes that use it. A change here therefore reaches those classes only when they are
 * recompiled. None of the nested interfaces holds behaviour; they only name values.
 */
package com.driver.toncab.webservice;

public interface Constants {
    public interface Language {
        /**
         * "en" is the two-letter ISO 639-1 code for English.
         */
        String ENGLISH = "en";
    }

    /**
     * Each value here is the key string itself, so renaming a constant changes nothing on the wire
     * or in storage, while changing its string changes the key that is written or read.
     */
    public interface Keys {

        String SETTINGS_NAME = "fhjadfjksahdfssdsa.czxch";
        String APP_VERSION = "app_ver";
        String DEV_TYPE = "dev_type";
        String DEVICE_VERSION = "os_ver";
        String DEVICE_TYPE = "d_device_type";
        String DEVICE_TOKEN = "d_device_token";
        String PHONE = "d_phone";

        /**
         * USERNAME carries the same string as PHONE, so the two constants name one and the same
         * key.
         */
        String USERNAME = "d_phone";
        String USER_ID = "user_id";
        String DRIVER_ID = "driver_id";
        String CAT_ID = "cat_id";
        String CITY_ID = "city_id";
        /**
         * This is the only int in Keys; the explicit static final adds nothing, since an interface
         * field already has those modifiers.
         */
        static final int BOOKING_TIME_RIDE_LATER = 120;

        String PASSWORD = "d_password";
        String FB_ID_KEY = "d_fbid";
        String GOOGLE_ID_KEY = "d_google_id";
        String LINKEDIN_ID_KEY = "d_linkedin_id";
        String FNAME = "d_fname";
        String LNAME = "d_lname";
        String EMAIL = "d_email";
        /**
         * COUNTRY_CODE ("c_code") and COUNTRY_CODE_ISO ("iso_code") are separate keys, and a value
         * stored under one is not found under the other.
         */
        String COUNTRY_CODE = "c_code";
        String GENDER = "d_gender";
        String LAT = "lat";
        String LIMIT = "limit";
        String TYPE = "type";
        String LNG = "lng";
        String CATEGORY_ID = "category_id";
        String APP_LANGUAGE = "localeString";
        String COUNTRY_CODE_ISO = "iso_code";
        /**
         * These are lower case, while Values.DEVICE_TYPE_ANDROID is "Android", so a case-sensitive
         * equals between ANDROID and that value is false.
         */
        String IOS = "ios";
        String ANDROID = "android";
        String D_PROFILE_IMAGE_PATH = "driver_image";
        String COMPANY_ID = "company_id";

        /**
         * These d_-prefixed location keys are separate strings from the plain LAT and LNG keys
         * above.
         */
        String D_LAT = "d_lat";
        String D_LNG = "d_lng";
        String D_IS_AVAILABLE = "d_is_available";

        /**
         * TRIP_ID and M_TRIP_ID are distinct keys, so a trip id and an m-trip id travel under
         * different names.
         */
        String TRIP_ID = "trip_id";
        String M_TRIP_ID = "m_trip_id";
        String TRIP_STATUS = "trip_status";
        String TRIP_PICK_LOC = "trip_from_loc";
        String TRIP_DEST_LOC = "trip_to_loc";
        /**
         * The constant name is used as it stands; its value pairs with TRIP_ACTUAL_FROM_LOC below
         * as the actual destination and origin.
         */
        String TRIP_ACTULA_TO_LOC = "actual_to_loc";
        String TRIP_ACTUAL_FROM_LOC = "actual_from_loc";
        String TRIP_DISTANCE = "trip_distance";
        String TRIP_DISTANCE_UNIT = "trip_dunit";
        /**
         * The actual pickup and drop coordinates use their own key family, separate from the
         * SCHEDULED_ keys further down.
         */
        String TRIP_ACTUAL_PICK_LAT = "trip_actual_pick_lat";
        String TRIP_ACTUAL_PICK_LNG = "trip_actual_pick_lng";
        String TRIP_ACTUAL_DROP_LAT = "trip_actual_drop_lat";
        String TRIP_ACTUAL_DROP_LNG = "trip_actual_drop_lng";
        String TRIP_DATE = "trip_date";
        String OTP = "otp";
        String NUMBERDAYS = "days";
        String TRIP_PAY_STATUS = "trip_pay_status";
        String TRIP_PAY_MODE = "trip_pay_mode";
        String TRIP_PAY_AMOUNT = "trip_pay_amount";
        String PAY_MODE = "pay_mode";
        String IS_RECURRING = "is_recurring";
        String RECURRING_TRIP_ID = "recurring_trip_id";

        String AMOUNT = "amount";
        String SUB_AMOUNT = "sub_amount";
        String RESPONSE = "response";
        String API_KEY = "api_key";
        String FIRE_ID = "fire_id";
        String FIRE_PASSWORD = "fire_password";
        /**
         * The scheduled coordinates are the planned counterparts of the TRIP_ACTUAL_ keys, under
         * their own strings.
         */
        String SCHEDULED_PICK_LAT = "trip_scheduled_pick_lat";
        String SCHEDULED_PICK_LNG = "trip_scheduled_pick_lng";
        String SCHEDULED_DROP_LAT = "trip_scheduled_drop_lat";
        String SCHEDULED_DROP_LNG = "trip_scheduled_drop_lng";
        String SEARCH_ADDR = "trip_searched_addr";
        String SEARCH_RESULT_ADDR = "trip_search_result_addr";
    }

    /**
     * Every URL shares the same host and /api/v1 prefix, so a change of host means editing each
     * entry. Entries ending in "?" already hold the query separator and take parameters appended
     * straight after it, while those without one do not.
     */
    public interface Urls {
        String URL_DRIVER_PHONE_VALIDATE = "https://api.ridehub.example/api/v1/driverapi/phdrivervalidate?";
        String URL_DRIVER_PHONE_REGISTRATION = "https://api.ridehub.example/api/v1/driverapi/phregistration?";
        String URL_DRIVER_PHONE_SIGN_IN = "https://api.ridehub.example/api/v1/driverapi/phlogin?";
        String URL_DRIVER_LOGIN = "https://api.ridehub.example/api/v1/driverapi/login?";
        String CANCEL_ASSIGNED_TRIP_URL = "https://api.ridehub.example/api/v1/tripapi/drivercancel";
        String CANCEL_SINGLE_MODE_TRIP_URL = "https://api.ridehub.example/api/v1/tripapi/singleridecancel?";
        String URL_USER_GET_EST = "https://api.ridehub.example/api/v1/tripapi/estimatetripfare?";

        String URL_DRIVER_REGISTER_V1 = "https://api.ridehub.example/api/v1/driverapi/registrationv1?";
        String URL_GET_CATEGORIES = "https://api.ridehub.example/api/v1/categoryapi/getcategories?";
        String URL_GET_USER_PROFILE = "https://api.ridehub.example/api/v1/userapi/getusers?";
        String URL_TRANSFER_MONEY = "https://api.ridehub.example/api/v1/tronsactionapi/transferamount";
        String URL_TW_SMS = "https://api.ridehub.example/api/v1/tw_sms";
        String URL_TW_EMAIL = "https://api.ridehub.example/api/v1/account-verification";
        String GET_PRE_TRANS = "https://api.ridehub.example/api/v1/commonapi/getpretrans";
        String ADD_PRE_TRANS = "https://api.ridehub.example/api/v1/commonapi/addpretrans";
        String UPDATE_PRE_TRANS = "https://api.ridehub.example/api/v1/commonapi/updatepretrans";
        String UPDATE_TRIP_GET_DATA_URL = "https://api.ridehub.example/api/v1/tripdataapi/gettripdata";
        String UPDATE_TRIP_ADD_DATA_URL = "https://api.ridehub.example/api/v1/tripdataapi/addupdatedata";
        String URL_OMISE_PAYMENT = "https://api.ridehub.example/api/v1/omiseapi/charge";
        String ADD_TRANS_WITH_TRIP_NEW_NEW = "https://api.ridehub.example/api/v1/tripapi/updatetripwithtrans?";
        String REFRESH_URL = "https://api.ridehub.example/api/v1/commonapi/refresh";
        String RETURN_URL = "https://api.ridehub.example/api/v1/commonapi/return";
        String URL_CALLBACK = "https://api.ridehub.example/api/v1/commonapi/callback";
        String UPDATE_MULTI_TRIP_URL = "https://api.ridehub.example/api/v1/deliveryapi/updatemultitrip?";

        String URL_GET_NEARBY_USERS = "https://api.ridehub.example/api/v1/userapi/getnearbyuserlists";
        /**
         * URL_GET_M_TRIPS and URL_GET_MTRIPS_TRIP_REQUEST hit the same path and differ only by the
         * trailing "?".
         */
        String URL_GET_M_TRIPS = "https://api.ridehub.example/api/v1/mtripapi/getmtrips?";
        String URL_ACCEPT_M_TRIP_REQUEST = "https://api.ridehub.example/api/v1/deliveryapi/mtripaccept?";
        String FORGET_PASSWORD = "https://api.ridehub.example/api/v1/driverapi/forgetpassword?";
        String URL_USER_CREATE_TRIP = "https://api.ridehub.example/api/v1/tripapi/save?";
        String URL_SEND_NOTIFICATION_ON_TRIP_SAVE = "https://api.ridehub.example/api/v1/tripapi/sendnotificationontripsave?";
        String URL_REJECT_REQUEST = "https://api.ridehub.example/api/v1/triprequestapi/rejecttriprequest";
        String UPDATE_TRIP_URL = "https://api.ridehub.example/api/v1/tripapi/updatetrip?";
        String URL_ACCEPT_TRIP_REQUEST = "https://api.ridehub.example/api/v1/tripapi/tripaccept?";
        String URL_ASSIGN_TRIP_REQUEST = "https://api.ridehub.example/api/v1/tripapi/tripassigned";
        String URL_GET_TRIPS = "https://api.ridehub.example/api/v1/tripapi/gettrips?";
        String DRIVER_PENDING_TRIPS = "https://api.ridehub.example/api/v1/tripapi/getpendingtrips?";
        String URL_DRIVER_REGISTER = "https://api.ridehub.example/api/v1/driverapi/registration?";
        String UPDATE_USER_PROFILE = "https://api.ridehub.example/api/v1/userapi/updateuserprofile?";
        String UPDATE_PROFILE = "https://api.ridehub.example/api/v1/driverapi/updatedriverprofile?";
        String URL_GET_MY_EARNINGS = "https://api.ridehub.example/api/v1/tripapi/shortstat";
        String URL_GET_AGENCY_RECHARGE_STATS = "https://api.ridehub.example/api/v1/tronsactionapi/shortstat";
        String URL_GET_MTRIPS_TRIP_REQUEST = "https://api.ridehub.example/api/v1/mtripapi/getmtrips";
        String URL_CREATE_SINGLE_RIDE_TRIP = "https://api.ridehub.example/api/v1/tripapi/saverideviadrv?";
        String URL_USER_GET_DRIVER = "https://api.ridehub.example/api/v1/driverapi/getdrivers?";
        String URL_USER_GET_NOTIFICATION = "https://api.ridehub.example/api/v1/notificationapi/getnotification";
        String URL_GET_ALL_IN_ONE_API = "https://api.ridehub.example/api/v1/commonapi/getallinone";
        String URL_UPDATE_ACTIVITY_LOG = "https://api.ridehub.example/api/v1/driverapi/updateactivitylog";
        String URL_USER_ACCEPT_RECURRING_TRIP = "https://api.ridehub.example/api/v1/recurringapi/acceptrecurringtrip?";
        String UPDATE_PASSWORD = "https://api.ridehub.example/api/v1/driverapi/updatedriverpassword?";
        String GET_DRIVER_TRANSACTIONS_DETAILS_NEW = "https://api.ridehub.example/api/v1/tronsactionapi/gettransactions";
        String VALIDATE_TRANS_WITHOUT_TRIP_NEW = "https://api.ridehub.example/api/v1/tronsactionapi/validatetranswithouttrip";
        String ADD_TRANS_WITH_TRIP_NEW = "https://api.ridehub.example/api/v1/tronsactionapi/addtriptrans";
        String ADD_TRANS_TRIP_CHANGE = "https://api.ridehub.example/api/v1/tronsactionapi/addchangepaymenttrans";
        String URL_REFUND_TRANSFER_MONEY = "https://api.ridehub.example/api/v1/tronsactionapi/refundtransferamount";
        /**
         * GET_CAR_CATEGORY holds exactly the same URL as URL_GET_CATEGORIES, so the two are
         * interchangeable.
         */
        String GET_CAR_CATEGORY = "https://api.ridehub.example/api/v1/categoryapi/getcategories?";
        String ADD_TRANS_WITHOUT_TRIP_NEW = "https://api.ridehub.example/api/v1/tronsactionapi/addtranswithouttrip";
        String URL_ADD_PAYOUT = "https://api.ridehub.example/api/v1/driverpayoutapi/addpayout";
        String URL_GET_PAYOUTS = "https://api.ridehub.example/api/v1/driverpayoutapi/getpayouts";
        String URL_USER_SOCIAL_LOGIN = "https://api.ridehub.example/api/v1/driverapi/sociallogin?";
        String URL_GET_AGENCIES = "https://api.ridehub.example/api/v1/userapi/getagencies";
        String URL_GET_REFERRALS = "https://api.ridehub.example/api/v1/referralapi/getreferrals";
        String URL_GET_DRIVER_ASSET = "https://api.ridehub.example/api/v1/driverassetapi/getdriverassets";
        String URL_ADD_DRIVER_ASSET = "https://api.ridehub.example/api/v1/driverassetapi/adddriverasset";


        String URL_VALIDATE_REFERAL_CODE = "https://api.ridehub.example/api/v1/constantapi/validatereferral?";
        String SUBSCRIPTION = "https://api.ridehub.example/api/v1/subscriptionapi/success";
        String URL_LOCALIZER_KEY = "https://api.ridehub.example/api/v1/localisationapi/getlocalisations?";
        String URL_GET_REVISED_TRIPS = "https://api.ridehub.example/api/v1/tripapi/getrevisedtrips?";
        String GET_DRIVER_TRANSACTIONS_DETAILS = "https://api.ridehub.example/api/v1/transdrvapi/getdrvtrans";

    }

    /**
     * Constant names and values differ in places: END holds "completed" and DECLINED_PAYMENT holds
     * "Failed". INITIATED is the only value with a capital letter, so a case-sensitive match needs
     * the capital I.
     */
    public interface TripStatus {
        String REQUEST = "request";
        String ASSIGN = "assigned";
        String ACCEPT = "accept";
        String ARRIVE = "arrive";
        String BEGIN = "begin";
        String END = "completed";
        String CANCEL = "cancel";
        String PAID = "paid";
        String CHAT = "chat";
        /**
         * The two driver-cancel values share the p_cancel_ prefix, and a startsWith("p_cancel")
         * check would match both.
         */
        String DRIVER_CANCEL_AT_PICKUP = "p_cancel_pickup";
        String DRIVER_CANCEL_AT_DROP = "p_cancel_drop";
        String EXPIRED = "expired";
        String INITIATED = "Initiated";
        String DECLINED_PAYMENT = "Failed";
        String Hide_Alert = "hide_alert";
        String CHANGE_DESTINATION = "change_destination";
        String ADD_STOP = "add_stop";
        /**
         * CANCEL_RIDER is "paid_cancel", a different string from CANCEL ("cancel"), so an equals
         * check tells them apart.
         */
        String CANCEL_RIDER = "paid_cancel";
    }

    /**
     * Short codes, each naming one kind of form input. DROP_DOWN ("dd") is a prefix of
     * DROP_DOWN_ARRAY ("dda"), so only an exact comparison tells them apart; a startsWith("dd")
     * check matches both.
     */
    public interface FormComponent {
        String TEXT = "txt";
        String RADIO = "rad";
        String DOB = "dob";
        String PHONE = "ph";
        String GPS = "gps";
        String IMAGE = "img";
        String DROP_DOWN = "dd";
        String DROP_DOWN_ARRAY = "dda";
    }

    /**
     * Fixed switches and tuning values. Being compile-time constants, a false boolean here lets
     * javac drop code guarded by if on it, and changing one only takes effect once its users are
     * recompiled.
     */
    public interface Values {
        String DEVICE_TYPE_ANDROID = "Android";
        public static final boolean IS_AUTO_DETECT_COUNTRY = true;
        public static final boolean SHOW_SETTINGS_FROM_SERVICE_NOTIFICATION = true;
        public static final boolean IS_YSE_NO_DIALOG = false;
        /**
         * ZOOM_LEVEL is a float and BeginTripRouteWidth an int, both 16, and they are separate
         * settings.
         */
        public static final float ZOOM_LEVEL = 16f;
        public static final boolean showMapInDetails = false;
        public static final int BeginTripRouteWidth = 16;
        public static final boolean USE_EMAIL_AUTH = false;
        public static final boolean USE_OTP_AUTH = true;
        public static final boolean USE_NEW_AUTH = true;
        public static final String DEFAULT_FIREBASE_PASSWORD = "YOUR_FIREBASE_PASSWORD";
        public static final String DEFAULT_FIREBASE_EMAIL_PREFIX = "d_";
        /**
         * Though written without public, this field is still public static final, like every field
         * of an interface.
         */
        static final boolean IS_FEATURES_ENABLED = false;
    }

}
