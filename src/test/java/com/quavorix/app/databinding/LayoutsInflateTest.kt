/*
 * Finds every generated binding class on the test classpath and inflates each one's layout inside
 * a themed Robolectric activity. Failures are collected rather than thrown, so one run reports
 * every broken layout at once. bindingClasses scans the package directory, the test calls each
 * class's static inflate through reflection, and the final assertEquals prints the whole failure
 * list.
 */
package com.quavorix.app.databinding

import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.quavorix.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.lang.reflect.InvocationTargetException

/** Inflates every binding class's layout through its static inflate(LayoutInflater) under the app theme. */
@RunWith(RobolectricTestRunner::class)
class LayoutsInflateTest {
    /**
     * Only file-protocol entries are read, so classes packed inside jars are not listed. Names are
     * deduplicated and sorted, so a package present in several classpath roots yields each class
     * once, in a stable order.
     */
    private fun bindingClasses(): List<Class<*>> {
        val pkg = "com/quavorix/app/databinding"
        return javaClass.classLoader!!.getResources(pkg).toList().filter { it.protocol == "file" }
            .flatMap { File(it.toURI()).listFiles()!!.map { f -> f.name } }
            .filter { it.endsWith("Binding.class") }.distinct().sorted()
            .map { Class.forName("com.quavorix.app.databinding." + it.removeSuffix(".class")) }
    }

    @Test
    fun everyBindingInflatesItsLayout() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup() so the activity is created under it and the inflated
        // views can resolve its attributes.
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val classes = bindingClasses()
        assertTrue("found ${classes.size} binding classes, expected 77", classes.size >= 77)
        val failures = classes.mapNotNull { cls ->
            try {
                val binding = cls.getMethod("inflate", LayoutInflater::class.java)
                    .invoke(null, activity.layoutInflater) as ViewBinding
                if (binding.root == null) "${cls.simpleName}: no root" else null
            } catch (e: InvocationTargetException) {
                // Walks the cause chain to its deepest exception, which is reported next to the
                // wrapper's message.
                val root = generateSequence(e.targetException) { it.cause }.last()
                "${cls.simpleName}: ${e.targetException.message} (cause: $root)"
            }
        }
        assertEquals("layouts that do not inflate/bind:\n" + failures.joinToString("\n"), emptyList<String>(), failures)
    }
}
