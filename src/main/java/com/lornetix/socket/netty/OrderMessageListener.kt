/*
 * Callback that MessageManager calls on the main thread for each push message.
 */
package com.lornetix.socket.netty

import com.lornetix.socket.Message

interface OrderMessageListener {
    fun onMessageReceived(msg: Message?)
}
