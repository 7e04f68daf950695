/*
 * Empty public class with no fields, constructors or methods.
 */
package com.calrorio.countai;

public class DataBindingTriggerClass {

}
