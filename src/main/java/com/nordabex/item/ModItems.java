/*
 * Holds an item registration hook whose register method has an empty body.
 */
package com.nordabex.item;

public class ModItems {

    public static void register() {
    }
}
