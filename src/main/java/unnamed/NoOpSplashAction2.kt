/*
 * Singleton function that does nothing when invoked and returns Unit.
 */
package unnamed

object NoOpSplashAction2 : () -> Unit {
    override fun invoke() = Unit
}
