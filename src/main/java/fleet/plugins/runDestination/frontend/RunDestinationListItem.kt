/*
 * Sealed choice between one run destination and a group of several, so `when` can cover both.
 */
package fleet.plugins.runDestination.frontend

import fleet.plugins.runDestination.protocol.RunDestination

sealed interface RunDestinationListItem {
  data class Multiple(val destinations: List<RunDestination>) : RunDestinationListItem

  data class Single(val destination: RunDestination) : RunDestinationListItem
}
