/*
 * Routes wall-clock reads through one place.
 */
package unnamed

object TimeUtils {
    fun currentTimeMillis(): Long = System.currentTimeMillis()
}
