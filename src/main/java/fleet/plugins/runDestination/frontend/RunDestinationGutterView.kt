/*
 * Builds run gutter entries for tasks of one type that let a user choose where a run configuration
 * goes. For each configuration it looks up available destinations and contributes nothing when
 * that lookup returns null. A non-empty list becomes a group with one action per destination; an
 * empty one becomes a single message entry, clickable to install destinations when install text is
 * given.
 */
package fleet.plugins.runDestination.frontend

import fleet.common.run.api.RunConfigEntity
import fleet.frontend.run.api.view.RunGutterElement
import fleet.frontend.run.api.view.runTaskGutterActions
import fleet.kernel.plugins.ContributionScope
import fleet.plugins.runDestination.common.api.findAvailableRunConfigDestinations
import fleet.plugins.runDestination.common.api.selectDestination
import fleet.protocol.run.TaskType

fun ContributionScope.runDestinationGutterActions(taskType: TaskType, installDestinationText: (() -> String)?) {
  runTaskGutterActions(taskType = taskType) { runConfig ->
    val destinations = runConfig.findAvailableRunConfigDestinations() ?: return@runTaskGutterActions null

    // Clicking a destination selects it on the configuration and reports true.
    val destinationActions = destinations.map { destination ->
      RunGutterElement.Action(
        runConfig,
        name = { destination.name },
        action = {
          runConfig.selectDestination(destination)
          true
        },
      )
    }

    if (destinationActions.isNotEmpty()) {
      RunGutterElement.Group(
        runConfig,
        destinationActions,
      )
    }
    else if (installDestinationText != null) {
      runConfig.message(installDestinationText()) {
        contributorScope.installDestinations(runConfig)
      }
    }
    else {
      runConfig.message("No devices available")
    }
  }
}

private fun RunConfigEntity.message(
  message: String,
  action: (suspend (RunConfigEntity) -> Unit)? = null,
): RunGutterElement.Group {
  // Both handlers report false; when an action is given, it runs first.
  val onClick: suspend (RunConfigEntity) -> Boolean = if (action != null) { { action(it); false } } else { { false } }
  // The single entry is marked selected only when it carries an action, while the group never is.
  return RunGutterElement.Group(this,
                                listOf(RunGutterElement.Action(this,
                                                               name = { message },
                                                               onClick,
                                                               isSelected = action != null)),
                                isSelected = false)
}
