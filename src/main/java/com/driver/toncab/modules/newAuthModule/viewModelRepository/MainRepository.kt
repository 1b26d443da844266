/*
 * Declares an empty class that MainViewModel receives through its factory.
 */
package com.driver.toncab.modules.newAuthModule.viewModelRepository

class MainRepository
