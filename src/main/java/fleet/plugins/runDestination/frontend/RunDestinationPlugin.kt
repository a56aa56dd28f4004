/*
 * Frontend plugin whose load step registers the multiple-destinations run dialog, goto providers
 * for choosing a device to run or debug, goto action ids and run destination notifications.
 */
package fleet.plugins.runDestination.frontend

import fleet.frontend.ui.gotoPanel.gotoProviderFactory
import fleet.kernel.plugins.ContributionScope
import fleet.kernel.plugins.Plugin
import fleet.kernel.plugins.PluginScope

class RunDestinationPlugin : Plugin<Unit> {
  companion object : Plugin.Key<Unit>

  /**
   * The key is the companion object, so every instance shares one Plugin.Key.
   */
  override val key: Plugin.Key<Unit> = Companion

  override fun ContributionScope.load(pluginScope: PluginScope) {
    runOnMultipleDestinationsDialog()

    gotoProviderFactory(GotoChooseDeviceAndRunProvider.ID, GotoChooseDeviceAndRunProvider)
    gotoProviderFactory(GotoChooseDeviceAndDebugProvider.ID, GotoChooseDeviceAndDebugProvider)
    registerGotoActionIds()
    registerRunDestinationNotifications()
  }
}
