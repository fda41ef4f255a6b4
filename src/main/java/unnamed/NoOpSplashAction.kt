/*
 * Singleton function that does nothing when invoked and returns Unit.
 */
package unnamed

object NoOpSplashAction : () -> Unit {
    override fun invoke() = Unit
}
