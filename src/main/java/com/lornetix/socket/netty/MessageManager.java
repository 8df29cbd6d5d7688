/*
 * Process-wide dispatcher that forwards each push message to every registered order listener, in
 * registration order.
 */
package com.lornetix.socket.netty;

import com.lornetix.socket.Message;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands each push message to the order listeners; called on the main thread.
 */
public final class MessageManager {
  public static final MessageManager instance = new MessageManager();

  /**
   * Copy-on-write lets a listener add or remove listeners during dispatch, while the loop keeps
   * the snapshot it began with. A listener added twice is called twice.
   */
  private final List<OrderMessageListener> orderListeners = new CopyOnWriteArrayList<>();

  public static MessageManager getInstance() {
    return instance;
  }

  public void addOrderListener(OrderMessageListener listener) {
    orderListeners.add(listener);
  }

  public void removeOrderListener(OrderMessageListener listener) {
    orderListeners.remove(listener);
  }

  public void onMessage(Message message) {
    for (OrderMessageListener listener : orderListeners) {
      listener.onMessageReceived(message);
    }
  }
}
