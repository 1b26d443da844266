/*
 * An empty interface that declares no methods, constants or nested types.
 */
package com.driver.toncab.webservice;

public interface APIInterface {
}
