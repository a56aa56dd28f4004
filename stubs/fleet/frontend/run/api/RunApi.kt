// Stand-in for the host.
package fleet.frontend.run.api

import fleet.common.run.api.RunConfigEntity

fun RunConfigEntity.singleSharedProjectRoot() = projectRoots.singleOrNull()
