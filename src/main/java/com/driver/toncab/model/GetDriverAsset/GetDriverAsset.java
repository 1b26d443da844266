package com.driver.toncab.model.GetDriverAsset;

import java.io.Serializable;

/**
 * The driver's assets; Controller only holds one.
 */
public class GetDriverAsset implements Serializable {
}
