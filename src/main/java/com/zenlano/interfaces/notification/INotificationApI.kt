/*
 * Declares calls to register with a notification web service and to unregister.
 */
package com.zenlano.interfaces.notification

interface INotificationApI {
    fun registerNotificationAPIWebService(sonObj: String)
    fun unRegisterNetworkCall()
}
