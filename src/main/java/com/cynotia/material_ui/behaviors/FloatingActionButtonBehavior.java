/*
 * Declares an empty public class that holds no fields or methods.
 */
package com.cynotia.material_ui.behaviors;

public class FloatingActionButtonBehavior {
}
