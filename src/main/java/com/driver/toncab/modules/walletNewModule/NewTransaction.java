/*
 * Holds one wallet transaction record decoded from a JSON server reply, with Gson mapping each
 * snake_case key onto a field. Every amount, balance, flag and date is kept as the raw String the
 * server sent, so callers must parse these values themselves. Of all the getters, only getrWallet
 * and getIsRefund put "0" in place of a missing value; the rest return the stored value unchanged.
 * parseResponseModel passes the reply text to BaseModel together with this class, and the same
 * decoding fills the nested Driver, User and ExcDt objects. toString renders most of the fields in
 * one line for logging.
 */
package com.driver.toncab.modules.walletNewModule;

import com.driver.toncab.model.BaseModel;
import com.driver.toncab.model.Driver;
import com.driver.toncab.model.User;
import com.driver.toncab.utils.Utils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Java serialization writes every non-transient field, so any non-null Driver, User or ExcDt held
 * here must itself be serializable, or writing the object throws NotSerializableException.
 */
public class NewTransaction extends BaseModel implements Serializable {

    @SerializedName("transaction_id")
    @Expose
    private String transactionId;
    @SerializedName("parent_id")
    @Expose
    private String parentId;
    @SerializedName("comp_id")
    @Expose
    private String compId;
    @SerializedName("m_trip_id")
    @Expose
    private String mTripId;
    @SerializedName("trip_id")
    @Expose
    private String tripId;
    @SerializedName("city_id")
    @Expose
    private String cityId;
    /**
     * driver_id and user_id are plain id strings, separate from the nested Driver and User objects
     * further down. Nothing here checks that the ids and the objects agree.
     */
    @SerializedName("driver_id")
    @Expose
    private String driverId;
    @SerializedName("user_id")
    @Expose
    private String userId;
    /**
     * trans_date, like created and modified, is stored as text without parsing, so no date format
     * is checked or enforced anywhere in this class.
     */
    @SerializedName("trans_date")
    @Expose
    private String transDate;
    @SerializedName("trans_type")
    @Expose
    private String transType;
    @SerializedName("trans_pay_mode")
    @Expose
    private String transPayMode;
    @SerializedName("trans_desc")
    @Expose
    private String transDesc;
    @SerializedName("d_curr")
    @Expose
    private String dCurr;
    @SerializedName("r_curr")
    @Expose
    private String rCurr;
    /**
     * The multiplier is kept as the server's text. Nothing in this class applies it to the amount
     * fields or converts between currencies.
     */
    @SerializedName("curr_multiplier")
    @Expose
    private String currMultiplier;
    /**
     * The cash, wallet and card amounts are nullable Strings. Of them, only rWallet has a getter
     * that substitutes a default, so the others can hand back null or whatever text the server
     * sent.
     */
    @SerializedName("r_cash")
    @Expose
    private String rCash;
    @SerializedName("r_wallet")
    @Expose
    private String rWallet;
    @SerializedName("r_card")
    @Expose
    private String rCard;
    @SerializedName("d_cash")
    @Expose
    private String dCash;
    @SerializedName("d_wallet")
    @Expose
    private String dWallet;
    @SerializedName("d_card")
    @Expose
    private String dCard;
    @SerializedName("a_comm")
    @Expose
    private String aComm;
    @SerializedName("c_comm")
    @Expose
    private String cComm;
    @SerializedName("toll_amt")
    @Expose
    private String tollAmt;
    @SerializedName("tip_amt")
    @Expose
    private String tipAmt;
    @SerializedName("tax_amt")
    @Expose
    private String taxAmt;
    /**
     * total_amt is the server's figure. No total is computed here from the toll, tip, tax or
     * commission fields.
     */
    @SerializedName("total_amt")
    @Expose
    private String totalAmt;
    @SerializedName("d_received")
    @Expose
    private String dReceived;
    @SerializedName("d_change")
    @Expose
    private String dChange;
    /**
     * The four current-balance fields are copied from the reply as they are. Nothing here keeps
     * them consistent with the amount fields above.
     */
    @SerializedName("r_cur_bal")
    @Expose
    private String rCurBal;
    @SerializedName("d_cur_bal")
    @Expose
    private String dCurBal;
    @SerializedName("c_cur_bal")
    @Expose
    private String cCurBal;
    @SerializedName("a_cur_bal")
    @Expose
    private String aCurBal;
    /**
     * The is_* flags, is_delete included, stay Strings rather than booleans, so callers compare
     * text. Only isRefund gets a default from its getter.
     */
    @SerializedName("is_com_free")
    @Expose
    private String isComFree;
    @SerializedName("is_change_paid")
    @Expose
    private String isChangePaid;
    @SerializedName("pay_response")
    @Expose
    private String payResponse;
    /**
     * Unlike the other fields, exc_dt is decoded as a nested JSON object into ExcDt instead of
     * being kept as text.
     */
    @SerializedName("exc_dt")
    @Expose
    private ExcDt excDt;
    @SerializedName("ref_id")
    @Expose
    private String refId;
    @SerializedName("ref_type")
    @Expose
    private String refType;
    @SerializedName("is_delete")
    @Expose
    private String isDelete;
    @SerializedName("created")
    @Expose
    private String created;
    @SerializedName("modified")
    @Expose
    private String modified;
    /**
     * The capitalised keys "Driver" and "User" carry whole nested objects. These fields stay null
     * when the reply omits those keys.
     */
    @SerializedName("Driver")
    @Expose
    private Driver driver;
    @SerializedName("User")
    @Expose
    private User user;

    /**
     * This field is left out of toString, so log output never shows its raw value.
     */
    @SerializedName("is_refund")
    @Expose
    private String isRefund;

    /**
     * Hands the reply text and this class to BaseModel's generic parser, then casts the result.
     * Any handling of malformed or null input comes from BaseModel; this method adds none of its
     * own.
     */
    public static NewTransaction parseResponseModel(String response) {
        return (NewTransaction) BaseModel.parseResponseModel(response, NewTransaction.class);
    }

    public String getTransactionId() {
        return transactionId;
    }

    /**
     * Setters store exactly what they are given, with no validation or trimming, and each one
     * changes only its own field.
     */
    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getCompId() {
        return compId;
    }

    public void setCompId(String compId) {
        this.compId = compId;
    }

    public String getmTripId() {
        return mTripId;
    }

    public void setmTripId(String mTripId) {
        this.mTripId = mTripId;
    }

    public String getTripId() {
        return tripId;
    }

    public void setTripId(String tripId) {
        this.tripId = tripId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTransDate() {
        return transDate;
    }

    public void setTransDate(String transDate) {
        this.transDate = transDate;
    }

    public String getTransType() {
        return transType;
    }

    public void setTransType(String transType) {
        this.transType = transType;
    }

    public String getTransPayMode() {
        return transPayMode;
    }

    public void setTransPayMode(String transPayMode) {
        this.transPayMode = transPayMode;
    }

    public String getTransDesc() {
        return transDesc;
    }

    public void setTransDesc(String transDesc) {
        this.transDesc = transDesc;
    }

    public String getdCurr() {
        return dCurr;
    }

    public void setdCurr(String dCurr) {
        this.dCurr = dCurr;
    }

    public String getrCurr() {
        return rCurr;
    }

    public void setrCurr(String rCurr) {
        this.rCurr = rCurr;
    }

    public String getCurrMultiplier() {
        return currMultiplier;
    }

    public void setCurrMultiplier(String currMultiplier) {
        this.currMultiplier = currMultiplier;
    }

    public String getrCash() {
        return rCash;
    }

    public void setrCash(String rCash) {
        this.rCash = rCash;
    }

    /**
     * Treats a missing wallet amount as zero. Null, the empty string and the literal text "null"
     * in any letter case, such as "NULL", all give "0", while "12.50" comes back unchanged.
     * Whitespace such as " " is not caught and is returned as it is.
     */
    public String getrWallet() {
        if (rWallet == null || rWallet.isEmpty() || rWallet.equalsIgnoreCase("null"))
            return "0";
        return rWallet;
    }

    /**
     * Stores the raw value, including null or the text "null". The substitution of "0" happens
     * only when reading, so toString still shows the raw text.
     */
    public void setrWallet(String rWallet) {
        this.rWallet = rWallet;
    }

    public String getrCard() {
        return rCard;
    }

    public void setrCard(String rCard) {
        this.rCard = rCard;
    }

    public String getdCash() {
        return dCash;
    }

    public void setdCash(String dCash) {
        this.dCash = dCash;
    }

    /**
     * Unlike getrWallet, this returns null or the text "null" unchanged, so a caller that parses
     * it needs its own check.
     */
    public String getdWallet() {
        return dWallet;
    }

    public void setdWallet(String dWallet) {
        this.dWallet = dWallet;
    }

    public String getdCard() {
        return dCard;
    }

    public void setdCard(String dCard) {
        this.dCard = dCard;
    }

    public String getaComm() {
        return aComm;
    }

    public void setaComm(String aComm) {
        this.aComm = aComm;
    }

    public String getcComm() {
        return cComm;
    }

    public void setcComm(String cComm) {
        this.cComm = cComm;
    }

    public String getTollAmt() {
        return tollAmt;
    }

    public void setTollAmt(String tollAmt) {
        this.tollAmt = tollAmt;
    }

    public String getTipAmt() {
        return tipAmt;
    }

    public void setTipAmt(String tipAmt) {
        this.tipAmt = tipAmt;
    }

    public String getTaxAmt() {
        return taxAmt;
    }

    public void setTaxAmt(String taxAmt) {
        this.taxAmt = taxAmt;
    }

    public String getTotalAmt() {
        return totalAmt;
    }

    public void setTotalAmt(String totalAmt) {
        this.totalAmt = totalAmt;
    }

    public String getdReceived() {
        return dReceived;
    }

    public void setdReceived(String dReceived) {
        this.dReceived = dReceived;
    }

    public String getdChange() {
        return dChange;
    }

    public void setdChange(String dChange) {
        this.dChange = dChange;
    }

    public String getrCurBal() {
        return rCurBal;
    }

    public void setrCurBal(String rCurBal) {
        this.rCurBal = rCurBal;
    }

    public String getdCurBal() {
        return dCurBal;
    }

    public void setdCurBal(String dCurBal) {
        this.dCurBal = dCurBal;
    }

    public String getcCurBal() {
        return cCurBal;
    }

    public void setcCurBal(String cCurBal) {
        this.cCurBal = cCurBal;
    }

    public String getaCurBal() {
        return aCurBal;
    }

    public void setaCurBal(String aCurBal) {
        this.aCurBal = aCurBal;
    }

    public String getIsComFree() {
        return isComFree;
    }

    public void setIsComFree(String isComFree) {
        this.isComFree = isComFree;
    }

    public String getIsChangePaid() {
        return isChangePaid;
    }

    public void setIsChangePaid(String isChangePaid) {
        this.isChangePaid = isChangePaid;
    }

    /**
     * Returns "0" whenever Utils.isNullOrEmpty reports the stored value as missing. Otherwise it
     * returns the server's flag text, for example "1", unchanged. What counts as missing here is
     * decided by that helper, not by checks like those in getrWallet.
     */
    public String getIsRefund() {
        if (Utils.isNullOrEmpty(isRefund))
            return "0";
        return isRefund;
    }

    public void setIsRefund(String isRefund) {
        this.isRefund = isRefund;
    }

    public String getPayResponse() {
        return payResponse;
    }

    public void setPayResponse(String payResponse) {
        this.payResponse = payResponse;
    }

    /**
     * Returns the held object itself, not a copy, so changes made through it show up in this
     * transaction. The same holds for getDriver and getUser.
     */
    public ExcDt getExcDt() {
        return excDt;
    }

    public void setExcDt(ExcDt excDt) {
        this.excDt = excDt;
    }

    public String getRefId() {
        return refId;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    public String getRefType() {
        return refType;
    }

    public void setRefType(String refType) {
        this.refType = refType;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getModified() {
        return modified;
    }

    public void setModified(String modified) {
        this.modified = modified;
    }

    public Driver getDriver() {
        return driver;
    }

    public void setDriver(Driver driver) {
        this.driver = driver;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * Builds a log line of the form ClassName@hexIdentity[name=value,...] and prints "<null>" for
     * unset fields. The driver, user and isRefund fields are not included.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Uses the identity hash rather than hashCode, so the prefix tells apart two instances
        // even when their field values are identical.
        sb.append(NewTransaction.class.getName()).append('@').append(Integer.toHexString(System.identityHashCode(this))).append('[');
        sb.append("transactionId");
        sb.append('=');
        sb.append(((this.transactionId == null)?"<null>":this.transactionId));
        sb.append(',');
        sb.append("parentId");
        sb.append('=');
        sb.append(((this.parentId == null)?"<null>":this.parentId));
        sb.append(',');
        sb.append("compId");
        sb.append('=');
        sb.append(((this.compId == null)?"<null>":this.compId));
        sb.append(',');
        sb.append("mTripId");
        sb.append('=');
        sb.append(((this.mTripId == null)?"<null>":this.mTripId));
        sb.append(',');
        sb.append("tripId");
        sb.append('=');
        sb.append(((this.tripId == null)?"<null>":this.tripId));
        sb.append(',');
        sb.append("cityId");
        sb.append('=');
        sb.append(((this.cityId == null)?"<null>":this.cityId));
        sb.append(',');
        sb.append("driverId");
        sb.append('=');
        sb.append(((this.driverId == null)?"<null>":this.driverId));
        sb.append(',');
        sb.append("userId");
        sb.append('=');
        sb.append(((this.userId == null)?"<null>":this.userId));
        sb.append(',');
        sb.append("transDate");
        sb.append('=');
        sb.append(((this.transDate == null)?"<null>":this.transDate));
        sb.append(',');
        sb.append("transType");
        sb.append('=');
        sb.append(((this.transType == null)?"<null>":this.transType));
        sb.append(',');
        sb.append("transPayMode");
        sb.append('=');
        sb.append(((this.transPayMode == null)?"<null>":this.transPayMode));
        sb.append(',');
        sb.append("transDesc");
        sb.append('=');
        sb.append(((this.transDesc == null)?"<null>":this.transDesc));
        sb.append(',');
        sb.append("dCurr");
        sb.append('=');
        sb.append(((this.dCurr == null)?"<null>":this.dCurr));
        sb.append(',');
        sb.append("rCurr");
        sb.append('=');
        sb.append(((this.rCurr == null)?"<null>":this.rCurr));
        sb.append(',');
        sb.append("currMultiplier");
        sb.append('=');
        sb.append(((this.currMultiplier == null)?"<null>":this.currMultiplier));
        sb.append(',');
        sb.append("rCash");
        sb.append('=');
        sb.append(((this.rCash == null)?"<null>":this.rCash));
        sb.append(',');
        sb.append("rWallet");
        sb.append('=');
        // Prints the raw field, so an unset wallet amount shows here as <null> even though
        // getrWallet would return "0" for it.
        sb.append(((this.rWallet == null)?"<null>":this.rWallet));
        sb.append(',');
        sb.append("rCard");
        sb.append('=');
        sb.append(((this.rCard == null)?"<null>":this.rCard));
        sb.append(',');
        sb.append("dCash");
        sb.append('=');
        sb.append(((this.dCash == null)?"<null>":this.dCash));
        sb.append(',');
        sb.append("dWallet");
        sb.append('=');
        sb.append(((this.dWallet == null)?"<null>":this.dWallet));
        sb.append(',');
        sb.append("dCard");
        sb.append('=');
        sb.append(((this.dCard == null)?"<null>":this.dCard));
        sb.append(',');
        sb.append("aComm");
        sb.append('=');
        sb.append(((this.aComm == null)?"<null>":this.aComm));
        sb.append(',');
        sb.append("cComm");
        sb.append('=');
        sb.append(((this.cComm == null)?"<null>":this.cComm));
        sb.append(',');
        sb.append("tollAmt");
        sb.append('=');
        sb.append(((this.tollAmt == null)?"<null>":this.tollAmt));
        sb.append(',');
        sb.append("tipAmt");
        sb.append('=');
        sb.append(((this.tipAmt == null)?"<null>":this.tipAmt));
        sb.append(',');
        sb.append("taxAmt");
        sb.append('=');
        sb.append(((this.taxAmt == null)?"<null>":this.taxAmt));
        sb.append(',');
        sb.append("totalAmt");
        sb.append('=');
        sb.append(((this.totalAmt == null)?"<null>":this.totalAmt));
        sb.append(',');
        sb.append("dReceived");
        sb.append('=');
        sb.append(((this.dReceived == null)?"<null>":this.dReceived));
        sb.append(',');
        sb.append("dChange");
        sb.append('=');
        sb.append(((this.dChange == null)?"<null>":this.dChange));
        sb.append(',');
        sb.append("rCurBal");
        sb.append('=');
        sb.append(((this.rCurBal == null)?"<null>":this.rCurBal));
        sb.append(',');
        sb.append("dCurBal");
        sb.append('=');
        sb.append(((this.dCurBal == null)?"<null>":this.dCurBal));
        sb.append(',');
        sb.append("cCurBal");
        sb.append('=');
        sb.append(((this.cCurBal == null)?"<null>":this.cCurBal));
        sb.append(',');
        sb.append("aCurBal");
        sb.append('=');
        sb.append(((this.aCurBal == null)?"<null>":this.aCurBal));
        sb.append(',');
        sb.append("isComFree");
        sb.append('=');
        sb.append(((this.isComFree == null)?"<null>":this.isComFree));
        sb.append(',');
        sb.append("isChangePaid");
        sb.append('=');
        sb.append(((this.isChangePaid == null)?"<null>":this.isChangePaid));
        sb.append(',');
        sb.append("payResponse");
        sb.append('=');
        sb.append(((this.payResponse == null)?"<null>":this.payResponse));
        sb.append(',');
        sb.append("excDt");
        sb.append('=');
        // A non-null excDt is appended through its own toString method.
        sb.append(((this.excDt == null)?"<null>":this.excDt));
        sb.append(',');
        sb.append("refId");
        sb.append('=');
        sb.append(((this.refId == null)?"<null>":this.refId));
        sb.append(',');
        sb.append("refType");
        sb.append('=');
        sb.append(((this.refType == null)?"<null>":this.refType));
        sb.append(',');
        sb.append("isDelete");
        sb.append('=');
        sb.append(((this.isDelete == null)?"<null>":this.isDelete));
        sb.append(',');
        sb.append("created");
        sb.append('=');
        sb.append(((this.created == null)?"<null>":this.created));
        sb.append(',');
        sb.append("modified");
        sb.append('=');
        sb.append(((this.modified == null)?"<null>":this.modified));
        sb.append(',');
        // Every field entry ends with a comma, so this turns the last one into the closing
        // bracket: "...,modified=<null>," becomes "...,modified=<null>]".
        if (sb.charAt((sb.length()- 1)) == ',') {
            sb.setCharAt((sb.length()- 1), ']');
        } else {
            sb.append(']');
        }
        return sb.toString();
    }
}
