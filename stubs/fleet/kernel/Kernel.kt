// Stand-in for the host.
package fleet.kernel

import com.jetbrains.rhizomedb.ChangeScope
import fleet.kernel.plugins.PluginScope
import kotlin.reflect.KClass

fun <T> change(f: ChangeScope.() -> T): T = ChangeScope.f()

fun <T : Any> ChangeScope.newShared(c: KClass<T>, init: T.() -> Unit) =
  c.java.getDeclaredConstructor().newInstance().apply(init).also { entities.add(it) }

fun PluginScope.saga(entity: Any, body: () -> Unit) = body()
