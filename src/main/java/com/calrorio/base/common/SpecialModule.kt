package com.calrorio.base.common

/**
 * On a service method: RsaInterceptor decrypts the answers of methods with module "encryption".
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class SpecialModule(val module: String)
