// Stand-in for Gradle: a value that is worked out when it is read.
package org.gradle.api.provider

interface Provider<T> {
  T get()
}
