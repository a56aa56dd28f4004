// Stand-in for the host.
package fleet.kernel.plugins

interface Plugin<T> {
  interface Key<T>
  val key: Key<T>
  fun ContributionScope.load(pluginScope: PluginScope)
}

class PluginScope

class ContributionScope(val contributorScope: PluginScope = PluginScope()) {
  val contributions = mutableMapOf<Any, Any>()
}
