/*
 * Empty marker interface that the callback interfaces shown here extend.
 */
package com.fenlarix.subscribers;

public interface BaseSubscriber {
}
