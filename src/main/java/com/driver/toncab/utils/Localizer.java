package com.driver.toncab.utils;

import com.driver.toncab.app.Controller;

import org.json.JSONObject;

public class Localizer {

    public static JSONObject localizeJson;

    /**
     * Method used to get string from locale
     *
     * @param key key value which is fethched from locale object
     * @return string value of given key which get from locale json object
     */
    public static String getLocalizerString(String key) {
        // Falls back to the key itself when no Controller exists.
        String value = key;
        Controller controller = Controller.getInstance();
        if (controller != null) {
            String langCode = Controller.getInstance().pref.getSelectedLanguage(BaseConstants.DEFAULT_LANG);
            value = getLocalizerString(key, langCode);
        }
        return value;
    }

    /**
     * Method used to get string from locale
     *
     * @param key key value which is fethched from locale object
     * @return string value of given key which get from locale json object
     */
    public static String getLocalizerString(String key, String selectedLanguage) {
        String value = key;
        Controller controller = Controller.getInstance();
        if (controller != null) {
            // An empty or null language means the stored language is used, or "en" if none is
            // stored.
            if(Utils.isNullOrEmpty(selectedLanguage)){
                selectedLanguage = Controller.getInstance().pref.getSelectedLanguage(BaseConstants.DEFAULT_LANG);
            }
            // Loads the locale data lazily on first use; it can stay null if loading fails.
            if(localizeJson == null){
                controller.setLocalizeData();
            }

            // Lookup order is the requested language, then "en", then the key itself. A malformed
            // entry also yields the key, because the exception is swallowed.
            if (localizeJson != null && localizeJson.has(key)) {
                try {
                    JSONObject keyValueObj = localizeJson.getJSONObject(key);
                    if (keyValueObj.has(selectedLanguage)) {
                        value = keyValueObj.getString(selectedLanguage);
                    } else if(!selectedLanguage.equalsIgnoreCase(BaseConstants.DEFAULT_LANG)){
                        if(keyValueObj.has(BaseConstants.DEFAULT_LANG)){
                            value = keyValueObj.getString(BaseConstants.DEFAULT_LANG);
                        }
                    }
                } catch (Exception e) {
                }
            }
        }
        return value;
    }
}
