// Stand-in for the host.
package fleet.protocol.run

enum class TaskType { Run, Debug }
