/*
 * Empty ViewModel base for view models in this package.
 */
package com.calrorio.base.base

import androidx.lifecycle.ViewModel

open class BaseVM : ViewModel() {
}
