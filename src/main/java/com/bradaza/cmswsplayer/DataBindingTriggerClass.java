/*
 * Declares an empty public class with no fields or methods.
 */
package com.bradaza.cmswsplayer;

public class DataBindingTriggerClass {
}
