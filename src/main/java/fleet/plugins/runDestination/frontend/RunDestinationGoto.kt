/*
 * Builds goto-panel entries for choosing a destination and then running or debugging on it. Each
 * destination gives an entry that selects it and starts the task. When more than one destination
 * exists, a trailing entry instead stores a dialog request entity, and the registered dialog turns
 * that request into a checklist whose ticked destinations are each run in turn. Two singleton
 * providers fix the task type, and action ids are mapped to those providers' ids.
 */
package fleet.plugins.runDestination.frontend

import fleet.common.run.api.RunConfigEntity
import fleet.frontend.ui.gotoPanel.Dialog
import fleet.frontend.ui.gotoPanel.GotoItem
import fleet.frontend.ui.gotoPanel.GotoProviderFactory
import fleet.frontend.ui.gotoPanel.dialog
import fleet.frontend.ui.gotoPanel.gotoAction
import fleet.kernel.change
import fleet.kernel.newShared
import fleet.kernel.plugins.ContributionScope
import fleet.plugins.runDestination.common.api.findAvailableRunConfigDestinations
import fleet.plugins.runDestination.common.api.selectDestination
import fleet.plugins.runDestination.protocol.RunDestination
import fleet.protocol.run.TaskType

class RunOnMultipleDestinationsDialogEntity {
  lateinit var runConfig: RunConfigEntity
  lateinit var taskType: TaskType
  lateinit var destinations: List<RunDestination>
}

open class GotoChooseDeviceProvider(private val taskType: TaskType) : GotoProviderFactory {
  override fun items(runConfig: RunConfigEntity): List<GotoItem> {
    // A missing context gives an empty list, and so no items.
    val destinations = runConfig.findAvailableRunConfigDestinations().orEmpty()
    val listItems = destinations.map(RunDestinationListItem::Single) +
      listOfNotNull(RunDestinationListItem.Multiple(destinations).takeIf { destinations.size > 1 })
    return listItems.map { item ->
      when (item) {
        is RunDestinationListItem.Single -> GotoItem(item.destination.name) { runConfig.runOn(item.destination, taskType) }
        is RunDestinationListItem.Multiple -> GotoItem("Multiple devices") {
          // This entry runs nothing itself; it only stores a request that the dialog registered
          // below reacts to.
          change {
            newShared(RunOnMultipleDestinationsDialogEntity::class) {
              this.runConfig = runConfig
              this.taskType = this@GotoChooseDeviceProvider.taskType
              this.destinations = item.destinations
            }
          }
        }
      }
    }
  }
}

object GotoChooseDeviceAndRunProvider : GotoChooseDeviceProvider(TaskType.Run) {
  const val ID = "choose-device-and-run"
}

object GotoChooseDeviceAndDebugProvider : GotoChooseDeviceProvider(TaskType.Debug) {
  const val ID = "choose-device-and-debug"
}

fun ContributionScope.registerGotoActionIds() {
  gotoAction("ChooseDeviceAndRun", GotoChooseDeviceAndRunProvider.ID)
  gotoAction("ChooseDeviceAndDebug", GotoChooseDeviceAndDebugProvider.ID)
}

/**
 * Ticked destinations are selected and run in order, so the last ticked one stays selected.
 */
fun ContributionScope.runOnMultipleDestinationsDialog() {
  dialog(RunOnMultipleDestinationsDialogEntity::class) { entity ->
    Dialog("${entity.taskType} on multiple devices", entity.destinations) { ticked ->
      ticked.forEach { entity.runConfig.runOn(it, entity.taskType) }
    }
  }
}

/**
 * The destination is selected before the task runs, so the context keeps whichever destination was
 * chosen last.
 */
private fun RunConfigEntity.runOn(destination: RunDestination, taskType: TaskType) {
  selectDestination(destination)
  run(taskType)
}
