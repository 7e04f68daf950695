package com.calrorio.countai

import count.CountServer
import java.awt.Color
import java.awt.Rectangle
import java.awt.image.BufferedImage
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The counting stand-in's rule: separate dark objects in the rectangle are counted one each, a
 * speck is not, and objects outside the rectangle are left out.
 */
class CountServerTest {

    private fun photo(objects: Int): BufferedImage {
        val image = BufferedImage(800, 500, BufferedImage.TYPE_INT_RGB)
        val g = image.createGraphics()
        g.color = Color(235, 230, 220)
        g.fillRect(0, 0, 800, 500)
        g.color = Color(50, 45, 40)
        for (i in 0 until objects) g.fillOval(60 + i % 5 * 120, 60 + i / 5 * 150, 70 + i * 3, 70 + i * 3)
        g.fillRect(20, 450, 3, 3)
        g.fillOval(700, 380, 80, 80)
        return image
    }

    @Test
    fun countsTheObjectsInsideTheRectangle() {
        val area = Rectangle(0, 0, 680, 500)
        assertEquals(3, CountServer.count(photo(3), area).size)
        assertEquals(7, CountServer.count(photo(7), area).size)
    }
}
