/*
 * Singleton function that does nothing when invoked and returns Unit.
 */
package unnamed

object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
