package com.driver.toncab.model;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The special-price periods of a category, a JSON array of GetPriceBeanClass.
 */
public class GetPriceJson {

    private final String json;
    /**
     * Empty until parseJsonFile runs, so getPrice called before it returns null.
     */
    private List<GetPriceBeanClass> prices = new ArrayList<>();

    public GetPriceJson(String json) {
        this.json = json;
    }

    public void parseJsonFile() {
        prices = BaseModel.parseModelList(json, GetPriceBeanClass.class);
    }

    /**
     * The first period whose times of day hold the time of date (a period whose end is before its
     * start runs over midnight), or null.
     */
    public GetPriceBeanClass getPrice(Date date) {
        String time = new SimpleDateFormat("HH:mm", Locale.ENGLISH).format(date);
        for (GetPriceBeanClass price : prices) {
            String start = price.getStart_time();
            String end = price.getEnd_time();
            // A period missing either time is skipped, never matched.
            if (start == null || end == null) {
                continue;
            }
            // Zero-padded "HH:mm" sorts like the time of day, so string order is time order. The
            // end is exclusive: 22:00–06:00 holds 23:30 and 05:59 but not 06:00. Equal start and
            // end match no time.
            boolean inPeriod = start.compareTo(end) <= 0
                    ? time.compareTo(start) >= 0 && time.compareTo(end) < 0
                    : time.compareTo(start) >= 0 || time.compareTo(end) < 0;
            if (inPeriod) {
                return price;
            }
        }
        return null;
    }
}
