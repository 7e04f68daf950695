package com.calrorio.countai.testing

import android.os.Looper
import count.CountServer
import fufei.FufeiServer
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/**
 * The two server stand-ins, started once per test JVM, and the `countai.hosts` setting that points
 * the hosts the app names at them. Server state lives as long as the JVM: a test that changes it
 * (config, users) makes its own user or puts the config back.
 */
object StandIns {
    /**
     * Port 0 lets the system pick a free port. Being lazy, a server starts only when a test first
     * touches it.
     */
    val fufei: FufeiServer by lazy { FufeiServer.start(0) }
    val count: CountServer by lazy { CountServer.start(0) }

    fun pointHosts() {
        val pay = "127.0.0.1:${fufei.port()}"
        // Set this before the app makes a request. api.example and fufei.example both go to the
        // pay server.
        System.setProperty(
            "countai.hosts",
            "api.example=$pay,fufei.example=$pay,backend.example=127.0.0.1:${count.port()}"
        )
    }
}

/** Runs the main looper until [done] holds (HTTP answers arrive on other threads), or fails. */
fun waitUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        // done is checked before the deadline, so one last idle is always tried.
        assertTrue("timed out", System.currentTimeMillis() < end)
        // The sleep gives the HTTP threads time to deliver.
        Thread.sleep(20)
    }
}
