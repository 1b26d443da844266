/*
 * Holds one shared FlexPay configuration (bearer token, merchant id, environment) and turns it
 * into request pieces: the Authorization header, the base URL and the JSON body of a payment
 * service request. init creates the shared instance on its first call and overwrites its settings
 * on later calls. getInstance builds the instance lazily from Controller settings when no init has
 * run yet.
 */
package com.driver.toncab.modules.paymentModule.flexPayModule;

import com.driver.toncab.app.Controller;
import com.driver.toncab.modules.paymentModule.flexPayModule.models.requests.PaymentServiceRequest;

import java.util.HashMap;
import java.util.Map;

public class FlexPay {
    private static final String HEADER_INI = "Bearer ";
    /**
     * Shared instance; null until init or getInstance first runs.
     */
    private static FlexPay flexPayInstance;

    private String auth_token;
    private String merchant;
    private Environment environment;

    private FlexPay(String auth_token, String merchant,Environment environment) {
        this.auth_token = auth_token;
        this.merchant = merchant;
        this.environment = environment;
    }

    /**
     * Later calls replace all three settings on the existing instance, so any caller already
     * holding it sees the new token and merchant.
     */
    public static FlexPay init(String auth_token,String merchant,Environment environment){
        if (flexPayInstance == null){
            flexPayInstance = new FlexPay(auth_token,merchant,environment);
        }else{
            flexPayInstance.updateConfigs(auth_token,merchant,environment);
        }
        return flexPayInstance;
    }

    public static FlexPay getInstance(){
        if (flexPayInstance == null){
            Controller controller = Controller.getInstance();
            // Environment follows Controller.isStripeLive: PROD when live, DEV otherwise.
            flexPayInstance = FlexPay.init(controller.getFlexToken(),controller.getFlexMerchantId(),controller.isStripeLive() ? FlexPay.Environment.PROD : Environment.DEV);
        }
        return flexPayInstance;
    }

    private void updateConfigs(String auth_token, String merchant,Environment environment) {
        this.auth_token = auth_token;
        this.merchant = merchant;
        this.environment = environment;
    }

    // The same endpoint is used for every environment
    public String getBaseUrl(){
        Environment environment = Environment.PROD;
        return "http://203.0.113.10:3006/";
    }

    /**
     * The request constructor takes its arguments in a different order from this method's
     * parameters (amount, callbackUrl, currency, merchant, phoneNumber, reference, then "1"), and
     * merchant comes from the current configuration.
     */
    public String getPayServiceRequestJson(String amount, String currency, String phoneNumber, String callbackUrl, String reference) {
        PaymentServiceRequest request = new PaymentServiceRequest(amount,callbackUrl,currency,merchant,phoneNumber,reference,"1");
        return request.buildJson();
    }

    public Map<String,String> getHeader(){
        Map<String,String> header = new HashMap<>();
        // A token "abc" gives the header value "Bearer abc".
        header.put("Authorization",HEADER_INI+auth_token);
        return header;
    }

    public enum Environment{
        DEV,
        PROD
    }
}
