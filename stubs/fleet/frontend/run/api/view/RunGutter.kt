// Stand-in for the host.
package fleet.frontend.run.api.view

import fleet.common.run.api.RunConfigEntity
import fleet.kernel.plugins.ContributionScope
import fleet.protocol.run.TaskType

sealed interface RunGutterElement {
  class Action(runConfig: RunConfigEntity, val name: () -> String, val action: suspend (RunConfigEntity) -> Boolean, isSelected: Boolean = false) : RunGutterElement

  class Group(runConfig: RunConfigEntity, val elements: List<Action>, isSelected: Boolean = false) : RunGutterElement
}

fun ContributionScope.runTaskGutterActions(taskType: TaskType, provider: (RunConfigEntity) -> RunGutterElement?) { contributions[taskType] = provider }
