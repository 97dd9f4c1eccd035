/*
 * Unchecked marker exception mapped by createMessage to the service-edition-unavailable message.
 */
package com.cynotia.myrenault.util.errors;

public class ServiceDetailsNotFoundException extends RuntimeException {
}
