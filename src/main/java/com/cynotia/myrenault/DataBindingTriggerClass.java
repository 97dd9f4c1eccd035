/*
 * An empty public class with no fields or methods.
 */
package com.cynotia.myrenault;

public class DataBindingTriggerClass {
}
