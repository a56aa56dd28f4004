// Stand-in for the host.
package fleet.common.run.api

import fleet.protocol.run.TaskType

class RunConfigEntity(val type: String, val projectRoots: List<String>) {
  val startedTasks = mutableListOf<TaskType>()

  fun run(taskType: TaskType) = startedTasks.add(taskType)
}
