package com.driver.toncab.service;

/**
 * Marks the location-tracking service; it holds no constants the service reads.
 */
public interface ILocationConstants {
}
