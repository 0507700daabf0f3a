/*
 * Declares an empty class with no fields or methods.
 */
package com.galbeno.speedyfood.HelperClass;

public class RefreshInterface {
}
