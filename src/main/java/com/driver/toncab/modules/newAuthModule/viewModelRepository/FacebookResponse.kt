/*
 * Holds a profile record (ids, name parts, email and a nested picture with size and url) as
 * nullable, read-only properties.
 */
package com.driver.toncab.modules.newAuthModule.viewModelRepository

class FacebookResponse {
    var id: String? = null
        /**
         * Private setters mean outside code can only read these properties, and nothing in the
         * class assigns them.
         */
        private set
    var first_name: String? = null
        private set
    var last_name: String? = null
        private set
    var middle_name: String? = null
        private set
    var short_name: String? = null
        private set
    var name: String? = null
        private set
    var email: String? = null
        private set
    var picture: Picture? = null
        private set

    /**
     * Picture and Data are inner classes, so each instance keeps a reference to its enclosing
     * instance.
     */
    inner class Picture {
        var data: Data? = null
            private set

        inner class Data {
            var height: Int? = null
                private set
            var url: String? = null
                private set
            var width: Int? = null
                private set
        }
    }

}
