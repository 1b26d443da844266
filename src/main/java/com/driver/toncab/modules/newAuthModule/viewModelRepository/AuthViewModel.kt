/*
 * Holds the values a driver enters while signing up, along with a list of country codes that is
 * filled when the model is created. It also converts between country titles and CountryCode
 * objects so a name picker can map a chosen title back to its code. driver is a SingleLiveEvent
 * for handing a Driver result to observers.
 */
package com.driver.toncab.modules.newAuthModule.viewModelRepository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.driver.toncab.model.CountryCode
import com.driver.toncab.model.Driver
import com.driver.toncab.utils.SingleLiveEvent
import com.driver.toncab.utils.Utils
import com.driver.toncab.utils.UtilsKt

open class AuthViewModel: ViewModel() {

    val genderArray = Utils.getGenderArray()
    var selectedGender: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var email: String? = null
    var selectedCountryCode: CountryCode? = null
    var countryCodeText: String? = null
    var phoneNumber: String? = null
    var password: String? = null
    /**
     * The list is set at construction, so the value!! reads below rely on this property not being
     * replaced by a LiveData that has no value.
     */
    var countryCodes: LiveData<List<CountryCode>> = MutableLiveData<List<CountryCode>>(UtilsKt.getCountryCodes())
    val driver = SingleLiveEvent<Driver>()
    var refId: String? = null
    fun getCountryCodesNames(): List<String> {
        val namesList: MutableList<String> = ArrayList()
        for (countryCode in countryCodes.value!!.toMutableList()) {
            namesList.add(countryCode.title)
        }
        return namesList
    }

    /**
     * The match ignores case and the first match wins, so "india" finds a title "India". Null
     * comes back when nothing matches.
     */
    fun getCountryCodeFromName(item: String): CountryCode? {
        for (countryCode in countryCodes.value!!.toMutableList()) {
            if (countryCode.title.equals(item, ignoreCase = true)) {
                return countryCode
            }
        }
        return  null
    }
}
