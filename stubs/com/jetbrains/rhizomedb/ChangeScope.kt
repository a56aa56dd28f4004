// Stand-in for the host.
package com.jetbrains.rhizomedb

import kotlin.reflect.KClass

object ChangeScope {
  val entities = mutableListOf<Any>()
}

fun <T : Any> entities(c: KClass<T>): List<T> = ChangeScope.entities.filterIsInstance(c.java)
