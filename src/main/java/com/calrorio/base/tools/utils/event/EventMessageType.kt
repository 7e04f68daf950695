/*
 * Shared string constants naming event types, such as retake and payment success.
 */
package com.calrorio.base.tools.utils.event

object EventMessageType {

    /**
     * 重新拍摄操作
     */
    const val RETAKE = "reTake"
    /**
     * 支付成功
     */
    const val PAY_SUCCESS = "pay_success"

}
