package com.calrorio.base.common

/**
 * On a service method: when the server cannot be reached, LocalOfflineInterceptor answers it
 * from the IProviderUserOffline registered under this module name.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class OfflineModule(val module: String)
