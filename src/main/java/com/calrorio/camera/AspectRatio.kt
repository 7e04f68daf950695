package com.calrorio.camera

/**
 * A width:height ratio in lowest terms, so 4000x3000 and 1440x1080 both give 4:3 and compare equal.
 */
class AspectRatio private constructor(val x: Int, val y: Int) {

    override fun equals(other: Any?): Boolean = other is AspectRatio && other.x == x && other.y == y

    /**
     * Consistent with equals, since both use the reduced x and y.
     */
    override fun hashCode(): Int = 31 * x + y

    override fun toString(): String = "$x:$y"

    companion object {

        fun of(x: Int, y: Int): AspectRatio {
            // Example: gcd(1440, 1080) = 360, giving 4:3.
            val divisor = gcd(x, y)
            return AspectRatio(x / divisor, y / divisor)
        }

        private fun gcd(a: Int, b: Int): Int = if (b == 0) a else gcd(b, a % b)
    }
}
