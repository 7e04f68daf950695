/*
 * Declares an empty Result class with no members or behavior.
 */
package com.calrorio.base.base

class Result{
}
