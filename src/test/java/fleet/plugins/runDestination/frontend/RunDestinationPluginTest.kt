/*
 * Exercises the plugin only through its contributions map and a shared in-memory entity list. It
 * covers the Run gutter menu, the choose-device goto panels with the multi-device dialog, and
 * notification rendering for each type. Each instance resets the list to one context for root /a
 * with destinations a and b, so the context matches runConfig.
 */
package fleet.plugins.runDestination.frontend

import com.jetbrains.rhizomedb.*
import fleet.common.run.api.*
import fleet.frontend.notifications.*
import fleet.frontend.run.api.view.*
import fleet.frontend.ui.gotoPanel.*
import fleet.kernel.plugins.*
import fleet.plugins.runDestination.common.*
import fleet.plugins.runDestination.protocol.*
import fleet.protocol.run.TaskType.*
import kotlinx.coroutines.runBlocking
import org.junit.*
import org.junit.Assert.*

class RunDestinationPluginTest {
  private val scope = ContributionScope()
  private val runConfig = RunConfigEntity("app", listOf("/a"))
  private val context = RunDestinationContextEntity().apply {
    projectRoot = "/a"
    type = "app"
    destinations = listOf(RunDestination("a"), RunDestination("b"))
  }

  init {
    // The entity list is a global object, so clearing it keeps earlier tests' entities out of
    // lookups such as the single() calls.
    ChangeScope.entities.clear()
    ChangeScope.entities.add(context)
    with(RunDestinationPlugin()) { scope.load(scope.contributorScope) }
  }

  // This is null when the Run provider contributes no gutter element for the config.
  private fun gutter() = (scope.contributions[Run] as (Any) -> RunGutterElement.Group?)(runConfig)?.elements

  private fun panel(actionId: String) = (scope.contributions[scope.contributions[actionId]] as GotoProviderFactory).items(runConfig)

  @Test
  fun gutterMenu() = runBlocking {
    scope.runDestinationGutterActions(Run) { "Install" }
    val menu = gutter()!!
    assertEquals(listOf("a", "b"), menu.map { it.name() })
    // Running the second action reports success and also selects b.
    assertEquals(true to "b", menu[1].action(runConfig) to context.selected?.name)
    context.destinations = emptyList()
    // With no destinations, the only element's action returns false.
    assertFalse(gutter()!!.single().action(runConfig))
    // A config with two roots must still produce a request that references the existing /a
    // context.
    scope.contributorScope.installDestinations(RunConfigEntity("app", listOf("/a", "/b")))
    assertSame(context, entities(RunDestinationInstallRequestEntity::class).single().runDestinationContext)
    // Registering again with null gives the empty menu a single "No devices available" entry.
    scope.runDestinationGutterActions(Run, null)
    assertEquals("No devices available", gutter()!!.single().name())
    context.type = "other"
    // A type mismatch leaves no context, so there is no gutter at all.
    assertNull(gutter())
  }

  @Test
  fun chooseDevicePanels() {
    val runPanel = panel("ChooseDeviceAndRun")
    assertEquals(listOf("a", "b", "Multiple devices"), runPanel.map { it.text })
    runPanel[0].choose()
    // Choosing the first entry selects a and starts one Run task.
    assertEquals("a" to listOf(Run), context.selected?.name to runConfig.startedTasks)
    panel("ChooseDeviceAndDebug")[2].choose()
    val request = entities(RunOnMultipleDestinationsDialogEntity::class).single()
    (scope.contributions[request::class] as (Any) -> Dialog<Any>)(request).ok(listOf(RunDestination("b")))
    // The Debug panel's third entry stored a request; ticking only b in its dialog selects b and
    // appends Debug after the earlier Run.
    assertEquals("b" to listOf(Run, Debug), context.selected?.name to runConfig.startedTasks)
    context.destinations = context.destinations.take(1)
    // With one destination left, the Multiple devices entry disappears.
    assertEquals(listOf("a"), panel("ChooseDeviceAndRun").map { it.text })
  }

  @Test
  fun notifications() = runBlocking {
    val reporter = scope.contributions[SharedRunDestinationNotificationEntity::class] as SharedNotificationReporter<Any>
    for (type in SharedRunDestinationNotificationEntity.Type.entries) {
      val shown = reporter.report(SharedRunDestinationNotificationEntity().apply {
        title = "Lost"
        description = "Reconnect"
        this.type = type
      })
      // The category name is fixed, while the icon name is the type name in lowercase; for
      // example, Error gives error.
      assertEquals(listOf("Run Destination", type.name.lowercase()), listOf(shown.category.name, shown.icon.name))
    }
  }
}
