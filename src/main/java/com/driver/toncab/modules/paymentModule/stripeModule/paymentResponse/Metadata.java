package com.driver.toncab.modules.paymentModule.stripeModule.paymentResponse;

import java.io.Serializable;

/**
 * Serializable class with no fields or methods, so it carries no data.
 */
public class Metadata implements Serializable
{

}
