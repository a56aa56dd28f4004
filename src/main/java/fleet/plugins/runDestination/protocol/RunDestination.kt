/*
 * Names one target that a task can run on.
 */
package fleet.plugins.runDestination.protocol

data class RunDestination(val name: String)
