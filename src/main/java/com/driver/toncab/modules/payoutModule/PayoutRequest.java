package com.driver.toncab.modules.payoutModule;

import com.driver.toncab.model.BaseModel;

import java.io.Serializable;

/**
 * The driver's latest payout request (driverpayoutapi/getpayouts, addpayout): its amount, status
 * ("request" while pending) and creation date.
 */
public class PayoutRequest extends BaseModel implements Serializable {
    /**
     * Kept as the server's strings; amount and created are not parsed to a number or a date here.
     */
    private String amount;
    private String status;
    private String created;

    public String getAmount() {
        return amount;
    }

    public String getStatus() {
        return status;
    }

    public String getCreated() {
        return created;
    }
}
