/*
 * Registers a run destination notification category and a reporter that turns each shared
 * notification entity into a shown notification. The reporter opens a change and delegates to
 * showRunDestinationNotification, which picks an icon from the entity's type and shows the
 * notification under the same category.
 */
package fleet.plugins.runDestination.frontend

import com.jetbrains.rhizomedb.ChangeScope
import fleet.frontend.notifications.NotificationCategory
import fleet.frontend.notifications.NotificationCategoryId
import fleet.frontend.notifications.NotificationEntity
import fleet.frontend.notifications.NotificationIcon
import fleet.frontend.notifications.SharedNotificationReporter
import fleet.frontend.notifications.showNotification
import fleet.frontend.notifications.notificationCategory
import fleet.frontend.notifications.sharedNotificationReporter
import fleet.kernel.change
import fleet.kernel.plugins.ContributionScope
import fleet.plugins.runDestination.common.SharedRunDestinationNotificationEntity
import org.jetbrains.annotations.Nls

/**
 * Used by the category registered below, so every notification shown here falls under this one id.
 */
private val RunDestinationCategoryId = NotificationCategoryId("run-destination")

private val RunDestinationNotificationCategory = NotificationCategory(
  RunDestinationCategoryId,
  "Run Destination"
)

fun ContributionScope.registerRunDestinationNotifications() {
  notificationCategory(RunDestinationNotificationCategory)

  // The reporter reads only title, description and type from the entity, and the
  // NotificationEntity it returns is the one created in the change.
  sharedNotificationReporter(SharedRunDestinationNotificationEntity::class, object : SharedNotificationReporter<SharedRunDestinationNotificationEntity> {
    override suspend fun report(entity: SharedRunDestinationNotificationEntity): NotificationEntity {
      return change {
        showRunDestinationNotification(title = entity.title, description = entity.description, type = entity.type)
      }
    }
  })
}

/**
 * Needs a ChangeScope because showing a notification writes a NotificationEntity, and the Nls
 * annotation expects the title in sentence capitalization.
 */
fun ChangeScope.showRunDestinationNotification(
  @Nls(capitalization = Nls.Capitalization.Sentence) title: String,
  description: String,
  type: SharedRunDestinationNotificationEntity.Type,
): NotificationEntity = showNotification(
  RunDestinationNotificationCategory,
  title,
  when (type) {
    // This `when` has no else branch, so a new Type value stops compiling here until it is given
    // an icon.
    SharedRunDestinationNotificationEntity.Type.Error -> NotificationIcon.error
    SharedRunDestinationNotificationEntity.Type.Info -> NotificationIcon.info
  },
  description,
)
