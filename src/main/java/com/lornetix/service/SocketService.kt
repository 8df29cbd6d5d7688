/*
 * Holds a line-based TCP connection to the order push channel while the service runs. Starting the
 * service connects if no channel is active. Once connected it writes the stored token as the first
 * line, then parses each line from the server as a Message and hands it to MessageManager on the
 * main thread. The single event loop thread is made once and reused on reconnect; onDestroy closes
 * both.
 */
package com.lornetix.service

import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.lornetix.network.ApiClient
import com.lornetix.socket.Message
import com.lornetix.socket.netty.MessageManager
import com.lornetix.util.Caches
import io.netty.bootstrap.Bootstrap
import io.netty.channel.Channel
import io.netty.channel.ChannelFutureListener
import io.netty.channel.ChannelHandlerContext
import io.netty.channel.ChannelInitializer
import io.netty.channel.SimpleChannelInboundHandler
import io.netty.channel.nio.NioEventLoopGroup
import io.netty.channel.socket.SocketChannel
import io.netty.channel.socket.nio.NioSocketChannel
import io.netty.handler.codec.LineBasedFrameDecoder
import io.netty.handler.codec.string.StringDecoder
import io.netty.handler.codec.string.StringEncoder

/**
 * Keeps the order push connection: sends the token as its first line, then hands each JSON line
 * to MessageManager on the main thread.
 */
class SocketService : Service() {
    private var group: NioEventLoopGroup? = null
    private var channel: Channel? = null
    private val main = Handler(Looper.getMainLooper())

    override fun onBind(intent: Intent?) = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Repeated starts open no second connection while one is active; START_STICKY asks the
        // system to restart the service after it is killed.
        if (channel?.isActive != true) connect()
        return START_STICKY
    }

    private fun connect() {
        // With no token saved, no connection is attempted.
        val token = Caches.accessToken ?: return
        // Server must be "host:port"; text without a colon throws here.
        val (host, port) = ApiClient.server.split(":")
        val group = group ?: NioEventLoopGroup(1).also { group = it }
        channel = Bootstrap().group(group).channel(NioSocketChannel::class.java)
            .handler(object : ChannelInitializer<SocketChannel>() {
                override fun initChannel(ch: SocketChannel) {
                    // Frames end at \n or \r\n and may hold at most 8192 bytes.
                    ch.pipeline().addLast(LineBasedFrameDecoder(8192), StringDecoder(), StringEncoder(),
                        object : SimpleChannelInboundHandler<String>() {
                            override fun channelRead0(ctx: ChannelHandlerContext, line: String) {
                                val message = Gson().fromJson(line, Message::class.java)
                                // Parsing runs on the Netty thread; only listener dispatch moves
                                // to the main looper.
                                main.post { MessageManager.getInstance().onMessage(message) }
                            }
                        })
                }
            })
            .connect(host, port.toInt() + 1)
            .addListener(ChannelFutureListener { if (it.isSuccess) it.channel().writeAndFlush(token + "\n") }).channel()
    }

    override fun onDestroy() {
        channel?.close()
        group?.shutdownGracefully()
        super.onDestroy()
    }
}
