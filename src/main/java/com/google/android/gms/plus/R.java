package com.google.android.gms.plus;

public final class R {

    public static final class drawable {
        private drawable() {
        }

        public static final int ic_plusone_medium_off_client = 2131231528;

        public static final int ic_plusone_small_off_client = 2131231529;

        public static final int ic_plusone_standard_off_client = 2131231530;

        public static final int ic_plusone_tall_off_client = 2131231531;
    }

    private R() {
    }
}
