/*
 * Singleton function that does nothing when invoked and returns Unit.
 */
package unnamed

object NoOpRewardAction : () -> Unit {
    override fun invoke() = Unit
}
