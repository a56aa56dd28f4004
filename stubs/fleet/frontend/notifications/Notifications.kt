// Stand-in for the host.
package fleet.frontend.notifications

import com.jetbrains.rhizomedb.ChangeScope
import fleet.kernel.plugins.ContributionScope
import kotlin.reflect.KClass

class NotificationCategoryId(id: String)

class NotificationCategory(val id: NotificationCategoryId, val name: String)

enum class NotificationIcon { error, info }

class NotificationEntity(val category: NotificationCategory, title: String, val icon: NotificationIcon, description: String)

interface SharedNotificationReporter<T> {
  suspend fun report(entity: T): NotificationEntity
}

fun ChangeScope.showNotification(category: NotificationCategory, title: String, icon: NotificationIcon, description: String) =
  NotificationEntity(category, title, icon, description).also { entities.add(it) }

fun ContributionScope.notificationCategory(category: NotificationCategory) { contributions[category.id] = category }

fun <T : Any> ContributionScope.sharedNotificationReporter(c: KClass<T>, reporter: SharedNotificationReporter<T>) { contributions[c] = reporter }
