/*
 * Creates a shared request to install run destinations for a run configuration, holding its
 * destination context and type. The request is written in a change run inside a saga tied to that
 * configuration.
 */
package fleet.plugins.runDestination.frontend

import fleet.common.run.api.RunConfigEntity
import fleet.frontend.run.api.singleSharedProjectRoot
import fleet.kernel.change
import fleet.kernel.newShared
import fleet.kernel.plugins.PluginScope
import fleet.kernel.saga
import fleet.plugins.runDestination.common.RunDestinationInstallRequestEntity
import fleet.plugins.runDestination.common.api.findRunDestinationContext

fun PluginScope.installDestinations(runConfigEntity: RunConfigEntity) {
  // Either early return creates no request, and the Unit result gives callers no sign that the
  // install was skipped.
  val sharedProjectRoot = runConfigEntity.singleSharedProjectRoot() ?: return

  val runDestinationContext = runConfigEntity.findRunDestinationContext(sharedProjectRoot) ?: return

  saga(runConfigEntity) {
    change {
      newShared(RunDestinationInstallRequestEntity::class) {
        this.runDestinationContext = runDestinationContext
        this.type = runConfigEntity.type
      }
    }
  }
}
