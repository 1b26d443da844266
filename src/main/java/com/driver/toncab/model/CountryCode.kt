/*
 * Holds one country dial-code entry; an iconResId of -99 is replaced at construction by a flag
 * resource looked up from the entry.
 */
package com.driver.toncab.model

import com.driver.toncab.utils.UtilsKt

class CountryCode(codeStr: String, code: String, title: String, iconResId: Int) {
    val codeStr: String;
    val code: String;
    val title: String;
    var iconResId: Int

    init {
        this.codeStr = codeStr
        this.code = code
        this.title = title
        this.iconResId = iconResId
        if(this.iconResId == -99) this.iconResId = UtilsKt.getFlagMasterResID(this);
    }

}
