/*
 * Mutable records for the destinations known for one project root and run type, with the current
 * pick; a request to install destinations for such a context; and a titled notification of error
 * or info kind.
 */
package fleet.plugins.runDestination.common

import fleet.plugins.runDestination.protocol.RunDestination

class RunDestinationContextEntity {
  lateinit var projectRoot: String
  lateinit var type: String
  lateinit var destinations: List<RunDestination>
  var selected: RunDestination? = null
}

class RunDestinationInstallRequestEntity {
  lateinit var runDestinationContext: RunDestinationContextEntity
  lateinit var type: String
}

class SharedRunDestinationNotificationEntity {
  lateinit var title: String
  lateinit var description: String
  lateinit var type: Type

  enum class Type { Error, Info }
}
