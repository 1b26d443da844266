/*
 * Serializable holder for one string field, supported, with a getter, a setter and a toString that
 * prints it inside "ClassPojo [supported = ...]".
 */
package com.driver.toncab.modules.paymentModule.stripeModule.CardModule;

import java.io.Serializable;

public class Three_d_secure_usage implements Serializable
{
    private String supported;



    public String getSupported ()
    {
        return supported;
    }



    public void setSupported (String supported)
    {
        this.supported = supported;
    }



    @Override
    public String toString()
    {
        return "ClassPojo [supported = "+supported+"]";
    }
}
