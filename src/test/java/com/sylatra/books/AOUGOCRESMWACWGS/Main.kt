package com.sylatra.books.AOUGOCRESMWACWGS

import android.app.Activity
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import kotlin.system.exitProcess

/** The app's start: its launcher activity under Robolectric, with the content server stand-in. */
object Main {
    @JvmStatic
    fun main(args: Array<String>) {
        // Set before the runner starts, since Robolectric reads it then; false makes it instrument
        // the Android jars itself instead of using preinstrumented ones.
        System.setProperty("robolectric.usePreinstrumentedJars", "false")
        val result = JUnitCore.runClasses(LaunchApp::class.java)
        result.failures.forEach { System.err.println(it.trace) }
        // exitProcess ends the JVM even if the app left threads running; the code is 0 only when
        // every test passed.
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}

/**
 * Not matched by surefire's *Test includes, so `mvn test` does not run it. Starts the app
 * (app.launches times, 1 unless set), moves to each screen the app starts and prints it; nothing
 * here plays the user. Each launch lasts app.runMillis (15000 unless set).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LaunchApp {
    @Test
    fun launch() {
        val server = AppStart.startServer()
        val app = RuntimeEnvironment.getApplication()
        AppStart.installManifestProviders(app)
        AppStart.validateNetwork(app)
        // A value that is not a number throws here; 0 or less gives an empty 1..launches, so
        // nothing is launched.
        val launches = (System.getProperty("app.launches") ?: "1").toInt()
        val runMillis = (System.getProperty("app.runMillis") ?: "15000").toLong()
        for (n in 1..launches) {
            println("== launch $n")
            var screen: Activity = AppStart.launch()
            print(screen)
            val end = System.currentTimeMillis() + runMillis
            while (System.currentTimeMillis() < end) {
                val next = AppStart.nextScreen(end - System.currentTimeMillis()) ?: break
                screen = next
                print(screen)
            }
            // The condition never holds, so this lets queued work run for the full 500 ms before
            // the last print.
            AppStart.idleUntil(500) { false }
            // Whole seconds by integer division: 15000 prints 15, 1500 prints 1.
            println("-- after ${runMillis / 1000} s")
            print(screen)
        }
        server.stop(0)
    }

    private fun print(activity: Activity) {
        println("SCREEN ${activity.javaClass.simpleName}: " + AppStart.visibleTexts(activity).joinToString(" | "))
    }
}
