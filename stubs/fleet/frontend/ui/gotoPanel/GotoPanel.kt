// Stand-in for the host.
package fleet.frontend.ui.gotoPanel

import fleet.common.run.api.RunConfigEntity
import fleet.kernel.plugins.ContributionScope
import kotlin.reflect.KClass

class GotoItem(val text: String, val choose: () -> Unit)

fun interface GotoProviderFactory {
  fun items(runConfig: RunConfigEntity): List<GotoItem>
}

fun ContributionScope.gotoProviderFactory(id: String, factory: GotoProviderFactory) { contributions[id] = factory }

fun ContributionScope.gotoAction(actionId: String, providerId: String) { contributions[actionId] = providerId }

class Dialog<T>(title: String, options: List<T>, val ok: (ticked: List<T>) -> Unit)

fun <E : Any> ContributionScope.dialog(c: KClass<E>, dialog: (E) -> Dialog<*>) { contributions[c] = dialog }
