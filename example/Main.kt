// The host's part.
import fleet.common.run.api.*
import fleet.frontend.ui.gotoPanel.*
import fleet.kernel.*
import fleet.kernel.plugins.*
import fleet.plugins.runDestination.common.*
import fleet.plugins.runDestination.frontend.*
import fleet.plugins.runDestination.protocol.*

fun main(args: Array<String>) {
  // The plugin's contributions land in this scope's map, which the lookup below reads by key.
  val scope = ContributionScope()
  with(RunDestinationPlugin()) { scope.load(scope.contributorScope) }
  val runConfig = RunConfigEntity("app", listOf("/project"))
  // The context's projectRoot and type must equal the run config's single root and type, or no
  // destinations are found and no items are printed.
  val context = change {
    newShared(RunDestinationContextEntity::class) {
      projectRoot = "/project"
      type = "app"
      destinations = args.map(::RunDestination)
    }
  }
  // There are two lookups: the action id maps to a provider id, and that id maps to the factory.
  val items = (scope.contributions[scope.contributions["ChooseDeviceAndRun"]] as GotoProviderFactory).items(runConfig)
  println(items.map { it.text })
  // With no arguments there are no items, so nothing is chosen and the selection stays null.
  items.firstOrNull()?.choose?.invoke()
  println("Selected: ${context.selected?.name}, started: ${runConfig.startedTasks}")
}
