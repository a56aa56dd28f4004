/*
 * Lets a run config find the destination context that matches its shared project root and its
 * type, list that context's destinations, and record a selection inside a change block. Each
 * lookup yields null when singleSharedProjectRoot gives null or no context matches.
 */
package fleet.plugins.runDestination.common.api

import com.jetbrains.rhizomedb.entities
import fleet.common.run.api.RunConfigEntity
import fleet.frontend.run.api.singleSharedProjectRoot
import fleet.kernel.change
import fleet.plugins.runDestination.common.RunDestinationContextEntity
import fleet.plugins.runDestination.protocol.RunDestination

/**
 * If several contexts share a root and type, the first in the entity list wins.
 */
fun RunConfigEntity.findRunDestinationContext(projectRoot: String) =
  entities(RunDestinationContextEntity::class).firstOrNull { it.projectRoot == projectRoot && it.type == type }

private fun RunConfigEntity.context() = singleSharedProjectRoot()?.let { findRunDestinationContext(it) }

fun RunConfigEntity.findAvailableRunConfigDestinations() = context()?.destinations

fun RunConfigEntity.selectDestination(destination: RunDestination) {
  // With no matching context this changes nothing and reports nothing.
  change { context()?.selected = destination }
}
