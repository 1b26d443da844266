package com.driver.toncab.modules.paymentModule.stripeModule.paymentResponse;

import java.io.Serializable;

/**
 * Empty Serializable type; no fields are read from the card payment method options.
 */
public class Card_ implements Serializable
{

}
